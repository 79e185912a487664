/*
 * Binds the dialog_check_success layout, which needs just a submit button and a tip text and no
 * cancel button. inflate builds the tree and passes its root to bind. bind checks both ids in
 * order and constructs the binding only when both are found. The resulting fields are final and
 * non-null, and the root LinearLayout comes back from getRoot.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class DialogCheckSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView txtTip;

  private DialogCheckSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller receives a detached root and must add
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. Adding to the parent happens only on
    // request and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_check_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      // btn_submit is checked before txt_tip. If both are absent, the error names btn_submit.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new DialogCheckSuccessBinding((LinearLayout) rootView, btnSubmit, txtTip);
    }
    // For example, a layout lacking txt_tip produces "Missing required view with ID: " followed by
    // a name ending in id/txt_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
