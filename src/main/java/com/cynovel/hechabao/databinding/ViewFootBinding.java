/*
 * Gives typed access to the view_foot layout, whose LinearLayout root contains the foot_load
 * layout. inflate creates the tree and bind checks for that one child before wrapping it.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * ViewFootBinding - 自动生成的ViewBinding
 */
public final class ViewFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footLoad;

  private ViewFootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footLoad) {
    this.rootView = rootView;
    this.footLoad = footLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFootBinding bind(@NonNull View rootView) {
    // With a single required child, no labelled block or id variable is needed; the constant ID is
    // used directly in both the lookup and the error message.
    LinearLayout footLoad = rootView.findViewById(R.id.foot_load);
    if (footLoad == null) {
      String missingId = rootView.getResources().getResourceName(R.id.foot_load);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout; a root of any other type throws ClassCastException here.
    return new ViewFootBinding((LinearLayout) rootView, footLoad);
  }
}
