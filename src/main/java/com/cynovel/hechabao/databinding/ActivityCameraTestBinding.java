/*
 * Binds the views of the camera test layout to typed fields, so callers can reach them without
 * repeated lookups. Both inflate overloads build the tree from R.layout.activity_camera_test and
 * hand its root to bind. bind finds twenty-two child views by id and stops at the first one that
 * is missing; otherwise it passes all of them to the private constructor. Callers then reach the
 * tree through getRoot and the public final fields, which never change after construction.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * Each field points at a view inside rootView and is final, so the binding does not follow views
 * that are swapped into the tree later.
 */
public final class ActivityCameraTestBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the incoming view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar cicleProgressBar;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView imgTakePhoto;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCompass2;

  @NonNull
  public final LinearLayout llPictureParent;

  @NonNull
  public final RelativeLayout llTakePhoto;

  @NonNull
  public final LinearLayout llWatermark;

  /**
   * Found like the other views; nothing in this class connects it to a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCompass;

  @NonNull
  public final TextView txtGetSatellite;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtLongitude;

  @NonNull
  public final TextView txtSensor;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUsedSatellite;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so an instance comes only from bind after every lookup has returned non-null, which
   * is what keeps the NonNull marks on the fields true.
   */
  private ActivityCameraTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar cicleProgressBar, @NonNull ImageView imgPicture,
      @NonNull ImageView imgTakePhoto, @NonNull ImageView ivCompass, @NonNull ImageView ivCompass2,
      @NonNull LinearLayout llPictureParent, @NonNull RelativeLayout llTakePhoto,
      @NonNull LinearLayout llWatermark, @NonNull PreviewView previewView,
      @NonNull RelativeLayout rlStart, @NonNull TextView tvBack, @NonNull TextView txtAddress,
      @NonNull TextView txtCompass, @NonNull TextView txtGetSatellite, @NonNull TextView txtLatitude,
      @NonNull TextView txtLocation, @NonNull TextView txtLongitude, @NonNull TextView txtSensor,
      @NonNull TextView txtStatus, @NonNull TextView txtTime, @NonNull TextView txtUsedSatellite,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.cicleProgressBar = cicleProgressBar;
    this.imgPicture = imgPicture;
    this.imgTakePhoto = imgTakePhoto;
    this.ivCompass = ivCompass;
    this.ivCompass2 = ivCompass2;
    this.llPictureParent = llPictureParent;
    this.llTakePhoto = llTakePhoto;
    this.llWatermark = llWatermark;
    this.previewView = previewView;
    this.rlStart = rlStart;
    this.tvBack = tvBack;
    this.txtAddress = txtAddress;
    this.txtCompass = txtCompass;
    this.txtGetSatellite = txtGetSatellite;
    this.txtLatitude = txtLatitude;
    this.txtLocation = txtLocation;
    this.txtLongitude = txtLongitude;
    this.txtSensor = txtSensor;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtUsedSatellite = txtUsedSatellite;
    this.viewMask = viewMask;
  }

  /**
   * Returns the narrowed ConstraintLayout type instead of the View that ViewBinding declares, so
   * callers get ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached, with no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is still
    // passed so the root's layout params are built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_camera_test, parent, false);
    // With attachToParent true the parent must be non-null, or parent.addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws when the root is already added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view, not only a freshly inflated one. findViewById searches rootView and its
   * descendants, and rootView itself must be a ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static ActivityCameraTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control reaches the throw below only through a break, with id
    // left holding the view that failed.
    missingId: {
      // Lookups run in a fixed order, so the error names only the first missing id. For example,
      // if the layout has no txt_time, the nineteen earlier lookups succeed and id is left as
      // R.id.txt_time; txt_used_satellite and view_mask are never searched.
      id = R.id.cicle_progressBar;
      ProgressBar cicleProgressBar = rootView.findViewById(id);
      if (cicleProgressBar == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.img_take_photo;
      ImageView imgTakePhoto = rootView.findViewById(id);
      if (imgTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_compass;
      ImageView ivCompass = rootView.findViewById(id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.iv_compass2;
      ImageView ivCompass2 = rootView.findViewById(id);
      if (ivCompass2 == null) {
        break missingId;
      }

      id = R.id.ll_picture_parent;
      LinearLayout llPictureParent = rootView.findViewById(id);
      if (llPictureParent == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      RelativeLayout llTakePhoto = rootView.findViewById(id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      LinearLayout llWatermark = rootView.findViewById(id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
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

      id = R.id.txt_get_satellite;
      TextView txtGetSatellite = rootView.findViewById(id);
      if (txtGetSatellite == null) {
        break missingId;
      }

      id = R.id.txt_latitude;
      TextView txtLatitude = rootView.findViewById(id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_longitude;
      TextView txtLongitude = rootView.findViewById(id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txt_sensor;
      TextView txtSensor = rootView.findViewById(id);
      if (txtSensor == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_used_satellite;
      TextView txtUsedSatellite = rootView.findViewById(id);
      if (txtUsedSatellite == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityCameraTestBinding((ConstraintLayout) rootView, cicleProgressBar,
          imgPicture, imgTakePhoto, ivCompass, ivCompass2, llPictureParent, llTakePhoto,
          llWatermark, previewView, rlStart, tvBack, txtAddress, txtCompass, txtGetSatellite,
          txtLatitude, txtLocation, txtLongitude, txtSensor, txtStatus, txtTime, txtUsedSatellite,
          viewMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so code that catches a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
