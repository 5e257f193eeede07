/*
 * Covers login by SMS code. The get-code button starts a 60-second countdown on one screen, and a
 * second screen for the same phone is refused with a rate-limit toast. The countdown advances only
 * as the main looper is idled, and the code recorded by Sms is typed in to finish. The second test
 * walks the input checks in order and shows none of them reaches the server.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.activity.WebActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.Sms;

public class LoginActivityTest extends AppHarness {

	/** Job 27: Log in. */
	@Test
	public void logIn() throws Exception {
		String phone = "13800000027";
		MainActivity main = startMain();
		main.findViewById(R.id.sign_in).performClick();
		LoginActivity login = startNext(main, LoginActivity.class);
		type(login, R.id.phone_number, phone);
		View getCode = login.findViewById(R.id.get_yzm);
		getCode.performClick();
		waitUntil(() -> text(login, R.id.get_yzm).equals("60s"));
		assertFalse(getCode.isClickable());

		// A second login screen for the same number asks again while the first countdown runs; the
		// refusal must leave that screen's button on its idle text.
		LoginActivity other = start(LoginActivity.class);
		type(other, R.id.phone_number, phone);
		other.findViewById(R.id.get_yzm).performClick();
		waitUntil(() -> "你发送的太过频繁，请一分钟后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("获取验证码", text(other, R.id.get_yzm));
		other.findViewById(R.id.xieyi).performClick();
		WebActivity web = startNext(other, WebActivity.class);
		assertEquals(server.url() + "h5/law", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

		// Time moves only when the main looper is idled: 1 s takes the label from 60s to 59s, 57
		// more must leave it between 1s and 4s, and 5 more end the countdown and make the button
		// clickable again.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofSeconds(1));
		assertEquals("59s", text(login, R.id.get_yzm));
		looper.idleFor(Duration.ofSeconds(57));
		assertTrue(text(login, R.id.get_yzm).matches("[1-4]s"));
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("获取验证码", text(login, R.id.get_yzm));
		assertTrue(getCode.isClickable());

		// Sms.lastCode gives the code sent to this phone.
		type(login, R.id.yzm, Sms.lastCode(phone));
		login.findViewById(R.id.login).performClick();
		waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(phone, call("me", new JSONObject()).getJSONObject("data").getString("telephone"));
	}

	/** Job 27 rules: phone, then code checks, in order; none sends a request. */
	@Test
	public void checksInOrder() {
		LoginActivity login = start(LoginActivity.class);
		// Each row is phone, code and expected toast; the second phone has 10 digits, one fewer
		// than the 11-digit numbers used elsewhere.
		String[][] cases = { { "", "", "请输入手机号码" }, { "1380000000", "", "请输入正确的手机号码" },
				{ "13800000001", "", "请输入验证码" }, { "13800000001", "123", "请输入4位验证码" } };
		for (String[] c : cases) {
			type(login, R.id.phone_number, c[0]);
			type(login, R.id.yzm, c[1]);
			login.findViewById(R.id.login).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// Phone errors must also stop the get-code button, with the same toast.
			if (c[2].contains("手机号码")) {
				login.findViewById(R.id.get_yzm).performClick();
				assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			}
		}
		settle();
		// No code was recorded for the short number, so get-code sent nothing.
		assertNull(Sms.lastCode("1380000000"));
		// Four login clicks plus two get-code clicks for the two phone cases give 6 toasts.
		assertEquals(6, ShadowToast.shownToastCount());
		assertFalse(login.isFinishing());
	}
}
