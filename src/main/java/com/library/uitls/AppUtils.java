/*
 * Debounces repeated taps by comparing each call's time with the time of the previous call, which
 * is kept in one static field.
 */
package com.library.uitls;

import android.os.SystemClock;

public class AppUtils {

    private static final long FAST_CLICK_INTERVAL = 1000;

    /**
     * Starting one interval back makes the first call see a gap of at least a second, so it
     * returns false.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    /**
     * True when called again less than a second after the previous call.
     */
    public static synchronized boolean isFastClick() {
        // Every call stores its time, even one reported as fast. Calls at 5000 ms and 5600 ms give
        // a gap of 600, so the second returns true.
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        lastClickTime = now;
        return gap >= 0 && gap < FAST_CLICK_INTERVAL;
    }
}
