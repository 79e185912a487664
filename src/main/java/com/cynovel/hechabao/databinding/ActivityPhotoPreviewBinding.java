/*
 * Binds the activity_photo_preview layout: a photo ImageView, a close button, a header, a
 * watermark container, five text views for address, compass, latitude, longitude and time, and a
 * bottom bar with cancel and rephoto buttons. The two inflate overloads create the tree from that
 * layout and pass its root to bind. bind resolves all twelve required children in a fixed order,
 * and the private constructor keeps them with the RelativeLayout root. All fields are final and
 * assigned once, so an instance always reflects the tree it was bound to.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRephoto;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llBottom;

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
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRephoto, @NonNull ImageView closeButton, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llHeader,
      @NonNull LinearLayout llWatermark, @NonNull TextView txtAddress, @NonNull TextView txtCompass,
      @NonNull TextView txtLatitude, @NonNull TextView txtLongitude, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRephoto = btnRephoto;
    this.closeButton = closeButton;
    this.ivPhoto = ivPhoto;
    this.llBottom = llBottom;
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
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the root element's layout parameters are not applied because there
    // is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root; the parent still supplies layout
    // parameters. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for twelve nested ifs: each null check breaks out, and the
    // shared id variable records which lookup failed.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rephoto;
      Button btnRephoto = rootView.findViewById(id);
      if (btnRephoto == null) {
        break missingId;
      }

      id = R.id.close_button;
      // A view with this ID that is not an ImageView fails this assignment with a
      // ClassCastException rather than a null result.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // Example: a layout missing both iv_photo and txt_time reports only iv_photo, because this
      // fourth check breaks out before the twelfth one runs.
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, btnCancel, btnRephoto,
          closeButton, ivPhoto, llBottom, llHeader, llWatermark, txtAddress, txtCompass, txtLatitude,
          txtLongitude, txtTime);
    }
    // The message carries the resource name, not the number, such as one ending in id/iv_photo
    // from the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
