// Stands in for the SMS gateway the app's backend sends login codes through: each code is written to the
// server's log (standard output) and the last code per phone is kept for tests to read.
package stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Sms {
	private static final Map<String, String> last = new ConcurrentHashMap<String, String>();

	static void send(String phone, String code) {
		last.put(phone, code);
		System.out.println("[sms] " + phone + " 验证码 " + code);
	}

	static void clear() {
		last.clear();
	}

	/** The last code sent to this phone, or null when none was sent since the server started. */
	public static String lastCode(String phone) {
		return last.get(phone);
	}
}
