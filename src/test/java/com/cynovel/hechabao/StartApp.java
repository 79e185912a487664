package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.card;
import static com.cynovel.hechabao.Flow.dialogWith;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.rows;
import static com.cynovel.hechabao.Flow.visibleTexts;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app (README: mvn -B -q test -Dtest=StartApp; the normal test run leaves it out): the
 * stand-in server, then the manifest's launcher activity, and walks through the app as a person
 * would, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Each line after the header is indented three spaces, and a text spanning lines gets that
     * indent on every line: a text of two lines a and b prints as "   a" then "   b".
     */
    private static void show(String screen, View root) {
        System.out.println("== " + screen);
        for (String text : visibleTexts(root)) {
            System.out.println("   " + text.replace("\n", "\n   "));
        }
    }

    private static void show(Activity activity) {
        // The decor view is the root of the activity's whole window, and the class's simple name,
        // such as LoginActivity, becomes the header.
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(String dialog, Dialog shown) {
        // A dialog has its own window, so its texts are read from that window's decor view rather
        // than from the activity's.
        show(dialog, shown.getWindow().getDecorView());
    }

    @Test
    public void start() {
        System.out.println("Stand-in server: " + backend.server.url());
        Application app = RuntimeEnvironment.getApplication();
        // This is the intent the manifest's launcher entry would send, but buildActivity still
        // creates InitActivity whatever the intent names, and setup() takes it through create,
        // start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        InitActivity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
        show(init);
        Dialog consent = dialogWith(R.id.btn_agree);
        show("隐私政策授权提示 (dialog)", consent);

        consent.findViewById(R.id.btn_agree).performClick();
        LoginActivity login = open(LoginActivity.class, next(init));
        show(login);
        ((EditText) login.findViewById(R.id.txt_username)).setText("张三");
        ((EditText) login.findViewById(R.id.txt_password)).setText("13800000000");
        System.out.println("-- sign in as 张三 / 13800000000");
        login.findViewById(R.id.btn_login).performClick();

        MainActivity main = open(MainActivity.class, next(login));
        // The project card is kept here and clicked only after the 到账确认 dialog is answered.
        View project = card(main.findViewById(R.id.gv_project_container), 1, 0);
        rows(main.findViewById(R.id.list_view), 3);
        Dialog question = dialogWith(R.id.btn_submit);
        show(main);
        show("到账确认 (dialog)", question);
        System.out.println("-- 已到账");
        question.findViewById(R.id.btn_submit).performClick();

        System.out.println("-- tap the project");
        project.findViewById(R.id.ll_back).performClick();
        Dialog confirm = dialogWith(R.id.btn_update);
        show("信息确认 (dialog)", confirm);
        System.out.println("-- 修改");
        confirm.findViewById(R.id.btn_update).performClick();
        Dialog edit = dialogWith(R.id.txt_idcard);
        ((EditText) edit.findViewById(R.id.txt_account)).setText("6228480402564890018");
        show("信息修改 (dialog)", edit);
        System.out.println("-- 提交");
        edit.findViewById(R.id.btn_submit).performClick();
        Dialog success = dialogWith(R.id.btn_submit);
        show("核验结果 (dialog)", success);
        success.findViewById(R.id.btn_submit).performClick();

        ReportActivity report = open(ReportActivity.class, next(main));
        rows(report.findViewById(R.id.list_view), 2);
        show(report);
        System.out.println("-- 签字 tab");
        report.findViewById(R.id.rbtn_sign).performClick();
        SignListActivity sign = open(SignListActivity.class, next(report));
        // The sign list fills in from OkHttp threads, so the main looper is run until the tip
        // shows, for at most ten seconds.
        StubBackend.idleUntil(() -> sign.findViewById(R.id.txt_tip).getVisibility() == View.VISIBLE);
        show(sign);
        System.out.println("-- 我的 tab");
        sign.findViewById(R.id.rbtn_my).performClick();
        MyActivity my = open(MyActivity.class, next(sign));
        show(my);
        System.out.println("-- 关于");
        my.findViewById(R.id.btn_about).performClick();
        show(open(AboutActivity.class, next(my)));
        System.out.println("-- 退出登录");
        // Logout is clicked on MyActivity, not on the About screen opened above.
        my.findViewById(R.id.btn_logout).performClick();
        LoginActivity again = open(LoginActivity.class, next(my));
        show(again);

        ((EditText) again.findViewById(R.id.txt_username)).setText("admin");
        ((EditText) again.findViewById(R.id.txt_password)).setText("123456");
        System.out.println("-- sign in as admin / 123456");
        again.findViewById(R.id.btn_login).performClick();
        ProjectActivity projects = open(ProjectActivity.class, next(again));
        rows((ListView) projects.findViewById(R.id.list_view), 1);
        show(projects);
        System.out.println("-- 进入");
        // The list's rows are fetched again to reach the first row's enter button.
        rows((ListView) projects.findViewById(R.id.list_view), 1).get(0).findViewById(R.id.btn_enter).performClick();
        ReportActivity staffReport = open(ReportActivity.class, next(projects));
        rows(staffReport.findViewById(R.id.list_view), 3);
        show(staffReport);
    }
}
