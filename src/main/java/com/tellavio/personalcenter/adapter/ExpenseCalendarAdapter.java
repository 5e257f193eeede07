/*
 * Renders a consumption list of orders, each row showing number, project, address, time and car,
 * with the status image always set to the completed drawable. The operation button's label doubles
 * as its state: rows whose iscomment is 0 show "评价" plus a separate details link, others hide the
 * link and label the button "详情". A click reads that label back to choose between the evaluation
 * screen, started through the hosting activity for a result, and the order details screen.
 * listFromJson turns a server response into the Order list this adapter shows.
 */
package com.tellavio.personalcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.data.entity.Order;
import com.tellavio.order.activity.EvaluationActivity;
import com.tellavio.order.activity.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消费清单列表适配器
 */
public class ExpenseCalendarAdapter extends BaseAdapter<Order> {
	
	/**
	 * Hosting activity; the evaluation screen is started through it so that its result, with
	 * request code 0, returns to that activity.
	 */
	private Activity activity;

	public ExpenseCalendarAdapter(Context context, Activity activity, List<Order> list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
			ItemCache itemCache = new ItemCache();
			itemCache.tv_order_num = (TextView) convertView.findViewById(R.id.num);
	        itemCache.iv_order_status = (ImageView) convertView.findViewById(R.id.order_status);
	        itemCache.tv_service_project = (TextView) convertView.findViewById(R.id.project_name);
	        itemCache.tv_address = (TextView) convertView.findViewById(R.id.address_info);
	        itemCache.tv_time = (TextView) convertView.findViewById(R.id.time);
	        itemCache.tv_car_num = (TextView) convertView.findViewById(R.id.number);
	        itemCache.tv_order_details = (TextView) convertView.findViewById(R.id.details);
	        itemCache.tv_operation = (TextView) convertView.findViewById(R.id.operation);
	        convertView.setTag(itemCache);
		}
		
		
		final ItemCache itemCache = (ItemCache) convertView.getTag();
		final Order order = list.get(position);
		itemCache.tv_order_num.setText(order.getSn());
		itemCache.tv_service_project.setText(order.getProject_name());
		itemCache.tv_address.setText(order.getAddr());
		itemCache.tv_time.setText(order.getYuji_at());
		itemCache.tv_car_num.setText(order.getCarInfo());
		itemCache.iv_order_status.setImageResource(R.drawable.order_status_compted);
		// Reset to visible on every bind because a recycled row may have had the link hidden by
		// the else branch below.
		itemCache.tv_order_details.setVisibility(View.VISIBLE);
		// A missing iscomment parsed by listFromJson becomes -1, so such orders take the else
		// branch and show "详情".
		if (order.getIscomment() == 0) {
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("评价");
			itemCache.tv_operation.setSelected(true);
		}else{
	        itemCache.tv_order_details.setVisibility(View.GONE);
	        itemCache.tv_operation.setText("详情");
	        itemCache.tv_operation.setSelected(false);
		}
		
		// Listeners are set again on every bind so the captured order matches the row now shown,
		// not the one the recycled view first held.
		itemCache.tv_order_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				intent.putExtra("id", order.getId());
				context.startActivity(intent);
			}
		});
		
		itemCache.tv_operation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label set above decides the action, so changing either text must be done in
				// both places.
				if("评价".equals(itemCache.tv_operation.getText().toString())){
					Intent intent = new Intent(context, EvaluationActivity.class);
					intent.putExtra("id", order.getId());
					activity.startActivityForResult(intent, 0);
				}else if("详情".equals(itemCache.tv_operation.getText().toString())){
					Intent intent = new Intent(context, OrderDetailsActivity.class);
					intent.putExtra("id", order.getId());
					context.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}

	public class ItemCache {

        public TextView tv_order_num, tv_service_project, tv_address,
        			tv_time, tv_car_num, tv_order_details, tv_operation;
        public ImageView iv_order_status;

    }
	
	/**
	 * Returns an empty list when "list" is absent or not an array; entries that are not objects
	 * are skipped, and missing fields default to "" for strings and -1 for numbers.
	 */
	public List<Order> listFromJson(JSONObject jobj) {
		List<Order> orders = new ArrayList<Order>();
		JSONArray jlist = jobj.optJSONArray("list");
		if (jlist != null) {
			for (int i = 0; i < jlist.length(); i++) {
				JSONObject item = jlist.optJSONObject(i);
				if (item != null) {
					Order order = new Order();
					order.setAddr(item.optString("addr", ""));
					order.setCarInfo(item.optString("carInfo", ""));
					order.setIscomment(item.optInt("iscomment", -1));
					order.setId(item.optInt("id", -1));
					order.setSn(item.optString("sn", ""));
					order.setStatus(item.optInt("status", -1));
					order.setYuji_at(item.optString("yuji_at", ""));
					// The project name comes from the "fuwu" key.
					order.setProject_name(item.optString("fuwu", ""));
					orders.add(order);
				}
			}
		}
		return orders;
	}
}
