/*
 * Shows the user's orders in a pull-to-refresh list, fetching pages from order/list by page number
 * and turning each JSON entry into an Order for OrderListAdapter. pageNum is shared state. Resume,
 * pull refresh, a successful cancel and an evaluation result reset it to 0 and replace the rows,
 * while load-more increments it and appends. initView runs in onActivityCreated, before onResume,
 * so the list, orders and adapter exist before any response arrives.
 */
package com.tellavio.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tellavio.R;
import com.library.interfaces.OnRefreshListener;
import com.library.view.RefreshListView;
import com.tellavio.data.entity.Order;
import com.tellavio.interfaces.CancelListener;
import com.tellavio.order.adapter.OrderListAdapter;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends Fragment implements OnRefreshListener,CancelListener{
	
	private RefreshListView listView;
	
	private OrderListAdapter adapter;
	
	private List<Order> orders;
	
	/**
	 * Holds only the latest request, which is the one onDestroy cancels.
	 */
	protected HttpTask httpTask;
	
	private int pageNum;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	protected void initView(){
		
		// getView() is available here because onCreateView has already returned the inflated
		// layout.
		listView = (RefreshListView) getView().findViewById(R.id.listview);
		listView.setOpenRefresh(true);
		listView.setOnRefreshListener(this);
		orders = new ArrayList<Order>();
	    adapter = new OrderListAdapter(getActivity(), orders, this,this);
	    listView.setAdapter(adapter);
	    // The empty view stands in for the list while the adapter has no rows.
	    listView.setEmptyView(getView().findViewById(R.id.empty));
	}
	
	@Override
	public void onResume() {
		
		// Loads only while visible to the user, starting again from page 0.
		if(getUserVisibleHint()){
			pageNum = 0;
			// Type -1 hides neither the header nor the footer.
			getOrderList(-1);
		}
		super.onResume();
	}

	// type: 0 = pull-down refresh, 1 = load more, -1 = plain reload
	private void getOrderList(final int type) {
		
		JSONObject jsonObject = new JSONObject();
		try {			
			jsonObject.put("pageNum", pageNum);
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// dialog and error_type are not declared here, so they come from HttpTask.
		httpTask = new HttpTask(getActivity(), "order/list", jsonObject){
			
			@Override
			protected void onPreExecute() {
				dialog.show();
			}
			
			@Override
			protected void onPostExecute(String result) {
				
				dialog.dismiss();
				// The type decides which loading indicator to close, whatever the result.
				if(type == 0){
					
					listView.hideHeaderView();
					
				} else if(type == 1){
					
					listView.hideFooterView();
					// A failed load-more asks for the same page again next time.
					if(TextUtils.isEmpty(result) || error_type != 0){
						
						pageNum --;
					}
				}
				
				if(!TextUtils.isEmpty(result)){
					
					try {
						
						JSONObject jsonObject = new JSONObject(result);
						// A missing error_code reads as -1 and is treated as a failure.
						int errorCode = jsonObject.optInt("error_code", -1);
						if(errorCode == 0){
							
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							
							// An empty data object or a missing list returns early, so the rows
							// already shown stay.
							if(jsonObject2 == null || jsonObject2.length() <= 0){
								
								return;
							}
							
							List<Order> list = new ArrayList<Order>();
							JSONArray jsonArray = jsonObject2.optJSONArray("list");
							if(jsonArray == null){
								
								return;
							}
							
							for (int i = 0; i < jsonArray.length(); i++) {
								
								// Entries that are not JSON objects are skipped.
								JSONObject optJSONObject = jsonArray.optJSONObject(i);
								if(optJSONObject == null){
									
									continue;
								}
								
								Order order = new Order();
								order.setAddr(optJSONObject.optString("addr", ""));
								order.setCarInfo(optJSONObject.optString("carInfo", ""));
								// A missing iscomment or status becomes -1. In the adapter, status
								// -1 falls to the default branch and shows only details.
								order.setIscomment(optJSONObject.optInt("iscomment", -1));
								order.setId(optJSONObject.optInt("id", -1));
								order.setSn(optJSONObject.optString("sn", ""));
								order.setStatus(optJSONObject.optInt("status", -1));
								order.setYuji_at(optJSONObject.optString("yuji_at", ""));
								// The project name is read from the "fuwu" key.
								order.setProject_name(optJSONObject.optString("fuwu", ""));
								
								list.add(order);
							}
							
							// Refresh and reload replace the rows, even with an empty page, while
							// load-more appends them.
							if(type != 1){
								
								orders.clear();
							}
							orders.addAll(list);
							// orders is the list that was given to the adapter, so the adapter is
							// told to redraw after it changes.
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

	@Override
	public void onDownPullRefresh() {
		
		pageNum = 0;
		getOrderList(0);
	}

	@Override
	public void onLoadingMore() {
		
		// The page is advanced before the request and goes back if the request fails. For example,
		// after pages 0 and 1 the next load asks for page 2.
		pageNum ++;
		getOrderList(1);
	}
	@Override
	public void cancelSuccess() {

		// A cancel changes an order's status, so the list is reloaded from page 0.
		pageNum = 0;
		getOrderList(-1);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only RESULT_OK reloads, and only for request code 0, the code OrderListAdapter uses to
		// start evaluation.
		if(resultCode == Activity.RESULT_OK){
			
			switch (requestCode) {
			case 0:// 评价
				
				pageNum = 0;
				getOrderList(-1);
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		if(httpTask != null){
			
			httpTask.cancel(true);
		}
		super.onDestroy();
	}
}
