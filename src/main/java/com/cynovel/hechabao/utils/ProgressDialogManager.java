/*
 * Wraps one ProgressDialog for the given context, which is created on the first show and reused
 * for every later show. The dialog cannot be cancelled by the user, so it stays up until
 * dismissProgressDialog is called. Dismissing before any show, or dismissing twice, does nothing
 * because of the null and isShowing checks.
 */
package com.cynovel.hechabao.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 不可取消的等待框。
 */
public class ProgressDialogManager {
    private Context context;
    private ProgressDialog progressDialog;

    public ProgressDialogManager(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在核验，请稍候...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
