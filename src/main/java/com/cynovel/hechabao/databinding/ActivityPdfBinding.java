/*
 * Binds the views of the activity_pdf layout to typed fields. Either inflate overload turns the
 * layout into a view tree and passes its root to bind, which looks up the seven required children
 * by ID. Only when every child is found does the private constructor store them with the
 * RelativeLayout root, so an instance never holds a null view. A caller that already has an
 * inflated tree can pass it straight to bind.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final WebView viewWeb;

  private ActivityPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llHeader, @NonNull TextView txtTip, @NonNull WebView viewWeb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.llHeader = llHeader;
    this.txtTip = txtTip;
    this.viewWeb = viewWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root element's layout parameters, and
    // the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns this layout's own root rather than the
    // parent; the parent only supplies matching layout parameters. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up. When a lookup returns null, the break
    // jumps past the block and the code below reports exactly that ID; lookups stop at the first
    // missing view.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches rootView and its descendants; a view with this ID but another type
      // fails the assignment with a ClassCastException.
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.view_web;
      WebView viewWeb = rootView.findViewById(id);
      if (viewWeb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a tree rooted in any other type
      // fails here.
      return new ActivityPdfBinding((RelativeLayout) rootView, btnBack, btnCancel, btnSubmit,
          llBottom, llHeader, txtTip, viewWeb);
    }
    // Example: if btn_back is found but btn_cancel is not, id still equals R.id.btn_cancel, and
    // the message ends with its name in package:type/entry form, ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
