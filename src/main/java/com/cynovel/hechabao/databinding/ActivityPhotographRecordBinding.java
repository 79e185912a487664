/*
 * Binds activity_photograph_record, whose root is a LinearLayout rather than a RelativeLayout. Its
 * eight required children are a back button, a GridView, a ListView, a SmartRefreshLayout with its
 * classic header and footer, and two text views. inflate builds the tree and hands it to bind,
 * which resolves each child in order. bind stops at the first missing child with a
 * NullPointerException naming its ID, and otherwise passes all of them to the private constructor.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPhotographRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final GridView gvList;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The footer and header are required views found by their own IDs in the tree, not fetched from
   * refreshLayout.
   */
  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final ClassicsHeader refreshLayoutHeader;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTownVillage;

  private ActivityPhotographRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull GridView gvList, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsFooter refreshLayoutFooter,
      @NonNull ClassicsHeader refreshLayoutHeader, @NonNull TextView txtTip,
      @NonNull TextView txtTownVillage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gvList = gvList;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.txtTip = txtTip;
    this.txtTownVillage = txtTownVillage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotographRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent, the root's layout parameters from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotographRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as this layout's root; attaching afterwards needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_photograph_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotographRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.gv_list;
      GridView gvList = rootView.findViewById(id);
      if (gvList == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findViewById infers the target type, so a view with this ID that is not a
      // SmartRefreshLayout throws a ClassCastException here instead of returning null.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The header and footer are checked after refreshLayout, so a layout missing refreshLayout
      // is reported by that ID even if these two are also absent.
      id = R.id.refreshLayoutFooter;
      ClassicsFooter refreshLayoutFooter = rootView.findViewById(id);
      if (refreshLayoutFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayoutHeader;
      ClassicsHeader refreshLayoutHeader = rootView.findViewById(id);
      if (refreshLayoutHeader == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_town_village;
      TextView txtTownVillage = rootView.findViewById(id);
      if (txtTownVillage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a RelativeLayout root would fail
      // here.
      return new ActivityPhotographRecordBinding((LinearLayout) rootView, btnBack, gvList, listView,
          refreshLayout, refreshLayoutFooter, refreshLayoutHeader, txtTip, txtTownVillage);
    }
    // Example: if only txt_town_village is missing, all seven earlier checks pass, id ends as
    // R.id.txt_town_village, and the message ends in id/txt_town_village.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
