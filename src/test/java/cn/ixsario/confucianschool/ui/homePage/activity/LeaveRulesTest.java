/*
 * Checks the leave form's rules. The submit checks run in a fixed order with a toast each, and a
 * failure keeps the form open. Each of the four pickers edits only its own field and reopens on
 * the stored value, and the class list loads one next page at a time. The private submit helper
 * taps submit, waits for the given toast and asserts the screen has not closed.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaveRulesTest extends HomeFeatureTestBase {

    @Test
    public void eachMissingFieldStopsTheSubmitAndAFailureKeepsTheForm() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        LeaveActivity leave = openCard(2, LeaveActivity.class);
        type(leave, R.id.et_leave_days, "1");
        type(leave, R.id.et_leave_reason, "x");
        // Days and reason are filled, so the class check alone stops this submit; each later step
        // supplies the last missing field and clears the next one.
        submit(leave, "请选择班级");
        chooseClass(leave, 0);
        type(leave, R.id.et_leave_days, "");
        submit(leave, "请输入请假天数");
        type(leave, R.id.et_leave_days, "1");
        type(leave, R.id.et_leave_reason, "");
        submit(leave, "请输入请假原因");
        // None of the stopped submits reached the server.
        assertTrue(server.leaves().isEmpty());

        type(leave, R.id.et_leave_reason, "x");
        // A full form sent to an unreachable address must toast the failure and keep the screen
        // open.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        submit(leave, "提交失败");
    }

    @Test
    public void theChosenTimesAreSentWithTheDates() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        LeaveActivity leave = openCard(2, LeaveActivity.class);
        pick(leave, R.id.tv_start_date, "2030-01-05");
        pick(leave, R.id.tv_start_time, "08:30");
        pick(leave, R.id.tv_end_date, "2030-01-05");
        pick(leave, R.id.tv_end_time, "11:45");
        chooseClass(leave, 0);
        type(leave, R.id.et_leave_days, "1");
        type(leave, R.id.et_leave_reason, "x");
        leave.findViewById(R.id.bt_submit).performClick();
        waitForToast("提交成功");
        JsonObject stored = server.leaves().get(0);
        assertEquals("2030-01-05 08:30 2030-01-05 11:45",
                stored.get("startTime").getAsString() + " " + stored.get("endTime").getAsString());
    }

    @Test
    public void theClassListAsksForOneNextPageAtATime() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        // Two seeded classes plus 27 make 29, paged 14 at a time as 14, 28 and 29.
        seedMore("classes", "informationId", 27);
        // A bare activity serves only as the launcher whose started intent is handed to the class
        // list.
        Activity leave = start(Activity.class);
        Navigator.openLeaveClass(leave, 1);
        oneNextPageAtATime(list(start(LeaveClassActivity.class, shadowOf(leave).getNextStartedActivity())), 14, 28, 29);
    }

    private static void submit(LeaveActivity leave, String toast) {
        leave.findViewById(R.id.bt_submit).performClick();
        waitForToast(toast);
        assertFalse(leave.isFinishing());
    }

    /**
     * Runs without logging in, since only the pickers are used.
     */
    @Test
    public void eachPickerOpensOnItsFieldAndWritesOnlyIt() {
        LeaveActivity leave = openCard(2, LeaveActivity.class);
        int[] fields = {R.id.tv_start_date, R.id.tv_start_time, R.id.tv_end_date, R.id.tv_end_time};
        String[] values = {"2030-01-05", "08:30", "2031-11-20", "17:45"};
        for (int i = 0; i < fields.length; i++) {
            // The expected texts are taken before each pick, so a change to any field other than
            // field i fails the comparison.
            String[] expected = texts(leave, fields);
            expected[i] = values[i];
            pick(leave, fields[i], values[i]);
            assertEquals(String.join(" ", expected), String.join(" ", texts(leave, fields)));
        }
        // The date picker opens on the stored date (month 11 of 1-12 is picker month 10).
        leave.findViewById(R.id.tv_end_date).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals("2031 10 20", picker.getYear() + " " + picker.getMonth() + " " + picker.getDayOfMonth());
    }

    private static String[] texts(LeaveActivity leave, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(leave, ids[i]);
        return texts;
    }
}
