/*
 * Receives the final value of a session, possibly null, on the Handler's thread.
 */
package com.quasarex.photograph.callback;

public interface ResultListener<T> {
    void onResult(T entry);
}
