/*
 * Shows recharge history records as rows with order number, amount, payment source label and
 * creation date. Inflated row views are reused through an ItemCache holder stored in each view's
 * tag, so views are looked up only once per row view.
 */
package com.tellavio.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.data.entity.RechargeCalendar;

import java.util.List;

public class RechargeCalendarAdapter extends BaseAdapter<RechargeCalendar> {

	public RechargeCalendarAdapter(Context context, List<RechargeCalendar> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched for its child views; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recharge_calendar, null);
			ItemCache itemCache = new ItemCache();

			itemCache.tv_order_number = (TextView) convertView.findViewById(R.id.order_number);
			itemCache.tv_money = (TextView) convertView.findViewById(R.id.recharge_money);
			itemCache.tv_pay_way = (TextView) convertView.findViewById(R.id.pay_way);
			itemCache.tv_date = (TextView) convertView.findViewById(R.id.recharge_date);

			convertView.setTag(itemCache);
		}

		// Every field is set on each bind so nothing from the row's previous record remains.
		ItemCache itemCache = (ItemCache) convertView.getTag();
		RechargeCalendar entity = list.get(position);

		itemCache.tv_order_number.setText(entity.getNid());
		itemCache.tv_money.setText(entity.getTotal());
		// Only source codes 1 and 2 have a label; any other code clears what a recycled row showed.
		if (entity.getSource() == 1) {
			itemCache.tv_pay_way.setText("支付宝");
		}
		else if (entity.getSource() == 2) {
			itemCache.tv_pay_way.setText("微信");
		}
		else {
			itemCache.tv_pay_way.setText("");
		}
		itemCache.tv_date.setText(entity.getCreate_at());

		return convertView;
	}

	private class ItemCache {

		public TextView tv_order_number;
		public TextView tv_money;
		public TextView tv_pay_way;
		public TextView tv_date;

	}

}
