/*
 * Wraps the Photograph library so an activity can pick a gallery image or take a photo and get
 * back the resulting File. The constructor sets up the picker with the app's picture and cache
 * directories, no compression and a size limit. It also registers a callback that hides the
 * progress dialog and passes the file to the listener. The host activity must forward its results
 * to onActivityResult, which shows a spinner while the library works, and call release when done,
 * after which the picker can no longer be used.
 */
package cn.ixsario.confucianschool.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Window;

import cn.elvetec.commonlib.utils.FileStorageUtil;

import com.quasarex.photograph.Photograph;
import com.quasarex.photograph.callback.PhotoActions;
import com.quasarex.photograph.callback.ResultListener;

import java.io.File;

public class PhotoPicker {
    /**
     * Resolved once when the class loads and shared by all instances.
     */
    private static final String pictureDir = FileStorageUtil.getPictureDirPath();
    private static final String pictureCacheDir = FileStorageUtil.getPictureCacheDirPath();
    private PhotographListener listener;
    private PhotoActions picker;
    private Activity activity;
    private ProgressDialog progressDialog;


    /**
     * 1048576 bytes is 1 MiB; the limit goes to setMaxSize as given.
     */
    public PhotoPicker(Activity activity, PhotographListener listener) {
        this.listener = listener;
        this.activity = activity;
        picker = Photograph.with(activity)
                .setImageDir(pictureDir)//保存路径
                .setCompressDir(pictureCacheDir).setCompress(false).setCallback(new ResultListener<File>() {
                    @Override
                    public void onResult(File file) {
                        dismissProgress();
                        PhotoPicker.this.listener.getPhotographData(file);
                    }
                }).setMaxSize(1048576l).start();
    }

    /**
     * Builds the dialog once and reuses it, updating only the message; the caller must call show
     * on the returned dialog.
     */
    private ProgressDialog showProgress(String hint) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            // requestWindowFeature only works before a dialog is shown, which holds because it
            // runs just on creation.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(hint);
        return progressDialog;
    }

    private void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void pickImage() {
        picker.pickImage();
    }

    public void onActivityResult(int requestCode, Intent data) {
        // The spinner is shown before handing over and is hidden only in the result callback.
        showProgress("图片处理中...").show();
        picker.onActivityResult(requestCode, data);
    }

    public void takePhoto() {
        picker.takePhoto();
    }

    /**
     * After this, picker is null, so pickImage, takePhoto and onActivityResult throw; the dialog
     * is closed and the activity reference dropped.
     */
    public void release() {
        picker.release();
        picker = null;
        dismissProgress();
        progressDialog = null;
        activity = null;
    }

    public interface PhotographListener {
        void getPhotographData(File src);
    }
}
