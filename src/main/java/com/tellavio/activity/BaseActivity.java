/*
 * Base for activities that build their screen through the two IActivity hooks and may own an
 * HttpTask that is cancelled when they are destroyed.
 */
package com.tellavio.activity;

import android.app.Activity;
import android.os.Bundle;

import com.library.activity.IActivity;
import com.tellavio.task.HttpTask;

public abstract class BaseActivity extends Activity implements IActivity {

	protected HttpTask httpTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initView runs, so initView can find its views.
		setContentView();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (httpTask != null) {
			// Cancels the task that is still running with interrupt allowed, so its result does
			// not arrive for a destroyed activity.
			httpTask.cancel(true);
		}
		super.onDestroy();
	}
}
