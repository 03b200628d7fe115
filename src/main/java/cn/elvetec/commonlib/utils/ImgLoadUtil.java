package cn.elvetec.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载 (Glide)
 */
public class ImgLoadUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 下载图片为Bitmap; the request follows the fragment's lifecycle.
     */
    public static void downloadAsBitmap(Fragment fragment, String url, GlideBitmapTarget target) {
        Glide.with(fragment).load(url).asBitmap().into(target);
    }

    /**
     * 清除图片缓存: memory now, disk on a worker thread; clearUp.OnComplete runs on the main thread
     * once both are cleared.
     */
    public static void clear(final ClearUp clearUp) {
        final Context context = UIUtil.getContext();
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                UIUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearUp.OnComplete();
                    }
                }, 0);
            }
        }).start();
    }

    /**
     * Receives the Bitmap of downloadAsBitmap in onResourceReady.
     */
    public static abstract class GlideBitmapTarget extends SimpleTarget<Bitmap> {
    }

    public interface ClearUp {
        void OnComplete();
    }
}
