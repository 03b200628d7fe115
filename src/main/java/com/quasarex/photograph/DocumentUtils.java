package com.quasarex.photograph;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quasarex.photograph.callback.PathResolver;

/**
 * Finds the file path behind a picked image's uri: a documents-provider uri (external storage,
 * downloads, media), a plain content uri (its DATA column) or a file uri. Null when none applies.
 */
class DocumentUtils {

    static String getPath(Activity activity, Uri uri) {
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId));
                return getDataColumn(activity, contentUri);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = docId.split(":");
                if ("image".equals(split[0])) {
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            Long.parseLong(split[1]));
                    return getDataColumn(activity, contentUri);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(activity, uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the uri's DATA column through DataColumnResolver, taking the path as it is.
     */
    private static String getDataColumn(Activity activity, Uri uri) {
        return new DataColumnResolver<>(activity, new PathResolver<String>() {
            @Override
            public String resolvePath(String resolvePath) {
                return resolvePath;
            }
        }).resolve(uri);
    }
}
