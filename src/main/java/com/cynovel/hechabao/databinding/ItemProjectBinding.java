/*
 * Binds the item_project layout, a LinearLayout root, to typed fields. These are enter and help
 * buttons, an inner container and three text views. inflate builds the tree and passes the root to
 * bind. bind resolves the six children in a fixed order, then either builds the binding or throws
 * naming the first id that was not found.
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

public final class ItemProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final LinearLayout llProjectContainer;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtProjectName;

  @NonNull
  public final TextView txtType;

  private ItemProjectBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull Button btnHelp, @NonNull LinearLayout llProjectContainer,
      @NonNull TextView txtDesc, @NonNull TextView txtProjectName, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnHelp = btnHelp;
    this.llProjectContainer = llProjectContainer;
    this.txtDesc = txtDesc;
    this.txtProjectName = txtProjectName;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated item root, not the parent, is what gets bound. The
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_project, parent, false);
    // parent is dereferenced when attaching, so it is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break exits with that id. For example, if
    // btn_help is missing, btn_enter passes and the error names btn_help even if later views are
    // also absent.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ll_project_container;
      LinearLayout llProjectContainer = rootView.findViewById(id);
      if (llProjectContainer == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_project_name;
      TextView txtProjectName = rootView.findViewById(id);
      if (txtProjectName == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast throws ClassCastException only once every lookup
      // has succeeded.
      return new ItemProjectBinding((LinearLayout) rootView, btnEnter, btnHelp, llProjectContainer,
          txtDesc, txtProjectName, txtType);
    }
    // Converts the failing id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
