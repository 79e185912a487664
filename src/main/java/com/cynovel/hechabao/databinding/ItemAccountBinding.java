/*
 * Binds the item_account layout: true and false buttons, a LinearLayout under
 * ll_project_container, an account text and a project name text. The inflate overloads build the
 * tree and call bind. bind resolves the five ids in order and constructs the binding only if all
 * are found. The binding holds final, non-null view references and no other state, so each
 * inflated item gets its own instance.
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

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFalse;

  @NonNull
  public final Button btnTrue;

  /**
   * A LinearLayout container, not a text view. Its children are whatever the layout or the caller
   * puts in it.
   */
  @NonNull
  public final LinearLayout llProjectContainer;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtProjectName;

  /**
   * Private, so bind, which checks all five views, is the only way to obtain an instance with
   * every field set.
   */
  private ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnFalse,
      @NonNull Button btnTrue, @NonNull LinearLayout llProjectContainer,
      @NonNull TextView txtAccount, @NonNull TextView txtProjectName) {
    this.rootView = rootView;
    this.btnFalse = btnFalse;
    this.btnTrue = btnTrue;
    this.llProjectContainer = llProjectContainer;
    this.txtAccount = txtAccount;
    this.txtProjectName = txtProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout params for that container,
    // while attaching stays off so the root itself reaches bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      // btn_false is checked first and txt_project_name last. Only the first missing id in that
      // order appears in the error.
      id = R.id.btn_false;
      Button btnFalse = rootView.findViewById(id);
      if (btnFalse == null) {
        break missingId;
      }

      id = R.id.btn_true;
      Button btnTrue = rootView.findViewById(id);
      if (btnTrue == null) {
        break missingId;
      }

      id = R.id.ll_project_container;
      LinearLayout llProjectContainer = rootView.findViewById(id);
      if (llProjectContainer == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_project_name;
      TextView txtProjectName = rootView.findViewById(id);
      if (txtProjectName == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point. A root that is not a LinearLayout now fails
      // with ClassCastException.
      return new ItemAccountBinding((LinearLayout) rootView, btnFalse, btnTrue, llProjectContainer,
          txtAccount, txtProjectName);
    }
    // For example, a layout lacking ll_project_container gives "Missing required view with ID: "
    // plus a name ending in id/ll_project_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
