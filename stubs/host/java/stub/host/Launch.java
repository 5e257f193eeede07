// Start command's host: runs the server replacement, launches MainActivity in Robolectric (the app's host
// here, as a device would be) and prints the texts the first screen shows. Not a test.
package stub.host;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellavio.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.server.StubServer;

/**
 * Starts the stub server and passes its URL, by system property, into the server_url metadata;
 * Host then sets up MainActivity, idles the main looper about three seconds and prints each
 * visible non-empty TextView text.
 */
public class Launch {
	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.setProperty("stub.host.url", server.url());
		System.out.println("server replacement at " + server.url());
		Result result = new JUnitCore().run(Host.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w360dp-h640dp")
	public static class Host {
		@Test
		public void show() throws InterruptedException {
			RuntimeEnvironment.getApplication().getApplicationInfo().metaData.putString("server_url",
					System.getProperty("stub.host.url"));
			Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
			print(activity.getWindow().getDecorView());
		}

		private static void print(View view) {
			if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
					&& ((TextView) view).getText().length() > 0) {
				System.out.println(((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
