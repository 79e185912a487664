/*
 * Binds the "my" screen layout, with its switches, several buttons, text fields and a bottom
 * RadioGroup of four RadioButtons, to typed, non-null references. inflate builds the tree from
 * R.layout.activity_my and hands its root to bind. bind walks the required ids in a fixed order
 * and throws on the first one it cannot find, so a returned instance has every field set. The root
 * doubles as rlMain and must be a RelativeLayout. Nothing here reads or sets view state such as
 * switch positions or text.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * All references are final and are set once by the private constructor, which only bind calls.
 */
public final class ActivityMyBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the same object is stored in rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAbout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLogOff;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageButton btnPrivacy;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final LinearLayout llZhuxiaozhanghao;

  @NonNull
  public final RadioButton rbtnHome;

  @NonNull
  public final RadioButton rbtnMy;

  @NonNull
  public final RadioButton rbtnPhotograph;

  @NonNull
  public final RadioButton rbtnSign;

  @NonNull
  public final RadioGroup rgBottom;

  /**
   * Holds the root itself, obtained by a cast in bind rather than by findViewById.
   */
  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Only the reference is stored; the switch shows whatever checked state the layout declares
   * until a caller changes it.
   */
  @NonNull
  public final Switch swPush;

  @NonNull
  public final Switch swRecommend;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtVersion;

  /**
   * Typed as a plain View, so callers get only the View API for it, and any element kind in the
   * layout with this id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, after each of the 26 views has been found; the
   * arguments are assigned unchecked.
   */
  private ActivityMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAbout,
      @NonNull ImageButton btnBack, @NonNull Button btnLogOff, @NonNull Button btnLogout,
      @NonNull ImageButton btnPrivacy, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llPush,
      @NonNull LinearLayout llRecommend, @NonNull LinearLayout llVersion,
      @NonNull LinearLayout llZhuxiaozhanghao, @NonNull RadioButton rbtnHome,
      @NonNull RadioButton rbtnMy, @NonNull RadioButton rbtnPhotograph,
      @NonNull RadioButton rbtnSign, @NonNull RadioGroup rgBottom, @NonNull RelativeLayout rlMain,
      @NonNull Switch swPush, @NonNull Switch swRecommend, @NonNull TextView txtName,
      @NonNull TextView txtPhone, @NonNull TextView txtVersion, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnBack = btnBack;
    this.btnLogOff = btnLogOff;
    this.btnLogout = btnLogout;
    this.btnPrivacy = btnPrivacy;
    this.llAbout = llAbout;
    this.llHeader = llHeader;
    this.llLogout = llLogout;
    this.llPrivacy = llPrivacy;
    this.llPush = llPush;
    this.llRecommend = llRecommend;
    this.llVersion = llVersion;
    this.llZhuxiaozhanghao = llZhuxiaozhanghao;
    this.rbtnHome = rbtnHome;
    this.rbtnMy = rbtnMy;
    this.rbtnPhotograph = rbtnPhotograph;
    this.rbtnSign = rbtnSign;
    this.rgBottom = rgBottom;
    this.rlMain = rlMain;
    this.swPush = swPush;
    this.swRecommend = swRecommend;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtVersion = txtVersion;
    this.vLine = vLine;
  }

  /**
   * Part of the ViewBinding contract; the same view is also available through rlMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is neither attached nor given parent
   * layout params.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; true with null fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's root. When a parent is
    // given, it is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    // Attaching happens only after inflation. If bind then throws, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree inflated from activity_my. A root that is not a RelativeLayout fails with a
   * ClassCastException, and a missing required id fails with the exception at the end.
   */
  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each null lookup breaks straight to the shared error path after the block, skipping every
    // later lookup.
    missingId: {
      id = R.id.btn_about;
      ImageButton btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // btn_logOff and btn_logout are separate resource entries that differ only in case, and each
      // has its own field and check.
      id = R.id.btn_logOff;
      Button btnLogOff = rootView.findViewById(id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      ImageButton btnPrivacy = rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout llPush = rootView.findViewById(id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = rootView.findViewById(id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ll_zhuxiaozhanghao;
      LinearLayout llZhuxiaozhanghao = rootView.findViewById(id);
      if (llZhuxiaozhanghao == null) {
        break missingId;
      }

      id = R.id.rbtn_home;
      RadioButton rbtnHome = rootView.findViewById(id);
      if (rbtnHome == null) {
        break missingId;
      }

      id = R.id.rbtn_my;
      RadioButton rbtnMy = rootView.findViewById(id);
      if (rbtnMy == null) {
        break missingId;
      }

      id = R.id.rbtn_photograph;
      RadioButton rbtnPhotograph = rootView.findViewById(id);
      if (rbtnPhotograph == null) {
        break missingId;
      }

      id = R.id.rbtn_sign;
      RadioButton rbtnSign = rootView.findViewById(id);
      if (rbtnSign == null) {
        break missingId;
      }

      id = R.id.rg_bottom;
      RadioGroup rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      // The root serves as this entry, so it needs no lookup; the cast assumes the layout's top
      // element is a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.sw_push;
      Switch swPush = rootView.findViewById(id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_recommend;
      Switch swRecommend = rootView.findViewById(id);
      if (swRecommend == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // Last check in the order: a layout missing only v_line still runs every earlier lookup
      // before failing here.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only when no check broke out, so every argument is non-null and rootView is passed
      // again as the root.
      return new ActivityMyBinding((RelativeLayout) rootView, btnAbout, btnBack, btnLogOff,
          btnLogout, btnPrivacy, llAbout, llHeader, llLogout, llPrivacy, llPush, llRecommend,
          llVersion, llZhuxiaozhanghao, rbtnHome, rbtnMy, rbtnPhotograph, rbtnSign, rgBottom, rlMain,
          swPush, swRecommend, txtName, txtPhone, txtVersion, vLine);
    }
    // Converts the failing id to its resource name, e.g. "com.cynovel.hechabao:id/sw_push", so the
    // error names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind. Only the first gap is named: if btn_back and
    // txt_phone are both missing, btn_back is reported because it comes earlier in the order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
