/*
 * Binds the activity_privacy layout, a RelativeLayout root holding a back button, a header and a
 * WebView, to typed fields. inflate creates the tree from that layout, and bind resolves the three
 * children in order. The private constructor therefore only ever receives non-null views.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as LinearLayout, whereas the header in the PDF and photo bindings is a RelativeLayout.
   * If ll_header is declared as another type, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final WebView wvPrivacy;

  private ActivityPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout llHeader, @NonNull WebView wvPrivacy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llHeader = llHeader;
    this.wvPrivacy = wvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // The tree is attached only after inflating with false, so the root is returned either way;
      // a null parent with attachToParent set throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_back, ll_header, wv_privacy; the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.wv_privacy;
      WebView wvPrivacy = rootView.findViewById(id);
      if (wvPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new ActivityPrivacyBinding((RelativeLayout) rootView, btnBack, llHeader, wvPrivacy);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view,
    // such as one ending in id/wv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
