/*
 * Runs the daily sign-in screen for earning points. initView fills the rules text from a cached
 * list of five point values, then asks the server whether today's sign-in is done. The check
 * result and a successful sign-in both set the same label and the button's clickable and selected
 * states. Tapping the button posts to "signin"; a response without error_code 0 leaves the button
 * unchanged.
 */
package com.tellavio.homepage.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.task.HttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取积分
 */
public class GetIntegralActivity extends BaseActivity {
	private LinearLayout ll_sign_in;
	private TextView tv_signin;
	private TextView tv_signin_hint;
	/**
	 * Flag from signin/check: 0 means not signed in, 1 means signed in, and -1 means missing;
	 * values other than 0 or 1 change nothing.
	 */
	private int signin;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_get_integral);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		ll_sign_in = (LinearLayout) findViewById(R.id.ll_sign_in);
		ll_sign_in.setOnClickListener(this);
		tv_signin = (TextView) findViewById(R.id.sign_in);
		tv_signin_hint = (TextView) findViewById(R.id.sign_in_hint);
		List<String> pointList = LocalCache.getInstance(this).getStringList("pointList", this);
		// The hint is built only when exactly five values are cached: days one to four, then the
		// daily amount after day four. Otherwise the layout's own text stays.
		if(pointList != null && pointList.size() == 5){
			String str = "\t\t来app签到，签到第一天可领取"
					+ pointList.get(0) + "积分，连续签到4天后，每天增加"
					+ pointList.get(4) + "积分，即：\n"
					+ "第一天：" + pointList.get(0) + "积分\n"
					+ "第二天：" + pointList.get(1) + "积分\n"
					+ "第三天：" + pointList.get(2) + "积分\n"
					+ "第四天：" + pointList.get(3) + "积分\n"
					+ "第四天以后：" + pointList.get(4) + "积分";
			tv_signin_hint.setText(str);
		}
		// Runs after the views are bound because the response callback writes to tv_signin and
		// ll_sign_in.
		getIsSignIn();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_sign_in:
			signIn();
			break;

		default:
			break;
		}

	}
	
//	1.签到API：/signin
//	2.了解用户今日是否签到API：/signin/check
	private void signIn(){
		JSONObject jsonObject = new JSONObject();
		// Kept in the inherited httpTask field, replacing any earlier task; the request body is an
		// empty JSON object.
		httpTask = new HttpTask(this, "signin", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int error_code = jsonObject.optInt("error_code", -1);
						if (error_code == 0) {
							tv_signin.setText("已签到");
							// Turning off clicks stops a second sign-in request; selected false
							// matches the signed-in look set by the check.
							ll_sign_in.setClickable(false);
							ll_sign_in.setSelected(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		};
		httpTask.run();
	}
	private void getIsSignIn(){
		JSONObject jsonObject = new JSONObject();
		new HttpTask(this, "signin/check", jsonObject) {
			
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int error_code = jsonObject.optInt("error_code", -1);
						if (error_code == 0) {
							JSONObject dataObject = jsonObject.optJSONObject("data");
							// Without a data object, the button keeps its current state.
							if (dataObject == null) {
								return;
							}
							signin = dataObject.optInt("signin",-1);
							if(signin == 0){
								tv_signin.setText("签到");
								ll_sign_in.setSelected(true);
								ll_sign_in.setClickable(true);
							}else if(signin == 1){
								tv_signin.setText("已签到");
								ll_sign_in.setClickable(false);
								ll_sign_in.setSelected(false);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.run();
	}
}
