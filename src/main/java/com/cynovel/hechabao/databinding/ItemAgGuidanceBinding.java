/*
 * Binds the item_ag_guidance layout, whose root is a LinearLayout, to typed fields for its link
 * button, inner container and two text views, so callers skip repeated lookups. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks up each child in a fixed
 * order and then builds the instance, or throws on the first id that is absent. getRoot returns
 * the same root that bind received.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemAgGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLink;

  @NonNull
  public final LinearLayout llAgGuidanceContainer;

  @NonNull
  public final TextView txtGuidancetime;

  @NonNull
  public final TextView txtMsgContent;

  private ItemAgGuidanceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLink,
      @NonNull LinearLayout llAgGuidanceContainer, @NonNull TextView txtGuidancetime,
      @NonNull TextView txtMsgContent) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.llAgGuidanceContainer = llAgGuidanceContainer;
    this.txtGuidancetime = txtGuidancetime;
    this.txtMsgContent = txtMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root rather than the parent. The
    // parent, when given, only supplies layout params built from the root's layout attributes.
    View root = inflater.inflate(R.layout.item_ag_guidance, parent, false);
    // parent is dereferenced here, so a caller asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break leaves it naming the first absent view.
    // For example, if only txt_guidancetime is missing, the first two lookups pass and the message
    // below names that id.
    missingId: {
      id = R.id.btn_link;
      ImageButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.ll_ag_guidance_container;
      LinearLayout llAgGuidanceContainer = rootView.findViewById(id);
      if (llAgGuidanceContainer == null) {
        break missingId;
      }

      id = R.id.txt_guidancetime;
      TextView txtGuidancetime = rootView.findViewById(id);
      if (txtGuidancetime == null) {
        break missingId;
      }

      id = R.id.txt_msg_content;
      TextView txtMsgContent = rootView.findViewById(id);
      if (txtMsgContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException, and
      // only after all four lookups succeed.
      return new ItemAgGuidanceBinding((LinearLayout) rootView, btnLink, llAgGuidanceContainer,
          txtGuidancetime, txtMsgContent);
    }
    // getResourceName gives the full package:type/entry form, for example ending in id/btn_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
