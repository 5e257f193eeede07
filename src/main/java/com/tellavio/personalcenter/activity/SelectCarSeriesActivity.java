/*
 * Picks one CarSeries from a brand passed in by the caller. initView copies the brand's series
 * into carSeries and builds a parallel list of names for the ArrayAdapter, so row n shows
 * carSeries.get(n).getName() and a tap on row n returns that same object.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.CarBrand;
import com.tellavio.data.entity.CarSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the series of the "carBrand" extra; picking one returns it as "series".
 */
public class SelectCarSeriesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private List<CarSeries> carSeries = new ArrayList<CarSeries>();

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_select_car_series);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		CarBrand carBrand = (CarBrand) getIntent().getSerializableExtra("carBrand");
		// A missing brand or a null series list leaves carSeries empty, so the screen shows an
		// empty list instead of failing.
		if (carBrand != null && carBrand.getCarSeries() != null) {
			carSeries.addAll(carBrand.getCarSeries());
		}
		List<String> names = new ArrayList<String>();
		for (CarSeries series : carSeries) {
			names.add(series.getName());
		}
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.adapter_car_series, R.id.name, names));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The whole CarSeries goes back as a serializable extra, id and brandId included.
		setResult(RESULT_OK, new Intent().putExtra("series", carSeries.get(position)));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
