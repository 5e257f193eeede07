/*
 * Checks ToastUtil through Robolectric's ShadowToast, which records the latest toast's text and
 * duration and the number of toasts shown.
 */
package com.library.uitls;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Toast;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ToastUtilTest extends AppHarness {

	/** Job 28: ToastUtil shows text and string ids; a failed request shows showerror's message. */
	@Test
	public void toastUtil() {
		Context app = RuntimeEnvironment.getApplication();
		ToastUtil.show(app, "已保存");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		ToastUtil.show(app, R.string.sign_in);
		assertEquals("签到", ShadowToast.getTextOfLatestToast());
		// This duration belongs to the string-id toast, the latest one shown.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		// Pointing server_url at port 1 on loopback makes MainActivity's startup requests fail, so
		// the test waits for showerror's failure text.
		app.getApplicationInfo().metaData.putString("server_url", "http://127.0.0.1:1/");
		start(MainActivity.class);
		waitUntil(() -> "请求失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Job 28 rules: showerror's short codes, a thrown code's message, an unknown code. */
	@Test
	public void showerrorCodes() {
		Context app = RuntimeEnvironment.getApplication();
		ToastUtil.showerror(app, 10001);
		assertEquals("服务器异常,请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		ToastUtil.showerror(app, 10002);
		assertEquals("请求失败,请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		// 27 is not one of the short codes: its toast carries that code's own message and a long
		// duration.
		ToastUtil.showerror(app, 27);
		assertEquals("未知主机 - UnKnowHostException", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		ToastUtil.showerror(app, 10003);
		// 10003 must show nothing, so the count stays at the three toasts above.
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
