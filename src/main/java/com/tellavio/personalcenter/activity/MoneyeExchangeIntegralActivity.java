/*
 * Converts the wallet balance into points. initView requests "me", fills a User with total and
 * point, and shows the balance, the current points and the most points the balance can buy (total
 * × 100). Confirming checks the entered amount against that limit and posts "point/convert". On
 * success the activity returns RESULT_OK with a "type" of 0.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.User;
import com.tellavio.task.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额兑换积分页面
 * 
 *
 */
public class MoneyeExchangeIntegralActivity extends BaseActivity {

	private TextView tv_point;
	private TextView tv_balance;
	private TextView tv_convertible_integral;
	private EditText et_integral_number;
	/**
	 * Null until the "me" request succeeds. confirmExchange reads its total, so a confirm before
	 * that load does nothing.
	 */
	private User user;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_money_exchange_integral);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		tv_point=(TextView) findViewById(R.id.point);
		tv_balance=(TextView) findViewById(R.id.balance);
		tv_convertible_integral=(TextView) findViewById(R.id.convertible_integral);
		et_integral_number=(EditText) findViewById(R.id.integral_number);
		findViewById(R.id.confirm_exchangge).setOnClickListener(this);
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
								user = new User();
								// A reply without a total counts as a balance of 0.00, which
								// setData and confirmExchange can parse.
								user.setTotal(data.optString("total","0.00"));
								user.setPoint(data.optInt("point", 0));
								setData(user);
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

	private void setData(User user) {
		tv_point.setText(String.valueOf(user.getPoint()));
		tv_balance.setText(user.getTotal());
		// The limit is truncated to an int, so a total of "12.345" gives 1234.5 and shows 1234.
		int convertible=(int)(Double.valueOf(user.getTotal())*100);
		tv_convertible_integral.setText(String.valueOf(convertible));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.confirm_exchangge:
			if (user != null) {
				confirmExchange();
			}
			break;
		default:
			break;
		}
	}

	private void confirmExchange() {
		String point = et_integral_number.getText().toString();
		if(TextUtils.isEmpty(point)){
			Toast.makeText(this, "确定兑换积分的数量不能为空", Toast.LENGTH_SHORT).show();
		}else{
			// The check uses the untruncated limit. With a total of "12.345", an input of 1234
			// passes and 1235 is rejected. The request sends the input string exactly as typed.
			double exchangePoint=Double.valueOf(point);
			double maxPoint=Double.valueOf(user.getTotal())*100;
			if(exchangePoint>maxPoint){
				Toast.makeText(this, "请输入有效的兑换积分数量", Toast.LENGTH_SHORT).show();
			}else{
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("point", point);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				httpTask = new HttpTask(this, "point/convert", jsonObject) {
					@Override
					protected void onPostExecute(String result) {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject resultJson = new JSONObject(result);
								int error_code = resultJson.optInt("error_code", -1);
								if (error_code == 0) {
									Intent intent=new Intent();
									// MyWashCarMoneyActivity passes this intent on unchanged to
									// its own caller.
									intent.putExtra("type", 0);
									setResult(RESULT_OK,intent);
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				};
				httpTask.run();
			}
		}
	}
}
