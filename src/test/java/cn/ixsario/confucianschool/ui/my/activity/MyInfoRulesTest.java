/*
 * Checks the edit rules of the personal-info screen. Empty text and an unchosen gender are refused
 * on the edit screen itself. Gender and grade changes must reach the screen, SPManager and the
 * server, while an edit the server refuses leaves the old value everywhere. Two photo tests cover
 * a camera shot, which must be compressed to at most 1 MB in the picture cache dir before upload,
 * and a gallery result delivered to a recreated activity. The helper edit only peeks at the
 * started intent, so returnResult can take that same intent later and hand back the edit screen's
 * result.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.FileStorageUtil;
import cn.ixsario.confucianschool.AppTestBase;
import cn.ixsario.confucianschool.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// PhotoPicker keeps the picture directory of the first test that loads it, and the camera test
// needs it to be its own, so it runs before the other photo test.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyInfoRulesTest extends AppTestBase {

    @Test
    public void emptyTextAndNoGenderChosenAreRefused() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MyInfoActivity info = start(MyInfoActivity.class);

        ChangeInfoActivity nickname = edit(info, R.id.fl_nickname);
        ((EditText) nickname.findViewById(R.id.et)).setText("");
        nickname.findViewById(R.id.toolbar_title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the edit screen open rather than finishing it.
        assertFalse(nickname.isFinishing());

        // With 2 stored under sex, the gender screen refuses to save and sets no result intent, as
        // the assertions below show.
        SPManager.saveInt("sex", 2);
        ChangeInfoActivity gender = edit(info, R.id.fl_gender);
        gender.findViewById(R.id.toolbar_title_right).performClick();
        assertEquals("性别不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(gender.isFinishing());
        assertNull(shadowOf(gender).getResultIntent());
    }

    @Test
    public void genderAndGradeAreSavedAndAnEditTheServerRefusesIsNotKept() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        MyInfoActivity info = start(MyInfoActivity.class);
        waitFor(() -> "三年级".equals(text(info, R.id.tv_stu_grade)));

        ChangeInfoActivity gender = edit(info, R.id.fl_gender);
        // The male button starts checked because the server's gender for this student is "男".
        assertTrue(((RadioButton) gender.findViewById(R.id.rb_male)).isChecked());
        ((RadioButton) gender.findViewById(R.id.rb_female)).setChecked(true);
        gender.findViewById(R.id.toolbar_title_right).performClick();
        returnResult(info, gender);
        waitForToast("修改成功");
        assertEquals("女", text(info, R.id.tv_gender));
        // Female is saved as 1; the default of 2 would show up if nothing had been stored.
        assertEquals(1, SPManager.getInt("sex", 2));

        ChangeInfoActivity grade = edit(info, R.id.fl_stu_grade);
        RecyclerView grades = grade.findViewById(R.id.rv);
        // Waits for all six grade rows to be laid out; the fifth, at index 4, is "五年级", which the
        // server then holds as stuGrade 5.
        waitFor(() -> grades.getChildCount() == 6);
        grades.getChildAt(4).findViewById(R.id.tv_name).performClick();
        // The gender save already showed "修改成功", so it is cleared before waiting for the grade's
        // toast.
        ShadowToast.reset();
        returnResult(info, grade);
        waitForToast("修改成功");
        assertEquals("五年级", text(info, R.id.tv_stu_grade));
        assertEquals("五年级", SPManager.getString("gradeName", ""));
        JsonObject saved = post("updata/updatauser.do", "token=" + SPManager.getString("token", "")).getAsJsonObject("obj");
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals(5, saved.get("stuGrade").getAsInt());

        // A token the server does not accept makes the signature update fail, so the screen and
        // SPManager must still show the old signature.
        SPManager.saveString("token", "unknown");
        ChangeInfoActivity signature = edit(info, R.id.fl_signature);
        ((EditText) signature.findViewById(R.id.et)).setText("温故而知新");
        signature.findViewById(R.id.toolbar_title_right).performClick();
        returnResult(info, signature);
        waitForToast("修改失败");
        assertEquals("学而时习之", text(info, R.id.tv_signature));
        assertEquals("学而时习之", SPManager.getString("signature", ""));
    }

    @Test
    public void aCameraPhotoIsCompressedUnderOneMegabyteAndUploaded() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyInfoActivity info = start(MyInfoActivity.class);
        info.findViewById(R.id.fl_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.camera).performClick();
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera app writes a noisy 1200x1200 JPEG (about 2.8 MB) into the file the app named.
        int[] pixels = new int[1200 * 1200];
        // The fixed seed makes the noise, and so the JPEG size, the same on every run.
        Random random = new Random(1);
        // OR-ing in 0xff000000 makes every pixel fully opaque with a random 24-bit colour, which
        // keeps the JPEG from compressing small.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app names the output file in EXTRA_OUTPUT; the shot is written under that name in
        // the picture dir, where the app reads it back.
        File shot = new File(FileStorageUtil.getPictureDirPath(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(pixels, 1200, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // A camera result carries no data intent; the app must pick up the file it named itself.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitForToast("修改成功");

        File head = new File(Uri.parse(SPManager.getString("head", "")).getPath());
        // The original must exceed 1 MB (1048576 bytes) so that compression is actually needed.
        assertTrue(shot.length() > 1048576);
        assertEquals(FileStorageUtil.getPictureCacheDirPath(), head.getParent());
        // The compressed copy lies in the picture cache dir and is between 500,000 and 1,048,576
        // bytes, so it was compressed but not shrunk past that floor.
        assertTrue(head.length() > 500_000 && head.length() <= 1048576);
        String uploaded = post("updata/updatauser.do", "token=" + SPManager.getString("token", "")).getAsJsonObject("obj").get("head").getAsString();
        // Downloads the uploaded file and compares its length with the compressed copy, proving
        // the compressed file was sent rather than the original.
        try (InputStream in = new URL(uploaded).openStream()) {
            assertEquals(head.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void aGalleryPhotoThatArrivesAfterTheScreenWasRecreatedIsUploaded() throws Exception {
        logIn(STUDENT, STUDENT_PASSWORD);
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        controller.get().findViewById(R.id.fl_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        IntentForResult gallery = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        // Recreating destroys and rebuilds the activity, so the gallery result reaches a new
        // instance that must still handle the pending pick.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(gallery.intent, Activity.RESULT_OK, photo());
        waitForToast("修改成功");
    }

    /** Taps the row, starts the edit screen with the intent the app sent. */
    private static ChangeInfoActivity edit(MyInfoActivity info, int row) {
        info.findViewById(row).performClick();
        // Peeks rather than takes, leaving the intent for returnResult to deliver the result
        // against.
        return start(ChangeInfoActivity.class, shadowOf(info).peekNextStartedActivityForResult().intent);
    }

    private static void returnResult(MyInfoActivity info, ChangeInfoActivity edit) {
        // Takes the intent edit left in place and delivers the edit screen's result code and
        // intent to the info screen.
        IntentForResult sent = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(sent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }
}
