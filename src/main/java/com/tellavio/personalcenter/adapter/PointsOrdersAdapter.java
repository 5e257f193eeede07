/*
 * Shows points-exchange orders, one row per Point with order number, item title, points spent and
 * exchange time. Each new row view gets an ItemCache holding its four text views, stored as the
 * view's tag so recycled rows skip the findViewById lookups.
 */
package com.tellavio.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.data.entity.Point;

import java.util.List;

/**
 * 积分订单列表适配器
 */
public class PointsOrdersAdapter extends BaseAdapter<Point> {

	public PointsOrdersAdapter(Context context, List<Point> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_points_orders, null);
			ItemCache itemCache = new ItemCache();				
			itemCache.tv_order_number = (TextView) convertView.findViewById(R.id.order_number);
			itemCache.tv_commodity = (TextView) convertView.findViewById(R.id.commodity);
			itemCache.tv_consumption_integral = (TextView) convertView.findViewById(R.id.consumption_integral);
	        itemCache.tv_change_the_date = (TextView) convertView.findViewById(R.id.change_the_date);
	        convertView.setTag(itemCache);
		}
		
		ItemCache itemCache = (ItemCache) convertView.getTag();
		Point entity = list.get(position);
		itemCache.tv_order_number.setText(entity.getOrderNumber());
		itemCache.tv_commodity.setText(entity.getTitle());
		// Concatenating with "" turns the points value into a String for setText; an int passed
		// directly would be taken as a string resource id.
		itemCache.tv_consumption_integral.setText(entity.getPoint()+"");
		itemCache.tv_change_the_date.setText(entity.getTime());
		
		return convertView;
	}

	private class ItemCache {

        public TextView tv_order_number, tv_commodity, tv_consumption_integral, tv_change_the_date;

    }
}
