/*
 * Gives typed access to the item_sign layout: its LinearLayout root, two buttons, a town container
 * and three text views. Either inflate overload creates the tree and delegates to bind. bind
 * resolves all six children in order and fails on the first one it cannot find.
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

/**
 * ItemSignBinding - 自动生成的ViewBinding
 */
public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoSign;

  @NonNull
  public final Button btnViewReport;

  @NonNull
  public final LinearLayout llTown;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtTown;

  @NonNull
  public final TextView txtVillage;

  private ItemSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoSign,
      @NonNull Button btnViewReport, @NonNull LinearLayout llTown, @NonNull TextView txtArea,
      @NonNull TextView txtTown, @NonNull TextView txtVillage) {
    this.rootView = rootView;
    this.btnGoSign = btnGoSign;
    this.btnViewReport = btnViewReport;
    this.llTown = llTown;
    this.txtArea = txtArea;
    this.txtTown = txtTown;
    this.txtVillage = txtVillage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout parameters. Attaching happens on the next
    // lines, so the returned binding always wraps the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view. For example, if
    // btn_view_report is absent, the search stops there and the later IDs are never checked.
    missingId: {
      id = R.id.btn_go_sign;
      Button btnGoSign = rootView.findViewById(id);
      if (btnGoSign == null) {
        break missingId;
      }

      id = R.id.btn_view_report;
      Button btnViewReport = rootView.findViewById(id);
      if (btnViewReport == null) {
        break missingId;
      }

      id = R.id.ll_town;
      LinearLayout llTown = rootView.findViewById(id);
      if (llTown == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_town;
      TextView txtTown = rootView.findViewById(id);
      if (txtTown == null) {
        break missingId;
      }

      id = R.id.txt_village;
      TextView txtVillage = rootView.findViewById(id);
      if (txtVillage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must itself be a LinearLayout for this
      // cast to pass.
      return new ItemSignBinding((LinearLayout) rootView, btnGoSign, btnViewReport, llTown, txtArea,
          txtTown, txtVillage);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
