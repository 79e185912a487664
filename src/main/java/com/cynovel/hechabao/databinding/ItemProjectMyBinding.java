/*
 * Binds the item_project_my layout, a RelativeLayout root, to typed fields: an inner LinearLayout
 * and three text views. The root itself doubles as rlBack. inflate builds the tree and hands the
 * root to bind. bind resolves the children in order and throws on the first id it cannot find.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemProjectMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtYear;

  private ItemProjectMyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlBack, @NonNull TextView txtCountry, @NonNull TextView txtType,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlBack = rlBack;
    this.txtCountry = txtCountry;
    this.txtType = txtType;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the bound view. The parent, when given, only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_project_my, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectMyBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so any break reports that view. For example, with txt_year
    // absent, the message names txt_year after ll_back, txt_country and txt_type pass.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      // rlBack is the root rather than a child, so it and getRoot() are one object. This cast sits
      // between lookups, so a missing ll_back is reported first. A non-RelativeLayout root then
      // throws ClassCastException before the text views are checked.
      RelativeLayout rlBack = (RelativeLayout) rootView;

      id = R.id.txt_country;
      TextView txtCountry = rootView.findViewById(id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = rootView.findViewById(id);
      if (txtYear == null) {
        break missingId;
      }

      return new ItemProjectMyBinding((RelativeLayout) rootView, llBack, rlBack, txtCountry, txtType,
          txtYear);
    }
    // The failing id is rendered as package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
