/*
 * Callback with no arguments reporting that a cancellation succeeded.
 */
package com.tellavio.interfaces;

public interface CancelListener {
  void cancelSuccess();  
}
