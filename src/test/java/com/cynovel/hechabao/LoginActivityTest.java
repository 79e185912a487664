/*
 * Tests LoginActivity against the StubBackend server. signIn fills the name and password, sets the
 * remember box and presses login. Tests then wait with StubBackend.idleUntil until the activity
 * finishes or a toast appears. Success is read from MyApplicaiton, which keeps the farmer bean for
 * farmers or user_2 for staff, and from which screen starts next. Failures leave both unset and
 * start nothing. SessionManager keeps remembered accounts, which the next start offers by
 * prefilling the form with the latest one and by listing all of them in a popup.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sign-in against the stand-in backend: validation, failures, farmer and staff sign-in, remembered accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh activity, so persisted state such as remembered accounts is only
     * seen by opening again.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The remember box is always set explicitly, because a remembered account leaves it checked on
     * the next open.
     */
    private static void signIn(LoginActivity activity, String name, String password, boolean remember) {
        ((EditText) activity.findViewById(R.id.txt_username)).setText(name);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cbx_rememberpwd)).setChecked(remember);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyFieldsShowTheHintsAndSendNothing() {
        LoginActivity activity = open();
        TextView validateName = activity.findViewById(R.id.txt_validate_name);
        TextView validatePassword = activity.findViewById(R.id.txt_validate_password);

        // With both fields empty, both hints show. Filling only the name hides its hint but keeps
        // the password hint.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, validateName.getVisibility());
        assertEquals("请输入用户名", validateName.getText().toString());
        assertEquals(View.VISIBLE, validatePassword.getVisibility());
        assertEquals("请输入密码", validatePassword.getText().toString());

        ((EditText) activity.findViewById(R.id.txt_username)).setText("admin");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(View.GONE, validateName.getVisibility());
        assertEquals(View.VISIBLE, validatePassword.getVisibility());

        // No screen starts while validation fails.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the sign-in that follows is the only request the server gets
        signIn(activity, "admin", "123456", false);
        StubBackend.idleUntil(activity::isFinishing);
        assertEquals(View.GONE, validatePassword.getVisibility());
        // The server counted exactly one request, so the two failed clicks never reached the
        // network.
        assertEquals(1, backend.server.requestCount());
    }

    @Test
    public void unreachableServerShowsTheNetworkMessage() {
        // Points the server base at a local port where nothing answers, so the call fails and the
        // generic network message is toasted.
        System.setProperty("hechabao.server", "http://127.0.0.1:1");
        LoginActivity activity = open();
        signIn(activity, "admin", "123456", false);

        StubBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = open();
        signIn(activity, "admin", "654321", false);

        StubBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the message from the server's answer.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A failed staff sign-in leaves no user stored.
        assertNull(app.getUser_2());
    }

    @Test
    public void loggedOffFarmerCannotSignIn() {
        // Marks the farmer's record as logged off in the store before the sign-in.
        backend.server.store().farmer("李四").put("loggedOff", true);
        LoginActivity activity = open();
        signIn(activity, "李四", "13800000001", false);

        StubBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(app.getFarmer());
    }

    @Test
    public void farmerSignsInAndOpensHome() {
        LoginActivity activity = open();
        signIn(activity, "张三", "13800000000", false);

        StubBackend.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", app.getName());
        // The app keeps the typed name and password. The farmer bean's fields come from the server
        // record, so its password is the stored value rather than the typed text.
        assertEquals("13800000000", app.getPassword());
        JSONObject stored = backend.server.store().farmer("张三");
        FarmerBean farmer = app.getFarmer();
        assertEquals(stored.getInteger("tableFarmerId"), farmer.getTableFarmerId());
        assertEquals("13800000000", farmer.getTelephone());
        assertEquals("5d9cc5548cd61011f0b9748a251ece30", farmer.getPassword());
        assertNull(app.getUser_2());
        // Without the remember box, nothing is saved in SessionManager.
        assertTrue(new SessionManager(app).getAccounts().isEmpty());
    }

    @Test
    public void staffSignsInAndOpensProjects() {
        LoginActivity activity = open();
        signIn(activity, "admin", "123456", false);

        StubBackend.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", app.getName());
        assertEquals("123456", app.getPassword());
        // Staff sign-in fills user_2 from the server (table user id 1 here) and leaves the farmer
        // unset.
        assertEquals(Integer.valueOf(1), app.getUser_2().getTableUserId());
        assertEquals("admin", app.getUser_2().getUserName());
        assertNull(app.getFarmer());
    }

    @Test
    public void rememberedAccountsFillTheFormAndAreOffered() {
        LoginActivity first = open();
        signIn(first, "张三", "13800000000", true);
        StubBackend.idleUntil(first::isFinishing);

        // The second start prefills the remembered farmer and keeps the box checked.
        LoginActivity second = open();
        assertEquals("张三", text(second, R.id.txt_username));
        assertEquals("13800000000", text(second, R.id.txt_password));
        assertTrue(((CheckBox) second.findViewById(R.id.cbx_rememberpwd)).isChecked());
        signIn(second, "admin", "123456", true);
        StubBackend.idleUntil(second::isFinishing);

        // After two remembered sign-ins the form shows the latest one, and the popup lists the
        // latest first.
        LoginActivity third = open();
        assertEquals("admin", text(third, R.id.txt_username));
        third.findViewById(R.id.txt_username).performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        ListAdapter accounts = popup.getListView().getAdapter();
        assertEquals(2, accounts.getCount());
        assertEquals("admin", accounts.getItem(0));
        // The row view is built straight from the popup's adapter. Clicking its ll_user fills both
        // fields and closes the popup.
        View row = accounts.getView(1, null, popup.getListView());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        row.findViewById(R.id.ll_user).performClick();
        assertEquals("张三", text(third, R.id.txt_username));
        assertEquals("13800000000", text(third, R.id.txt_password));
        assertFalse(popup.isShowing());

        // signing in without the box forgets that account
        signIn(third, "张三", "13800000000", false);
        StubBackend.idleUntil(third::isFinishing);
        List<String> names = new ArrayList<>();
        for (FarmerBean account : new SessionManager(app).getAccounts()) {
            names.add(account.getName());
        }
        // Only the other remembered account is left, in its stored order.
        assertEquals(List.of("admin"), names);
    }

    @Test
    public void eyeTogglesThePasswordAndClearButtonsEmptyTheFields() {
        LoginActivity activity = open();
        EditText name = activity.findViewById(R.id.txt_username);
        EditText password = activity.findViewById(R.id.txt_password);
        name.setText("admin");
        password.setText("123456");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Each click on the eye flips between showing and hiding the password.
        activity.findViewById(R.id.iv_psw_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.iv_psw_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Each clear button empties only its own field.
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", name.getText().toString());
        assertEquals("123456", password.getText().toString());
        activity.findViewById(R.id.iv_clear_pwd).performClick();
        assertEquals("", password.getText().toString());
    }
}
