package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Steps the screen tests share: sign in through LoginActivity, follow started screens, read what they show. */
final class Flow {
    private Flow() {
    }

    /** Signs in on LoginActivity and answers the screen it opens. */
    static Intent signIn(String name, String password) {
        return signIn(name, password, false);
    }

    /**
     * The checkbox is set either way, so its state is what the caller asked for, whatever the
     * screen showed at first.
     */
    static Intent signIn(String name, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbx_rememberpwd)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        // Login answers only after the server replies. peek does not consume, so the next line
        // returns that same intent.
        StubBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the screen the intent names, checking it is the expected one. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the flow led to a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started (waiting for an answer from the server if needed). */
    static Intent next(Activity from) {
        StubBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The rows a ListView shows once its adapter holds count items. */
    static List<View> rows(ListView list, int count) {
        // The items come from the server, so this waits for the count. populateItems then makes
        // the shadow ListView create child rows, which would otherwise not exist without a real
        // layout.
        StubBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        assertEquals(count, rows.size());
        return rows;
    }

    /** The card at position of a RecyclerView once its adapter holds count items. */
    static View card(RecyclerView view, int count, int position) {
        StubBackend.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == count);
        // A RecyclerView creates no child views until it is measured and laid out. Only positions
        // inside the 1080×800 px area get a view, and any other position returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
        return view.getLayoutManager().findViewByPosition(position);
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the newest dialog is the one holding a view with this id, and answers it. */
    static android.app.Dialog dialogWith(int id) {
        // An earlier dialog may still be the latest one. Requiring the id makes sure the wait ends
        // on the intended dialog, and the null check covers the time before any dialog has been
        // shown.
        StubBackend.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under root, in view-tree order (an empty field by its [hint]). */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Whitespace-only text counts as empty and falls back to the hint, e.g. an empty field
            // with hint "请输入" yields "[请输入]".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
