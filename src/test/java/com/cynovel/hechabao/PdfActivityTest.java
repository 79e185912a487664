/*
 * Robolectric tests of PdfActivity, the screen where a record's report PDF is shown and signed,
 * and of SignActivity, the signature pad it opens. StandInData seeds records on the backend and
 * hands the project and record to the app. PdfActivity then loads a viewer URL into its WebView;
 * pdfUrl pulls the PDF address out of that URL and pdfText downloads the file and reads it with
 * PDFBox. The submit button starts SignActivity for a result, and the test draws on the pad with
 * synthetic touch events. The returned bytes go back to PdfActivity, which uploads them and
 * finishes with a result code.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cynovel.hechabao.components.LinePathView;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/** Signing a record's report, handed project and record as the sign list does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Group 1 is the PDF address between the two question marks. The trailing 36 hex digits and
     * dashes have the shape of a UUID, so any new UUID passes. Because the group excludes '?', a
     * PDF address that contains one would not match.
     */
    static final Pattern VIEWER = Pattern.compile("file:///android_asset/index\\.html\\?([^?]+)\\?[0-9a-f-]{36}");

    /** The PDF address in the viewer URL the WebView was given. */
    static String pdfUrl(WebView web) {
        // The viewer URL is set after an asynchronous lookup, so this waits until the WebView has
        // been given one.
        StubBackend.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        Matcher m = VIEWER.matcher(shadowOf(web).getLastLoadedUrl());
        // The loaded URL is used as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), m.matches());
        return m.group(1);
    }

    /** Fetches the PDF (through the setting, like the viewer page would) and returns its text. */
    static String pdfText(String url) throws Exception {
        // try-with-resources closes both the response and the document; a reply other than 200
        // fails before PDFBox parses anything.
        try (Response response = OkHttpsUtils.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            try (PDDocument pdf = PDDocument.load(response.body().bytes())) {
                return new PDFTextStripper().getText(pdf);
            }
        }
    }

    private static void stroke(View pad) {
        // All events share one down time t. The stroke starts at (20,20) and makes ten moves 10 ms
        // apart, each 15 px right and 8 px down, reaching (170,100) at t+100. It lifts there at
        // t+120, so the pad sees a line rather than a tap.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170, 100, 0));
    }

    /** A click past ButtonUtils' 500 ms double-click guard (it reads the wall clock). */
    private static void click(SignActivity sign, int id) throws InterruptedException {
        // The extra 10 ms is a margin over the guard; without the sleep, clicks made in quick
        // succession would be dropped as double-clicks.
        Thread.sleep(510);
        sign.findViewById(id).performClick();
    }

    @Test
    public void showsTheReportSignsItAndTheRecordIsSigned() throws Exception {
        // Seeding a parcel puts record 1001 into state 2 before any signing; after a successful
        // signature it is expected in state 3.
        StandInData.parcel(1001, 2.5, 101, "东头");
        assertEquals(Integer.valueOf(2), backend.server.store().recordState(StandInData.PROJECT, 1001));
        StandInData.handOver(backend.server, app, 1001);

        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class).setup().get();
        String url = pdfUrl(pdf.findViewById(R.id.view_web));
        assertTrue(url, url.startsWith("https://www.service-host.example/ImageServer/ragis_hechabao_v3/report/"));
        String text = pdfText(url);
        // The text must contain the farmer's name, the expected status label, and the area with
        // two decimals (2.5 is printed as 2.50).
        assertTrue(text, text.contains("张三") && text.contains("待签字") && text.contains("2.50"));
        // When a report exists, the tip stays hidden.
        assertEquals(View.GONE, pdf.findViewById(R.id.txt_tip).getVisibility());

        pdf.findViewById(R.id.btn_submit).performClick();
        ShadowActivity.IntentForResult toSign = shadowOf(pdf).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), toSign.intent.getComponent().getClassName());
        // Request code 301 links the signature result to this request; SignActivity also returns
        // 301 as its result code below.
        assertEquals(301, toSign.requestCode);

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, toSign.intent).setup().get();
        LinePathView pad = sign.findViewById(R.id.lpv_sign);
        // Submitting before any stroke is refused with a toast, and the pad stays open.
        click(sign, R.id.btn_submit);
        assertEquals("您还没有签字，请先签字", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());

        stroke(pad);
        assertTrue(pad.getTouched());
        // Clearing resets getTouched, so a cleared pad is refused just like an untouched one.
        click(sign, R.id.btn_clear);
        assertFalse(pad.getTouched());
        // The toast is reset so that the next assertion cannot pass on the earlier, identical
        // message.
        ShadowToast.reset();
        click(sign, R.id.btn_submit);
        assertEquals("您还没有签字，请先签字", ShadowToast.getTextOfLatestToast());

        stroke(pad);
        click(sign, R.id.btn_submit);
        assertTrue(sign.isFinishing());
        assertEquals(301, shadowOf(sign).getResultCode());
        Intent signed = shadowOf(sign).getResultIntent();
        byte[] bytes = signed.getExtras().getByteArray("bytes");
        // The signature travels under the "bytes" extra. Decoding it with BitmapFactory proves it
        // is an image, which relies on the native graphics mode set on the class.
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));

        // The signed intent goes back to PdfActivity, which uploads it asynchronously; the test
        // waits until the screen finishes.
        shadowOf(pdf).receiveResult(toSign.intent, 301, signed);
        StubBackend.idleUntil(pdf::isFinishing);
        // On success PdfActivity returns 201, the record moves to state 3, and the server keeps
        // exactly the bytes SignActivity produced.
        assertEquals(201, shadowOf(pdf).getResultCode());
        assertEquals(Integer.valueOf(3), backend.server.store().recordState(StandInData.PROJECT, 1001));
        assertArrayEquals(bytes, backend.server.store().signature(StandInData.PROJECT, 1001));
    }

    @Test
    public void recordWithoutReportShowsNoViewerAndItsSignatureIsRefused() {
        // Record 1002 is handed over without any parcel being seeded, so it has no report.
        StandInData.handOver(backend.server, app, 1002);

        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class).setup().get();
        WebView web = pdf.findViewById(R.id.view_web);
        pdf.findViewById(R.id.btn_submit).performClick();
        ShadowActivity.IntentForResult toSign = shadowOf(pdf).getNextStartedActivityForResult();
        // The result is built by hand with three bytes; SignActivity is not run in this test.
        Intent signed = new Intent().putExtra("bytes", new byte[]{1, 2, 3});
        shadowOf(pdf).receiveResult(toSign.intent, 301, signed);

        // A refused upload still finishes the screen, with a failure toast and RESULT_CANCELED.
        // The viewer never got a URL and the record gained no state.
        StubBackend.idleUntil(pdf::isFinishing);
        assertEquals("农户签字失败", ShadowToast.getTextOfLatestToast());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(pdf).getResultCode());
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertNull(backend.server.store().recordState(StandInData.PROJECT, 1002));
    }
}
