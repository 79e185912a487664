/*
 * Binds the item_photograph_record layout, a LinearLayout root, to typed fields. These are delete
 * and edit buttons, a photo image, five text views and an inner photo container. Either inflate
 * overload builds the tree and hands the root to bind. bind resolves the nine children in
 * declaration order and passes them to the private constructor. The first missing child stops the
 * walk and is reported by its resource name.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemPhotographRecordBinding implements ViewBinding {
  /**
   * getRoot exposes this root typed as LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtPhotoNum;

  @NonNull
  public final TextView txtRemarks;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final LinearLayout viewPhoto;

  private ItemPhotographRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull ImageView ivPhoto, @NonNull TextView txtArea,
      @NonNull TextView txtPhotoNum, @NonNull TextView txtRemarks, @NonNull TextView txtTime,
      @NonNull TextView txtType, @NonNull LinearLayout viewPhoto) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivPhoto = ivPhoto;
    this.txtArea = txtArea;
    this.txtPhotoNum = txtPhotoNum;
    this.txtRemarks = txtRemarks;
    this.txtTime = txtTime;
    this.txtType = txtType;
    this.viewPhoto = viewPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotographRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotographRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root instead of the parent. The parent still
    // provides layout params for the root's layout attributes.
    View root = inflater.inflate(R.layout.item_photograph_record, parent, false);
    // Attaching calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotographRecordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break carries it to the error path. For example, if
    // view_photo alone is absent, eight lookups pass and the message names view_photo. Only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_photo_num;
      TextView txtPhotoNum = rootView.findViewById(id);
      if (txtPhotoNum == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      TextView txtRemarks = rootView.findViewById(id);
      if (txtRemarks == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.view_photo;
      LinearLayout viewPhoto = rootView.findViewById(id);
      if (viewPhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. Another root type
      // throws ClassCastException rather than the missing-view exception.
      return new ItemPhotographRecordBinding((LinearLayout) rootView, btnDelete, btnEdit, ivPhoto,
          txtArea, txtPhotoNum, txtRemarks, txtTime, txtType, viewPhoto);
    }
    // getResourceName renders the failing id as package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
