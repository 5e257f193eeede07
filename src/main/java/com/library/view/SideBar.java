/*
 * Draws the 26 letters evenly down its height and turns a touch's y position into the letter under
 * the finger. Each new letter is reported to the listener, and that letter is highlighted until
 * the finger lifts.
 */
package com.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index; touching a letter reports it to the listener.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal cell. A 520 px height gives cells of 20 px.
        float cell = (float) getHeight() / LETTERS.length;
        // The text size is 80% of a cell, capped at 14 sp. With 20 px cells that is 16 px, unless
        // 14 sp is smaller.
        paint.setTextSize(Math.min(cell * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#00a1e7") : Color.parseColor("#666666"));
            // Adding half of the cell and half of the text size roughly centres each letter
            // vertically in its cell. For example, the baseline of "A" is at 18 in a 20 px cell
            // with 16 px text.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (getHeight() > 0) {
            // For a touch at y 260 on a 520 px view, the index is 13, which gives "N". A finger
            // dragged above or below the view gives an index out of range, which is ignored.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // The listener hears only changes, not every move within the same letter.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
            }
        }
        invalidate();
        // Returns true to receive the whole gesture, so moves and the final lift arrive here.
        return true;
    }
}
