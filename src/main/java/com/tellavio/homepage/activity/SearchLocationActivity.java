/*
 * Lets the user find a place by text and send its coordinates back to the caller. Every text
 * change and every tap on the search button runs search(), which either clears the list for an
 * empty box or starts an asynchronous AMap POI query limited to the city in the "cityName" extra.
 * onPoiSearched replaces the shared poiItems list with the results and refreshes the adapter,
 * which reads that same list. A tap on a row wraps that POI's coordinates in a Location and
 * finishes with RESULT_OK.
 */
package com.tellavio.homepage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.tellavio.R;
import com.library.adapter.BaseAdapter;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places of the "cityName" city that match the typed text; picking one returns its
 * "location" and "cityCode".
 */
public class SearchLocationActivity extends BaseActivity implements TextWatcher,
		PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
	private EditText et_search;
	/**
	 * Shared with the adapter, which holds this same list, so it is changed in place and followed
	 * by notifyDataSetChanged rather than reassigned.
	 */
	private List<PoiItem> poiItems = new ArrayList<PoiItem>();
	private BaseAdapter<PoiItem> adapter;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_search_location);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.search_text);
		et_search.addTextChangedListener(this);
		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseAdapter<PoiItem>(this, poiItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled: a reused convertView keeps its layout and only has its two
				// texts overwritten.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.adapter_seach_location, null);
				}
				((TextView) convertView.findViewById(R.id.name)).setText(list.get(position).getTitle());
				((TextView) convertView.findViewById(R.id.address)).setText(list.get(position).getSnippet());
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void search() {
		// Trimmed first, so a box holding only spaces counts as empty.
		String keyword = et_search.getText().toString().trim();
		// Empty input clears the list at once instead of querying, so stale rows disappear as the
		// box is emptied.
		if (TextUtils.isEmpty(keyword)) {
			poiItems.clear();
			adapter.notifyDataSetChanged();
			return;
		}
		// A new PoiSearch on each call; its answer comes back through onPoiSearched on this
		// activity.
		PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "",
				getIntent().getStringExtra("cityName")));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// An answer arriving after the box was cleared is dropped.
		if (rCode == 0 && result != null && result.getPois() != null
				&& !TextUtils.isEmpty(et_search.getText().toString().trim())) {
			// Cleared and then refilled, so the list holds exactly the POIs of the answer just
			// received.
			poiItems.clear();
			poiItems.addAll(result.getPois());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes poiItems directly, which lines up with the rows because the adapter
		// draws from the same list.
		PoiItem poiItem = poiItems.get(position);
		Intent intent = new Intent();
		intent.putExtra("location", new Location(poiItem.getLatLonPoint().getLatitude(),
				poiItem.getLatLonPoint().getLongitude()));
		// The city code comes from the picked POI itself, not from the "cityName" extra.
		intent.putExtra("cityCode", poiItem.getCityCode());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search:
			search();
			break;
		}
	}

	/**
	 * Runs after every edit, so each keystroke starts a new query.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		search();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
	}
}
