/*
 * A null-safe emptiness check: null, whitespace only, or the word null in any case or padding.
 */
package com.tellavio.uitis;

public class TextIsNullUtils {

	/**
	 * Also true for "null", which org.json gives for a JSON null read with optString.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}
}
