/*
 * Binds the item_double layout, a LinearLayout root holding a type and a value text view, to typed
 * fields. inflate builds the tree and passes the root to bind. bind resolves the two text views by
 * id and throws on the first one that is absent.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtValue;

  private ItemDoubleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDouble,
      @NonNull TextView txtType, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.llDouble = llDouble;
    this.txtType = txtType;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not the parent. The parent
    // only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_double, parent, false);
    // Attaching dereferences parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llDouble is the root itself rather than a looked-up child, so it and getRoot() return the
      // same object. The cast throws ClassCastException before any lookup if the root has another
      // type.
      LinearLayout llDouble = (LinearLayout) rootView;

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new ItemDoubleBinding((LinearLayout) rootView, llDouble, txtType, txtValue);
    }
    // id still holds the failed lookup. For example, it is R.id.txt_value when txt_type was found
    // but txt_value was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
