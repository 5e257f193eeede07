/*
 * Turns the Intent that a gallery pick returns into a file path: non-content Uris give their own
 * path, and content Uris are looked up through the ContentResolver.
 */
package com.library.uitls;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathUtils {

    /**
     * File path of the image a gallery pick returned: a file Uri's path, or MediaStore's data
     * column for a content Uri; null when there is none.
     */
    public static String getUriPath(Intent data, Context context) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // A file Uri, or any other non-content scheme, already carries its path, so no query is
        // needed.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // getColumnIndex gives -1 when the provider has no such column, and moveToFirst is
            // false on an empty result. Either case leaves path null.
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            // The cursor is closed on every path that opened one, including when no row was read.
            cursor.close();
        }
        return path;
    }
}
