/*
 * Shows the wash-car balance and links to recharge, balance-to-points exchange and washing. The
 * balance is fetched from "me" on every resume. A successful result from recharge or exchange is
 * forwarded unchanged to this screen's caller, and the screen then closes.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.homepage.activity.WashCarActivity;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.activity.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的洗车金页面
 * 
 *
 */
public class MyWashCarMoneyActivity extends BaseActivity {

	private TextView tv_money;

	private String money;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_wash_car_money);
	}

	@Override
	public void initView() {
		tv_money=(TextView) findViewById(R.id.money);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.recharge).setOnClickListener(this);
		findViewById(R.id.money_in_integral).setOnClickListener(this);
		findViewById(R.id.immediately_wash_car).setOnClickListener(this);
		tv_money.setText(money);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here instead of in initView refreshes the balance each time the user returns
		// to this screen.
		getData();
	}

	private void getData() {
		JSONObject jsonObject = new JSONObject();
		httpTask = new HttpTask(this, "me", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject resultJson = new JSONObject(result);
						int error_code = resultJson.optInt("error_code", -1);
						if (error_code == 0) {
							JSONObject data = resultJson.optJSONObject("data");
							if (data != null) {
								// A reply without "total" shows an empty label.
								String total = data.optString("total", "");
								tv_money.setText(total);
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
		case R.id.recharge:
			Intent intent=new Intent(this,RechargeActivity.class);
			intent.putExtra("type", 0);
			// Request codes 0 and 1 are matched in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		case R.id.money_in_integral:
			Intent intent1=new Intent(this,MoneyeExchangeIntegralActivity.class);
			intent1.putExtra("money", money);
			startActivityForResult(intent1, 1);
			break;
		case R.id.immediately_wash_car:
			startActivity(new Intent(this,WashCarActivity.class));
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored and the screen stays open. Both request codes
		// pass the child's intent, which may be null, straight to setResult.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 0:
				setResult(RESULT_OK,data);
				finish();
				break;
			case 1:
				setResult(RESULT_OK,data);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
