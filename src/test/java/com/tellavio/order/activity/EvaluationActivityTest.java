/*
 * Follows one evaluation from the orders list to the server. The 评价 button of a finished order
 * starts EvaluationActivity for a result, and the test starts that activity itself from the
 * captured intent. A camera photo is supplied by writing server image bytes to the file the app
 * named, and a second capture is cancelled. The stored comment is then read back through
 * order/detail, and the result is delivered to MainActivity so its row changes.
 */
package com.tellavio.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.tellavio.R;
import com.tellavio.activity.MainActivity;
import com.tellavio.order.OrdersHarness;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class EvaluationActivityTest extends OrdersHarness {

	/** Job 10: 评价 on a finished order; ratings, text and a camera photo (a later cancelled shot keeps it) go to order/comment, the list then shows 详情. */
	@Test
	public void evaluateAnOrder() throws Exception {
		user("13800000010");
		int id = order("0731", 4);
		MainActivity main = ordersTab();
		row(main, 0).findViewById(R.id.operation).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		EvaluationActivity evaluation = start(EvaluationActivity.class, started.intent);
		evaluation.findViewById(R.id.service_quality_zhong).performClick();
		evaluation.findViewById(R.id.speed_of_the_door_bad).performClick();
		type(evaluation, R.id.context, "很满意");
		ImageView add = (ImageView) evaluation.findViewById(R.id.add);
		// Kept so the wait below can see the drawable replaced by the loaded photo; it compares
		// references, not pixels.
		Drawable empty = add.getDrawable();
		add.performClick();
		// Item 0 of the picker is the camera, as the ACTION_IMAGE_CAPTURE check confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult camera = shadowOf(evaluation).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (InputStream in = new URL(server.url() + "images/before.jpg").openStream()) {
			// The app reads the photo from the file it passed as EXTRA_OUTPUT, so the bytes must
			// be written before the result arrives.
			Files.write(Paths.get(photo.getPath()), in.readAllBytes());
		}
		shadowOf(evaluation).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitUntil(() -> add.getDrawable() != empty);
		add.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(evaluation).receiveResult(shadowOf(evaluation).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		evaluation.findViewById(R.id.submit).performClick();
		waitUntil(evaluation::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(evaluation).getResultCode());
		JSONObject comment = detail(id).getJSONObject("comment");
		// The clicks chose zhong for quality and bad for speed, giving fwPoint 2 and smPoint 1.
		// The untouched attitude stays 3.
		assertEquals("很满意 2 1 3", comment.getString("content") + " " + comment.getInt("fwPoint") + " "
				+ comment.getInt("smPoint") + " " + comment.getInt("tdPoint"));
		// The photo went through the server's upload, so the stored address lies under its images
		// path.
		assertTrue(comment.getString("pic"), comment.getString("pic").startsWith(server.url() + "images/"));
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		waitUntil(() -> "详情".equals(text(row(main, 0), R.id.operation)));
	}
}
