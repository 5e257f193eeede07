/*
 * Shows the logged-in user's balance and points and opens the recharge, points, expense history
 * and recharge history screens. After the host activity is created, initView wires the clicks and
 * calls getData, which sends a "me" request when logged in; a response with error_code 0 becomes a
 * User that is kept in the user field and shown by setData. The data is also reloaded whenever the
 * page becomes visible and after a successful recharge. Clicks are ignored until a User has been
 * loaded, and onDestroy cancels the last request.
 */
package com.tellavio.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.entity.User;
import com.tellavio.interfaces.FragmentSwitchListenter;
import com.tellavio.personalcenter.activity.ExpenseCalendarActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;
import com.tellavio.task.HttpTask;
import com.tellavio.wallet.activity.RechargeActivity;
import com.tellavio.wallet.activity.RechargeCalendarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragment extends Fragment implements View.OnClickListener {
	private View view;
	private Context context;
	private TextView tv_money;
	private TextView tv_my_integral;
	private User user;
	/**
	 * Comes from the constructor or, if none was given, from the host activity in onAttach, which
	 * must then implement FragmentSwitchListenter or the cast fails with ClassCastException.
	 */
	private FragmentSwitchListenter listenter;
	/**
	 * Holds only the most recently started request; each getData call replaces it.
	 */
	protected HttpTask httpTask;

	public WalletFragment(FragmentSwitchListenter listenter) {
		this.listenter = listenter;
	}

	/**
	 * Used when the system re-creates the fragment; the listener then comes from the host in
	 * onAttach.
	 */
	public WalletFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A listener passed to the constructor is kept rather than replaced by the activity.
		if (listenter == null) {
			listenter = (FragmentSwitchListenter) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallet, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the inflated layout only after onCreateView, so the views are looked
		// up here.
		initView();
	}

	private void initView() {
		context = getActivity();
		view = getView();

		tv_money = (TextView) view.findViewById(R.id.money);
		tv_my_integral = (TextView) view.findViewById(R.id.my_integral);
		view.findViewById(R.id.recharge).setOnClickListener(this);
		view.findViewById(R.id.ll_my_integral).setOnClickListener(this);
		view.findViewById(R.id.ll_expense_calendar).setOnClickListener(this);
		view.findViewById(R.id.ll_recharge_calendar).setOnClickListener(this);
		getData();

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Reloads each time the page becomes visible, in addition to the load done in
			// initView.
			getData();
		}

	}

	private void getData() {
		// When not logged in no request is sent, so user stays null and every click is ignored.
		if (TellaVioApplication.isLogin(getActivity())) {
			JSONObject jsonObject = new JSONObject();
			httpTask = new HttpTask(getActivity(), "me", jsonObject) {
				@Override
				protected void onPostExecute(String result) {
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							// A missing error_code falls back to -1 and is treated like any other
							// non-zero code: nothing is shown.
							int errorCode = jsonObject.optInt("error_code", -1);
							if (errorCode == 0) {
								JSONObject jsonObject2 = jsonObject.optJSONObject("data");
								if (jsonObject2 != null) {
									user = new User();
									// Missing fields fall back to an empty total and 0 points.
									user.setTotal(jsonObject2.optString("total", ""));
									user.setPoint(jsonObject2.optInt("point", 0));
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
	}

	private void setData(User user) {
		if (user != null) {
			tv_money.setText("¥" + user.getTotal());
			tv_my_integral.setText(user.getPoint() + "");
		}
	}

	@Override
	public void onClick(View v) {
		// user is set only by a successful "me" response, so before that no screen can be opened.
		if (user != null) {
			switch (v.getId()) {
			case R.id.recharge:
				Intent intent = new Intent(context, RechargeActivity.class);
				intent.putExtra("type", 0);
				// Request code 0 is matched in onActivityResult to reload the balance after a
				// recharge.
				startActivityForResult(intent, 0);
				break;

			case R.id.ll_my_integral:
				Intent intent2 = new Intent(context, MyIntegralActivity.class);
				intent2.putExtra("point", user.getPoint());
				// Request code 1 makes onActivityResult ask the listener to switch to page 2.
				startActivityForResult(intent2, 1);

				break;

			case R.id.ll_expense_calendar:
				Intent intent3 = new Intent(context, ExpenseCalendarActivity.class);
				startActivity(intent3);
				break;

			case R.id.ll_recharge_calendar:
				Intent intent4 = new Intent(context, RechargeCalendarActivity.class);
				startActivity(intent4);
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as RESULT_CANCELED, changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				getData();
				break;

			case 1:
				listenter.go(2);
				break;

			}

		}
	}

	@Override
	public void onDestroy() {
		if (httpTask != null) {
			// Stops the last started request before the fragment goes away.
			httpTask.cancel(true);
		}
		super.onDestroy();
	}

}
