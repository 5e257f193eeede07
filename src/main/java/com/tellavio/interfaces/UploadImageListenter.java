/*
 * Callback receiving an uploaded image's path and an integer type.
 */
package com.tellavio.interfaces;

public interface UploadImageListenter {
	
	void onUploadSuccess(String path, int type);
}
