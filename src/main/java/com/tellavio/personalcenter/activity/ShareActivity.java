/*
 * Two share entries lead to one code path that builds a plain-text send intent.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;

/**
 * Shares the app's text through the system share chooser, titled with the tapped entry.
 */
public class ShareActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_share);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_friend).setOnClickListener(this);
		findViewById(R.id.share_friends).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share_friend:
		// Falls through: both ids build the same intent, and picking the target app is left to the
		// chooser.
		case R.id.share_friends:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			// The message is the app name, a full-width colon, then the hint text.
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "：" + getString(R.string.wash_car_hint));
			// Casting v to TextView requires both share views to be TextViews or subclasses; their
			// label becomes the chooser title.
			startActivity(Intent.createChooser(intent, ((TextView) v).getText()));
			break;
		}
	}
}
