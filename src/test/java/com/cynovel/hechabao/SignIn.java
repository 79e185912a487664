package com.cynovel.hechabao;

import android.widget.EditText;

import org.robolectric.Robolectric;

/** Signs in through LoginActivity against the stand-in, leaving MyApplicaiton as a sign-in leaves it. */
final class SignIn {
    private SignIn() {
    }

    static LoginActivity as(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.idleUntil(login::isFinishing);
        return login;
    }
}
