/*
 * Connects the activity_sign_list layout to typed Java references. The inflate methods build the
 * view tree and then call bind, which finds twenty-five required views under the root. The private
 * constructor stores them in public final fields. bind checks the ids one at a time in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so a binding it
 * returns holds no null view. The root is exposed twice, through getRoot and as rlMain. Each call
 * to inflate or bind builds a new, independent binding.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private. The fields hold references to
 * the inflated views themselves, so changes made through them act on that tree.
 */
public final class ActivitySignListBinding implements ViewBinding {
    /**
     * The view given to bind and returned by getRoot; rlMain is the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSigned;

    @NonNull
    public final ImageView ivUnsign;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final LinearLayout llSigned;

    @NonNull
    public final LinearLayout llStatistics;

    @NonNull
    public final LinearLayout llUnsign;

    @NonNull
    public final RadioButton rbtnMy;

    @NonNull
    public final RadioButton rbtnPhotograph;

    @NonNull
    public final RadioButton rbtnSign;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ClassicsFooter refreshLayoutFooter;

    @NonNull
    public final ClassicsHeader refreshLayoutHeader;

    @NonNull
    public final RadioGroup rgBottom;

    /**
     * Filled with the root itself rather than found by id, so it can never fail a lookup and
     * always equals getRoot().
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView txtProjectName;

    @NonNull
    public final EditText txtSearch;

    @NonNull
    public final TextView txtSigned;

    @NonNull
    public final TextView txtTip;

    @NonNull
    public final TextView txtTotalDeclareArea;

    @NonNull
    public final TextView txtTotalDeclareFarmer;

    @NonNull
    public final TextView txtUnsign;

    /**
     * Only stores its arguments. bind, its sole caller, has already null-checked every one.
     */
    private ActivitySignListBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ImageView ivClear, @NonNull ImageView ivSigned, @NonNull ImageView ivUnsign,
            @NonNull ListView listView, @NonNull LinearLayout llFilter, @NonNull LinearLayout llHeader,
            @NonNull LinearLayout llRecord, @NonNull LinearLayout llSigned, @NonNull LinearLayout llStatistics,
            @NonNull LinearLayout llUnsign, @NonNull RadioButton rbtnMy, @NonNull RadioButton rbtnPhotograph,
            @NonNull RadioButton rbtnSign, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ClassicsFooter refreshLayoutFooter, @NonNull ClassicsHeader refreshLayoutHeader,
            @NonNull RadioGroup rgBottom, @NonNull RelativeLayout rlMain, @NonNull TextView txtProjectName,
            @NonNull EditText txtSearch, @NonNull TextView txtSigned, @NonNull TextView txtTip,
            @NonNull TextView txtTotalDeclareArea, @NonNull TextView txtTotalDeclareFarmer,
            @NonNull TextView txtUnsign) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivClear = ivClear;
        this.ivSigned = ivSigned;
        this.ivUnsign = ivUnsign;
        this.listView = listView;
        this.llFilter = llFilter;
        this.llHeader = llHeader;
        this.llRecord = llRecord;
        this.llSigned = llSigned;
        this.llStatistics = llStatistics;
        this.llUnsign = llUnsign;
        this.rbtnMy = rbtnMy;
        this.rbtnPhotograph = rbtnPhotograph;
        this.rbtnSign = rbtnSign;
        this.refreshLayout = refreshLayout;
        this.refreshLayoutFooter = refreshLayoutFooter;
        this.refreshLayoutHeader = refreshLayoutHeader;
        this.rgBottom = rgBottom;
        this.rlMain = rlMain;
        this.txtProjectName = txtProjectName;
        this.txtSearch = txtSearch;
        this.txtSigned = txtSigned;
        this.txtTip = txtTip;
        this.txtTotalDeclareArea = txtTotalDeclareArea;
        this.txtTotalDeclareFarmer = txtTotalDeclareFarmer;
        this.txtUnsign = txtUnsign;
    }

    /**
     * Implements ViewBinding by returning the stored root, the same instance on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, leaving the caller to decide where the root
     * goes. The inflater then has no parent from which to build the root's layout parameters.
     */
    @NonNull
    public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for the root's layout parameters, with attachToRoot
     * false. The attach is done below by addView, so parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sign_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths lead into bind, so the same checks apply however the tree was made.
        return bind(root);
    }

    /**
     * Looks up ids in source order and stops at the first null. For example, a root missing both
     * iv_signed and txt_unsign fails on iv_signed and never reaches txt_unsign. The root must be a
     * RelativeLayout, or the rlMain cast throws ClassCastException once the lookups before it
     * pass.
     */
    @NonNull
    public static ActivitySignListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported after the block.
        int id;
        // A break from any check skips the return and falls through to the throw, with id left at
        // the failed lookup.
        missingId: {
            id = R.id.btn_back;
            // A null result passes the cast unchanged, so the check can catch it. A view of
            // another class under btn_back throws ClassCastException here instead.
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_signed;
            ImageView ivSigned = (ImageView) rootView.findViewById(id);
            if (ivSigned == null) {
                break missingId;
            }

            id = R.id.iv_unsign;
            ImageView ivUnsign = (ImageView) rootView.findViewById(id);
            if (ivUnsign == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = (ListView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = (LinearLayout) rootView.findViewById(id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout llHeader = (LinearLayout) rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.ll_record;
            LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.ll_signed;
            LinearLayout llSigned = (LinearLayout) rootView.findViewById(id);
            if (llSigned == null) {
                break missingId;
            }

            id = R.id.ll_statistics;
            LinearLayout llStatistics = (LinearLayout) rootView.findViewById(id);
            if (llStatistics == null) {
                break missingId;
            }

            id = R.id.ll_unsign;
            LinearLayout llUnsign = (LinearLayout) rootView.findViewById(id);
            if (llUnsign == null) {
                break missingId;
            }

            id = R.id.rbtn_my;
            RadioButton rbtnMy = (RadioButton) rootView.findViewById(id);
            if (rbtnMy == null) {
                break missingId;
            }

            id = R.id.rbtn_photograph;
            RadioButton rbtnPhotograph = (RadioButton) rootView.findViewById(id);
            if (rbtnPhotograph == null) {
                break missingId;
            }

            id = R.id.rbtn_sign;
            RadioButton rbtnSign = (RadioButton) rootView.findViewById(id);
            if (rbtnSign == null) {
                break missingId;
            }

            // findViewById searches every descendant of rootView, so these three views need not be
            // direct children of the root.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayoutFooter;
            ClassicsFooter refreshLayoutFooter = (ClassicsFooter) rootView.findViewById(id);
            if (refreshLayoutFooter == null) {
                break missingId;
            }

            id = R.id.refreshLayoutHeader;
            ClassicsHeader refreshLayoutHeader = (ClassicsHeader) rootView.findViewById(id);
            if (refreshLayoutHeader == null) {
                break missingId;
            }

            id = R.id.rg_bottom;
            RadioGroup rgBottom = (RadioGroup) rootView.findViewById(id);
            if (rgBottom == null) {
                break missingId;
            }

            // Sits between rg_bottom and txt_project_name with no lookup, so a missing view can
            // never be reported for rlMain.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.txt_project_name;
            TextView txtProjectName = (TextView) rootView.findViewById(id);
            if (txtProjectName == null) {
                break missingId;
            }

            id = R.id.txt_search;
            EditText txtSearch = (EditText) rootView.findViewById(id);
            if (txtSearch == null) {
                break missingId;
            }

            id = R.id.txt_signed;
            TextView txtSigned = (TextView) rootView.findViewById(id);
            if (txtSigned == null) {
                break missingId;
            }

            id = R.id.txt_tip;
            TextView txtTip = (TextView) rootView.findViewById(id);
            if (txtTip == null) {
                break missingId;
            }

            id = R.id.txt_total_declare_area;
            TextView txtTotalDeclareArea = (TextView) rootView.findViewById(id);
            if (txtTotalDeclareArea == null) {
                break missingId;
            }

            id = R.id.txt_total_declare_farmer;
            TextView txtTotalDeclareFarmer = (TextView) rootView.findViewById(id);
            if (txtTotalDeclareFarmer == null) {
                break missingId;
            }

            id = R.id.txt_unsign;
            TextView txtUnsign = (TextView) rootView.findViewById(id);
            if (txtUnsign == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeeded. rootView is passed twice, as
            // the stored root and as rlMain.
            return new ActivitySignListBinding((RelativeLayout) rootView, btnBack, ivClear, ivSigned, ivUnsign,
                    listView, llFilter, llHeader, llRecord, llSigned, llStatistics, llUnsign, rbtnMy, rbtnPhotograph,
                    rbtnSign, refreshLayout, refreshLayoutFooter, refreshLayoutHeader, rgBottom, rlMain, txtProjectName,
                    txtSearch, txtSigned, txtTip, txtTotalDeclareArea, txtTotalDeclareFarmer, txtUnsign);
        }
        // id still holds the failed id, since each step sets it before looking up. getResourceName
        // gives the package:type/entry form used in the message; for a missing iv_signed it ends
        // in id/iv_signed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
