/*
 * Lists car brands, taken from the "carBrands" cache when it has entries or else parsed from the
 * "brand" request, into carBrands, which the adapter shares. After each fill, recordIndex runs
 * before notifyDataSetChanged so that side-bar letter taps can find the first position for a
 * letter. Choosing a brand opens SelectCarSeriesActivity with request code 2, and its RESULT_OK
 * intent is passed back to this screen's caller.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.tellavio.R;
import com.library.view.SideBar;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.CarBrand;
import com.tellavio.data.entity.CarSeries;
import com.tellavio.personalcenter.adapter.CarBrandAdapter;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车品牌页面
 * 
 *
 */
public class SelectCarBrandActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {

	private ListView listView;
	private CarBrandAdapter adapter;
	private List<CarBrand> carBrands;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_select_car_brand);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.listview);
		// This list is given to the adapter, so both the network and cache paths add to it in
		// place rather than replacing it.
		carBrands = new ArrayList<CarBrand>();
		adapter = new CarBrandAdapter(this, carBrands);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		SideBar sideBar = (SideBar) findViewById(R.id.slidebar);
		sideBar.setOnTouchingLetterChangedListener(this);
		getData();
	}

	private void getData() {
		List<CarBrand> objectList = LocalCache.getInstance(this)
				.getObjectList("carBrands", this);
		// 没有缓存时从网络获取品牌列表
		if (objectList==null||objectList.size()==0) {
			JSONObject jsonObject = new JSONObject();
			httpTask = new HttpTask(this, "brand", jsonObject) {
				@Override
				protected void onPostExecute(String result) {
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject resultJson = new JSONObject(result);
							int error_code = resultJson.optInt("error_code", -1);
							if (error_code == 0) {
								JSONObject data = resultJson.optJSONObject("data");
								if (data != null) {
									JSONArray brandArray = data.optJSONArray("list");
									// A missing or empty list leaves the screen empty and does not
									// rebuild the index.
									if(brandArray!=null&&brandArray.length()>0){
										for(int i=0;i<brandArray.length();i++){
											JSONObject brandObject = brandArray.optJSONObject(i);
											if(brandObject!=null){
												CarBrand entity = new CarBrand();
												entity.setId(brandObject.optInt("id", 0));
												entity.setName(brandObject.optString("name", ""));
												entity.setPinyin(brandObject.optString("pinyin",""));
												JSONArray array = brandObject.optJSONArray("models");
												List<CarSeries> carSeries=new ArrayList<CarSeries>();
												// A brand with no "models" array still gets an empty
												// series list, never null.
												if(array!=null&&array.length()>0){
													for(int j=0;j<array.length();j++){
														JSONObject object = array.optJSONObject(j);
														// Entries that are not JSON objects are skipped, so
														// positions in carSeries can differ from the JSON
														// indexes.
														if(object!=null){
															CarSeries carType = new CarSeries();
															carType.setId(object.optInt("id", 0));
															carType.setName(object.optString("name", ""));
															carType.setPinyin(object.optString("pinyin", ""));
															carType.setBrandId(object.optInt("brandId",0));
															carSeries.add(carType);
														}
													}
												}
												entity.setCarSeries(carSeries);
												carBrands.add(entity);
											}
										}
										if(carBrands.size()>0){
											// The letter index is rebuilt from carBrands before
											// redraw, so onTouchingLetterChanged uses the current
											// order.
											adapter.recordIndex();
											adapter.notifyDataSetChanged();
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			};
			httpTask.run();
		} else {
			carBrands.addAll(objectList);
			adapter.recordIndex();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(this,SelectCarSeriesActivity.class);
		// The position maps directly into carBrands because the adapter shows that same list.
		intent.putExtra("carBrand", carBrands.get(position));
		startActivityForResult(intent, 2);
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int index = adapter.getFirstNamePosition(s);
		// -1 means no brand starts with the touched letter, in which case the list keeps its
		// scroll position.
		if (index != -1) {
			listView.setSelection(index);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 2:
				// The intent from SelectCarSeriesActivity is forwarded as-is, so the caller gets
				// the series choice directly.
				setResult(RESULT_OK,data);
				finish();
				break;
			default:
				break;
			}
		}
	}
}
