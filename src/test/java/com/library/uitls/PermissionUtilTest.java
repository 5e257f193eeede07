/*
 * Checks PermissionUtil.verifyPermissions on grant-result arrays: an empty array is false, all
 * granted is true, and one denied result among granted ones makes it false.
 */
package com.library.uitls;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PermissionUtilTest {

	/** Job 29: true only when there is a result and every result is granted. */
	@Test
	public void verifyPermissions() {
		assertFalse(PermissionUtil.verifyPermissions(new int[0]));
		assertTrue(PermissionUtil.verifyPermissions(new int[] { PERMISSION_GRANTED, PERMISSION_GRANTED }));
		assertFalse(PermissionUtil.verifyPermissions(new int[] { PERMISSION_GRANTED, PERMISSION_DENIED }));
	}
}
