/*
 * Signs a user in with a phone number and a 4-digit verification code. The get-code button posts a
 * "create" request, and a successful reply sends message 1001 to the handler. The handler starts
 * the countdown in run(), which reposts itself every second until the button is enabled again.
 * Login posts "login", stores the returned token, calls bindPush, then either opens MainActivity
 * or returns RESULT_OK to the caller. finish() hides the keyboard, and onDestroy drops any pending
 * countdown tick.
 */
package com.tellavio.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.uitls.Verification;
import com.tellavio.activity.BaseActivity;
import com.tellavio.activity.MainActivity;
import com.tellavio.activity.WebActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.H5Links;
import com.tellavio.task.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 * 
 *
 */
public class LoginActivity extends BaseActivity implements Runnable {

	private TextView tv_yzm;
	private EditText et_phone_number;
	private EditText et_yzm;
	/**
	 * Seconds left on the countdown; run() shows the value and then decrements it, so the button
	 * reads 60s down to 1s, and on the next tick it resets to 60 for the next request.
	 */
	private int time=60;
	private H5Links h5Links;
	/**
	 * Read from the "type" extra, or -1 if absent; only 1 sends the user to MainActivity after
	 * login, and any other value returns RESULT_OK to the caller instead.
	 */
	private int type;
	/**
	 * A Handler built with no Looper binds to the thread that creates the activity, so run()
	 * posted through it updates tv_yzm on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1001:
				// 验证码发送成功，开始倒计时
				handler.post(LoginActivity.this);
				break;
			default:
				break;
			}

		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initView() {
		type=getIntent().getIntExtra("type", -1);
		et_phone_number=(EditText) findViewById(R.id.phone_number);
		et_yzm=(EditText) findViewById(R.id.yzm);
		tv_yzm=(TextView) findViewById(R.id.get_yzm);
		tv_yzm.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.xieyi).setOnClickListener(this);
		// Null when no links are cached, in which case tapping the agreement link does nothing.
		h5Links=(H5Links) LocalCache.getInstance(this).getObject("h5Links", this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.get_yzm:
			getYzm();
			break;
		case R.id.login:
			login();
			break;
		case R.id.xieyi:
			if(h5Links!=null){
				Intent intent=new Intent(this,WebActivity.class);
				intent.putExtra("url", h5Links.getLaw());
				intent.putExtra("title", "车阿哥免责声明");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	private void getYzm() {
		String phone = et_phone_number.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else if(!Verification.isPhone(phone)){
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}else{
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("telephone", phone);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			httpTask = new HttpTask(this, "create", jsonObject) {
				@Override
				protected void onPostExecute(String result) {
					// error_type 10011 is shown as the too-frequent toast; the button stays
					// clickable on that and every other failure, and only a reply with error_code
					// 0 disables it and starts the countdown.
					if (error_type == 10011) {
						Toast.makeText(LoginActivity.this, "你发送的太过频繁，请一分钟后再试", Toast.LENGTH_SHORT).show();
					} else {
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject resultJson = new JSONObject(result);
								int error_code = resultJson.optInt("error_code", -1);
								if (error_code == 0) {
									handler.sendEmptyMessage(1001);
									tv_yzm.setClickable(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			httpTask.run();
		}
	}

	private void login() {
		String phone = et_phone_number.getText().toString().trim();
		String yzm = et_yzm.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else if(!Verification.isPhone(phone)){
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(yzm)){
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		}else if(yzm.length()!=4){
			Toast.makeText(this, "请输入4位验证码", Toast.LENGTH_SHORT).show();
		}else{
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("telephone", phone);
				jsonObject.put("vcode", yzm);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new HttpTask(this, "login", jsonObject) {
				@Override
				protected void onPostExecute(String result) {
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject resultJson = new JSONObject(result);
							int error_code = resultJson.optInt("error_code", -1);
							if (error_code == 0) {
								JSONObject data = resultJson.optJSONObject("data");
								if(data==null){
									Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
								}else{
									// A data object without "token" stores an empty string but
									// still counts as a successful login.
									String token = data.optString("token", "");
									LocalCache.getInstance(getApplicationContext()).setToken(token);
									Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
									// Push binding reads the user id and channel id from
									// LocalCache when it runs, after the token has been saved.
									bindPush();
									if(type==1){
										startActivity(new Intent(LoginActivity.this,MainActivity.class));
									}else{
										setResult(RESULT_OK);
									}
									finish();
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

	private void bindPush() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", LocalCache.getInstance(this).getUserId());
			jsonObject.put("channel_id", LocalCache.getInstance(this).getChannelId());
			jsonObject.put("type", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpTask(this, "push", jsonObject).run();
	}

	@Override
	public void finish() {
		// peekDecorView returns null if the window's decor view has not been created yet; the
		// check skips hiding the keyboard in that case.
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		super.finish();
	}

	// 验证码倒计时，每秒执行一次
	@Override
	public void run() {
		// At 0 the label and clickability are restored and nothing is reposted, which ends the
		// loop; otherwise the next tick is queued 1000 ms later.
		if (time == 0) {
			tv_yzm.setText("获取验证码");
			tv_yzm.setClickable(true);
			time = 60;
		}else {
			tv_yzm.setText(time + "s");
			time--;
			handler.postDelayed(this, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes queued countdown ticks so run() no longer fires for this activity after it is
		// destroyed.
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
