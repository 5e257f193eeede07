// Stands in for the payment provider (the pay ways source 1 and 2) that the app's backend asks when a user
// recharges: it answers unpaid unless a test sets it to paid with setPaid(true).
package stub.server;

public class Payment {
	private static volatile boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	static boolean pay(String price, int source) {
		System.out.println("[pay] " + price + " via source " + source + (paid ? " paid" : " not paid"));
		return paid;
	}
}
