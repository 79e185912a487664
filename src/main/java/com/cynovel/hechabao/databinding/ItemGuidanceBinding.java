/*
 * Binds the item_guidance layout, a LinearLayout root, to typed fields. These are a left layout
 * with an image and message, and a right layout with a message. inflate builds the tree and hands
 * the root to bind. bind finds the five children in order and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ItemGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView leftMsg;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightMsg;

  private ItemGuidanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage,
      @NonNull LinearLayout leftLayout, @NonNull TextView leftMsg,
      @NonNull LinearLayout rightLayout, @NonNull TextView rightMsg) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.leftMsg = leftMsg;
    this.rightLayout = rightLayout;
    this.rightMsg = rightMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the return value, while the parent only supplies layout params
    // for it.
    View root = inflater.inflate(R.layout.item_guidance, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries that id to the error path. For example,
    // a layout lacking right_layout passes three lookups and is reported as missing right_layout.
    missingId: {
      id = R.id.left_image;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_msg;
      TextView leftMsg = rootView.findViewById(id);
      if (leftMsg == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_msg;
      TextView rightMsg = rootView.findViewById(id);
      if (rightMsg == null) {
        break missingId;
      }

      // Casting to LinearLayout happens after all lookups pass, so a wrong root type surfaces as
      // ClassCastException.
      return new ItemGuidanceBinding((LinearLayout) rootView, leftImage, leftLayout, leftMsg,
          rightLayout, rightMsg);
    }
    // The resource name turns the numeric id into package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
