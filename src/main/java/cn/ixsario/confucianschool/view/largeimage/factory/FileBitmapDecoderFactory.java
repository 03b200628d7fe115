package cn.ixsario.confucianschool.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes an image file, sampled down so that it is not much larger than the size asked for.
 */
public class FileBitmapDecoderFactory {
    private File file;

    public FileBitmapDecoderFactory(File file) {
        this.file = file;
    }

    /**
     * reqWidth and reqHeight must be positive. The sample size is the largest power of two that
     * still leaves the image at least that large, e.g. 4000 x 3000 for 1000 x 1000 decodes at 1/2.
     */
    public Bitmap decode(int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
