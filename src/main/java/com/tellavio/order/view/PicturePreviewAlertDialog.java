/*
 * Shows one picture as the whole content of an AlertDialog and closes the dialog when that picture
 * is tapped. The picture is loaded from imageUrl by the application's displayUrlImage, with a
 * default car drawable, and is cropped to fill the view.
 */
package com.tellavio.order.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.tellavio.R;
import com.tellavio.TellaVioApplication;

public class PicturePreviewAlertDialog extends AlertDialog implements
		View.OnClickListener {
	private Context context;
	// 图片的地址
	private String imageUrl;

	/**
	 * The context is kept because the ImageView is only built later, in onCreate.
	 */
	public PicturePreviewAlertDialog(Context context, String imageUrl) {
		super(context);
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		setContentView(imageView);
		TellaVioApplication.getInstance().displayUrlImage(imageUrl, imageView,
				R.drawable.car_img_default_icon);
		imageView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
