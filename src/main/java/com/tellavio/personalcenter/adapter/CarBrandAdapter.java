/*
 * Binds a list of car brands to rows that show the brand name and, on the first row of each pinyin
 * initial, a letter header. recordIndex scans the list once and stores where each initial first
 * appears; getView compares a row's position with that stored position to decide whether to show
 * the header, and getFirstNamePosition lets callers jump to a letter. recordIndex must run after
 * the list is set or changed and before rows are drawn.
 */
package com.tellavio.personalcenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.data.entity.CarBrand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车品牌列表适配器
 */
public class CarBrandAdapter extends BaseAdapter<CarBrand> {

	private Map<String, Integer> indexMap = new HashMap<String, Integer>();	//存储车品牌列表中各品牌首字母的下标位置

	public CarBrandAdapter(Context context, List<CarBrand> list) {
		super(context, list);
	}
	
	/**
	 * 记录车品牌列表中各品牌首字母的下标位置
	 */
	public void recordIndex(){
		indexMap.clear();
		// Only the first position per initial is stored, so pinyin starting with A, A, B gives A→0
		// and B→2, and only rows 0 and 2 get a header.
		for (int i = 0; i < list.size(); i++) {
			CarBrand carBrandEntity = list.get(i);
			if (!indexMap.containsKey(carBrandEntity.getPinyin().substring(0, 1))) {
				indexMap.put(carBrandEntity.getPinyin().substring(0, 1),i);
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_car_brand, null);
			ItemCache itemCache = new ItemCache();				
			itemCache.tv_head = (TextView) convertView.findViewById(R.id.head);
	        itemCache.tv_name = (TextView) convertView.findViewById(R.id.name);
	        convertView.setTag(itemCache);
		}
		
		ItemCache itemCache = (ItemCache) convertView.getTag();
		CarBrand entity = list.get(position);
		// Unboxing fails if this initial is missing from the map, so recordIndex must already
		// cover the current list; every pinyin also needs at least one character for substring.
		int index = indexMap.get(entity.getPinyin().substring(0,1));
		if(index==position){
			itemCache.tv_head.setVisibility(View.VISIBLE);
			itemCache.tv_head.setText(entity.getPinyin().substring(0, 1));
		} else {
			itemCache.tv_head.setVisibility(View.GONE);
		}
		itemCache.tv_name.setText(entity.getName());
		return convertView;
	}

	/**
	 * 获取指定品牌首字母在车品牌列表中第一次出现的下标位置，不存在时返回-1
	 * @param head	品牌首字母
	 */
	public int getFirstNamePosition(String head){
		return indexMap.containsKey(head)?indexMap.get(head):-1;
	}
	
	private class ItemCache {

        public TextView tv_head,tv_name;

    }
}
