/*
 * Binds the dialog_check_false layout, which has the same three required views as the account
 * dialog: cancel, submit and tip. Inflating delegates to bind, and bind fills the final fields. No
 * other state is kept, and a layout missing any of the three ids throws before an object exists.
 * Callers take the root from getRoot and the controls from the public fields.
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

public final class DialogCheckFalseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView txtTip;

  private DialogCheckFalseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckFalseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root cannot be resolved against a container.
    // The returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied afterwards with addView, so bind runs on
    // the same root whichever way the caller attaches it.
    View root = inflater.inflate(R.layout.dialog_check_false, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckFalseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById also matches the root itself and then its descendants. If the layout repeats
      // btn_cancel, the first match found is the one bound.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      // This cast is reached only after all three lookups succeed. A root that is not a
      // LinearLayout therefore fails with ClassCastException here rather than with the
      // missing-view error.
      return new DialogCheckFalseBinding((LinearLayout) rootView, btnCancel, btnSubmit, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
