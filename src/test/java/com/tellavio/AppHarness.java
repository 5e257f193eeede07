/*
 * Base class for the Robolectric tests. Before each test it routes the app's AsyncTasks through a
 * counting thread pool and starts a StubServer. It also resets Payment's paid flag and the
 * amap.location property, and writes the server's url into the app's server_url meta-data. Helpers
 * drive activities and wait on real threads by idling the main looper in a loop. After each test
 * the harness waits for every counted task to end before stopping the server. call talks to the
 * same server directly, so tests can set up data without going through screens.
 */
package com.tellavio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.MainActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.personalcenter.activity.LoginActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import stub.server.Payment;
import stub.server.Sms;
import stub.server.StubServer;

/** Runs each test against a fresh server replacement on loopback, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppHarness {
	/**
	 * Tasks submitted and not yet finished. It is static and so spans tests, which is why
	 * stopServer drains it to 0.
	 */
	private static final AtomicInteger running = new AtomicInteger();
	/**
	 * A cached pool gives each task a thread at once, so no task waits behind another.
	 */
	private static final ExecutorService pool = Executors.newCachedThreadPool();
	/**
	 * Set only by startMain and read only by recreateMain, so startMain must run first.
	 */
	private static ActivityController<MainActivity> mainController;
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// The app's tasks run on a pool that counts them, so each test can wait for its own.
		ShadowPausedAsyncTask.overrideExecutor(command -> {
			// Counted before the pool takes the task, so running never reads 0 between submit and
			// start.
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					command.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
		server = StubServer.start(0);
		Payment.setPaid(false);
		System.clearProperty("amap.location");
		// Must follow StubServer.start, which supplies the url. serverDown and ToastUtilTest
		// change this same key to redirect requests.
		RuntimeEnvironment.getApplication().getApplicationInfo().metaData.putString("server_url", server.url());
		// AppUtils.isFastClick keeps its last time in a static field; move the clock past it.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
	}

	@After
	public void stopServer() {
		// A request still running would answer into the next test's looper.
		waitUntil(() -> running.get() == 0);
		server.stop();
		System.clearProperty("amap.location");
	}

	/** Runs the main looper until the condition holds (HTTP tasks finish on their own threads). */
	protected static void waitUntil(BooleanSupplier condition) {
		// Each round idles the looper so finished tasks' onPostExecute runs, checks the condition,
		// then sleeps 20 ms, for up to 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Reached only when the condition stayed false for the whole 10 s.
		fail("condition not reached in 10 s");
	}

	/** Waits until the app's requests have ended, then runs their answers. */
	protected static void awaitRequests() {
		waitUntil(() -> running.get() == 0);
		// Runs callbacks posted by tasks that ended after waitUntil's last idle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets pending requests and posted work run for a while, for checks that nothing happened. */
	protected static void settle() {
		// 25 rounds of 20 ms, about half a second, then one last idle.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Starts the activity that the given one asked for, with the intent it used. */
	protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each started activity can be
		// checked only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + type.getSimpleName() + " but got " + intent,
				intent != null && type.getName().equals(intent.getComponent().getClassName()));
		return start(type, intent);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	protected static void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	protected static String token() {
		return LocalCache.getInstance(RuntimeEnvironment.getApplication()).getToken();
	}

	/** Logs in through LoginActivity as a user would: code requested, read from the SMS stand-in, typed. */
	protected static void login(String phone) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.phone_number, phone);
		login.findViewById(R.id.get_yzm).performClick();
		// Sms.lastCode turns non-null once the app's code request has reached the server.
		waitUntil(() -> Sms.lastCode(phone) != null);
		type(login, R.id.yzm, Sms.lastCode(phone));
		login.findViewById(R.id.login).performClick();
		// Login counts as done when LocalCache holds a non-empty token; settle then lets the
		// remaining work run.
		waitUntil(() -> token() != null && !token().isEmpty());
		settle();
	}

	protected static MainActivity startMain() {
		mainController = Robolectric.buildActivity(MainActivity.class).setup().visible();
		MainActivity main = mainController.get();
		// MainActivity counts as started once h5Links is in LocalCache.
		waitUntil(() -> LocalCache.getInstance(main).getObject("h5Links", main) != null);
		return main;
	}

	/** The last started MainActivity as the system re-creates it (rotation): a new instance restores its pages from the saved state. */
	protected static MainActivity recreateMain() {
		return mainController.recreate().get();
	}

	/** Points the app at a port nothing listens on, so its requests fail; false points it back at the server. */
	protected void serverDown(boolean down) throws Exception {
		String url = server.url();
		if (down) {
			try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
			}
		}
		RuntimeEnvironment.getApplication().getApplicationInfo().metaData.putString("server_url", url);
	}

	/** Taps MainActivity's tab at index and answers that page's view. */
	protected static View openTab(MainActivity main, int index) {
		((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(index).performClick();
		return page(main, index);
	}

	/** The view of MainActivity's page at the tab index. */
	protected static View page(MainActivity main, int index) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
		// finds the page without holding the adapter.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
	}

	/** Puts money on the logged-in user's balance through a paid recharge (the payment stand-in set paid). */
	protected void recharge(String price) throws Exception {
		// Paid is set before the call, and source 2 is the app's default pay way.
		Payment.setPaid(true);
		call("recharge", new JSONObject().put("price", price).put("source", 2));
	}

	/** Calls the server as the app does, with the logged-in token; answers the parsed reply. */
	protected JSONObject call(String func, JSONObject params) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + func).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		// Logged out, the token is sent as an empty string.
		params.put("token", token() == null ? "" : token());
		try (OutputStream out = connection.getOutputStream()) {
			out.write(params.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			// The whole reply is read and parsed; a status outside 2xx makes getInputStream throw.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
