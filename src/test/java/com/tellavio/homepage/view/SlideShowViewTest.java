/*
 * Checks that the home slideshow advances on a timer only while the home tab is shown, with its
 * dots following the current slide. Time is moved on the main looper's clock instead of being
 * waited out.
 */
package com.tellavio.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class SlideShowViewTest extends AppHarness {

	/** Job 3: Slideshow. */
	@Test
	public void slideshowAdvancesWhileHomeIsVisible() {
		MainActivity main = startMain();
		ViewPager slides = (ViewPager) main.findViewById(R.id.viewPager);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.dotLayout);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.navigation_bar);
		waitUntil(() -> slides.getAdapter() != null && slides.getAdapter().getCount() == 3);
		assertEquals(3, dots.getChildCount());
		assertEquals(0, slides.getCurrentItem());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Four seconds move it one slide on. Eight seconds on another tab leave it at 1, and eight
		// more back on home bring it round past the last slide to 0.
		looper.idleFor(Duration.ofSeconds(4));
		assertEquals(1, slides.getCurrentItem());
		assertTrue(dots.getChildAt(1).isSelected());
		tabs.getChildAt(1).performClick();
		looper.idleFor(Duration.ofSeconds(8));
		assertEquals(1, slides.getCurrentItem());
		tabs.getChildAt(0).performClick();
		looper.idleFor(Duration.ofSeconds(8));
		assertEquals(0, slides.getCurrentItem());
	}
}
