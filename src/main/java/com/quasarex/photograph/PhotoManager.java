/*
 * Runs the camera and gallery flows. takePhoto or pickImage launches a system activity with a
 * request code. The host forwards its result to onActivityResult, where a worker thread turns the
 * returned image into a compressed JPEG file and posts it to the configured ResultListener through
 * a Handler. Gallery results go through a UriResolver, which extracts a path and calls back into
 * resolvePath to compress it. Camera results compress the file the camera wrote. init must run
 * first, through PhotoConfig.Builder.start, because launching reads photoConfig and storageRoot.
 * The single shared instance holds the current config and the pending camera file.
 */
package com.quasarex.photograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.quasarex.photograph.callback.PathResolver;
import com.quasarex.photograph.callback.PhotoActions;
import com.quasarex.photograph.callback.ResultListener;
import com.quasarex.photograph.callback.UriResolver;
import com.quasarex.photograph.utils.ImageUtils;

import java.io.File;
import java.util.Date;

class PhotoManager implements PhotoActions, PathResolver {
    /**
     * The two gallery codes let the result switch pick a resolver: galleryCode for KitKat and
     * later, legacyGalleryCode for older releases.
     */
    private final int legacyGalleryCode = 3;
    private final int galleryCode = 1;
    private final int cameraCode = 2;
    private static PhotoManager instance;
    private PhotoConfig photoConfig;
    /**
     * Set in launchCamera and read in onActivityResult, so it must survive while the camera
     * activity is open.
     */
    private File cameraFile;
    private Handler resultHandler;
    private String storageRoot;

    private PhotoManager() {
        // A Handler made with no Looper argument binds to the Looper of the constructing thread,
        // so results are delivered on that thread. The constructor throws if that thread has no
        // Looper.
        resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (photoConfig != null) {
                    ResultListener<File> callback = photoConfig.getCallback();
                    if (callback != null) {
                        // A null result is still delivered, so the listener also learns when
                        // nothing was produced.
                        callback.onResult(msg.obj == null ? null : (File) msg.obj);
                    }
                }
            }
        };
    }

    static PhotoManager getInstance() {
        // Created on the first call and reused afterwards, so config and cameraFile are shared by
        // every caller.
        instance = instance == null ? new PhotoManager() : instance;
        return instance;
    }

    /**
     * description: 保存压缩后的bitmap，上级调用方法需要开启线程
     */
    private File saveBitmap(Bitmap bitmap, String imagePath) {
        PhotoConfig config = photoConfig;
        if (config != null) {
            if (bitmap != null)
                return ImageUtils.saveBytes(ImageUtils.compressToSize(bitmap, config.getMaxSize()), imagePath);
        }
        return null;
    }

    /**
     * description: 处理回调的uri
     */
    private File resolveUri(UriResolver<File> resolver, Uri uri) {
        return resolver.resolve(uri);
    }

    /**
     * An empty name becomes the current time in milliseconds plus ".jpg". A relative directory is
     * created under storageRoot if missing.
     */
    private File createFile(String name, String dir) {
        // An empty name becomes the time in milliseconds plus ".jpg"; for example, 1234 gives
        // "1234.jpg".
        if ("".equals(name)) {
            name = String.valueOf(new Date().getTime()) + ".jpg";
        }
        File file = new File(dir).isAbsolute() ? new File(dir) : new File(storageRoot + File.separator + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the directory is created here; the returned File is just a path that callers write
        // to later.
        return new File(file.getPath(), name);
    }

    private String getFileName(String url) {
        // Returns the last path segment, for example "/a/b/c.jpg" gives "c.jpg". A string with no
        // slash comes back whole.
        String[] pictures = url.split("/");
        if (pictures != null) {
            return pictures[pictures.length - 1];
        }
        return "";
    }

    private void launchGallery() {
        Activity activity = photoConfig.getActivity();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.startActivityForResult(intent, galleryCode);
        } else {
            activity.startActivityForResult(intent, legacyGalleryCode);
        }
    }

    private void launchCamera(){
        Activity activity  = photoConfig.getActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = createFile("", photoConfig.getImageDir());
        //判断是否是AndroidN以及更高的版本
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.quasarex.photograph.utils", cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        // The grant flags let the camera app write the picture into the Uri it was given.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, cameraCode);
    }

    private String getStorageRoot() {
        // Uses the external storage root when it is mounted, otherwise the app's internal files
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return photoConfig.getActivity().getFilesDir().toString();
    }

    PhotoActions init(PhotoConfig config) {
        this.photoConfig = config;
        // Assigned after photoConfig because the internal-storage fallback reads the activity from
        // the config.
        storageRoot = getStorageRoot();
        return instance;
    }

    public File compressPhoto(String sPath) {
        File photoFile=null;
        PhotoConfig config = photoConfig;
        if (config != null) {
            // The compressed copy takes the source's file name, so a source with the same name as
            // an existing copy in the compress directory gets that existing file back without a
            // new compression.
            photoFile = createFile(getFileName(sPath), config.getCompressDir());
            if (!photoFile.exists()) {
                // Width and height of 0 skip sampling and decode at full size, and compressToSize
                // then shrinks only the encoded bytes.
                Bitmap photo = ImageUtils.decodeSampledBitmap(sPath, 0, 0);
                // saveBitmap returns null if decoding failed or the write failed, so a null here
                // means no compressed file.
                photoFile = saveBitmap(photo, photoFile.getPath());
                if (photo != null) {
                    // recycle frees the bitmap's pixel memory right away, because the full-size
                    // decode can be large.
                    photo.recycle();
                    System.gc();
                }
            }
        }
        return photoFile;
    }

    /**
     * description: 请把这个方法加入到Activity的onActivityResult中
     */
    @Override
    public void onActivityResult(final int requestCode, final Intent data) {
        // Decoding and compressing happen off the calling thread, and the result goes back through
        // resultHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // release() may clear photoConfig while this runs, so it is read once.
                PhotoConfig config = photoConfig;
                if (config != null) {
                    File result = null;
                    Activity context = config.getActivity();
                    // A request code matching no case leaves result null, and that null is still
                    // posted to the listener.
                    switch (requestCode) {
                        case legacyGalleryCode:
                            if (data != null) {
                                result = resolveUri(new DataColumnResolver<>(context, PhotoManager.this), data.getData());
                            }
                            break;
                        case galleryCode:
                            if (data != null) {
                                result = resolveUri(new DocumentUriResolver<File>(context, PhotoManager.this), data
                                        .getData());
                            }
                            break;
                        case cameraCode:
                            if (cameraFile != null) result = compressPhoto(cameraFile.getPath());
                            else result = null;
                            // The original camera file is removed only when compression is on and
                            // produced a file; otherwise it stays on disk.
                            if(config.isCompress() && result != null){
                                cameraFile.delete();
                                cameraFile = null;
                            }
                            break;
                    }
                    Message msg = resultHandler.obtainMessage();
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public Object resolvePath(String resolvePath) {
        return compressPhoto(resolvePath);
    }

    @Override
    public void takePhoto() {
        launchCamera();
    }

    @Override
    public void pickImage() {
        launchGallery();
    }

    @Override
    public void release() {
        // With photoConfig cleared, a pending onActivityResult does nothing and the handler skips
        // the callback.
        photoConfig = null;
    }
}
