/*
 * Binds the activity_photo_distribution_map layout, whose required children are a back button, a
 * header, a Mapbox MapView, a RecyclerView and a top RelativeLayout. inflate builds the tree and
 * hands its root to bind, which confirms that every child is present before the private
 * constructor stores them. A missing child aborts with a NullPointerException naming its ID, so no
 * instance with a null field exists.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityPhotoDistributionMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout llHeader;

  /**
   * Only looked up and stored; no MapView lifecycle method is called anywhere in this class.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityPhotoDistributionMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout llHeader, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llHeader = llHeader;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDistributionMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDistributionMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_distribution_map, parent, false);
    // Attaching manually keeps the return value this layout's root; passing true with a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDistributionMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and id tracks the current one, so the first missing view's
    // ID is the one reported.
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

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rl_top is checked last, so it is reported missing only when all four earlier views were
      // found.
      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityPhotoDistributionMapBinding((RelativeLayout) rootView, btnBack, llHeader,
          mapView, recyclerView, rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
