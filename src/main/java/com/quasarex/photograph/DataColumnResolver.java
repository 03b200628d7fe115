/*
 * Turns a content Uri into a result by reading the file path from its MediaStore DATA column and
 * passing that path to a PathResolver. resolve queries through the activity's ContentResolver,
 * reads the first row, closes the cursor, then delegates. It returns null when there is no
 * activity or no resolver, or when the query gives no cursor.
 */
package com.quasarex.photograph;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quasarex.photograph.callback.PathResolver;
import com.quasarex.photograph.callback.UriResolver;

class DataColumnResolver<T> implements UriResolver<T> {
    private Activity activity;
    private PathResolver<T> resolver;

    DataColumnResolver(Activity activity, PathResolver<T> resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }

    @Override
    public T resolve(Uri uri) {
        T result = null;
        // Returns null when there is no activity, no cursor, or no resolver.
        if (activity != null) {
            String resolvePath;
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) return null;
            try {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                resolvePath = cursor.getString(index);
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                // because the DATA column is missing.
                cursor.close();
            }
            if (resolver != null) result = resolver.resolvePath(resolvePath);
        }
        return result;
    }
}
