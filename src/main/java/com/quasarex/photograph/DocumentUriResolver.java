/*
 * Turns a Uri into a result by asking DocumentUtils.getPath for a file path and passing that path
 * to the PathResolver. Without an activity, or without a resolver, it returns null.
 */
package com.quasarex.photograph;

import android.app.Activity;
import android.net.Uri;

import com.quasarex.photograph.callback.PathResolver;
import com.quasarex.photograph.callback.UriResolver;

class DocumentUriResolver<T> implements UriResolver<T> {
    private PathResolver<T> resolver;
    private Activity activity;

    DocumentUriResolver(Activity activity, PathResolver<T> resolver) {
        this.resolver = resolver;
        this.activity = activity;
    }

    @Override
    public T resolve(Uri uri) {
        T result = null;
        String resolvePath = null;
        if (activity != null) {
            resolvePath = DocumentUtils.getPath(activity, uri);
            if (resolver != null) result = resolver.resolvePath(resolvePath);
        }
        return result;
    }
}
