/*
 * Turns a file path into a result; PhotoManager implements it by compressing the image.
 */
package com.quasarex.photograph.callback;

public interface PathResolver<T> {
    T resolvePath(String resolvePath);
}
