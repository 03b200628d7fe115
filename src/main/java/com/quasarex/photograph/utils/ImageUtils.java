/*
 * Static bitmap helpers used by PhotoManager. One decodes a file with optional downsampling. One
 * encodes a bitmap as JPEG, stepping the quality down until the bytes fit a size limit. One writes
 * a byte array to a file.
 */
package com.quasarex.photograph.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The sample size is the larger of the rounded-up height and width ratios. For example, a
        // 4000x3000 image with a 1000x1000 request gives ceil(3.0)=3 and ceil(4.0)=4, so
        // inSampleSize is 4.
        if (height > reqHeight || width > reqWidth) {
            final double averageHeight = Math.ceil((float)height / (float)reqHeight);
            final double averageWidth = Math.ceil((float)width / (float)reqWidth);

            inSampleSize = (int) Math.ceil(Math.max(averageHeight, averageWidth));
        }
        return inSampleSize;
    }

    /**
     * description: 获取指定大小的bitmap
     * @param reqWidth 指定宽度
     * @param reqHeight 指定高度
     */
    public static Bitmap decodeSampledBitmap(String entryPath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // With a null preferred config, the decoder chooses the pixel format itself.
        options.inPreferredConfig = null;
        if (reqWidth > 0 || reqHeight > 0) {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entryPath, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }
        // Reset so the second decode produces pixels, including when the bounds pass was skipped.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(entryPath, options);
    }

    /**
     * writes a byte[] to a file; null when writing fails
     */
    public static File saveBytes(byte[] data,String filePath) {
        File file=null;
        OutputStream os = null;
        BufferedOutputStream stream = null;
        try {
            file=new File(filePath);
            os = new FileOutputStream(file);
            stream = new BufferedOutputStream(os);
            stream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure, or a failure of the buffered close below, makes the method return
            // null.
            file = null;
        } finally {
            // close the buffered stream first so its buffer is flushed to the file
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 按大小压缩(最后生成的bitmap保存进字节输出流中)
     */
    public static byte[] compressToSize(Bitmap bitmap, long maxSize) {
        int quality=100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,quality,baos);//第一个参数，压缩格式(PNG,JPG等);第二个参数，压缩质量(0-100);第三个参数，字节输出流
        System.out.println("没有压缩前>>>>"+baos.toByteArray().length);
        // Quality steps 100, 90, … 0, so there are at most ten re-encodes. For example, a 3 MB
        // image at quality 100 with a 1,048,576-byte limit stops at the first quality whose output
        // fits. If even quality 0 is too large, those bytes are returned anyway.
        while(baos.toByteArray().length > maxSize && quality > 0){
            // reset clears the buffer so each pass measures only the newest encoding.
            baos.reset();//重置baos即重置ByteArrayOutputStream
            quality-=10;
            bitmap.compress(Bitmap.CompressFormat.JPEG,quality,baos);
        }
        System.out.println("压缩之后>>>>"+baos.toByteArray().length);
        return baos.toByteArray();
    }

}
