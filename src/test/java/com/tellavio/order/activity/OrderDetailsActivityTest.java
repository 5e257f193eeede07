package com.tellavio.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.tellavio.R;
import com.tellavio.activity.MainActivity;
import com.tellavio.order.OrdersHarness;
import com.tellavio.order.view.PicturePreviewAlertDialog;
import com.tellavio.personalcenter.activity.ShareActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class OrderDetailsActivityTest extends OrdersHarness {
	/**
	 * Expected colours of the seeded before and after photos, matched with a tolerance by shows.
	 */
	private static final int BEFORE = 0x7a6a55, AFTER = 0xe8f4fb;
	/**
	 * The order in which steps reads the state views, so digit n of its string is state n.
	 */
	private static final int[] STEPS = { R.id.state0, R.id.state1, R.id.state2, R.id.state3, R.id.state4, R.id.state5 };

	/** Job 11: 详情 of a rated finished order: steps, times, photos with preview, the comment, customer service, share. */
	@Test
	public void orderDetails() throws Exception {
		// Registered before the screen opens, so the customer service dial below finds an
		// activity.
		dialer();
		user("13800000011");
		int id = order("0731", 4);
		rate(id);
		JSONObject order = detail(id);
		MainActivity main = ordersTab();
		row(main, 0).findViewById(R.id.operation).performClick();
		OrderDetailsActivity details = startNext(main, OrderDetailsActivity.class);
		waitUntil(() -> "服务完成".equals(text(details, R.id.order_status)));
		assertEquals("麓山南路0731", text(details, R.id.addr));
		// State views 1, 3, 4 and 5 show the create, send, start and over times in that order.
		// Joining both sides checks all four times at once.
		assertEquals(order.getString("create_at") + order.getString("send_at") + order.getString("start_at") + order.getString("over_at"),
				text(details, R.id.order_state1_time) + text(details, R.id.order_state3_time) + text(details, R.id.order_state4_time)
						+ text(details, R.id.order_state5_time));
		assertEquals("111111", steps(details));
		// A finished order hides the cleaner call but keeps its space: INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, details.findViewById(R.id.call_cleaners).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.ll_evaluate).getVisibility());
		// The ratings 3, 2 and 1 posted by rate show as 好评, 中评 and 差评 for quality, speed and
		// attitude.
		assertEquals("服务质量：好评 上门速度：中评 服务态度：差评 评论内容：洗得很干净", text(details, R.id.service_quality) + " "
				+ text(details, R.id.speed_of_the_door) + " " + text(details, R.id.service_attitude) + " " + text(details, R.id.evaluate_context));
		waitUntil(() -> shows(details.findViewById(R.id.clear_car_before), BEFORE) && shows(details.findViewById(R.id.clear_car_after), AFTER));
		details.findViewById(R.id.clear_car_before).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview instanceof PicturePreviewAlertDialog && preview.isShowing());
		// The preview's content view holds the picture as its first child; the picture may load
		// after the dialog shows, hence the wait.
		waitUntil(() -> shows(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0), BEFORE));
		details.findViewById(R.id.call_kefu).performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
		details.findViewById(R.id.share).performClick();
		startNext(details, ShareActivity.class);
	}

	/** An order in service dials its cleaner (when a dialer exists), marks steps up to 洗车开始 and has no after photo to preview. */
	@Test
	public void orderInServiceCallsCleaner() throws Exception {
		user("13800000012");
		// Three cleaner/next calls bring the order to 洗车开始, so only the last step stays
		// unselected.
		int id = order("0731", 3);
		OrderDetailsActivity details = start(OrderDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", id));
		waitUntil(() -> "洗车开始".equals(text(details, R.id.order_status)));
		assertEquals("111110", steps(details));
		assertEquals(View.GONE, details.findViewById(R.id.ll_evaluate).getVisibility());
		details.findViewById(R.id.call_cleaners).performClick();
		// With no dialer the click starts nothing. After dialer, the same click dials the xcytell
		// number from order/detail.
		assertNull(shadowOf(details).getNextStartedActivity());
		dialer();
		details.findViewById(R.id.call_cleaners).performClick();
		assertEquals("tel:" + detail(id).getString("xcytell"), shadowOf(details).getNextStartedActivity().getDataString());
		// Noted before the click: an order without an after photo opens no preview, so this stays
		// the latest dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		details.findViewById(R.id.clear_car_after).performClick();
		assertEquals(loading, ShadowDialog.getLatestDialog());
	}

	/** Whether the image view shows a photo of the server's colour (seed photos are plain colour fills). */
	private static boolean shows(View view, int rgb) {
		Drawable drawable = ((ImageView) view).getDrawable();
		// Samples pixel (5, 5). A drawable that is not a bitmap counts as pixel 0, with all
		// channels 0. The summed channel difference must stay under 12; e.g. differences of 3, 4
		// and 4 give 11 and pass.
		int pixel = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(5, 5) : 0;
		return Math.abs(Color.red(pixel) - Color.red(rgb)) + Math.abs(Color.green(pixel) - Color.green(rgb))
				+ Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 12;
	}

	private static String steps(OrderDetailsActivity details) {
		StringBuilder steps = new StringBuilder();
		for (int step : STEPS) {
			steps.append(details.findViewById(step).isSelected() ? 1 : 0);
		}
		return steps.toString();
	}

	private static void dialer() throws Exception {
		ComponentName dialer = new ComponentName("test.dialer", "test.dialer.Dial");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(dialer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("tel");
		packages.addIntentFilterForActivity(dialer, filter);
	}
}
