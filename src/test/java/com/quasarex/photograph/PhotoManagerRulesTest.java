/*
 * Checks that releasing the photo picker while its worker is still compressing a camera shot does
 * not crash. The camera file is set to a named pipe, so the worker blocks reading it. release is
 * called during that block, and only then is a JPEG written through the pipe. A default
 * uncaught-exception handler records any worker crash. The test waits up to 10 seconds for either
 * a crash or a message posted to the main looper, and requires the post.
 */
package com.quasarex.photograph;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.quasarex.photograph.callback.PhotoActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoManagerRulesTest {

    @Test
    public void releaseWhileACameraPhotoIsCompressedDoesNotCrash() throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        PhotoActions picker = Photograph.with(Robolectric.setupActivity(Activity.class)).setCompressDir(dir + "/compressed").start();
        // The camera's file is a named pipe, so the worker waits in its read until the test writes.
        File shot = new File(dir, "shot.jpg");
        // mkfifo must exit with 0; the test relies on a host that provides that command.
        assertEquals(0, new ProcessBuilder("mkfifo", shot.getPath()).start().waitFor());
        // The private cameraFile field is set directly, as if the camera had been told to write
        // into the pipe.
        ReflectionHelpers.setField(picker, "cameraFile", shot);

        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on the worker thread land in this handler instead of going unrecorded,
        // so a crash can be asserted on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            picker.onActivityResult(2, null);
            // Opening a named pipe for writing blocks until a reader opens it, so release runs
            // only once the worker has started reading.
            try (OutputStream out = new FileOutputStream(shot)) {
                picker.release();
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The worker ends either by crashing or by posting its (dropped) result.
            long deadline = System.currentTimeMillis() + 10_000;
            // The loop stops on a recorded crash, on a message posted to the main looper, or at
            // the 10-second deadline, checking every 10 ms.
            while (crash.get() == null && shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
        } finally {
            // The previous handler is restored even if the wait throws, so later tests see the
            // usual behaviour.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
        // A non-idle main looper shows the worker reached the end and posted its result, instead
        // of dying silently.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
