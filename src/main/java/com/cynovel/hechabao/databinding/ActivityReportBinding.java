/*
 * Connects the activity_report layout to typed Java references. The inflate methods build the view
 * tree and then call bind, which finds twenty-eight required views under the root. The private
 * constructor stores those views in public final fields that never change afterwards. bind checks
 * the ids one at a time in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a binding it returns holds no null view. The root itself is kept twice, as
 * getRoot's value and as rlMain. Each call to inflate or bind builds a new binding that shares
 * nothing with earlier ones.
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
 * the inflated views rather than copies of their state.
 */
public final class ActivityReportBinding implements ViewBinding {
    /**
     * The view passed to bind, handed out by getRoot. rlMain refers to the same object, so either
     * can be used where the whole tree is needed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageView ivAllPhotograph;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivPhotographed;

    @NonNull
    public final ImageView ivUnphotograph;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout llAllPhotograph;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llPhotographed;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final LinearLayout llStatistics;

    @NonNull
    public final LinearLayout llUnphotograph;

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
     * Not looked up by id. bind fills it with the root view itself, so it is never a separate
     * child and always equals getRoot().
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView txtAllPhotograph;

    @NonNull
    public final TextView txtPhotographed;

    @NonNull
    public final TextView txtProjectName;

    @NonNull
    public final EditText txtSearch;

    @NonNull
    public final TextView txtTip;

    @NonNull
    public final TextView txtTotalDeclareArea;

    @NonNull
    public final TextView txtTotalDeclareFarmer;

    @NonNull
    public final TextView txtUnphotograph;

    /**
     * Only stores what it is given and checks nothing. Any new caller would have to guarantee
     * non-null arguments itself, as bind does.
     */
    private ActivityReportBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ImageView ivAllPhotograph, @NonNull ImageView ivClear, @NonNull ImageView ivPhotographed,
            @NonNull ImageView ivUnphotograph, @NonNull ListView listView,
            @NonNull LinearLayout llAllPhotograph, @NonNull LinearLayout llFilter, @NonNull LinearLayout llHeader,
            @NonNull LinearLayout llPhotographed, @NonNull LinearLayout llRecord,
            @NonNull LinearLayout llStatistics, @NonNull LinearLayout llUnphotograph,
            @NonNull RadioButton rbtnMy, @NonNull RadioButton rbtnPhotograph, @NonNull RadioButton rbtnSign,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsFooter refreshLayoutFooter,
            @NonNull ClassicsHeader refreshLayoutHeader, @NonNull RadioGroup rgBottom,
            @NonNull RelativeLayout rlMain, @NonNull TextView txtAllPhotograph, @NonNull TextView txtPhotographed,
            @NonNull TextView txtProjectName, @NonNull EditText txtSearch, @NonNull TextView txtTip,
            @NonNull TextView txtTotalDeclareArea, @NonNull TextView txtTotalDeclareFarmer,
            @NonNull TextView txtUnphotograph) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivAllPhotograph = ivAllPhotograph;
        this.ivClear = ivClear;
        this.ivPhotographed = ivPhotographed;
        this.ivUnphotograph = ivUnphotograph;
        this.listView = listView;
        this.llAllPhotograph = llAllPhotograph;
        this.llFilter = llFilter;
        this.llHeader = llHeader;
        this.llPhotographed = llPhotographed;
        this.llRecord = llRecord;
        this.llStatistics = llStatistics;
        this.llUnphotograph = llUnphotograph;
        this.rbtnMy = rbtnMy;
        this.rbtnPhotograph = rbtnPhotograph;
        this.rbtnSign = rbtnSign;
        this.refreshLayout = refreshLayout;
        this.refreshLayoutFooter = refreshLayoutFooter;
        this.refreshLayoutHeader = refreshLayoutHeader;
        this.rgBottom = rgBottom;
        this.rlMain = rlMain;
        this.txtAllPhotograph = txtAllPhotograph;
        this.txtPhotographed = txtPhotographed;
        this.txtProjectName = txtProjectName;
        this.txtSearch = txtSearch;
        this.txtTip = txtTip;
        this.txtTotalDeclareArea = txtTotalDeclareArea;
        this.txtTotalDeclareFarmer = txtTotalDeclareFarmer;
        this.txtUnphotograph = txtUnphotograph;
    }

    /**
     * Implements ViewBinding by returning the stored root, the same instance on every call, so
     * generic code can reach the tree without knowing this concrete type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, for callers that place the root themselves. With no
     * parent, the inflater has none from which to build the root's layout parameters.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can create layout parameters for the root,
     * while attaching is done below through addView. parent must be non-null whenever
     * attachToParent is true, or addView fails with a NullPointerException.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so the ids are checked the same way whether the tree
        // was inflated here or elsewhere.
        return bind(root);
    }

    /**
     * Looks up each id under rootView in source order and checks each result before the next
     * lookup. For example, a root lacking both ll_filter and txt_tip fails on ll_filter, since
     * that is checked first, and txt_tip is never looked up. rootView must also be a
     * RelativeLayout, or the cast at the rlMain step throws ClassCastException.
     */
    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported after the block.
        int id;
        // The labelled block lets any failed check jump past the return straight to the throw
        // below, with id still holding the id that failed.
        missingId: {
            id = R.id.btn_back;
            // Casting null gives null, so the check below still catches a missing view. A view
            // found under this id but of another class throws ClassCastException at the cast
            // instead.
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_all_photograph;
            ImageView ivAllPhotograph = (ImageView) rootView.findViewById(id);
            if (ivAllPhotograph == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_photographed;
            ImageView ivPhotographed = (ImageView) rootView.findViewById(id);
            if (ivPhotographed == null) {
                break missingId;
            }

            id = R.id.iv_unphotograph;
            ImageView ivUnphotograph = (ImageView) rootView.findViewById(id);
            if (ivUnphotograph == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = (ListView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ll_all_photograph;
            LinearLayout llAllPhotograph = (LinearLayout) rootView.findViewById(id);
            if (llAllPhotograph == null) {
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

            id = R.id.ll_photographed;
            LinearLayout llPhotographed = (LinearLayout) rootView.findViewById(id);
            if (llPhotographed == null) {
                break missingId;
            }

            id = R.id.ll_record;
            LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.ll_statistics;
            LinearLayout llStatistics = (LinearLayout) rootView.findViewById(id);
            if (llStatistics == null) {
                break missingId;
            }

            id = R.id.ll_unphotograph;
            LinearLayout llUnphotograph = (LinearLayout) rootView.findViewById(id);
            if (llUnphotograph == null) {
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

            // These three ids are camel case, unlike the rest, but are checked the same way.
            // findViewById searches the whole tree under rootView, so they need not be direct
            // children of the root.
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

            // No lookup and no null check here: the root becomes rlMain directly. This is also the
            // first point where a root that is not a RelativeLayout fails.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.txt_all_photograph;
            TextView txtAllPhotograph = (TextView) rootView.findViewById(id);
            if (txtAllPhotograph == null) {
                break missingId;
            }

            id = R.id.txt_photographed;
            TextView txtPhotographed = (TextView) rootView.findViewById(id);
            if (txtPhotographed == null) {
                break missingId;
            }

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

            id = R.id.txt_unphotograph;
            TextView txtUnphotograph = (TextView) rootView.findViewById(id);
            if (txtUnphotograph == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups succeeded. rootView is passed twice, once
            // as the stored root and once as rlMain.
            return new ActivityReportBinding((RelativeLayout) rootView, btnBack, ivAllPhotograph, ivClear,
                    ivPhotographed, ivUnphotograph, listView, llAllPhotograph, llFilter, llHeader, llPhotographed,
                    llRecord, llStatistics, llUnphotograph, rbtnMy, rbtnPhotograph, rbtnSign, refreshLayout,
                    refreshLayoutFooter, refreshLayoutHeader, rgBottom, rlMain, txtAllPhotograph, txtPhotographed,
                    txtProjectName, txtSearch, txtTip, txtTotalDeclareArea, txtTotalDeclareFarmer, txtUnphotograph);
        }
        // id still holds the failed id, because each step sets it before its lookup.
        // getResourceName turns that number into the readable package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a half-filled binding. For a
        // missing ll_filter, the message ends with id/ll_filter.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
