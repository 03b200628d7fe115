/*
 * Fills the leave form as a student, starting from its opening defaults, submits it and checks
 * what the server stored. The form opens with now as start and an hour later as end. Only the
 * start date and end time are changed, so the other two fields keep their defaults in the stored
 * record.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeaveJobTest extends HomeFeatureTestBase {

    @Test
    public void aFullFormIsStoredAndTheScreenCloses() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String before = format.format(new Date());
        LeaveActivity leave = openCard(2, LeaveActivity.class);
        String after = format.format(new Date());
        // Now (either side of a minute turning) as start, an hour later as end.
        String start = text(leave, R.id.tv_start_date) + " " + text(leave, R.id.tv_start_time);
        assertTrue(start, start.equals(before) || start.equals(after));
        assertEquals(format.format(format.parse(start).getTime() + 3600_000L),
                text(leave, R.id.tv_end_date) + " " + text(leave, R.id.tv_end_time));

        pick(leave, R.id.tv_start_date, "2030-01-05");
        pick(leave, R.id.tv_end_time, "09:05");
        assertEquals("2030-01-05", text(leave, R.id.tv_start_date));
        assertEquals("09:05", text(leave, R.id.tv_end_time));
        // Class position 1 is 礼仪班, which is stored with informationId 2 as checked below.
        chooseClass(leave, 1);
        assertEquals("礼仪班", text(leave, R.id.tv_choose_class));
        type(leave, R.id.et_leave_days, "2");
        type(leave, R.id.et_leave_reason, "发烧");
        leave.findViewById(R.id.bt_submit).performClick();
        waitForToast("提交成功");
        assertTrue(leave.isFinishing());

        assertEquals(1, server.leaves().size());
        JsonObject stored = server.leaves().get(0);
        assertEquals(2, stored.get("informationId").getAsInt());
        // Start time and end date were never picked, so the values shown now are the ones the
        // record must hold.
        for (String[] field : new String[][]{{"startTime", "2030-01-05 " + text(leave, R.id.tv_start_time)}, {"endTime", text(leave, R.id.tv_end_date) + " 09:05"},
                {"days", "2"}, {"reason", "发烧"}, {"teacherName", "王老师"}}) {
            assertEquals(field[1], stored.get(field[0]).getAsString());
        }
    }
}
