/*
 * Checks the roll call rules as a teacher. The class grid and one class's history list each load
 * one next page at a time. A second tap flips a student back, a tap during a running flip is
 * ignored, and submit sends every student with a status. Taps on a saved record's detail leave its
 * colours unchanged. The statuses that were sent are read back through the history endpoints
 * rather than from the screens.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RollCallRulesTest extends HomeFeatureTestBase {

    @Test
    public void theClassAndHistoryListsAskForOneNextPageAtATime() throws Exception {
        String token = logIn(TEACHER, TEACHER_PASSWORD).get("token").getAsString();
        seedMore("classes", "informationId", 27);
        // Each post saves one roll call of class 1, so its 29 history records page as 14, 28 and
        // 29, matching the 2 seeded classes plus 27.
        for (int i = 0; i < 29; i++) {
            post("rollcall/savestudent.do", "token=" + token + "&informationid=1&student=" + encode("1-李明-1"));
        }
        oneNextPageAtATime(list(openCard(3, RollCallClassActivity.class)), 14, 28, 29);
        Activity home = start(Activity.class);
        Navigator.openRollCallHistoryList(home, 1);
        oneNextPageAtATime(list(start(RollCallHistoryListActivity.class, shadowOf(home).getNextStartedActivity())), 14, 28, 29);
    }

    @Test
    public void aSecondTapFlipsBackSubmitSendsEveryStudentAndHistoryTapsChangeNothing() throws Exception {
        studentOnLeaveToday(1);
        logIn(TEACHER, TEACHER_PASSWORD);
        Activity home = start(Activity.class);
        Navigator.openRollCallStudent(home, 1);
        Activity students = start(RollCallStudentActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> count(students) == 3);
        // 李明 on leave, 张华 tapped twice (back to arrived), 陈静 tapped once (absent) and again
        // while that flip turns, which changes nothing.
        for (int position : new int[]{1, 1}) {
            row(students, position).performClick();
            idleAnimations();
        }
        View card = row(students, 2);
        // Frames only as the clock moves, so the second tap comes while the first flip turns.
        ShadowChoreographer.setPaused(true);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        card.performClick();
        ShadowChoreographer.setPaused(false);
        idleAnimations();
        assertEquals(R.color.blue_1, colour(students, 1));
        assertEquals(R.color.red_1, colour(students, 2));
        students.findViewById(R.id.ll_submit).performClick();
        waitForToast("提交成功");

        // Reads the token the app holds under "token", since no token was kept from logIn here.
        String tokenParam = "token=" + SPManager.getString("token", "");
        // Only one roll call was submitted in this test, so the first history record is that one.
        JsonElement id = post("rollcall/historycount.do", tokenParam + "&informationid=1").getAsJsonObject("obj")
                .getAsJsonArray("dataList").get(0).getAsJsonObject().get("id");
        StringBuilder sent = new StringBuilder();
        for (JsonElement student : post("rollcall/historylist.do", tokenParam + "&id=" + id).getAsJsonObject("obj").getAsJsonArray("dataList")) {
            JsonObject s = student.getAsJsonObject();
            // Each student becomes "id-name-status,"; status 1 is on leave, 0 arrived and 2
            // absent, as the colours above show.
            sent.append(s.get("studentId")).append('-').append(s.get("studentName").getAsString()).append('-').append(s.get("status")).append(',');
        }
        assertEquals("1-李明-1,11-张华-0,12-陈静-2,", sent.toString());

        Navigator.openRollCallHistory(home, id.getAsInt());
        Activity one = start(RollCallHistoryActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> count(one) == 3);
        row(one, 1).performClick();
        idleAnimations();
        // Tapping a student on the saved record leaves 张华 arrived (blue).
        assertEquals(R.color.blue_1, colour(one, 1));
    }
}
