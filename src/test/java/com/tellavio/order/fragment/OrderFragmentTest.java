/*
 * Tests the orders tab of MainActivity: row contents, the operation button per order status,
 * cancelling through the confirm dialog, and paging. Orders are created and moved on through
 * OrdersHarness's API helpers before the tab opens, so the first load already sees them. Later
 * tests change server state while the screen is open and check which actions make the list reload.
 * Rows are counted without headers and footers and reached by scrolling, so rows off the screen
 * are checked as well. Here a page holds ten orders, newest first.
 */
package com.tellavio.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.activity.MainActivity;
import com.tellavio.order.OrdersHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderFragmentTest extends OrdersHarness {

	/** Job 8: the orders tab lists the user's orders from order/list, newest first. */
	@Test
	public void orderList() throws Exception {
		user("13800000008");
		order("0731", 0);
		// The order is moved to status 2 before detail is read, so the expected number and time
		// are the ones the row should show.
		JSONObject order = detail(order("010", 2));
		MainActivity main = ordersTab();
		assertEquals(2, rows(main));
		View top = row(main, 0);
		assertEquals(order.getString("sn"), text(top, R.id.num));
		assertEquals("车身清洗、轮毂清洗", text(top, R.id.project_name));
		assertEquals("麓山南路010", text(top, R.id.address_info));
		assertEquals(order.getString("yuji_at"), text(top, R.id.time));
		// The car number is followed by the brand and series of the car added by user.
		assertEquals("湘A12345 安达 S1", text(top, R.id.number));
		assertEquals("麓山南路0731", text(row(main, 1), R.id.address_info));
	}

	/** Job 9: 取消 confirmed in the dialog cancels the order with a refund and the list reloads. */
	@Test
	public void cancelAnOrder() throws Exception {
		user("13800000009");
		int id = order("0731", 1);
		MainActivity main = ordersTab();
		row(main, 0).findViewById(R.id.operation).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确认取消订单么", text(dialog.getWindow().getDecorView(), R.id.consumption));
		dialog.findViewById(R.id.confirm).performClick();
		// The row turns to 详情 only once the list has reloaded with the cancelled order.
		waitUntil(() -> "详情".equals(text(row(main, 0), R.id.operation)));
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!dialog.isShowing());
		assertEquals(9, detail(id).getInt("status"));
		// The refund restores the whole 1250.00 credited by user.
		assertEquals("1250.00", call("me", new JSONObject()).getJSONObject("data").getString("total"));
	}

	/** A cancel the server refuses shows its reason and leaves the dialog and the row as they were. */
	@Test
	public void refusedCancelShowsReason() throws Exception {
		user("13800000091");
		int id = order("0731", 1);
		MainActivity main = ordersTab();
		row(main, 0).findViewById(R.id.operation).performClick();
		// Moves the order on while the dialog is open, so the server refuses a cancel the app
		// still offers.
		call("cleaner/next", new JSONObject().put("id", id));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm).performClick();
		waitUntil(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		// The row still shows 取消 because the refusal did not reload the list.
		assertEquals("取消", text(row(main, 0), R.id.operation));
	}

	/** Each row's buttons follow its status: 0/1 取消, 2/3/9 详情 alone, 4 评价 (selected) until rated, then 详情 alone. */
	@Test
	public void rowButtonsFollowStatus() throws Exception {
		user("13800000080");
		rate(order("0731", 4));
		// Created order: the rated one, then statuses 4, 9, 3, 2, 1 and 0. Newest first, the rows
		// show 0, 1, 2, 3, 9, 4 and then the rated one.
		for (int status : new int[] { 4, 9, 3, 2, 1, 0 }) {
			order("0731", status);
		}
		MainActivity main = ordersTab();
		String[] expected = { "取消 true false", "取消 true false", "详情 false false", "详情 false false", "详情 false false",
				"评价 true true", "详情 false false" };
		for (int i = 0; i < expected.length; i++) {
			View row = row(main, i);
			// Each expected line is the button text, whether the separate details view is visible,
			// and whether the button is selected.
			assertEquals("row " + i, expected[i], text(row, R.id.operation) + " "
					+ (row.findViewById(R.id.details).getVisibility() == View.VISIBLE) + " " + row.findViewById(R.id.operation).isSelected());
		}
	}

	/** Paging: page 0 first, scrolling to the last row appends page 1, a pull-down refresh and leaving and coming back to the tab replace the rows with page 0. */
	@Test
	public void loadMoreAppendsAndRefreshReplaces() throws Exception {
		user("13800000081");
		// The first of eleven finished orders, so it is the one that falls onto page 1.
		String oldest = detail(order("0731", 4)).getString("sn");
		for (int i = 0; i < 10; i++) {
			order("0731", 4);
		}
		MainActivity main = ordersTab();
		assertEquals(10, rows(main));
		scrollToLast(main);
		// Reaching the last row appended page 1, whose single order is the oldest.
		waitUntil(() -> rows(main) == 11);
		assertEquals(oldest, text(row(main, 10), R.id.num));
		// One more order makes twelve. The pull reloads page 0 only, so ten rows show with the new
		// order on top.
		String newest = detail(order("010", 0)).getString("sn");
		pull(main);
		waitUntil(() -> rows(main) == 10);
		assertEquals(newest, text(row(main, 0), R.id.num));
		scrollToLast(main);
		// Page 1 now holds the two oldest orders, giving twelve rows.
		waitUntil(() -> rows(main) == 12);
		row(main, 0);
		// Leaving the tab and coming back reloads from page 0, dropping the appended page.
		openTab(main, 0);
		openTab(main, 1);
		waitUntil(() -> rows(main) == 10);
		assertEquals(newest, text(row(main, 0), R.id.num));
	}

	/** After an evaluation and after a cancel the list reloads from page 0, though page 1 was loaded. */
	@Test
	public void reloadsFromFirstPageAfterEvaluationAndCancel() throws Exception {
		user("13800000082");
		// Ten finished orders, oldest first, then a status 0 order as the newest, so page 1 holds
		// only the oldest finished order.
		int oldest = order("0731", 4);
		for (int i = 0; i < 9; i++) {
			order("0731", 4);
		}
		order("010", 0);
		MainActivity main = ordersTab();
		scrollToLast(main);
		waitUntil(() -> rows(main) == 11);
		// Row 10 is that oldest order; its 评价 starts the evaluation for a result carrying its id.
		row(main, 10).findViewById(R.id.operation).performClick();
		IntentForResult evaluation = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(oldest, evaluation.intent.getIntExtra("id", -1));
		// The comment is posted through the API; only the result is delivered to MainActivity.
		rate(oldest);
		shadowOf(main).receiveResult(evaluation.intent, Activity.RESULT_OK, null);
		// Back to ten rows shows the list reloaded from page 0 even though page 1 had been loaded.
		waitUntil(() -> rows(main) == 10);
		scrollToLast(main);
		waitUntil(() -> rows(main) == 11);
		assertEquals("详情", text(row(main, 10), R.id.operation));
		// Row 0 is the status 0 order, whose button is 取消. Confirming cancels it, and the list
		// again reloads to ten rows.
		row(main, 0).findViewById(R.id.operation).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitUntil(() -> rows(main) == 10);
		assertEquals("详情", text(row(main, 0), R.id.operation));
	}
}
