/*
 * Turns a Uri into a result; the two resolvers extract a path and hand it to a PathResolver.
 */
package com.quasarex.photograph.callback;

import android.net.Uri;

public interface UriResolver<T> {
    T resolve(Uri uri);
}
