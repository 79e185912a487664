/*
 * Opens DatePickerActivity with extra "number" set to 0 or 1, sets its DatePicker, and presses
 * submit or cancel. It then checks the date string stored on the application, the result code, and
 * whether the screen finished. DatePicker months are zero-based, so updateDate(2024, 4, 1) is
 * stored as "2024-05-01". A start later than the stored end, or an end earlier than the stored
 * start, shows a toast and leaves the stored date and the screen as they were.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;

import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The planting-date picker: number 0 edits the start, 1 the end, both kept in MyApplicaiton. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {
    /**
     * The cast succeeds only if the app's application class is MyApplicaiton; the pickers read and
     * write both dates through this object.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    private DatePickerActivity open(int number) {
        Intent intent = new Intent(app, DatePickerActivity.class).putExtra("number", number);
        return Robolectric.buildActivity(DatePickerActivity.class, intent).setup().get();
    }

    private void pick(DatePickerActivity activity, int year, int month, int day) {
        ((DatePicker) activity.findViewById(R.id.date_picker)).updateDate(year, month, day);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void startThenEndAreStoredAndReturnOne() {
        DatePickerActivity start = open(0);
        pick(start, 2024, 4, 1);
        assertEquals("2024-05-01", app.getStartTime());
        assertEquals(1, shadowOf(start).getResultCode());
        assertTrue(start.isFinishing());

        // The end picker opens on the start date when no end is stored.
        DatePickerActivity end = open(1);
        // Month 4 is May in zero-based form, matching the stored "2024-05-01".
        DatePicker picker = end.findViewById(R.id.date_picker);
        assertEquals(2024, picker.getYear());
        assertEquals(4, picker.getMonth());
        assertEquals(1, picker.getDayOfMonth());
        pick(end, 2024, 5, 30);
        assertEquals("2024-06-30", app.getOverTime());
        assertEquals(1, shadowOf(end).getResultCode());
        assertTrue(end.isFinishing());
    }

    @Test
    public void endBeforeStartOrStartAfterEndIsRefused() {
        app.setStartTime("2024-05-01");
        // Clearing the end leaves only the start to bound the end pick.
        app.setOverTime(null);
        DatePickerActivity end = open(1);
        // Month 3 is April, so April 30 falls before the May 1 start.
        pick(end, 2024, 3, 30);
        assertEquals("终止日期不能早于起始日期", ShadowToast.getTextOfLatestToast());
        assertFalse(end.isFinishing());
        assertNull(app.getOverTime());

        app.setOverTime("2024-06-30");
        DatePickerActivity start = open(0);
        // Month 6 is July, after the stored June 30 end. Two toasts in total proves this is a new
        // refusal, not the earlier toast still showing as latest.
        pick(start, 2024, 6, 1);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("终止日期不能早于起始日期", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        assertEquals("2024-05-01", app.getStartTime());

        // The same day for start and end is accepted.
        pick(start, 2024, 5, 30);
        // Month 5 gives June 30, equal to the stored end, so the start is accepted.
        assertEquals("2024-06-30", app.getStartTime());
        assertTrue(start.isFinishing());
    }

    @Test
    public void cancelKeepsTheDateAndReturnsOne() {
        app.setStartTime("2024-05-01");
        DatePickerActivity start = open(0);
        ((DatePicker) start.findViewById(R.id.date_picker)).updateDate(2024, 8, 9);
        // Cancel discards the September 9 shown on the picker (month 8) and still returns result
        // 1.
        start.findViewById(R.id.btn_cancel).performClick();
        assertEquals("2024-05-01", app.getStartTime());
        assertEquals(1, shadowOf(start).getResultCode());
        assertTrue(start.isFinishing());
    }
}
