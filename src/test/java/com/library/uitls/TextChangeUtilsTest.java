/*
 * Checks the spans that TextChangeUtils.updateText puts on a string for a given size, colour and
 * start–end range, reading them back through Spanned.
 */
package com.library.uitls;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tellavio.AppHarness;

import org.junit.Test;

public class TextChangeUtilsTest extends AppHarness {

	/** Coloured span over an in-range part, a size span only for size > 0, plain text out of range. */
	@Test
	public void ranges() {
		// Size 0 here, so only the colour span over 6 to 11 is expected and no size span.
		Spanned text = (Spanned) TextChangeUtils.updateText("洗车币剩余：12.00", 0, Color.RED, 6, 11);
		ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, colours.length);
		assertEquals(Color.RED, colours[0].getForegroundColor());
		assertEquals(6, text.getSpanStart(colours[0]));
		assertEquals(11, text.getSpanEnd(colours[0]));
		assertEquals(0, text.getSpans(0, text.length(), AbsoluteSizeSpan.class).length);
		// Size 30 over 0 to 2 must give an AbsoluteSizeSpan ending at 2.
		Spanned sized = (Spanned) TextChangeUtils.updateText("50 积分", 30, Color.BLUE, 0, 2);
		AbsoluteSizeSpan[] sizes = sized.getSpans(0, sized.length(), AbsoluteSizeSpan.class);
		assertEquals(1, sizes.length);
		assertEquals(30, sizes[0].getSize());
		assertEquals(2, sized.getSpanEnd(sizes[0]));
		// The text is 5 characters long. A negative start, an empty range and an end of 6 each
		// leave it unchanged with no span of any kind.
		for (int[] range : new int[][] { { -1, 2 }, { 2, 2 }, { 3, 6 } }) {
			Spanned plain = (Spanned) TextChangeUtils.updateText("50 积分", 30, Color.BLUE, range[0], range[1]);
			assertEquals("50 积分", plain.toString());
			assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
		}
	}
}
