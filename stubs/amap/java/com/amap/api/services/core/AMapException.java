// Stand-in for the AMap SDK class of the same name, written from this app's callers.
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
