/*
 * Sends feedback with advice and a phone number but no photo, then checks that the screen closes
 * and that the server stored exactly one matching record.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackJobTest extends AppTestBase {

    @Test
    public void typedAdviceAndPhoneAreSentAndTheScreenCloses() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        Navigator.openFeedback(Robolectric.buildActivity(Activity.class).setup().get());
        FeedbackActivity feedback = start(FeedbackActivity.class, nextStarted());

        ((EditText) feedback.findViewById(R.id.et)).setText("多开书法课");
        // The counter shows typed characters against the 400 limit: the five characters of the
        // advice give 5/400.
        assertEquals("5/400", ((TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        feedback.findViewById(R.id.bt_submit).performClick();

        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        List<JsonObject> stored = server.feedbacks();
        assertEquals(1, stored.size());
        assertEquals("多开书法课", stored.get(0).get("advise").getAsString());
        assertEquals("13800000000", stored.get(0).get("phone").getAsString());
        // No photo was picked, so no img field is sent.
        assertFalse(stored.get(0).has("img"));
    }
}
