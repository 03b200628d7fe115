/*
 * Checks that ImageUtils.decodeSampledBitmap samples a large JPEG down to the requested size.
 */
package com.quasarex.photograph.utils;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsRulesTest {

    @Test
    public void aTargetSizeSamplesTheImageDown() throws Exception {
        // A temp JPEG of a blank 400x400 bitmap is the source, decoded from its file path.
        File photo = File.createTempFile("photo", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 400x400 into 100x100 gives a sample size of 4.
        Bitmap decoded = ImageUtils.decodeSampledBitmap(photo.getPath(), 100, 100);
        assertEquals(100, decoded.getWidth());
        assertEquals(100, decoded.getHeight());
    }
}
