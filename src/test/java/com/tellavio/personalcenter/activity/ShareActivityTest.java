/*
 * Checks the share screen opened from the profile: both share buttons start a chooser titled with
 * the button's own text, wrapping an ACTION_SEND whose text begins with the app name and a
 * full-width colon.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.personalcenter.fragment.PersonalCenterFragmentTest;

import org.junit.Test;

public class ShareActivityTest extends AppHarness {

	/** Job 24: share. */
	@Test
	public void shareOffersTheAppThroughAChooser() {
		login(PersonalCenterFragmentTest.PHONE);
		View page = PersonalCenterFragmentTest.profile();
		page.findViewById(R.id.ll_wechat).performClick();
		ShareActivity share = startNext((Activity) page.getContext(), ShareActivity.class);
		// The same checks run for both buttons; each click's started intent is taken before the
		// next click.
		for (int id : new int[] { R.id.share_friend, R.id.share_friends }) {
			share.findViewById(id).performClick();
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(text(share, id), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(share.getString(R.string.app_name) + "："));
		}
	}
}
