/*
 * Walks the teacher's roll call from the class grid, through marking and submitting students, to
 * the history list and one record's detail. A leave stored beforehand makes one of the three
 * students start as on leave. The totals therefore read 3 in all, 1 arrived, 1 absent and 1 on
 * leave.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.junit.Test;

import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RollCallJobTest extends HomeFeatureTestBase {

    @Test
    public void marksAClassAndShowsItsHistory() throws Exception {
        // 李明 (the student, id 1) is on leave today from class 1.
        studentOnLeaveToday(1);
        logIn(TEACHER, TEACHER_PASSWORD);
        seedMore("classes", "informationId", 14);

        RollCallClassActivity grid = openCard(3, RollCallClassActivity.class);
        // Two seeded classes plus 14 make 16: a first page of 14, then 16 after the scroll.
        waitFor(() -> count(grid) == 14);
        assertEquals(2, ((GridLayoutManager) list(grid).getLayoutManager()).getSpanCount());
        scrollToEnd(grid);
        waitFor(() -> count(grid) == 16);
        row(grid, 0).performClick();
        RollCallStudentActivity students = start(RollCallStudentActivity.class, nextStarted());
        waitFor(() -> count(students) == 3);
        assertEquals(3, ((GridLayoutManager) list(students).getLayoutManager()).getSpanCount());
        assertEquals(R.color.gray_2, colour(students, 0));
        assertEquals(R.color.blue_1, colour(students, 1));

        // The on-leave card stays gray when tapped, while the arrived card flips to red (absent).
        row(students, 0).performClick();
        row(students, 1).performClick();
        idleAnimations();
        assertEquals(R.color.gray_2, colour(students, 0));
        assertEquals(R.color.red_1, colour(students, 1));
        students.findViewById(R.id.ll_submit).performClick();
        waitForToast("提交成功");

        students.findViewById(R.id.iv_title_right).performClick();
        RollCallHistoryListActivity history = start(RollCallHistoryListActivity.class, nextStarted());
        waitFor(() -> count(history) == 1);
        View record = row(history, 0);
        assertTrue(showsAll(record, "总人数:3", "实到:1", "未到:1", "已请假:1"));
        record.performClick();
        RollCallHistoryActivity one = start(RollCallHistoryActivity.class, nextStarted());
        waitFor(() -> count(one) == 3);
        View root = one.findViewById(R.id.ll_submit);
        assertTrue(showsAll(root, "总人数:3", "已到:1", "未到:1", "请假:1"));
    }
}
