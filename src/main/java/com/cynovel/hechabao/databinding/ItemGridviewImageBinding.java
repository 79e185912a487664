/*
 * Binds the item_gridview_image layout, rooted at the app's SquareLayout, to typed fields: an add
 * button, delete and photo images, a progress bar and four text views. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves eight children in a fixed order
 * and hands them all to the private constructor. The first child that is absent aborts binding
 * with an exception naming its id.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.components.SquareLayout;

public final class ItemGridviewImageBinding implements ViewBinding {
  /**
   * Kept private and returned as SquareLayout by getRoot, so callers get the concrete root type
   * without casting.
   */
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageButton imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView txtCompass;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtTime;

  private ItemGridviewImageBinding(@NonNull SquareLayout rootView, @NonNull ImageButton imgAdd,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPhoto, @NonNull ProgressBar progressbar,
      @NonNull TextView txtCompass, @NonNull TextView txtLatitude, @NonNull TextView txtLongitude,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgPhoto = imgPhoto;
    this.progressbar = progressbar;
    this.txtCompass = txtCompass;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root, not the parent. The parent still
    // lends layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_gridview_image, parent, false);
    // parent is dereferenced when attaching, so it has to be supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to
    // that lookup. With eight lookups, only the earliest absent view in this order is reported,
    // not every missing one.
    missingId: {
      id = R.id.img_add;
      ImageButton imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.txt_compass;
      TextView txtCompass = rootView.findViewById(id);
      if (txtCompass == null) {
        break missingId;
      }

      id = R.id.txt_latitude;
      TextView txtLatitude = rootView.findViewById(id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txt_longitude;
      TextView txtLongitude = rootView.findViewById(id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast to SquareLayout runs only after every lookup succeeds. A root of another type
      // therefore throws ClassCastException instead of the missing-id error.
      return new ItemGridviewImageBinding((SquareLayout) rootView, imgAdd, imgDelete, imgPhoto,
          progressbar, txtCompass, txtLatitude, txtLongitude, txtTime);
    }
    // Converts the numeric id into its readable package:id/name form. For example, the name ends
    // in id/txt_longitude when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
