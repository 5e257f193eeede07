/*
 * Checks the points exchange record: the user converts balance into points and buys items 1
 * through 11, then the record screen must show 12 rows and load one more when scrolled to the end.
 * The newest entry read straight from point/history is the expected content of the row at position
 * 1.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;


public class ExchangeRecordActivityTest extends AppHarness {

	/** Job 14: exchange record from the points tab – a page of point/history; load more appends the next page. */
	@Test
	public void exchangeRecord() throws Exception {
		login("13800000021");
		recharge("100");
		call("point/convert", new JSONObject().put("point", "1000"));
		for (int id = 1; id <= 11; id++) {
			call("point/buy", new JSONObject().put("id", id));
		}
		JSONObject newest = call("point/history", new JSONObject().put("pageNum", 0)).getJSONObject("data")
				.getJSONArray("list").getJSONObject(0);
		MainActivity main = startMain();
		View page = openTab(main, 2);
		page.findViewById(R.id.exchange_record).performClick();
		ListView list = (ListView) startNext(main, ExchangeRecordActivity.class).findViewById(R.id.listview);
		waitUntil(() -> list.getCount() == 12 && list.getChildCount() > 1);
		// Rows are indexed by adapter position, so the first visible position is subtracted to
		// find the child view.
		View row = list.getChildAt(1 - list.getFirstVisiblePosition());
		assertEquals(newest.getString("nid"), text(row, R.id.order_number));
		assertEquals("除雾剂", text(row, R.id.commodity));
		assertEquals("35", text(row, R.id.consumption_integral));
		assertEquals(newest.getString("create_at"), text(row, R.id.change_the_date));
		// Selecting the last row triggers load more; the count grows from 12 to 13.
		list.setSelection(list.getCount() - 1);
		waitUntil(() -> list.getCount() == 13);
		// Selected again after the append so the new rows are laid out before they are read.
		list.setSelection(list.getCount() - 1);
		settle();
		assertEquals("车载手机支架", text(list.getChildAt(11 - list.getFirstVisiblePosition()), R.id.commodity));
	}
}
