/*
 * Follows sign-in from the home screen. While logged out the button opens LoginActivity; after
 * login it opens GetIntegralActivity. One tap signs in, the server then reports 5 points, and a
 * second visit finds the day already signed.
 */
package com.tellavio.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.personalcenter.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;

public class GetIntegralActivityTest extends AppHarness {

	/** Job 4: Daily sign-in. */
	@Test
	public void dailySignIn() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.sign_in).performClick();
		startNext(main, LoginActivity.class);
		login("13800000004");
		main.findViewById(R.id.sign_in).performClick();
		GetIntegralActivity signIn = startNext(main, GetIntegralActivity.class);
		View button = signIn.findViewById(R.id.ll_sign_in);
		waitUntil(button::isSelected);
		assertEquals("签到", text(signIn, R.id.sign_in));
		assertTrue(text(signIn, R.id.sign_in_hint).contains("第一天：5积分\n第二天：10积分"));
		assertTrue(text(signIn, R.id.sign_in_hint).endsWith("第四天以后：25积分"));
		button.performClick();
		waitUntil(() -> text(signIn, R.id.sign_in).equals("已签到"));
		// Once signed, the button no longer takes clicks.
		assertFalse(button.isClickable());
		assertEquals(5, call("me", new JSONObject()).getJSONObject("data").getInt("point"));
		main.findViewById(R.id.sign_in).performClick();
		// A new activity must learn the signed state from the server, since it shares nothing with
		// the first one.
		GetIntegralActivity again = startNext(main, GetIntegralActivity.class);
		waitUntil(() -> text(again, R.id.sign_in).equals("已签到"));
		assertFalse(again.findViewById(R.id.ll_sign_in).isClickable());
	}
}
