/*
 * Checks the feedback rules. Empty advice is stopped with a toast, a refused request keeps the
 * screen open, and the phone may stay empty. A picked photo enables its description and goes to
 * the server with it, even when the gallery result arrives after the screen was recreated. The
 * openFeedback helper launches the screen through Navigator from a bare activity.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.util.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackRulesTest extends AppTestBase {

    private FeedbackActivity openFeedback() {
        Navigator.openFeedback(Robolectric.buildActivity(Activity.class).setup().get());
        return start(FeedbackActivity.class, nextStarted());
    }

    @Test
    public void emptyAdviceAndRefusalsKeepTheScreenAndThePhoneIsOptional() throws Exception {
        String token = logIn(STUDENT, STUDENT_PASSWORD).get("token").getAsString();
        FeedbackActivity feedback = openFeedback();

        feedback.findViewById(R.id.bt_submit).performClick();
        // The empty-advice check toasts at once, before any request, so the toast is read without
        // waiting.
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());

        // A token the server does not know makes it refuse, so the screen must stay open and
        // nothing is stored.
        SPManager.saveString("token", "stale");
        type(feedback, R.id.et, "教室太冷");
        feedback.findViewById(R.id.bt_submit).performClick();
        waitForToast("提交失败");
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedbacks().isEmpty());

        // With the valid token back, the same advice goes through, and the untouched phone is
        // stored as an empty string.
        SPManager.saveString("token", token);
        feedback.findViewById(R.id.bt_submit).performClick();
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        assertEquals("", server.feedbacks().get(0).get("phone").getAsString());
    }

    @Test
    public void aPhotoGoesToSavemodelWithItsDescription() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        FeedbackActivity feedback = openFeedback();
        EditText describe = feedback.findViewById(R.id.et_img);
        // The description stays disabled until a photo has been picked.
        assertFalse(describe.isEnabled());

        feedback.findViewById(R.id.iv).performClick();
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, photo());
        waitFor(describe::isEnabled);

        type(feedback, R.id.et, "黑板看不清");
        describe.setText("后排视角");
        feedback.findViewById(R.id.bt_submit).performClick();
        waitForToast("反馈成功");
        JsonObject stored = server.feedbacks().get(0);
        assertEquals("黑板看不清", stored.get("advise").getAsString());
        assertEquals("后排视角", stored.get("imgDescribe").getAsString());
        // The stored img is a path under the server's upload folder.
        assertTrue(stored.get("img").getAsString().contains("/SSME/upload/"));
    }

    @Test
    public void aPhotoThatArrivesAfterTheScreenWasRecreatedIsTaken() throws Exception {
        // No login here: only the handling of the photo result is exercised.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        controller.get().findViewById(R.id.iv).performClick();
        Intent gallery = shadowOf(controller.get()).getNextStartedActivity();

        // The gallery result is delivered to the new instance, which must still accept it.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(gallery, Activity.RESULT_OK, photo());
        EditText describe = controller.get().findViewById(R.id.et_img);
        waitFor(describe::isEnabled);
    }
}
