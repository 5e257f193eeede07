/*
 * Renders each Order as a row whose status icon, details link and single operation button are
 * chosen by the order's status code. A click on the button is routed by the label the button
 * shows, to cancel, to evaluate or to open details. Cancelling goes through one confirmation
 * dialog, kept in fields and reused across rows, then posts the order id to order/cancel through
 * HttpTask. On success it dismisses the dialog and tells the CancelListener, such as
 * OrderFragment, which reloads the list. Evaluation is started from the hosting fragment, so the
 * result returns there.
 */
package com.tellavio.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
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
import com.tellavio.data.entity.Order;
import com.tellavio.interfaces.CancelListener;
import com.tellavio.order.activity.EvaluationActivity;
import com.tellavio.order.activity.OrderDetailsActivity;
import com.tellavio.task.HttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter<Order> {
	
	/**
	 * The dialog, its window and its message view are built on the first cancel click and reused
	 * for every later one.
	 */
	private AlertDialog alertDialog;
	
	private Window window;
	
	private TextView tv_consumption;
	
	/**
	 * Starts the evaluation screen, so onActivityResult is delivered to this fragment.
	 */
	private Fragment fragment;
	
	/**
	 * Notified after the server confirms a cancel.
	 */
	private CancelListener listener;

	public OrderListAdapter(Context context, List<Order> list, Fragment fragment,CancelListener listener) {
		super(context, list);
		this.listener = listener;
		this.fragment = fragment;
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
		// Final because the click listeners created below capture the holder.
		final ItemCache itemCache = (ItemCache)convertView.getTag();
		
		// Captured by the listeners, so a click acts on the order bound to the row at that moment.
		final Order order = list.get(position);
		itemCache.tv_order_num.setText(order.getSn());
		itemCache.tv_service_project.setText(order.getProject_name());
		itemCache.tv_address.setText(order.getAddr());
		itemCache.tv_time.setText(order.getYuji_at());
		itemCache.tv_car_num.setText(order.getCarInfo());
		
		// Status 0 and 1 offer cancelling. Status 2, 3, 5, 9 and unknown ones offer only details.
		// Status 4 depends on whether the order has been evaluated.
		switch (order.getStatus()) {
		case 0:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_wiat);
			itemCache.tv_order_details.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("取消");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;
			
		case 1:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_wiat);
			itemCache.tv_order_details.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("取消");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;

		case 2:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_fuwzhong);
			itemCache.tv_order_details.setVisibility(View.GONE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("详情");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;
			
		case 3:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_fuwzhong);
			itemCache.tv_order_details.setVisibility(View.GONE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("详情");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;
			
		case 4:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_compted);
			itemCache.tv_order_details.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			// Only 0 offers evaluation. Any other value offers details, including the -1 that
			// OrderFragment stores when iscomment is missing.
			if(order.getIscomment() == 0){
				
				itemCache.tv_operation.setVisibility(View.VISIBLE);
				itemCache.tv_operation.setText("评价");
				itemCache.tv_operation.setSelected(true);
				
			} else {
				
				itemCache.tv_order_details.setVisibility(View.GONE);
				itemCache.tv_operation.setText("详情");
				itemCache.tv_operation.setSelected(false);
			}
			break;
			
		case 5:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_wiat);
			itemCache.tv_order_details.setVisibility(View.GONE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("详情");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;
			
		case 9:
			itemCache.iv_order_status.setImageResource(R.drawable.order_status_cancel);
			itemCache.tv_order_details.setVisibility(View.GONE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("详情");
			itemCache.tv_operation.setTextColor(Color.parseColor("#ffffff"));
			itemCache.tv_operation.setSelected(false);
			break;
			
		default:
			// An unknown status clears what a recycled row showed and offers only details.
			itemCache.iv_order_status.setImageDrawable(null);
			itemCache.tv_order_details.setVisibility(View.GONE);
			itemCache.tv_operation.setVisibility(View.VISIBLE);
			itemCache.tv_operation.setText("详情");
			itemCache.tv_operation.setSelected(false);
			break;
		}
		
		// The listener is replaced on every bind, so a recycled row's button acts on its current
		// order and not an earlier one.
		itemCache.tv_operation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label set in the switch above also serves as the action key, so any text
				// change there must match these comparisons.
				if("取消".equals(itemCache.tv_operation.getText().toString())){
					
					// The dialog is built once. Later clicks skip this block and reuse the same
					// window and message view.
					if(alertDialog == null && window == null){
						
						alertDialog = new AlertDialog.Builder(context).create();
						alertDialog.show();
						
						window = alertDialog.getWindow();
						window.setContentView(R.layout.dialog_exchange_integral);
						
						tv_consumption = (TextView) window.findViewById(R.id.consumption);
					}
					
					tv_consumption.setText("确认取消订单么");
					
					// Both dialog buttons are bound again on each click, so confirm cancels the
					// order of the row just clicked rather than the row that first opened the
					// dialog.
					window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							alertDialog.dismiss();
						}
					});
					
					window.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// The dialog stays open until the request succeeds.
							cancelOrder(order.getId());
						}
					});
					alertDialog.show();
					
				} else if("评价".equals(itemCache.tv_operation.getText().toString())){
					
					Intent intent = new Intent(context, EvaluationActivity.class);
					intent.putExtra("id", order.getId());
					// Request code 0 matches the branch in OrderFragment.onActivityResult that
					// reloads page 0 after RESULT_OK.
					fragment.startActivityForResult(intent, 0);
					
				} else if("详情".equals(itemCache.tv_operation.getText().toString())){
					
					Intent intent = new Intent(context, OrderDetailsActivity.class);
					intent.putExtra("id", order.getId());
					context.startActivity(intent);
				}
			}
		});
		
		// Opens details whatever the button shows. The switch hides this link for every status
		// except 0, 1 and 4.
		itemCache.tv_order_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				intent.putExtra("id", order.getId());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Sends {"id": id} to order/cancel. The response is handled in onPostExecute, where only
	 * error_code 0 counts as success.
	 */
	private void cancelOrder(int id) {
		
		JSONObject jsonObject = new JSONObject();
		try {			
			jsonObject.put("id", id);
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		new HttpTask(context, "order/cancel", jsonObject){
			
			@Override
			protected void onPostExecute(String result) {
				
				// An empty result shows nothing and leaves the confirmation dialog open.
				if(!TextUtils.isEmpty(result)){
					
					try {
						
						// A missing error_code reads as -1 and is treated as a failure.
						int errorCode = new JSONObject(result).optInt("error_code", -1);
						if(errorCode == 0){
							
							// The dialog is dismissed before the listener runs, so the reload it
							// triggers starts with the dialog already closed.
							alertDialog.dismiss();
							listener.cancelSuccess();
							Toast.makeText(OrderListAdapter.this.context, "取消订单成功", Toast.LENGTH_SHORT).show();
							
						} else {
							
							// error_message is not declared here, so it comes from HttpTask.
							Toast.makeText(OrderListAdapter.this.context, error_message, Toast.LENGTH_SHORT).show();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.run();
	}

	/**
	 * Holds the row's views, stored in the row's tag once per inflation.
	 */
	public class ItemCache{
		
		public TextView tv_order_num;
		
		public ImageView iv_order_status;
		
		public TextView tv_service_project;
		
		public TextView tv_address;
		
		public TextView tv_time;
		
		public TextView tv_car_num;
		
		public TextView tv_order_details;
		
		public TextView tv_operation;
	}
}
