/*
 * Callback asking the implementer to switch to the page at index.
 */
package com.tellavio.interfaces;

public interface FragmentSwitchListenter {
	void go(int index);
}
