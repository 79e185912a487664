/*
 * Binds the login screen layout to typed, non-null references to its views. A caller gets an
 * instance in one of two ways: inflate builds the view tree from R.layout.activity_login and
 * passes its root to bind, or the caller calls bind directly on a tree it already has. bind looks
 * up each required id in a fixed order, stops at the first one that is absent and throws. As a
 * result, a returned instance always has every field filled. The root must be a RelativeLayout,
 * because both rootView and llMain are cast from it.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * Every reference is set once in the private constructor, so bind is the only way to get an
 * instance, whether called directly or through inflate.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object that llMain holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnModifypwd;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final CheckBox cbxRememberpwd;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final LinearLayout container4;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPswEye;

  /**
   * Not found by id: bind stores the cast root here, so llMain and getRoot() always return the
   * same view.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtUsername;

  @NonNull
  public final TextView txtValidateName;

  @NonNull
  public final TextView txtValidatePassword;

  /**
   * Private so that only bind can build an instance, and only after checking every lookup; the
   * constructor stores the references without checking them again.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnModifypwd, @NonNull Button btnTest, @NonNull CheckBox cbxRememberpwd,
      @NonNull LinearLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull LinearLayout container4,
      @NonNull ImageView ivClear, @NonNull ImageView ivClearPwd, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPswEye, @NonNull RelativeLayout llMain, @NonNull RelativeLayout rlUser,
      @NonNull EditText txtPassword, @NonNull TextView txtTitle, @NonNull EditText txtUsername,
      @NonNull TextView txtValidateName, @NonNull TextView txtValidatePassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnModifypwd = btnModifypwd;
    this.btnTest = btnTest;
    this.cbxRememberpwd = cbxRememberpwd;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.ivClear = ivClear;
    this.ivClearPwd = ivClearPwd;
    this.ivLogo = ivLogo;
    this.ivPswEye = ivPswEye;
    this.llMain = llMain;
    this.rlUser = rlUser;
    this.txtPassword = txtPassword;
    this.txtTitle = txtTitle;
    this.txtUsername = txtUsername;
    this.txtValidateName = txtValidateName;
    this.txtValidatePassword = txtValidatePassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants the view attached, so the call returns the layout's
    // own root rather than the parent. A given parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching here by hand keeps root pointing at the inflated view, which is the view bind
      // has to search.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose ids match activity_login, not only one built by inflate. A root of
   * the wrong type fails with a ClassCastException at the casts, and a missing id fails with the
   * exception at the end.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every failed lookup jumps past the return to the one shared error path below, so reaching
    // the return means all lookups succeeded.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_modifypwd;
      TextView btnModifypwd = rootView.findViewById(id);
      if (btnModifypwd == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.cbx_rememberpwd;
      CheckBox cbxRememberpwd = rootView.findViewById(id);
      if (cbxRememberpwd == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      RelativeLayout container3 = rootView.findViewById(id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      LinearLayout container4 = rootView.findViewById(id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = rootView.findViewById(id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_psw_eye;
      ImageView ivPswEye = rootView.findViewById(id);
      if (ivPswEye == null) {
        break missingId;
      }

      // The root is itself this entry, so no findViewById is needed; the cast assumes the layout's
      // top element is a RelativeLayout.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.rl_user;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_username;
      EditText txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txt_validate_name;
      TextView txtValidateName = rootView.findViewById(id);
      if (txtValidateName == null) {
        break missingId;
      }

      id = R.id.txt_validate_password;
      TextView txtValidatePassword = rootView.findViewById(id);
      if (txtValidatePassword == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null here.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, btnModifypwd, btnTest,
          cbxRememberpwd, container1, container2, container3, container4, ivClear, ivClearPwd,
          ivLogo, ivPswEye, llMain, rlUser, txtPassword, txtTitle, txtUsername, txtValidateName,
          txtValidatePassword);
    }
    // Turns the numeric id into its full resource name, giving a message such as
    // "com.cynovel.hechabao:id/btn_login" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise of bind. Only the first
    // gap is reported: if both iv_logo and txt_title are missing, the message names iv_logo,
    // because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
