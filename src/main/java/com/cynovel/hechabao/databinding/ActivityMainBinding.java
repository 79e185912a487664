/*
 * Binds the main screen layout to typed, non-null view references, including a RecyclerView, a
 * ListView and a bottom RadioGroup. inflate builds the tree from R.layout.activity_main and passes
 * its root to bind. bind can also be called on an existing tree. It checks each required id in
 * turn and throws on the first one not found, so callers never see a half-filled instance. Only
 * references are gathered here: no adapter, listener or checked state is set on any view.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

/**
 * Has no mutable state; each field is final and is assigned once from the results of bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the view tree, handed out by getRoot and also stored in rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInfoMoreTool;

  /**
   * Only the reference is kept; a caller must give it a layout manager and an adapter before it
   * shows items.
   */
  @NonNull
  public final RecyclerView gvProjectContainer;

  @NonNull
  public final ImageView imgAccount;

  @NonNull
  public final ImageView ivUnsign;

  /**
   * Starts with no adapter; it shows nothing until the caller sets one.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llAgGuidanceMore;

  @NonNull
  public final RelativeLayout llInfoContainer;

  @NonNull
  public final LinearLayout llInfoHeader;

  @NonNull
  public final LinearLayout llNongji;

  @NonNull
  public final LinearLayout llProjectContainer;

  @NonNull
  public final LinearLayout llProjectHeader;

  @NonNull
  public final RadioButton rbtnHome;

  @NonNull
  public final RadioButton rbtnMy;

  @NonNull
  public final RadioGroup rgBottom;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * Taken from the root by a cast rather than a lookup, so rlMain and getRoot() refer to the same
   * view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlProject;

  @NonNull
  public final TextView txtNongji;

  @NonNull
  public final TextView txtTip;

  /**
   * Reachable only from bind, which calls it after every lookup has returned a view; the arguments
   * are stored unchecked.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInfoMoreTool,
      @NonNull RecyclerView gvProjectContainer, @NonNull ImageView imgAccount,
      @NonNull ImageView ivUnsign, @NonNull ListView listView,
      @NonNull LinearLayout llAgGuidanceMore, @NonNull RelativeLayout llInfoContainer,
      @NonNull LinearLayout llInfoHeader, @NonNull LinearLayout llNongji,
      @NonNull LinearLayout llProjectContainer, @NonNull LinearLayout llProjectHeader,
      @NonNull RadioButton rbtnHome, @NonNull RadioButton rbtnMy, @NonNull RadioGroup rgBottom,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlProject, @NonNull TextView txtNongji, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnInfoMoreTool = btnInfoMoreTool;
    this.gvProjectContainer = gvProjectContainer;
    this.imgAccount = imgAccount;
    this.ivUnsign = ivUnsign;
    this.listView = listView;
    this.llAgGuidanceMore = llAgGuidanceMore;
    this.llInfoContainer = llInfoContainer;
    this.llInfoHeader = llInfoHeader;
    this.llNongji = llNongji;
    this.llProjectContainer = llProjectContainer;
    this.llProjectHeader = llProjectHeader;
    this.rbtnHome = rbtnHome;
    this.rbtnMy = rbtnMy;
    this.rgBottom = rgBottom;
    this.rlInfo = rlInfo;
    this.rlMain = rlMain;
    this.rlProject = rlProject;
    this.txtNongji = txtNongji;
    this.txtTip = txtTip;
  }

  /**
   * Satisfies ViewBinding; a caller typically passes this root to setContentView or adds it to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the result is
   * detached and has no parent layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself; a non-null
    // parent only supplies the layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The root is attached separately so that the value passed to bind stays the layout root and
    // not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; a missing id therefore throws after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works for any tree built from activity_main. A non-RelativeLayout root fails at the casts, and
   * a missing id fails with the exception below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Any lookup that finds nothing breaks to the error path after the block, and the return at
    // the end of the block runs only when all of them succeed.
    missingId: {
      id = R.id.btn_info_more_tool;
      TextView btnInfoMoreTool = rootView.findViewById(id);
      if (btnInfoMoreTool == null) {
        break missingId;
      }

      id = R.id.gv_project_container;
      RecyclerView gvProjectContainer = rootView.findViewById(id);
      if (gvProjectContainer == null) {
        break missingId;
      }

      id = R.id.img_account;
      ImageView imgAccount = rootView.findViewById(id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.iv_unsign;
      ImageView ivUnsign = rootView.findViewById(id);
      if (ivUnsign == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_ag_guidance_more;
      LinearLayout llAgGuidanceMore = rootView.findViewById(id);
      if (llAgGuidanceMore == null) {
        break missingId;
      }

      id = R.id.ll_info_container;
      RelativeLayout llInfoContainer = rootView.findViewById(id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_info_header;
      LinearLayout llInfoHeader = rootView.findViewById(id);
      if (llInfoHeader == null) {
        break missingId;
      }

      id = R.id.ll_nongji;
      LinearLayout llNongji = rootView.findViewById(id);
      if (llNongji == null) {
        break missingId;
      }

      id = R.id.ll_project_container;
      LinearLayout llProjectContainer = rootView.findViewById(id);
      if (llProjectContainer == null) {
        break missingId;
      }

      id = R.id.ll_project_header;
      LinearLayout llProjectHeader = rootView.findViewById(id);
      if (llProjectHeader == null) {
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

      id = R.id.rg_bottom;
      RadioGroup rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      // No lookup is needed, because this entry is the root itself; the cast requires the layout's
      // outer element to be a RelativeLayout.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_project;
      RelativeLayout rlProject = rootView.findViewById(id);
      if (rlProject == null) {
        break missingId;
      }

      id = R.id.txt_nongji;
      TextView txtNongji = rootView.findViewById(id);
      if (txtNongji == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // Every local here passed its null check, so the new instance holds no null field.
      return new ActivityMainBinding((RelativeLayout) rootView, btnInfoMoreTool, gvProjectContainer,
          imgAccount, ivUnsign, listView, llAgGuidanceMore, llInfoContainer, llInfoHeader, llNongji,
          llProjectContainer, llProjectHeader, rbtnHome, rbtnMy, rgBottom, rlInfo, rlMain,
          rlProject, txtNongji, txtTip);
    }
    // Resolves the id to a readable resource name such as "com.cynovel.hechabao:id/list_view", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is reported. If both img_account and txt_tip are
    // absent, img_account is named and txt_tip is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
