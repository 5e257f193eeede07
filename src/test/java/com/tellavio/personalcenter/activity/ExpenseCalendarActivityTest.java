/*
 * Builds twelve orders through the order harness and walks the wallet's expense list. It checks a
 * first page of 10, a load more that fails while the server is down and succeeds when retried, a
 * pull to refresh, and a rating that reloads the list. Eleven orders are made with the second
 * argument 4 and one with 1; the list ends at 11 rows, so the one made with 1 never appears. Row 0
 * is the newest order, so the oldest, already rated, is row 10.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.tellavio.R;
import com.tellavio.activity.MainActivity;
import com.tellavio.order.OrdersHarness;
import com.tellavio.order.activity.EvaluationActivity;
import com.tellavio.order.activity.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ExpenseCalendarActivityTest extends OrdersHarness {

	/** Job 19: the wallet's expense list shows finished orders only, 评价 until rated, else 详情; load more (again after a failed one), refresh, reload after 评价. */
	@Test
	public void expenseList() throws Exception {
		user("13800000019");
		int oldest = order("0731", 4);
		rate(oldest);
		for (int i = 0; i < 9; i++) {
			order("0731", 4);
		}
		int newest = order("010", 4);
		order("010", 1);
		MainActivity main = startMain();
		View wallet = openTab(main, 3);
		waitUntil(() -> "¥900.00".equals(text(wallet, R.id.money)));
		wallet.findViewById(R.id.ll_expense_calendar).performClick();
		ExpenseCalendarActivity expense = startNext(main, ExpenseCalendarActivity.class);
		waitUntil(() -> rows(expense) == 10);
		assertEquals("麓山南路010", text(row(expense, 0), R.id.address_info));
		// The first scroll's request fails while the server is down; awaitRequests lets it end
		// before the server comes back, and the second scroll must still load the next page.
		serverDown(true);
		scrollToLast(expense);
		awaitRequests();
		serverDown(false);
		scrollToLast(expense);
		waitUntil(() -> rows(expense) == 11);
		// Only the oldest order was rated, so row 10 shows 详情 with its details view GONE (8), and
		// every other row shows 评价 with it VISIBLE (0).
		for (int i = 10; i >= 0; i--) {
			View row = row(expense, i);
			assertEquals(i == 10 ? "详情 8" : "评价 0", text(row, R.id.operation) + " " + row.findViewById(R.id.details).getVisibility());
		}
		row(expense, 0).findViewById(R.id.details).performClick();
		assertEquals(newest, shadowOf(expense).getNextStartedActivity().getIntExtra("id", -1));
		// Refresh drops the list back to the first page of 10.
		pull(expense);
		waitUntil(() -> rows(expense) == 10);
		row(expense, 0).findViewById(R.id.operation).performClick();
		IntentForResult evaluation = shadowOf(expense).getNextStartedActivityForResult();
		assertEquals(EvaluationActivity.class.getName() + newest, evaluation.intent.getComponent().getClassName()
				+ evaluation.intent.getIntExtra("id", -1));
		// The rating is stored on the server before the OK result arrives, so the reload triggered
		// by that result sees row 0 as rated.
		rate(newest);
		shadowOf(expense).receiveResult(evaluation.intent, Activity.RESULT_OK, null);
		waitUntil(() -> "详情".equals(text(row(expense, 0), R.id.operation)));
		row(expense, 0).findViewById(R.id.operation).performClick();
		assertEquals(OrderDetailsActivity.class.getName(), shadowOf(expense).getNextStartedActivity().getComponent().getClassName());
	}
}
