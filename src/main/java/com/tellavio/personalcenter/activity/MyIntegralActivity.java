/*
 * Shows the point count passed in the "point" extra, which defaults to 0. Tapping the points row
 * returns RESULT_OK to the caller and closes the screen. The exchange-record row opens
 * ExchangeRecordActivity.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;

/**
 * 我的积分页面
 * 
 *
 */
public class MyIntegralActivity extends BaseActivity {

	private TextView tv_point;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_integral);
	}

	@Override
	public void initView() {
		int point=getIntent().getIntExtra("point", 0);
		tv_point=(TextView) findViewById(R.id.point);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.points).setOnClickListener(this);
		findViewById(R.id.exchange_record).setOnClickListener(this);
		tv_point.setText(String.valueOf(point));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.points:
			// No extras are attached, so the caller can only tell that the points row was chosen.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.exchange_record:
			startActivity(new Intent(this,ExchangeRecordActivity.class));
			break;
		default:
			break;
		}
	}

}
