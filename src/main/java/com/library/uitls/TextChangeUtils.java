/*
 * Builds styled text by putting a color span, and optionally a size span, over one character range
 * of a string.
 */
package com.library.uitls;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextChangeUtils {

    /**
     * The text with color (and, when size > 0, that size in pixels) over [start, end); a range
     * that does not lie inside the text leaves it plain.
     */
    public static CharSequence updateText(String text, int size, int color, int start, int end) {
        // Null text becomes an empty string, so every range fails the check below and the result
        // is an empty, plain string.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // For example, "Total 12" with start 6 and end 8 colors "12". An empty range such as start
        // 3 and end 3, or an end past the length, adds no span.
        if (start >= 0 && start < end && end <= span.length()) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (size > 0) {
                span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
