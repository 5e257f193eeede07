/*
 * Shows a list of recharge options as rows with a price, a bonus line and a selection icon, and
 * keeps exactly one option selected: tapping a row's selection area marks only that entry selected
 * and redraws the list. While binding, the price of a selected entry is copied into rechargePrice,
 * which getRechargePrice returns, so the value follows whichever selected row was bound most
 * recently. Inflated row views are reused through an ItemCache holder kept in each view's tag.
 */
package com.tellavio.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.data.entity.Recharge;

import java.util.List;

public class RechargeAdapter extends BaseAdapter<Recharge> {
	/**
	 * Written only in getView for a selected entry, so it stays 0.0 until such a row is bound and
	 * keeps its old value if no entry is selected.
	 */
	private double rechargePrice;

	public double getRechargePrice() {
		return rechargePrice;
	}

	public RechargeAdapter(Context context, List<Recharge> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recharge, null);
			ItemCache itemCache = new ItemCache();

			itemCache.iv_isSelect = (ImageView) convertView.findViewById(R.id.isSelect);
			itemCache.tv_price = (TextView) convertView.findViewById(R.id.price);
			itemCache.tv_addPrice = (TextView) convertView.findViewById(R.id.add_price);
			itemCache.ll_isSelect = (LinearLayout) convertView.findViewById(R.id.ll_isSelect);

			convertView.setTag(itemCache);
		}
		ItemCache itemCache = (ItemCache) convertView.getTag();

		Recharge recharge = list.get(position);
		itemCache.tv_price.setText("¥" + recharge.getPrice());
		// The total is the sum of both values, e.g. price 100 and addPrice 20 show a bonus of 20
		// and a total of 120.
		itemCache.tv_addPrice.setText("再送¥" + recharge.getAddPrice() + "价值：" + (recharge.getAddPrice() + recharge.getPrice()));

		if (recharge.isSelect()) {
			itemCache.iv_isSelect.setImageResource(R.drawable.recharge_securities_xz_icon);
			rechargePrice = recharge.getPrice();
		}
		else {
			itemCache.iv_isSelect.setImageResource(R.drawable.recharge_securities_wxz_icon);
		}

		// The listener is set again on every bind so that a recycled view captures the position it
		// now shows.
		itemCache.ll_isSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the tapped item stays selected
				for (int i = 0; i < list.size(); i++) {
					if (i == position) {
						list.get(i).setSelect(true);
					}
					else {
						list.get(i).setSelect(false);
					}

				}
				// The redraw rebinds every visible row, which updates the icons and rechargePrice.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private class ItemCache {

		private ImageView iv_isSelect;
		private TextView tv_price;
		private TextView tv_addPrice;
		private LinearLayout ll_isSelect;

	}

}
