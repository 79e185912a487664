/*
 * Binds the item_photo layout, a RelativeLayout root with two image views, to typed fields.
 * inflate builds the tree and passes the root to bind. bind finds both images by id and reuses the
 * root itself as rlBg.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout rlBg;

  private ItemPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull ImageView imgView, @NonNull RelativeLayout rlBg) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgView = imgView;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. The parent, if given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    // parent is dereferenced when attaching, so it must be supplied then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // rlBg is the root, not a child lookup, so rlBg and getRoot() are the same object. This cast
      // runs after both lookups, so a missing image is reported before a wrong root type.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      return new ItemPhotoBinding((RelativeLayout) rootView, imgPhoto, imgView, rlBg);
    }
    // id names whichever image lookup failed, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
