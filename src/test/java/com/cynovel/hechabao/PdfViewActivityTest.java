/*
 * Robolectric tests of PdfViewActivity, the read-only viewer of a record's report. open hands the
 * record to the app through StandInData and builds the activity. The tests reuse PdfActivityTest's
 * pdfUrl and pdfText to check the loaded PDF, and they read the packaged index.html and pdf.js
 * assets. They also check that the tip view appears instead of the viewer when there is no report
 * or when the server fails. The last test points the app at a local socket through the
 * hechabao.server system property, so it controls when the connection drops.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Viewing a signed report, handed project and record as the sign list does. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Record 1002 is never seeded in these tests, so opening it gives a record with no report.
     */
    private PdfViewActivity open(int tableFbId) {
        StandInData.handOver(backend.server, app, tableFbId);
        return Robolectric.buildActivity(PdfViewActivity.class).setup().get();
    }

    @Test
    public void showsTheSignedReportInTheViewerPageWithPdfJs() throws Exception {
        StandInData.parcel(1001, 2.5, 101, "东头");
        // the farmer signed, with the signature image
        StandInData.sign(1001);

        PdfViewActivity activity = open(1001);

        String url = PdfActivityTest.pdfUrl(activity.findViewById(R.id.view_web));
        assertTrue(url, url.startsWith("https://www.data-service.example/ImageServer/ragis_hechabao_v3/report/"));
        String text = PdfActivityTest.pdfText(url);
        // A signed report must show the name, the signed status label and the label for the
        // signing time.
        assertTrue(text, text.contains("张三") && text.contains("已签字") && text.contains("签字时间"));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_tip).getVisibility());

        // the viewer page and the pdf.js it loads are packaged assets
        String page = new Scanner(activity.getAssets().open("index.html"), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        // The viewer page must load pdf.js from the assets through a relative script path, and
        // that file must define pdfjsLib.
        assertTrue(page.contains("<script src=\"pdfjs/pdf.min.js\"></script>"));
        try (InputStream pdfJs = activity.getAssets().open("pdfjs/pdf.min.js")) {
            String js = new Scanner(pdfJs, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(js.contains("pdfjsLib"));
        }

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipShowsWhenTheRecordHasNoReport() {
        PdfViewActivity activity = open(1002);

        // The tip appears asynchronously once the lookup finds no report, and the WebView never
        // receives a URL.
        StubBackend.idleUntil(() -> activity.findViewById(R.id.txt_tip).getVisibility() == View.VISIBLE);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.view_web)).getLastLoadedUrl());
    }

    @Test
    public void tipShowsOnTheMainThreadWhenTheServerCannotBeReached() throws Exception {
        // Port 0 picks a free port on the loopback address. The 10 s accept timeout makes the test
        // fail instead of hanging if the app never connects.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            // The property is set before the activity is built, so its query goes to this socket.
            System.setProperty("hechabao.server", "http://127.0.0.1:" + server.getLocalPort());
            PdfViewActivity activity = open(1001);
            View tip = activity.findViewById(R.id.txt_tip);
            // the query has connected and the screen is laid out; then the server goes away:
            // the connection drops and the port is closed
            Socket query = server.accept();
            // Idling 100 ms runs the layout and any posted work before the connection drops.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            query.close();
            server.close();

            // OkHttp's failure is handed to the main thread: it waits there, the tip untouched
            long end = System.currentTimeMillis() + 10000;
            // Polls for up to 10 s. The loop ends as soon as a failure callback is queued on the
            // main looper or the tip becomes visible.
            while (shadowOf(Looper.getMainLooper()).isIdle() && tip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // A tip that is still GONE proves the failure was not applied on OkHttp's thread; only
            // running the main looper makes it visible.
            assertEquals(View.GONE, tip.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertNull(shadowOf((WebView) activity.findViewById(R.id.view_web)).getLastLoadedUrl());
        }
    }
}
