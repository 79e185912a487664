/*
 * Gives typed access to the view_header layout: its LinearLayout root, an inner head layout, a
 * progress bar and two text views. inflate builds the tree and calls bind, which finds the four
 * children in a fixed order and stops at the first one that is missing.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * ViewHeaderBinding - 自动生成的ViewBinding
 */
public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateTime;

  private ViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout head,
      @NonNull ProgressBar progressbar, @NonNull TextView updateInfo, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.head = head;
    this.progressbar = progressbar;
    this.updateInfo = updateInfo;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters declared on the root are dropped until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only fits the root's layout parameters to it. A true flag also needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is head, progressbar, update_info, update_time. Whichever fails first
    // leaves its ID in id for the message below.
    missingId: {
      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = rootView.findViewById(id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = rootView.findViewById(id);
      if (updateTime == null) {
        break missingId;
      }

      return new ViewHeaderBinding((LinearLayout) rootView, head, progressbar, updateInfo,
          updateTime);
    }
    // The error reports a single ID. For example, with both update views missing, only update_info
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
