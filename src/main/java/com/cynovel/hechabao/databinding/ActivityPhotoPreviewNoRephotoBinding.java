/*
 * Binds activity_photo_preview_no_rephoto, a photo preview layout with a close button, a photo
 * ImageView, a header, a watermark container and five text views. It has no bottom bar and no
 * cancel or rephoto buttons. inflate creates the tree and passes it to bind, which finds the nine
 * required views in order. bind throws a NullPointerException naming the first view that is
 * missing, and otherwise builds the instance around the RelativeLayout root.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityPhotoPreviewNoRephotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llWatermark;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCompass;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so that only bind, after checking every view, can create an instance.
   */
  private ActivityPhotoPreviewNoRephotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView ivPhoto, @NonNull RelativeLayout llHeader,
      @NonNull LinearLayout llWatermark, @NonNull TextView txtAddress, @NonNull TextView txtCompass,
      @NonNull TextView txtLatitude, @NonNull TextView txtLongitude, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivPhoto = ivPhoto;
    this.llHeader = llHeader;
    this.llWatermark = llWatermark;
    this.txtAddress = txtAddress;
    this.txtCompass = txtCompass;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewNoRephotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the inflater ignores the root element's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewNoRephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always receives false so it returns this layout's root; the optional attach follows,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_preview_no_rephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewNoRephotoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves the failing ID for the code after
    // the block.
    missingId: {
      id = R.id.close_button;
      // A view with this ID that is not an ImageView fails the assignment with a
      // ClassCastException.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      LinearLayout llWatermark = rootView.findViewById(id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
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

      // txt_time is checked last; it is named in the error only if the eight views before it were
      // all found.
      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type fails here.
      return new ActivityPhotoPreviewNoRephotoBinding((RelativeLayout) rootView, closeButton,
          ivPhoto, llHeader, llWatermark, txtAddress, txtCompass, txtLatitude, txtLongitude,
          txtTime);
    }
    // Converts the failing ID into its package:type/entry name for the message, for example one
    // ending in id/close_button when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
