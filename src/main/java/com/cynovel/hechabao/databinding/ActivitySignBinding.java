/*
 * Connects the activity_sign layout to typed references. inflate builds the tree, bind finds its
 * four required views under the root, and the private constructor stores them with the root in
 * public final fields. A missing id makes bind throw a NullPointerException naming that id, so a
 * returned binding never holds null.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.components.LinePathView;

public final class ActivitySignBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinePathView lpvSign;

    private ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel, @NonNull Button btnClear,
            @NonNull Button btnSubmit, @NonNull LinePathView lpvSign) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnSubmit = btnSubmit;
        this.lpvSign = lpvSign;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies the root's layout parameters to the inflater, and attaching happens
     * through addView. That call needs parent to be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btn_cancel, btn_clear, btn_submit and lpv_sign in that order. If btn_clear and
     * lpv_sign are both absent, the message names btn_clear.
     */
    @NonNull
    public static ActivitySignBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported after the block.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            Button btnClear = (Button) rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = (Button) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.lpv_sign;
            // The null check comes after the cast because casting null yields null. A view of
            // another class under this id throws ClassCastException here instead.
            LinePathView lpvSign = (LinePathView) rootView.findViewById(id);
            if (lpvSign == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws.
            return new ActivitySignBinding((RelativeLayout) rootView, btnCancel, btnClear, btnSubmit, lpvSign);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
