/*
 * Drives the personal-info screen end to end against the server after a student login. The
 * nickname cached in SPManager shows first, and then the server's values replace it. A nickname
 * edit goes through the edit screen, whose result is fed back by hand; the new value must then
 * appear on screen, in SPManager and on the server. Finally a PNG from the gallery must be stored
 * locally as a file URI and uploaded under the server's upload path.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoJobTest extends AppTestBase {

    @Test
    public void showsCachedThenServerValuesSavesAnEditAndUploadsAGalleryPhoto() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        SPManager.saveString("nickName", "旧昵称");
        MyInfoActivity info;
        // The stand-in answers nothing while its lock is held: the cached value is on screen first.
        synchronized (server) {
            info = start(MyInfoActivity.class);
            assertEquals("旧昵称", text(info, R.id.tv_nickname));
        }
        // Polls until the server's reply has overwritten the cached nickname; the remaining fields
        // are read only after this, so they already hold server values.
        waitFor(() -> "小明".equals(text(info, R.id.tv_nickname)));
        assertEquals("男", text(info, R.id.tv_gender));
        assertEquals("学而时习之", text(info, R.id.tv_signature));
        assertEquals("李明", text(info, R.id.tv_stu_name));
        assertEquals("三年级", text(info, R.id.tv_stu_grade));

        info.findViewById(R.id.fl_nickname).performClick();
        // Takes the intent the nickname row sent, so the edit screen starts with the extras the
        // app chose, including the current nickname checked next.
        IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        ChangeInfoActivity change = start(ChangeInfoActivity.class, edit.intent);
        assertEquals("小明", text(change, R.id.et));
        ((EditText) change.findViewById(R.id.et)).setText("新昵称");
        change.findViewById(R.id.toolbar_title_right).performClick();
        // Robolectric does not pass results between activities, so the edit screen's result code
        // and intent are delivered to the info screen here.
        shadowOf(info).receiveResult(edit.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitForToast("修改成功");
        assertEquals("新昵称", text(info, R.id.tv_nickname));
        assertEquals("新昵称", SPManager.getString("nickName", ""));
        // Reads the user back from the server with only the token, so the new nickname is proven
        // saved remotely as well as locally.
        assertEquals("新昵称", post("updata/updatauser.do", "token=" + SPManager.getString("token", "")).getAsJsonObject("obj").get("nick").getAsString());

        info.findViewById(R.id.fl_head).performClick();
        // The head row opens a popup window; its photo button is what starts the gallery request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A small 40x30 PNG in the app's cache dir is returned as the picked image through a file
        // URI.
        File picked = new File(info.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The nickname edit already showed "修改成功", so it is cleared to let only the upload's toast
        // match.
        ShadowToast.reset();
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("修改成功");
        String head = SPManager.getString("head", "");
        // The stored head is the local file URI of the picked file, while the server keeps its own
        // upload path ending in the same file name.
        assertTrue(head, head.startsWith("file://") && head.endsWith("picked.png"));
        String uploaded = post("updata/updatauser.do", "token=" + SPManager.getString("token", "")).getAsJsonObject("obj").get("head").getAsString();
        assertTrue(uploaded, uploaded.contains("/SSME/upload/") && uploaded.endsWith("picked.png"));
    }
}
