package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Scanner;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.ui.activity.SimpleWebActivity;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the home-card screens (online explanation, course registration, leave, roll call):
 * open a card's screen, grow the server's seed lists, scroll, pull and tap the lists, wait until no
 * request is outstanding.
 */
public abstract class HomeFeatureTestBase extends AppTestBase {

    /** Starts the screen of home card {@code position} with the Intent Navigator.openHomeFeature builds. */
    protected static <A extends Activity> A openCard(int position, Class<A> screen) {
        Activity home = start(Activity.class);
        Navigator.openHomeFeature(home, position);
        return start(screen, shadowOf(home).getNextStartedActivity());
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    protected static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** Scrolls the list from its top to its last row, which starts a load-more on these screens. */
    protected static void scrollToEnd(Activity activity) {
        list(activity).scrollToPosition(0);
        waitFor(() -> true);
        list(activity).scrollToPosition(count(activity) - 1);
        waitFor(() -> true);
    }

    protected static boolean showsAll(View root, String... texts) {
        for (String text : texts) {
            if (!shows(root, text)) return false;
        }
        return true;
    }

    /** The row at this adapter position, laid out. */
    protected static View row(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list(activity).findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** On the leave form: opens the picker of a date ("2030-01-05") or time ("09:05") field, sets it, confirms. */
    protected static void pick(LeaveActivity leave, int field, String value) {
        leave.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] parts = value.split("[-:]");
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            ((TimePickerDialog) dialog).updateTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** On the leave form: opens the class picker, taps the class at this position, hands it back. */
    protected static void chooseClass(LeaveActivity leave, int position) {
        leave.findViewById(R.id.tv_choose_class).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(leave).getNextStartedActivityForResult();
        LeaveClassActivity classes = start(LeaveClassActivity.class, choose.intent);
        waitFor(() -> count(classes) == 2);
        row(classes, position).performClick();
        assertTrue(classes.isFinishing());
        shadowOf(leave).receiveResult(choose.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
    }

    /** A leave of the student from this class for today, stored as LeaveActivity stores it. */
    protected void studentOnLeaveToday(int classId) throws Exception {
        String token = post("login/login.do", "code=" + STUDENT + "&password=" + STUDENT_PASSWORD)
                .getAsJsonObject("obj").get("token").getAsString();
        String today = LocalDate.now().toString();
        post("leave/apply.do", "token=" + token + "&num1=" + classId + "&startTime=" + encode(today + " 08:00") + "&endTime=" + encode(today + " 18:00")
                + "&days=1&reason=x&teacherId=2&teacherName=x");
    }

    /** The status colour (R.color id) of a student card. */
    protected static int colour(Activity screen, int position) {
        ImageView type = row(screen, position).findViewById(R.id.iv_type);
        int colour = ((ColorDrawable) type.getDrawable()).getColor();
        for (int id : new int[]{R.color.blue_1, R.color.gray_2, R.color.red_1}) {
            if (screen.getColor(id) == colour) return id;
        }
        return 0;
    }

    /** Lets the card flip animations run to their end. */
    protected static void idleAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Online explanation or course registration as a student: page 1, page 2 through DiffTask, an
     * empty page 3, refresh, then a tap on a row opens the web page; answers that page's HTML.
     */
    protected String pageRefreshAndOpen(int card, Class<? extends Activity> screenClass, String list, String idKey, int open) throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        seedMore(list, idKey, 17);
        Activity screen = openCard(card, screenClass);
        waitFor(() -> count(screen) == 15);
        scrollToEnd(screen);
        waitFor(() -> count(screen) == 20);
        assertTrue(shows(row(screen, 19), "extra 19"));
        scrollToEnd(screen);
        waitForRequests();
        assertEquals(20, count(screen));
        refresh(screen.findViewById(R.id.srl));
        waitFor(() -> count(screen) == 15);
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.srl)).isRefreshing());

        row(screen, open).performClick();
        Intent web = nextStarted();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        try (InputStream in = new URL(web.getStringExtra("url")).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
