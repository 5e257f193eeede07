/*
 * Callback receiving bytes transferred, total length, and a completion flag.
 */
package com.library.okhttp.listener;

public interface ProgressListener {
    public void onProgress(long currentBytes, long contentLength, boolean done);
}
