/*
 * Confirmation screen whose only job is to report success back to its caller.
 */
package com.tellavio.order.activity;

import android.view.View;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;

/**
 * Tells the user the order was placed. However it is left, it answers RESULT_OK, so the order
 * screens close and the home page switches to the orders tab.
 */
public class SubmitOrderSuccessActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_submit_order_success);
	}

	@Override
	public void initView() {
		// Set before any tap, so the back view, the confirm view and the system back key all end
		// with RESULT_OK.
		setResult(RESULT_OK);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both clickable views simply finish.
		finish();
	}
}
