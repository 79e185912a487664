/*
 * Gives typed access to the item_report layout: its LinearLayout root, one button, four linear
 * layouts and seven text views. The inflate overloads build that tree and pass it to bind, which
 * can also be called directly on a view inflated elsewhere. bind looks up each required child by
 * ID in a fixed order and hands them all to the private constructor. Once built, every field is
 * final and points into the same tree that getRoot returns.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * ItemReportBinding - 自动生成的ViewBinding
 */
public final class ItemReportBinding implements ViewBinding {
  /**
   * Private, so callers reach the top-level view only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoPhotograph;

  @NonNull
  public final LinearLayout llTown;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llTypeContainer;

  @NonNull
  public final LinearLayout llViewPhoto;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtAreaLabel;

  @NonNull
  public final TextView txtPhotoNum;

  @NonNull
  public final TextView txtPhotoNumLabel;

  @NonNull
  public final TextView txtTown;

  @NonNull
  public final TextView txtTypeLabel;

  @NonNull
  public final TextView txtVillage;

  private ItemReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoPhotograph,
      @NonNull LinearLayout llTown, @NonNull LinearLayout llType,
      @NonNull LinearLayout llTypeContainer, @NonNull LinearLayout llViewPhoto,
      @NonNull TextView txtArea, @NonNull TextView txtAreaLabel, @NonNull TextView txtPhotoNum,
      @NonNull TextView txtPhotoNumLabel, @NonNull TextView txtTown, @NonNull TextView txtTypeLabel,
      @NonNull TextView txtVillage) {
    this.rootView = rootView;
    this.btnGoPhotograph = btnGoPhotograph;
    this.llTown = llTown;
    this.llType = llType;
    this.llTypeContainer = llTypeContainer;
    this.llViewPhoto = llViewPhoto;
    this.txtArea = txtArea;
    this.txtAreaLabel = txtAreaLabel;
    this.txtPhotoNum = txtPhotoNum;
    this.txtPhotoNumLabel = txtPhotoNumLabel;
    this.txtTown = txtTown;
    this.txtTypeLabel = txtTypeLabel;
    this.txtVillage = txtVillage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so the
    // ones set in the layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater fit the root's layout parameters to it. The flag is always
    // false so that inflate returns the layout root itself, not the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    // A null from any of the twelve lookups jumps past the return to the error path below.
    missingId: {
      id = R.id.btn_go_photograph;
      Button btnGoPhotograph = rootView.findViewById(id);
      if (btnGoPhotograph == null) {
        break missingId;
      }

      id = R.id.ll_town;
      LinearLayout llTown = rootView.findViewById(id);
      if (llTown == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.ll_type_container;
      LinearLayout llTypeContainer = rootView.findViewById(id);
      if (llTypeContainer == null) {
        break missingId;
      }

      id = R.id.ll_view_photo;
      LinearLayout llViewPhoto = rootView.findViewById(id);
      if (llViewPhoto == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_area_label;
      TextView txtAreaLabel = rootView.findViewById(id);
      if (txtAreaLabel == null) {
        break missingId;
      }

      id = R.id.txt_photo_num;
      TextView txtPhotoNum = rootView.findViewById(id);
      if (txtPhotoNum == null) {
        break missingId;
      }

      id = R.id.txt_photo_num_label;
      TextView txtPhotoNumLabel = rootView.findViewById(id);
      if (txtPhotoNumLabel == null) {
        break missingId;
      }

      id = R.id.txt_town;
      TextView txtTown = rootView.findViewById(id);
      if (txtTown == null) {
        break missingId;
      }

      id = R.id.txt_type_label;
      TextView txtTypeLabel = rootView.findViewById(id);
      if (txtTypeLabel == null) {
        break missingId;
      }

      id = R.id.txt_village;
      TextView txtVillage = rootView.findViewById(id);
      if (txtVillage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ItemReportBinding((LinearLayout) rootView, btnGoPhotograph, llTown, llType,
          llTypeContainer, llViewPhoto, txtArea, txtAreaLabel, txtPhotoNum, txtPhotoNumLabel,
          txtTown, txtTypeLabel, txtVillage);
    }
    // Only the first missing view in lookup order is reported. For example, if btn_go_photograph
    // is found but ll_town is not, id holds R.id.ll_town and the message ends with a name of the
    // form package:id/ll_town.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
