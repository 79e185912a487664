/*
 * Binds the dialog_compass_correction layout, which exposes only a cancel button and a submit
 * button with no text view. The inflate overloads build the tree and defer to bind. bind resolves
 * both buttons, throws with the id name if either is absent, and otherwise constructs the binding
 * through the private constructor. Callers display getRoot and attach listeners to the two
 * buttons.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class DialogCompassCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private so that bind, which has already null-checked both buttons, is the only place an
   * instance is made.
   */
  private DialogCompassCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompassCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompassCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false. A true flag with a null
    // parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.dialog_compass_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompassCorrectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      // btn_cancel is looked up first, so when both buttons are missing the error names
      // btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new DialogCompassCorrectionBinding((LinearLayout) rootView, btnCancel, btnSubmit);
    }
    // The id still holds the value of the failed lookup, so the resource name in the exception
    // identifies exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
