/*
 * Previews one picture and lets the user remove or replace it, answering the caller through
 * back(). Rephotograph opens a dialog that starts either the camera, which writes to a file made
 * by getFile, or a gallery picker. onActivityResult uploads whichever image came back through
 * UploadImageTask, and onUploadSuccess finishes with the uploaded path. imagePath carries the
 * camera file's path from getFile to onActivityResult.
 */
package com.tellavio.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.uitls.PathUtils;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.interfaces.UploadImageListenter;
import com.tellavio.task.UploadImageTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the note photo at "path". Delete returns type 0; rephotograph uploads a new picture and
 * returns type 1 with its "path". Both carry the "position" they were given.
 */
public class PreviewPictureActivity extends BaseActivity implements UploadImageListenter {
	private int position;
	private String imagePath;
	private UploadImageTask uploadImageTask;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_preview_picture);
	}

	@Override
	public void initView() {
		// Defaults to 0 when absent; it is only echoed back so the caller knows which picture this
		// answer is about.
		position = getIntent().getIntExtra("position", 0);
		ImageView iv_photo = (ImageView) findViewById(R.id.photo);
		TellaVioApplication.getInstance().displayUrlImage(getIntent().getStringExtra("path"), iv_photo,
				R.drawable.order_details_default_icon);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.rephotograph).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.delete:
			// Delete sends a null path; the caller tells the two cases apart by type.
			back(0, null);
			break;
		case R.id.rephotograph:
			// Request code 0 for the camera and 1 for the gallery, matching the checks in
			// onActivityResult.
			addImage(0, 1);
			break;
		}
	}

	private void back(int type, String path) {
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("position", position);
		intent.putExtra("path", path);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick does nothing and leaves the preview open.
		if (resultCode == RESULT_OK) {
			// Created on the first successful pick and reused for later ones.
			if (uploadImageTask == null) {
				uploadImageTask = new UploadImageTask(this, this, 0);
			}
			// 0 is the camera, which wrote to imagePath; 1 is the gallery.
			if (requestCode == 0) {
				uploadImageTask.uploadImageFile(imagePath);
			} else if (requestCode == 1) {
				// The gallery returns a Uri in data, which PathUtils turns into a file path before
				// upload.
				uploadImageTask.uploadImageFile(PathUtils.getUriPath(data, this));
			}
		}
	}

	@Override
	public void onUploadSuccess(String path, int type) {
		// The type passed in by the upload task is ignored; this screen always answers type 1.
		back(1, path);
	}

	private void addImage(final int cameraRequestCode, final int galleryRequestCode) {
		CharSequence[] items = { "拍照", "图库" };
		new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					try {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// getFile runs before the camera starts, so imagePath is already set when
						// the result for code 0 arrives.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFile()));
						startActivityForResult(intent, cameraRequestCode);
					} catch (Exception e) {
						// Any failure making the file or starting the camera, such as missing
						// external storage, ends in this toast instead of a crash.
						Toast.makeText(PreviewPictureActivity.this, "请插入sd卡后重试！", Toast.LENGTH_SHORT).show();
					}
				} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					// Below KitKat this uses ACTION_GET_CONTENT for any image, otherwise
					// ACTION_PICK on the external images collection; both answer with the gallery
					// code.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, galleryRequestCode);
				} else {
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
				}
			}
		}).show();
	}

	/**
	 * Creates the camera's target file and keeps its path in imagePath.
	 */
	private File getFile() throws IOException {
		String dir = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
				+ getPackageName();
		// mkdirs returns false when the folder already exists; the result is ignored since only
		// the folder's existence matters.
		new File(dir).mkdirs();
		// The quoted 'IMG' is literal text, and the name has one-second resolution, so two shots
		// in the same second map to the same file.
		imagePath = dir + File.separator
				+ new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		File file = new File(imagePath);
		// Created only when missing, so a file already at that path is reused instead of failing.
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}
}
