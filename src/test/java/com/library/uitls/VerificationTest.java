/*
 * Checks Verification.isPhone on one valid number and on null, empty, 10 and 12 digits, a wrong
 * first digit and a letter.
 */
package com.library.uitls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerificationTest {

	/** Login rule: a phone is 11 digits starting with 1. */
	@Test
	public void isPhone() {
		assertTrue(Verification.isPhone("13800000000"));
		for (String phone : new String[] { null, "", "1380000000", "138000000000", "23800000000", "1380000000a" }) {
			assertFalse(phone, Verification.isPhone(phone));
		}
	}
}
