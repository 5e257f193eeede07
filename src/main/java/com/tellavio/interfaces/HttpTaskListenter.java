/*
 * Callback receiving an integer error type from an HTTP task.
 */
package com.tellavio.interfaces;

public interface HttpTaskListenter {
	void setErrorType(int errorType);
}
