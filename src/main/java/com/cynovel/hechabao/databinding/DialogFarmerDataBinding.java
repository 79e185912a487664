/*
 * Binds the dialog_farmer_data layout: three buttons (cancel, submit, update), five text views for
 * account, bank, idcard, name and phone, a LinearLayout under the matching _validate id for each
 * of those five, and a tip text. The inflate overloads build the tree and hand the root to bind.
 * bind performs fourteen lookups in a fixed order and builds the object only if all succeed. The
 * result holds fifteen final, non-null references, including the root. Nothing is shared between
 * instances, so each inflation yields an independent set of views.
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
 * Only the lookups in bind fill these fields. The binding holds references to views that belong to
 * the inflated tree and does not create views itself.
 */
public final class DialogFarmerDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnUpdate;

  /**
   * In this layout the five value fields are plain TextViews, not editable fields.
   */
  @NonNull
  public final TextView txtAccount;

  /**
   * Each _validate field is a LinearLayout, a container rather than a text view, so setText is not
   * available on it. Its contents are whatever the layout places inside.
   */
  @NonNull
  public final LinearLayout txtAccountValidate;

  @NonNull
  public final TextView txtBank;

  @NonNull
  public final LinearLayout txtBankValidate;

  @NonNull
  public final TextView txtIdcard;

  @NonNull
  public final LinearLayout txtIdcardValidate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final LinearLayout txtNameValidate;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final LinearLayout txtPhoneValidate;

  @NonNull
  public final TextView txtTip;

  /**
   * Takes fifteen arguments in the same order bind collects them. Reordering parameters of the
   * same type, such as two TextViews, would compile but silently swap views.
   */
  private DialogFarmerDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull Button btnUpdate, @NonNull TextView txtAccount,
      @NonNull LinearLayout txtAccountValidate, @NonNull TextView txtBank,
      @NonNull LinearLayout txtBankValidate, @NonNull TextView txtIdcard,
      @NonNull LinearLayout txtIdcardValidate, @NonNull TextView txtName,
      @NonNull LinearLayout txtNameValidate, @NonNull TextView txtPhone,
      @NonNull LinearLayout txtPhoneValidate, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.txtAccount = txtAccount;
    this.txtAccountValidate = txtAccountValidate;
    this.txtBank = txtBank;
    this.txtBankValidate = txtBankValidate;
    this.txtIdcard = txtIdcard;
    this.txtIdcardValidate = txtIdcardValidate;
    this.txtName = txtName;
    this.txtNameValidate = txtNameValidate;
    this.txtPhone = txtPhone;
    this.txtPhoneValidate = txtPhoneValidate;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching. The root's XML layout params
    // therefore cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root itself. Attaching is done
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_farmer_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmerDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      // The lookups run in field order from btn_cancel to txt_tip. The first null jumps straight
      // to the error, and later ids are never checked.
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

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_account_validate;
      // findViewById returns the type inferred from the variable. If txt_account_validate were
      // some other widget type, this assignment would throw ClassCastException instead of the
      // missing-view error.
      LinearLayout txtAccountValidate = rootView.findViewById(id);
      if (txtAccountValidate == null) {
        break missingId;
      }

      id = R.id.txt_bank;
      TextView txtBank = rootView.findViewById(id);
      if (txtBank == null) {
        break missingId;
      }

      id = R.id.txt_bank_validate;
      LinearLayout txtBankValidate = rootView.findViewById(id);
      if (txtBankValidate == null) {
        break missingId;
      }

      id = R.id.txt_idcard;
      TextView txtIdcard = rootView.findViewById(id);
      if (txtIdcard == null) {
        break missingId;
      }

      id = R.id.txt_idcard_validate;
      LinearLayout txtIdcardValidate = rootView.findViewById(id);
      if (txtIdcardValidate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_validate;
      LinearLayout txtNameValidate = rootView.findViewById(id);
      if (txtNameValidate == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_phone_validate;
      LinearLayout txtPhoneValidate = rootView.findViewById(id);
      if (txtPhoneValidate == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // The root cast happens last. A non-LinearLayout root that contains all fourteen ids still
      // fails here with ClassCastException.
      return new DialogFarmerDataBinding((LinearLayout) rootView, btnCancel, btnSubmit, btnUpdate,
          txtAccount, txtAccountValidate, txtBank, txtBankValidate, txtIdcard, txtIdcardValidate,
          txtName, txtNameValidate, txtPhone, txtPhoneValidate, txtTip);
    }
    // For example, a layout lacking btn_update reports "Missing required view with ID: " plus a
    // name ending in id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
