/*
 * Drives the bank-card confirmation that appears when 张三 taps a project card on MainActivity while
 * his subsidy record still awaits his check. Each test first edits that record in the backend
 * store, then walks through the dialogs: the confirmation, its field-by-field validation, the edit
 * form, the wait dialog and the success or failure dialog. Dialogs are located by a view id they
 * contain. Each test then reads farmercheckstatus back from the store, where it stays 2 after any
 * failure and becomes 3 after a passed check.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.card;
import static com.cynovel.hechabao.Flow.dialogWith;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.utils.MD5Utils;
import com.cynovel.hechabao.utils.RSAEncryptionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** The farmer's bank-card confirmation before entering a project with a pending check (张三). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * The card number is stored encrypted with RSAEncryptionUtil, so the dialogs must decrypt it
     * before showing it.
     */
    private static final String CARD = "6228480402564890018";

    @Rule
    public StubBackend backend = new StubBackend();

    private JSONObject subsidy() {
        // The subsidy record of farmer 1 for StandInData.PROJECT; changes made through put go
        // straight into the backend's store.
        return backend.server.store().subsidy(StandInData.PROJECT, 1);
    }

    private MainActivity tapProject() {
        backend.noSubsidyQuestion();
        MainActivity main = open(MainActivity.class, signIn("张三", "13800000000"));
        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
        return main;
    }

    private static int shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void storedCardShowsDecryptedAndEachMistakeShowsItsRow() throws Exception {
        // Only the name and the card are valid here: the ID number has 14 digits, the phone has 9
        // and the bank name is empty. That should light exactly three validation rows.
        subsidy().put("bankCardNumber", new RSAEncryptionUtil().encrypt(CARD.getBytes()));
        subsidy().put("idcard", "11010519491231");
        subsidy().put("telephone", "138000000");
        subsidy().put("bankName", "");
        tapProject();
        Dialog confirm = dialogWith(R.id.btn_update);
        assertEquals(CARD, text(confirm, R.id.txt_account));
        assertEquals("张三", text(confirm, R.id.txt_name));

        // With invalid fields the confirmation stays open and nothing is sent, so the status below
        // is still 2.
        confirm.findViewById(R.id.btn_submit).performClick();

        assertTrue(confirm.isShowing());
        assertEquals(View.GONE, shown(confirm, R.id.txt_name_validate));
        assertEquals(View.VISIBLE, shown(confirm, R.id.txt_idcard_validate));
        assertEquals(View.VISIBLE, shown(confirm, R.id.txt_phone_validate));
        assertEquals(View.GONE, shown(confirm, R.id.txt_account_validate));
        assertEquals(View.VISIBLE, shown(confirm, R.id.txt_bank_validate));
        assertEquals(Integer.valueOf(2), subsidy().getInteger("farmercheckstatus"));
    }

    @Test
    public void confirmedDataIsCheckedStoredAndTheProjectThenOpensStraightAway() throws Exception {
        subsidy().put("bankCardNumber", new RSAEncryptionUtil().encrypt(CARD.getBytes()));
        MainActivity main = tapProject();
        // Submitting the confirmation unchanged runs the check and the update with the stored
        // data.
        dialogWith(R.id.btn_update).findViewById(R.id.btn_submit).performClick();

        Dialog success = dialogWith(R.id.btn_submit);
        assertEquals("您的信息已核验通过。", text(success, R.id.txt_tip));
        assertEquals(Integer.valueOf(3), subsidy().getInteger("farmercheckstatus"));
        // After the update the card is still stored encrypted and still decrypts to the same
        // number.
        assertEquals(CARD, new RSAEncryptionUtil().decrypt(Base64.decode(subsidy().getString("bankCardNumber"), Base64.DEFAULT)));
        success.findViewById(R.id.btn_submit).performClick();
        assertStarted(ReportActivity.class, next(main));

        // Now that the status is 3, tapping the same project opens ReportActivity straight away,
        // without the confirmation.
        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
        assertStarted(ReportActivity.class, next(main));
        assertTrue(!success.isShowing());
    }

    @Test
    public void failedCheckOrUpdateCallEndsTheWaitWithTheFailure() throws Exception {
        subsidy().put("bankCardNumber", new RSAEncryptionUtil().encrypt(CARD.getBytes()));
        backend.noSubsidyQuestion();
        MainActivity main = open(MainActivity.class, signIn("张三", "13800000000"));
        // Each round pairs a call with a failing answer: a dropped connection and an HTTP 500 for
        // the check, then success:false and a dropped connection for the update. Every one of them
        // must close the wait dialog and show the same fixed failure text.
        String[] actions = {"vaild/bankcard", "vaild/bankcard", "subsidy/updateFarmerBankCardInfo", "subsidy/updateFarmerBankCardInfo"};
        MockResponse[] answers = {new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST),
                new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"success\":false,\"message\":\"x\"}"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)};
        for (int i = 0; i < actions.length; i++) {
            backend.server.answer(actions[i], answers[i]);
            card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
            dialogWith(R.id.btn_update).findViewById(R.id.btn_submit).performClick();
            // Right after submit the newest dialog is the ProgressDialog, so the wait is shown
            // before the call completes.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog && wait.isShowing());

            Dialog failed = dialogWith(R.id.btn_cancel);
            assertFalse(wait.isShowing());
            assertEquals("您的银行卡号与姓名不一致，请修改。", text(failed, R.id.txt_tip));
            failed.findViewById(R.id.btn_cancel).performClick();
            // A null answer removes the override, so the next round starts from the normal backend
            // replies.
            backend.server.answer(actions[i], null);
        }
        // Even where the check passed and only the update failed, the status stays 2.
        assertEquals(Integer.valueOf(2), subsidy().getInteger("farmercheckstatus"));
    }

    @Test
    public void failedCheckShowsTheServerMessageAndTheEditedDataPasses() {
        tapProject();
        // btn_update on the confirmation opens the edit form, prefilled from the store.
        dialogWith(R.id.btn_update).findViewById(R.id.btn_update).performClick();
        Dialog edit = dialogWith(R.id.txt_idcard);
        // the edit dialog's tip names the project's deadline, as the confirmation does
        assertEquals("尊敬的张三，请您在2030年12月31号前确认您的如下信息，以免影响补贴资金的发放。", text(edit, R.id.txt_tip));
        assertEquals("11010519491231002X", text(edit, R.id.txt_idcard));
        ((EditText) edit.findViewById(R.id.txt_account)).setText(CARD);
        // an ID card's check letter must be a capital X
        ((EditText) edit.findViewById(R.id.txt_idcard)).setText("11010519491231002x");
        // The lower-case check letter is refused locally, so the form stays open and nothing is
        // sent.
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(edit.isShowing());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.txt_idcard_validate).getVisibility());
        ((EditText) edit.findViewById(R.id.txt_idcard)).setText("320505198003150013");
        edit.findViewById(R.id.btn_submit).performClick();

        Dialog failed = dialogWith(R.id.btn_cancel);
        assertNotSame(edit, failed);
        assertEquals("户名与身份证号登记的姓名不一致，请修改。", text(failed, R.id.txt_tip));
        assertEquals(Integer.valueOf(2), subsidy().getInteger("farmercheckstatus"));
        // btn_submit on the failure dialog reopens the edit form and keeps the card number typed
        // before.
        failed.findViewById(R.id.btn_submit).performClick();

        Dialog again = dialogWith(R.id.txt_idcard);
        assertEquals(CARD, text(again, R.id.txt_account));
        ((EditText) again.findViewById(R.id.txt_idcard)).setText("11010519491231002X");
        ((EditText) again.findViewById(R.id.txt_phone)).setText("13900000000");
        again.findViewById(R.id.btn_submit).performClick();

        assertEquals("您的信息已核验通过。", text(dialogWith(R.id.btn_submit), R.id.txt_tip));
        assertEquals(Integer.valueOf(3), subsidy().getInteger("farmercheckstatus"));
        assertEquals("13900000000", subsidy().getString("telephone"));
        // Changing the telephone also resets farmer 1's password to the MD5 hex of the new number.
        assertEquals(MD5Utils.md5hex("13900000000"), backend.server.store().farmerById(1).getString("password"));
    }
}
