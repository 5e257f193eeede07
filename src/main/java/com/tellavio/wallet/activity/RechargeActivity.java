/*
 * initView wires the adapter over the recharges list and the two pay-way views, then loads the
 * options at once. The options arrive through HttpTask's onPostExecute, which appends them to
 * recharges and refreshes the adapter. recharge() later reads that same list, so a tap before the
 * options arrive sends nothing. Each request is stored in httpTask and started with run().
 */
package com.tellavio.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Recharge;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.adapter.RechargeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recharge options from "recharge/list" (the first selected) and a WeChat or Alipay pay way.
 * "recharge" sends the selected price and source (2 WeChat, 1 Alipay); when paid the caller gets
 * RESULT_OK, otherwise the server's message shows and the screen stays.
 */
public class RechargeActivity extends BaseActivity {
	/**
	 * Shared by the adapter and by recharge(); only getData adds to it, and nothing clears it.
	 */
	private List<Recharge> recharges = new ArrayList<Recharge>();
	private RechargeAdapter adapter;
	private View tv_wx, tv_zfb;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_wash_car_money_pay);
	}

	@Override
	public void initView() {
		adapter = new RechargeAdapter(this, recharges);
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
		tv_wx = findViewById(R.id.pay_way_wx);
		tv_zfb = findViewById(R.id.pay_way_zfb);
		// tv_wx starts selected, so without a tap the request's source is 2.
		tv_wx.setSelected(true);
		tv_wx.setOnClickListener(this);
		tv_zfb.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.recharge).setOnClickListener(this);
		getData();
	}

	private void getData() {
		httpTask = new HttpTask(this, "recharge/list", new JSONObject()) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject data = jsonObject.optJSONObject("data");
						JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
						if (jsonObject.optInt("error_code", -1) == 0 && jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.optJSONObject(i);
								if (item != null) {
									Recharge recharge = new Recharge();
									recharge.setPrice(item.optDouble("price", 0));
									recharge.setAddPrice(item.optDouble("addPrice", 0));
									// Only the first item added is selected, because the list is
									// empty only for that one; three options give true, false,
									// false.
									recharge.setSelect(recharges.isEmpty());
									recharges.add(recharge);
								}
							}
							// The adapter is refreshed only when error_code is 0 and data.list
							// exists; any other answer leaves the list empty.
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		httpTask.run();
	}

	private void recharge() {
		JSONObject jsonObject = new JSONObject();
		try {
			for (Recharge recharge : recharges) {
				if (recharge.isSelect()) {
					// Each put replaces the key, so if several items were selected the last one's
					// price is sent. numberToString drops a zero fraction, so 50.0 goes out as
					// "50".
					jsonObject.put("price", JSONObject.numberToString(recharge.getPrice()));
				}
			}
			// With nothing selected, for example when the list never loaded, no request is sent at
			// all.
			if (!jsonObject.has("price")) {
				return;
			}
			// onClick keeps exactly one of the two views selected, so source is always 2 or 1.
			jsonObject.put("source", tv_wx.isSelected() ? 2 : 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpTask = new HttpTask(this, "recharge", jsonObject) {
			@Override
			protected void onPreExecute() {
				// The dialog is shown before the request and dismissed first in every answer,
				// including an empty one.
				dialog.show();
			}

			@Override
			protected void onPostExecute(String result) {
				dialog.dismiss();
				if (!TextUtils.isEmpty(result)) {
					try {
						// An empty result skips both branches, so no toast shows here and the
						// screen stays.
						if (new JSONObject(result).optInt("error_code", -1) == 0) {
							Toast.makeText(getApplicationContext(), "充值成功", Toast.LENGTH_SHORT).show();
							// RESULT_OK is set before finish so the caller can tell the recharge
							// succeeded.
							setResult(RESULT_OK);
							finish();
						} else {
							// HttpTask's error_message is shown as it is for any nonzero or
							// missing error_code.
							Toast.makeText(RechargeActivity.this, error_message, Toast.LENGTH_SHORT).show();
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
		case R.id.pay_way_wx:
		case R.id.pay_way_zfb:
			// Both views are set from the tapped one, so the two pay ways stay mutually exclusive.
			tv_wx.setSelected(v == tv_wx);
			tv_zfb.setSelected(v == tv_zfb);
			break;
		case R.id.recharge:
			recharge();
			break;
		}
	}
}
