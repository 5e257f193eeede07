/*
 * Picker screen: loads a string array by name, shows it in a list and returns the tapped entry.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.tellavio.R;
import com.tellavio.activity.BaseActivity;

/**
 * Lists the car colours of the "car_colors" string array; picking one returns it as "color".
 */
public class SelectCarColorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private String[] colors;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_select_car_color);
	}

	@Override
	public void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		// R has no array class, so the array is looked up by name.
		colors = getResources().getStringArray(getResources().getIdentifier("car_colors", "array", getPackageName()));
		// Reaching this line means the array was found; if car_colors were missing, getIdentifier
		// would return 0 and getStringArray would throw above.
		ListView listView = (ListView) findViewById(R.id.listview);
		// Reuses the series row layout, putting each colour into its name view.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.adapter_car_series, R.id.name, colors));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes colors directly, because the adapter shows that same array in order.
		setResult(RESULT_OK, new Intent().putExtra("color", colors[position]));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
