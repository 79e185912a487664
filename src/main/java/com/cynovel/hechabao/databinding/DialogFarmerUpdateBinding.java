/*
 * Binds the dialog_farmer_update layout. Its ids match the farmer data dialog except that there is
 * no update button, and the account, bank, idcard and phone values are EditTexts. The inflate
 * overloads create the tree and call bind. bind resolves thirteen views in order and throws with
 * the first missing id's name, otherwise it builds the binding. The fields are final and non-null,
 * and the LinearLayout root comes from getRoot.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;

public final class DialogFarmerUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Account, bank, idcard and phone are EditText here, so users can type into them. A layout
   * declaring any of them as a plain TextView would fail the typed lookup in bind.
   */
  @NonNull
  public final EditText txtAccount;

  @NonNull
  public final LinearLayout txtAccountValidate;

  @NonNull
  public final EditText txtBank;

  @NonNull
  public final LinearLayout txtBankValidate;

  @NonNull
  public final EditText txtIdcard;

  @NonNull
  public final LinearLayout txtIdcardValidate;

  /**
   * txtName remains a TextView, unlike the other four values, so the name is displayed but not
   * edited through this binding.
   */
  @NonNull
  public final TextView txtName;

  /**
   * Like the other _validate fields, this is a LinearLayout container paired with the value view
   * above it.
   */
  @NonNull
  public final LinearLayout txtNameValidate;

  @NonNull
  public final EditText txtPhone;

  @NonNull
  public final LinearLayout txtPhoneValidate;

  @NonNull
  public final TextView txtTip;

  /**
   * Fourteen parameters in the same order as the lookups in bind. Because several share a type, a
   * misordered call would still compile and swap views.
   */
  private DialogFarmerUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText txtAccount,
      @NonNull LinearLayout txtAccountValidate, @NonNull EditText txtBank,
      @NonNull LinearLayout txtBankValidate, @NonNull EditText txtIdcard,
      @NonNull LinearLayout txtIdcardValidate, @NonNull TextView txtName,
      @NonNull LinearLayout txtNameValidate, @NonNull EditText txtPhone,
      @NonNull LinearLayout txtPhoneValidate, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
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
  public static DialogFarmerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that bind always sees the layout root. The requested attach
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_farmer_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmerUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named below.
    int id;
    missingId: {
      // Thirteen lookups run in field order. When several ids are absent, only the first one in
      // this order is reported.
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

      id = R.id.txt_account;
      // The lookup is typed as EditText. A view of another type under txt_account throws
      // ClassCastException instead of the missing-view exception.
      EditText txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_account_validate;
      LinearLayout txtAccountValidate = rootView.findViewById(id);
      if (txtAccountValidate == null) {
        break missingId;
      }

      id = R.id.txt_bank;
      EditText txtBank = rootView.findViewById(id);
      if (txtBank == null) {
        break missingId;
      }

      id = R.id.txt_bank_validate;
      LinearLayout txtBankValidate = rootView.findViewById(id);
      if (txtBankValidate == null) {
        break missingId;
      }

      id = R.id.txt_idcard;
      EditText txtIdcard = rootView.findViewById(id);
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
      EditText txtPhone = rootView.findViewById(id);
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

      // The root cast comes only after all thirteen views are found. A root that is not a
      // LinearLayout fails here.
      return new DialogFarmerUpdateBinding((LinearLayout) rootView, btnCancel, btnSubmit, txtAccount,
          txtAccountValidate, txtBank, txtBankValidate, txtIdcard, txtIdcardValidate, txtName,
          txtNameValidate, txtPhone, txtPhoneValidate, txtTip);
    }
    // For example, a missing txt_phone_validate yields "Missing required view with ID: " followed
    // by a name ending in id/txt_phone_validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
