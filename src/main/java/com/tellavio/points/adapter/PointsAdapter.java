/*
 * Binds shop items into list rows and runs the point exchange flow. getView fills each row with a
 * picture, a title, a point label and a price label, and attaches a handler that sends logged-out
 * users to login and otherwise opens one confirmation dialog shared by all rows. Confirming calls
 * confirmExchange, which posts the item id to "point/buy"; on success it calls getData, which
 * reads the new balance from "me" and opens the points screen with it. The dialog, its window and
 * its consumption text view are adapter state, created on the first click and reused afterwards.
 */
package com.tellavio.points.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.library.uitls.DensityUtil;
import com.library.uitls.TextChangeUtils;
import com.tellavio.TellaVioApplication;
import com.tellavio.data.entity.Point;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;
import com.tellavio.task.HttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @describe 积分商城adapter
 */
public class PointsAdapter extends BaseAdapter<Point> {

	/**
	 * Text size in pixels for the highlighted numbers, converted from 18 dp.
	 */
	private int size;
	private int color_deep_orange;
	private int color_orange;
	/**
	 * Stays null until the first exchange click creates it; together with window and
	 * tv_consumption it is then reused by every row.
	 */
	private AlertDialog alertDialog;
	private Window window;
	private TextView tv_consumption;
	private class ItemCache {
		public ImageView iv_pic;
		public TextView tv_title;
		public TextView tv_point;
		public TextView tv_price;
		public TextView tv_exchange;
	}
	
	public PointsAdapter(Context context, List<Point> list) {
		super(context, list);
		size = DensityUtil.dpToPx(context, 18);
		color_deep_orange = Color.parseColor("#f26b13");
		color_orange= Color.parseColor("#faa846");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in; the ItemCache stored as the
		// tag saves the findViewById calls when a view is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_points, null);
			ItemCache itemCache  = new ItemCache();
			itemCache.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
			itemCache.tv_title = (TextView) convertView.findViewById(R.id.title);
			itemCache.tv_point = (TextView) convertView.findViewById(R.id.point);
			itemCache.tv_price = (TextView) convertView.findViewById(R.id.price);
			itemCache.tv_exchange = (TextView) convertView.findViewById(R.id.exchange);
			convertView.setTag(itemCache);
		}
		ItemCache itemCache = (ItemCache) convertView.getTag();
		final Point entity = list.get(position);
		TellaVioApplication.getInstance().displayUrlImage(entity.getPic(), itemCache.iv_pic, R.drawable.points_default_icon);
		itemCache.tv_title.setText(entity.getTitle());
		// The highlighted range covers only the number: for 120 points the text is "120 积分" and
		// the range is 0 to 3.
		itemCache.tv_point.setText(TextChangeUtils.updateText(entity.getPoint() +" 积分", size, color_deep_orange, 0, String.valueOf(entity.getPoint()).length()));
		// The prefix "市场参考价 ¥ " is 8 characters long, so the price starts at offset 8; a price of
		// 12.5 gives the range 8 to 12.
		itemCache.tv_price.setText(TextChangeUtils.updateText("市场参考价 ¥ "+ entity.getPrice() +"元", size, color_deep_orange, 8, 8+String.valueOf(entity.getPrice()).length()));
		//点击兑换
		itemCache.tv_exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!TellaVioApplication.isLogin(context)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				}else{
					// The dialog is shown before its window content is set; on later clicks this
					// block is skipped and the show call at the end reopens the same dialog.
					if (alertDialog == null && window==null) {
						alertDialog = new AlertDialog.Builder(context).create();
						alertDialog.show();
						window = alertDialog.getWindow();
						window.setContentView(R.layout.dialog_exchange_integral);
						tv_consumption =(TextView) window.findViewById(R.id.consumption);
					}
					// The text and both button handlers are set again on every click so that they
					// refer to this row's item; confirm exchanges whichever row was clicked last.
					String consumption = "兑换该物品消耗"+entity.getPoint()+"积分";
					// The prefix "兑换该物品消耗" is 7 characters long, so the point count starts at
					// offset 7.
					tv_consumption.setText(TextChangeUtils.updateText(consumption, 0, color_orange,7,  7+String.valueOf(entity.getPoint()).length()));
					//取消
					window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
						}
					});
					//确定
					window.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							confirmExchange(entity.getId());
						}
					});
					alertDialog.show();
				}
			}
		});
		return convertView;
	}
	
	/**
	 * 
	 * @param id 物品ID
	 */
	private void confirmExchange(final int id ){
		//兑换
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// On success this shows a toast, closes the dialog and fetches the new balance. A nonzero
		// error_code only closes the dialog, and an empty or unparsable reply leaves it open.
		new HttpTask(context, "point/buy", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if (errorCode == 0) {
							Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
							alertDialog.dismiss();
							//获得积分
							getData();
						}else{
							alertDialog.dismiss();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.run();
	}
	
	/**
	 * 获得积分
	 */
	private void getData(){
		JSONObject jsonObject = new JSONObject();
		new HttpTask(context, "me", jsonObject) {
			@Override
			protected void onPostExecute(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject jsonObject  = new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if (errorCode == 0) {
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if (jsonObject2 != null) {
								// Reads the balance as an int, 0 if absent, and passes it as the
								// "point" extra to the points screen; any other outcome opens
								// nothing.
								int point = jsonObject2.optInt("point",0);
								Intent intent = new Intent(context, MyIntegralActivity.class);
								intent.putExtra("point", point);
								context.startActivity(intent);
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
