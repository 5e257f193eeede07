/*
 * Shows the user's current point balance and links to three other screens. Each time the screen
 * resumes, getIntegral posts an empty request to "me" and writes data.point from the reply into
 * the point text view, so initView must have run first to find that view and attach the click
 * handlers. onClick handles the back button, which closes the screen, and the three rows, which
 * open the recharge, money-to-points exchange and point-earning screens.
 */
package com.tellavio.points.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.homepage.activity.GetIntegralActivity;
import com.tellavio.personalcenter.activity.MoneyeExchangeIntegralActivity;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.activity.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赚积分界面
 */
public class ForPointsActivity extends BaseActivity {

	private TextView tv_point;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_for_points);
	}

	@Override
	public void initView() {
		tv_point = (TextView) findViewById(R.id.point);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.for_points1).setOnClickListener(this);
		findViewById(R.id.for_points2).setOnClickListener(this);
		findViewById(R.id.for_points3).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the balance is fetched again each time the user comes back to
		// this screen from another one.
		getIntegral();
		super.onResume();
	}
	
	/**
	 * 获得我的积分
	 */
	private void getIntegral() {
		JSONObject jsonObject = new JSONObject();
		// Kept in the inherited httpTask field; each call replaces whatever task was stored there
		// before.
		httpTask = new HttpTask(this, "me", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				// An empty reply, a nonzero or missing error_code (read as -1) or a missing data
				// object leaves the old text in place, while a missing point field sets it to an
				// empty string.
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if (errorCode == 0) {
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if (jsonObject2 != null) {
								String point = jsonObject2.optString("point", "");
								tv_point.setText(point);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		httpTask.run();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.for_points1://充值
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			break;
		case R.id.for_points2://兑换
			Intent i = new Intent(this, MoneyeExchangeIntegralActivity.class);
			startActivity(i);
			break;
		case R.id.for_points3://赚积分
			Intent in = new Intent(this, GetIntegralActivity.class);
			startActivity(in);
			break;
		default:
			break;
		}
	}

}
