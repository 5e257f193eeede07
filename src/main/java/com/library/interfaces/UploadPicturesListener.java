/*
 * Callbacks for an upload's start, success with a string flag, or failure.
 */
package com.library.interfaces;

public interface UploadPicturesListener {
    void onUploadSuccess(String  flag);

    void onUploadStart();

    void onUploadFailure();
}
