/*
 * Drives the car editor from the profile page through a full add, edit and delete cycle, then
 * checks its field validation one field at a time. Each screen opened for a result is started by a
 * click, picked up with startNext, driven, and its result handed back to its caller with pass, so
 * the caller's own result handling runs. What the server stored is read back through cars() rather
 * than from the screens, so each step is checked against the saved data. The second test skips the
 * picker screens and feeds their results in directly.
 */
package com.tellavio.personalcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.AppHarness;
import com.tellavio.activity.MainActivity;
import com.tellavio.data.entity.CarSeries;
import com.tellavio.personalcenter.fragment.PersonalCenterFragmentTest;

import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CarInfoActivityTest extends AppHarness {

	/**
	 * Reads the cars array from the logged-in user's me response; the tests use its length and
	 * first entry to see what the server holds after each confirm.
	 */
	private JSONArray cars() throws Exception {
		return call("me", new JSONObject()).getJSONObject("data").getJSONArray("cars");
	}

	/**
	 * Delivers the finished activity's result code and result intent to the caller, keyed by
	 * done's own starting intent; call it only after done has set its result, which is why the
	 * tests wait for isFinishing first.
	 */
	private static void pass(Activity caller, Activity done) {
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** Job 23: add, edit (a cancelled photo keeps the car's picture) or delete a car. */
	@Test
	public void addEditAndDeleteCarFromProfile() throws Exception {
		login(PersonalCenterFragmentTest.PHONE);
		View page = PersonalCenterFragmentTest.profile();
		MainActivity main = (MainActivity) page.getContext();
		page.findViewById(R.id.head_portrait).performClick();
		CarInfoActivity add = startNext(main, CarInfoActivity.class);
		type(add, R.id.named, "王先生");
		type(add, R.id.car_num, "湘A12345");
		add.findViewById(R.id.select_car_type).performClick();
		SelectCarBrandActivity brands = startNext(add, SelectCarBrandActivity.class);
		ListView list = (ListView) brands.findViewById(R.id.listview);
		// The brand list must hold 13 entries and have laid out at least one child before the side
		// bar is touched and rows are read.
		waitUntil(() -> list.getCount() == 13 && list.getChildCount() > 0);
		View bar = brands.findViewById(R.id.slidebar);
		// Touch-down at y = height × 2.5 / 26, the middle of the third of 26 equal bands of the
		// bar; the asserts below expect this to scroll the brand list so position 3 is the first
		// visible row.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 26, 0));
		// Runs the main looper for 100 ms so the scroll posted by the touch takes effect before
		// the list position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(3, list.getFirstVisiblePosition());
		assertEquals("长风", text(list.getChildAt(0), R.id.name));
		// Position and id are both 3, matching the row now at the top.
		list.performItemClick(list.getChildAt(0), 3, 3);
		SelectCarSeriesActivity series = startNext(brands, SelectCarSeriesActivity.class);
		ListView seriesList = (ListView) series.findViewById(R.id.listview);
		seriesList.performItemClick(seriesList.getChildAt(1), 1, 1);
		// Results go back innermost first, series to brands and then brands to the editor, so the
		// series picked on the inner screen can reach the editor through brands.
		pass(brands, series);
		pass(add, brands);
		assertEquals("骁", text(add, R.id.car_type));
		add.findViewById(R.id.ll_color).performClick();
		SelectCarColorActivity colors = startNext(add, SelectCarColorActivity.class);
		ListView colorList = (ListView) colors.findViewById(R.id.listview);
		colorList.performItemClick(colorList.getChildAt(1), 1, 1);
		pass(add, colors);
		assertEquals("黑色", text(add, R.id.color));
		ImageView photo = (ImageView) add.findViewById(R.id.add);
		Drawable before = photo.getDrawable();
		photo.performClick();
		// Item 0 of the photo dialog starts a capture activity for result; its EXTRA_OUTPUT uri
		// names the file the editor will read.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		// Writes a 4×4 JPEG at the output path so a real image file is there when RESULT_OK
		// arrives.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		// Compares by identity with the drawable captured before the click, so any new image set
		// on the view ends the wait.
		waitUntil(() -> photo.getDrawable() != before);
		add.findViewById(R.id.confirm).performClick();
		waitUntil(add::isFinishing);
		pass(main, add);
		waitUntil(() -> "长风 骁".equals(text(page, R.id.car)));
		String pic = cars().getJSONObject(0).getString("pic");
		// Only the part up to the last slash is checked, because just the folder is fixed here;
		// the picture must sit under the server's images/ path.
		assertEquals(server.url() + "images/", pic.substring(0, pic.lastIndexOf('/') + 1));

		// The profile now shows the saved car, so the same click opens the editor filled in with
		// it.
		page.findViewById(R.id.head_portrait).performClick();
		CarInfoActivity edit = startNext(main, CarInfoActivity.class);
		assertEquals("湘A12345", text(edit, R.id.car_num));
		type(edit, R.id.car_num, "湘B54321");
		edit.findViewById(R.id.add).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The capture is cancelled; the stored picture must stay equal to pic from the first pass.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		edit.findViewById(R.id.confirm).performClick();
		waitUntil(edit::isFinishing);
		pass(main, edit);
		JSONObject car = cars().getJSONObject(0);
		// Joining the three fields into one string lets one assertion show all of them; the colour
		// is still 黑色 from the add.
		assertEquals("湘B54321 黑色 " + pic, car.getString("carNum") + " " + car.getString("color") + " " + car.getString("pic"));

		page.findViewById(R.id.head_portrait).performClick();
		CarInfoActivity delete = startNext(main, CarInfoActivity.class);
		delete.findViewById(R.id.delete).performClick();
		waitUntil(delete::isFinishing);
		pass(main, delete);
		// With no car left, the profile falls back to its add-car text.
		waitUntil(() -> "点击添加车辆".equals(text(page, R.id.car)));
		assertEquals(0, cars().length());
	}

	/** Rule of job 23: name, plate, series and colour are checked in turn; the car is sent only when all are given. */
	@Test
	public void checksNamePlateSeriesAndColourInTurn() throws Exception {
		login(PersonalCenterFragmentTest.PHONE);
		// Started directly with type 1, the value the profile passes when adding a car.
		CarInfoActivity info = start(CarInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class).putExtra("type", 1));
		View confirm = info.findViewById(R.id.confirm);
		confirm.performClick();
		assertEquals("称呼不能为空", ShadowToast.getTextOfLatestToast());
		type(info, R.id.named, "李女士");
		confirm.performClick();
		assertEquals("车牌号码不能为空", ShadowToast.getTextOfLatestToast());
		type(info, R.id.car_num, "湘C00001");
		confirm.performClick();
		assertEquals("车系不能为空", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.select_car_type).performClick();
		// A series built here is returned as the picker's result, so no picker screen runs; brand
		// 13 and name Z8 make up the full name checked at the end.
		CarSeries series = new CarSeries();
		series.setId(1301);
		series.setBrandId(13);
		series.setName("Z8");
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("series", series));
		confirm.performClick();
		assertEquals("颜色不能为空", ShadowToast.getTextOfLatestToast());
		// After the colour message, settling all pending work must show nothing was sent: the
		// activity stays open and the server still holds no car.
		settle();
		assertFalse(info.isFinishing());
		assertEquals(0, cars().length());
		info.findViewById(R.id.ll_color).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("color", "银色"));
		confirm.performClick();
		waitUntil(info::isFinishing);
		// The stored full name pairs a brand name with the series name Z8 sent above.
		assertEquals("致远 Z8", cars().getJSONObject(0).getString("fullName"));
	}
}
