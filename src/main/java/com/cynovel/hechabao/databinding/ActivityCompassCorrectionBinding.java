/*
 * Binds the compass correction layout's four child views to typed fields. The inflate overloads
 * build the tree from R.layout.activity_compass_correction and pass its root to bind, which looks
 * up btn_back, iv_gif, ll_header and txt_compass_accuracy in that order. The first id not found
 * ends the lookups with a NullPointerException that names it; otherwise the private constructor
 * stores the views, and getRoot returns the LinearLayout root.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityCompassCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView txtCompassAccuracy;

  private ActivityCompassCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView ivGif, @NonNull RelativeLayout llHeader,
      @NonNull TextView txtCompassAccuracy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivGif = ivGif;
    this.llHeader = llHeader;
    this.txtCompassAccuracy = txtCompassAccuracy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compass_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassCorrectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If btn_back is absent, id names it and none of the later three ids are searched.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.txt_compass_accuracy;
      TextView txtCompassAccuracy = rootView.findViewById(id);
      if (txtCompassAccuracy == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ActivityCompassCorrectionBinding((LinearLayout) rootView, btnBack, ivGif, llHeader,
          txtCompassAccuracy);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
