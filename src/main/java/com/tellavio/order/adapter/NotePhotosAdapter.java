/*
 * Shows a list of photo paths, loading each one through the application's displayUrlImage into the
 * row's image with a default car drawable. A hint appears only when the list holds exactly one
 * empty path, which stands for having no photos. Rows are recycled: the first inflation stores an
 * ItemCache holder in the view's tag, and later binds reuse it.
 */
package com.tellavio.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.TellaVioApplication;

import java.util.List;

public class NotePhotosAdapter extends BaseAdapter<String> {
	
	public NotePhotosAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_note_photos, null);
			
			ItemCache itemCache = new ItemCache();
			itemCache.iv_photo = (ImageView) convertView.findViewById(R.id.photo);
			itemCache.tv_hint = (TextView) convertView.findViewById(R.id.hint);
			convertView.setTag(itemCache);
		}
		// Both new and reused rows read their holder back from the tag, so every bind from here on
		// takes one path.
		ItemCache itemCache = (ItemCache)convertView.getTag();
		
		String path = list.get(position);
		TellaVioApplication.getInstance().displayUrlImage(path, itemCache.iv_photo, R.drawable.car_img_default_icon);
		// a single empty entry means there are no photos yet; a recycled row hides the hint again
		if(list.size() == 1 && TextUtils.isEmpty(path)){
			
			itemCache.tv_hint.setVisibility(View.VISIBLE);
		}else{
			itemCache.tv_hint.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Holds the row's image and hint views, so a reused row skips findViewById.
	 */
	public class ItemCache{
		
		public ImageView iv_photo;
		
		public TextView tv_hint;
	}
}
