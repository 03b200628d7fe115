package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RollCallRulesTest extends HomeFeatureTestBase {

    @Test
    public void tapsFlipArrivedAndAbsentLeaveStaysAndSubmitSendsEveryStudent() throws Exception {
        studentOnLeaveToday(1);
        logIn(TEACHER, TEACHER_PASSWORD);
        Activity home = start(Activity.class);
        Navigator.openRollCallStudent(home, 1);
        Activity students = start(RollCallStudentActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> count(students) == 3);
        // 李明 on leave, 张华 tapped twice (back to arrived), 陈静 tapped once (absent).
        for (int position : new int[]{0, 1, 1, 2}) {
            row(students, position).performClick();
            idleAnimations();
        }
        assertEquals(R.color.gray_2, colour(students, 0));
        assertEquals(R.color.blue_1, colour(students, 1));
        assertEquals(R.color.red_1, colour(students, 2));
        students.findViewById(R.id.ll_submit).performClick();
        waitForToast("提交成功");

        String token = "token=" + SPManager.getString("token", "");
        JsonElement id = post("rollcall/historycount.do", token + "&informationid=1").getAsJsonObject("obj")
                .getAsJsonArray("dataList").get(0).getAsJsonObject().get("id");
        StringBuilder sent = new StringBuilder();
        for (JsonElement student : post("rollcall/historylist.do", token + "&id=" + id).getAsJsonObject("obj").getAsJsonArray("dataList")) {
            JsonObject s = student.getAsJsonObject();
            sent.append(s.get("studentId")).append('-').append(s.get("studentName").getAsString()).append('-').append(s.get("status")).append(',');
        }
        assertEquals("1-李明-1,11-张华-0,12-陈静-2,", sent.toString());
    }

    @Test
    public void historyShowsTheCountsOfEachRollCallAndTapsChangeNothing() throws Exception {
        logIn(TEACHER, TEACHER_PASSWORD);
        String token = SPManager.getString("token", "");
        post("rollcall/savestudent.do", "token=" + token + "&informationid=1&student="
                + encode("1-甲-0,11-乙-0,12-丙-0,13-丁-2,14-戊-2,15-己-1"));
        post("rollcall/savestudent.do", "token=" + token + "&informationid=1&student=" + encode("1-甲-2,11-乙-1"));

        Activity home = start(Activity.class);
        Navigator.openRollCallHistoryList(home, 1);
        Activity history = start(RollCallHistoryListActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> count(history) == 2);
        View newest = row(history, 0);
        assertTrue(showsAll(newest, "总人数:2", "实到:0", "未到:1", "已请假:1"));
        View first = row(history, 1);
        assertTrue(showsAll(first, "总人数:6", "实到:3", "未到:2", "已请假:1"));

        first.performClick();
        Activity one = start(RollCallHistoryActivity.class, nextStarted());
        waitFor(() -> count(one) == 6);
        View counts = one.findViewById(R.id.ll_submit);
        assertTrue(showsAll(counts, "总人数:6", "已到:3", "未到:2", "请假:1"));
        row(one, 0).performClick();
        idleAnimations();
        assertEquals(R.color.blue_1, colour(one, 0));
    }
}
