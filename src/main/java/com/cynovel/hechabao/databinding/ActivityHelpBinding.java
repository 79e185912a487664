/*
 * Binds the help layout's back button, header, video container and VideoView to typed fields. Both
 * inflate overloads end in bind, which searches btn_back, ll_header, ll_view_video and vv_help in
 * that order. It throws a NullPointerException naming the first id not found; otherwise it builds
 * the binding around the RelativeLayout root that getRoot returns.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final RelativeLayout llViewVideo;

  @NonNull
  public final VideoView vvHelp;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RelativeLayout llHeader, @NonNull RelativeLayout llViewVideo,
      @NonNull VideoView vvHelp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llHeader = llHeader;
    this.llViewVideo = llViewVideo;
    this.vvHelp = vvHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent
    // without adding it; the explicit addView below does the adding.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_view_video;
      RelativeLayout llViewVideo = rootView.findViewById(id);
      if (llViewVideo == null) {
        break missingId;
      }

      // The binding sets no video source or controller on vvHelp.
      id = R.id.vv_help;
      VideoView vvHelp = rootView.findViewById(id);
      if (vvHelp == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or ClassCastException follows after all four lookups
      // have succeeded.
      return new ActivityHelpBinding((RelativeLayout) rootView, btnBack, llHeader, llViewVideo,
          vvHelp);
    }
    // The resource name, not the raw int, goes into the message, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
