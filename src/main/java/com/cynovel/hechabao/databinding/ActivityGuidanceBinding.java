/*
 * Binds the guidance layout's header, back button, message ListView, text input, send Button and
 * title text to typed fields. The inflate overloads build R.layout.activity_guidance and pass its
 * root to bind, which looks up six ids in a fixed order. The first id that is missing stops the
 * search and is reported in a NullPointerException. Otherwise the views go to the private
 * constructor, and the LinearLayout root is exposed through getRoot.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class ActivityGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final ListView msgListView;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView txtNotificationTitle;

  private ActivityGuidanceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull EditText inputText, @NonNull RelativeLayout llHeader, @NonNull ListView msgListView,
      @NonNull Button send, @NonNull TextView txtNotificationTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.inputText = inputText;
    this.llHeader = llHeader;
    this.msgListView = msgListView;
    this.send = send;
    this.txtNotificationTitle = txtNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guidance, parent, false);
    // Attaching is a separate step after inflation, so with attachToParent true a null parent
    // fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      // The binding sets no adapter on msgListView; it only finds the view.
      id = R.id.msg_list_view;
      ListView msgListView = rootView.findViewById(id);
      if (msgListView == null) {
        break missingId;
      }

      // send is looked up as a Button. If the view with this id is of an unrelated class, the
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.txt_notification_title;
      TextView txtNotificationTitle = rootView.findViewById(id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires a LinearLayout
      // root.
      return new ActivityGuidanceBinding((LinearLayout) rootView, btnBack, inputText, llHeader,
          msgListView, send, txtNotificationTitle);
    }
    // getResourceName turns the id into its package:type/entry name, which ends the exception
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
