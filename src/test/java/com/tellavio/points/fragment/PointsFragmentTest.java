/*
 * Drives the points shop list on MainActivity's tab 2 against the app's server calls. It buys an
 * item through its exchange dialog when the user has enough points and checks the refusal when the
 * user has none. It also pages the list, both by scrolling to the end and by a pull-down drag.
 */
package com.tellavio.points.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class PointsFragmentTest extends AppHarness {

	/**
	 * Opens tab 2 and waits for 12 entries and more than one laid-out row, so the row for item 0
	 * exists before callers reach it.
	 */
	private static ListView shopList(MainActivity main) {
		View page = openTab(main, 2);
		ListView list = (ListView) page.findViewById(R.id.listview);
		waitUntil(() -> list.getCount() == 12 && list.getChildCount() > 1);
		return list;
	}

	/**
	 * Shop item n sits at adapter position n + 1. getChildAt counts only laid-out rows from the
	 * first visible one, so the index is item + 1 minus that position. Example: item 1 is child 2
	 * when the list is at its top.
	 */
	private static AlertDialog exchange(ListView list, int item) {
		list.getChildAt(item + 1 - list.getFirstVisiblePosition()).findViewById(R.id.exchange).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Job 12: points shop – 兑换 asks in a dialog, point/buy, MyIntegralActivity shows the new points. */
	@Test
	public void pointsShop() throws Exception {
		login("13800000012");
		// Recharging and converting 100 leaves 100 points, so buying the 30-point item below
		// leaves the 70 asserted later.
		recharge("100");
		call("point/convert", new JSONObject().put("point", "100"));
		MainActivity main = startMain();
		ListView list = shopList(main);
		View row = list.getChildAt(2 - list.getFirstVisiblePosition());
		assertEquals("超细纤维洗车毛巾", text(row, R.id.title));
		assertEquals("30 积分", text(row, R.id.point));
		AlertDialog dialog = exchange(list, 1);
		assertEquals("兑换该物品消耗30积分", text(dialog.getWindow().getDecorView(), R.id.consumption));
		dialog.findViewById(R.id.confirm).performClick();
		// The purchase counts as answered once the app has queued its next activity. Peek leaves
		// that intent queued.
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertEquals("70", text(startNext(main, MyIntegralActivity.class), R.id.point));
		assertEquals("超细纤维洗车毛巾", call("point/history", new JSONObject().put("pageNum", 0))
				.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("title"));
	}

	/** Job 12: with too few points point/buy is refused; the dialog closes, nothing is bought. */
	@Test
	public void buyWithTooFewPointsIsRefused() throws Exception {
		login("13800000013");
		MainActivity main = startMain();
		AlertDialog dialog = exchange(shopList(main), 0);
		// Clears earlier toasts, so the null check below means this click showed none.
		ShadowToast.reset();
		dialog.findViewById(R.id.confirm).performClick();
		waitUntil(() -> !dialog.isShowing());
		// Absence checks made right after the dialog closes could pass before late work runs, so
		// settle() comes first.
		settle();
		assertNull(shadowOf(main).peekNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, call("me", new JSONObject()).getJSONObject("data").getInt("point"));
	}

	/** Job 12: load more appends the next shop page, a pull-down refresh replaces the list with page 0. */
	@Test
	public void shopPagingLoadMoreAppendsRefreshReplaces() {
		ListView list = shopList(startMain());
		list.setSelection(list.getCount() - 1);
		// Scrolling to the last row asks for the next page, and the count growing from 12 to 14
		// means that page was appended.
		waitUntil(() -> list.getCount() == 14);
		list.setSelection(list.getCount() - 1);
		settle();
		// Position 12 holds item 11, the first row the second page added.
		assertEquals("脚垫一套", text(list.getChildAt(12 - list.getFirstVisiblePosition()), R.id.title));
		list.setSelection(0);
		settle();
		long t = SystemClock.uptimeMillis();
		// Drags from y 10 to y 410 in 40-pixel steps with the list at its top, which is a
		// pull-down. A count back at 12 then shows that page 0 replaced the list.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 410; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
		waitUntil(() -> list.getCount() == 12);
		assertEquals("车载手机支架", text(list.getChildAt(1 - list.getFirstVisiblePosition()), R.id.title));
	}
}
