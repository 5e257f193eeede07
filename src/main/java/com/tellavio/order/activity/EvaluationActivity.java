/*
 * Lets the user rate an order on three scales, write a comment and attach one photo, then posts
 * them to "order/comment". Each scale starts at 3 and onCheckedChanged sets it to 3, 2 or 1 from
 * the checked button. The photo comes from the camera (request 0) or the gallery (request 1);
 * onActivityResult uploads the file and onUploadSuccess keeps the returned path and shows it in
 * the add button. For the camera, getFile creates the target file and sets cameraPath before the
 * camera starts, which onActivityResult relies on. A reply with error_code 0 sets RESULT_OK and
 * finishes.
 */
package com.tellavio.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.uitls.PathUtils;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.interfaces.UploadImageListenter;
import com.tellavio.task.HttpTask;
import com.tellavio.task.UploadImageTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity implements
		UploadImageListenter, RadioGroup.OnCheckedChangeListener {
	/**
	 * Order id from the launching intent's "id" extra, -1 when absent, sent unchanged on submit.
	 */
	private int id;
	private ImageView iv_add;
	private EditText et_context;
	private RadioGroup rg_service_quality,
	                   rg_speed_of_the_door,
	                   rg_service_attitude;
	/**
	 * Created lazily on the first OK result, with type 0, and reused for later uploads.
	 */
	private UploadImageTask uploadImageTask;
	private String imagePath;
	/**
	 * The camera's target file, uploaded when the camera returns OK.
	 */
	private String cameraPath;
	/**
	 * Scores for the three scales, 3 until a radio button changes them.
	 */
	private int fwPoint = 3,smPoint = 3,tdPoint = 3;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_evaluation);
	}

	@Override
	public void initView() {
		id = getIntent().getIntExtra("id", -1);
		rg_service_quality = (RadioGroup) findViewById(R.id.rg_service_quality);
		rg_speed_of_the_door = (RadioGroup) findViewById(R.id.rg_speed_of_the_door);
		rg_service_attitude = (RadioGroup) findViewById(R.id.rg_service_attitude);
		et_context = (EditText) findViewById(R.id.context);
		iv_add = (ImageView) findViewById(R.id.add);
		iv_add.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		rg_service_quality.setOnCheckedChangeListener(this);
		rg_speed_of_the_door.setOnCheckedChangeListener(this);
		rg_service_attitude.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			// 0 and 1 are the camera and gallery request codes that onActivityResult switches on.
			addImage(0,1);
			break;	
		case R.id.submit:
			submit();
			break;
		default:
			break;
		}
	}
	
	private void submit(){
		// An empty comment is sent as an empty string; nothing here blocks submitting.
		String content = et_context.getText().toString();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("content", content);
			jsonObject.put("fwPoint", fwPoint);
			jsonObject.put("smPoint", smPoint);
			jsonObject.put("tdPoint", tdPoint);
			// imagePath is only ever the uploaded path from onUploadSuccess. A null value leaves
			// "pic" out of the JSON.
			jsonObject.put("pic", imagePath);
		} catch (JSONException e) {
			
			// A failed put is only printed, and the request is still sent with the fields already
			// added.
			e.printStackTrace();
		}
		httpTask = new HttpTask(EvaluationActivity.this, "order/comment", jsonObject) {
			
			protected void onPostExecute(String result) {
				if(!TextUtils.isEmpty(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						// A missing code reads as -1, so the reply is treated as a failure.
						int errorCode = jsonObject.optInt("error_code",-1);
						if(errorCode == 0){
							Toast.makeText(EvaluationActivity.this, "提交评价成功", Toast.LENGTH_SHORT).show();
							// Lets the caller know the order was rated before this screen closes.
							setResult(RESULT_OK);
							finish();
						}else{
							// Any nonzero code shows error_message and keeps the screen open for
							// another try.
							Toast.makeText(EvaluationActivity.this, error_message, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
				
			}
		};
		httpTask.run();
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled pickers and camera runs are ignored, so nothing is uploaded.
		if(resultCode == RESULT_OK){
			if(uploadImageTask == null){
				uploadImageTask = new UploadImageTask(this, this,0);
			}
			switch (requestCode) {
			
			case 0://拍照返回
				// cameraPath was set by getFile just before the camera started.
				uploadImageTask.uploadImageFile(cameraPath);
				break;
			case 1://图片库返回
				// The gallery's result data is turned into a path by PathUtils.getUriPath before
				// upload.
				uploadImageTask.uploadImageFile(PathUtils.getUriPath(data, this));
				break;

			default:
				break;
			}
		}
		
	}
	
	private void addImage(final int cameraRequestCode,
			final int galleryRequestCode) {
		// Item 0 opens the camera and item 1 the gallery, matching the which values below.
		CharSequence[] charSequences = new CharSequence[] { "拍照", "图库" };

		new AlertDialog.Builder(this).setItems(charSequences,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							try {
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// getFile can throw when the file cannot be made; any exception
								// here shows a toast instead of starting the camera.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(getFile()));
								startActivityForResult(intent,
										cameraRequestCode);
							} catch (Exception e) {
								Toast.makeText(EvaluationActivity.this,
										"请插入sd卡后重试！", Toast.LENGTH_SHORT).show();
							}
							break;
						case 1:
							Intent intent;
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
								intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.setType("image/*");
							} else {
								intent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							}
							startActivityForResult(intent, galleryRequestCode);
							break;

						default:
							break;
						}
					}
				}).show();
	}
	
	/**
	 * Creates <external storage>/<package>/IMG_yyyyMMdd_HHmmss.jpg and stores its path in
	 * cameraPath. Two shots in the same second reuse one file.
	 */
	private File getFile() throws IOException {
		String parent = Environment.getExternalStorageDirectory()
				.getAbsoluteFile() + File.separator + getPackageName();
		File parentFile = new File(parent);
		if (!parentFile.exists())
			parentFile.mkdirs();

		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG stays literal; the rest is the local date and time to the second.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		cameraPath = parent + File.separator + dateFormat.format(date) + ".jpg";
		File mPhotoFile = new File(cameraPath);
		// A file already made in the same second is reused instead of created again.
		if (!mPhotoFile.exists()) {
			mPhotoFile.createNewFile();
		}
		return mPhotoFile;
	}

	@Override
	public void onUploadSuccess(String imagePath, int type) {
		// Keeps the uploaded path, so submit sends this path.
		this.imagePath = imagePath;
		// The uploaded image replaces the add button's picture, with a default icon until it
		// loads.
		TellaVioApplication.getInstance().displayUrlImage(imagePath, iv_add, R.drawable.car_img_default_icon);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The three groups share this one switch because every button id is distinct; good gives
		// 3, zhong 2 and bad 1.
		switch (checkedId) {
		case R.id.service_quality_good:
			fwPoint = 3;
			break;
		case R.id.service_quality_zhong:
			fwPoint = 2;
			break;
			case R.id.service_quality_bad:
				fwPoint = 1;
				break;
		case R.id.speed_of_the_door_good:
			smPoint = 3;
			break;
		case R.id.speed_of_the_door_zhong:
			smPoint = 2;
			break;
			case R.id.speed_of_the_door_bad:
				smPoint = 1;
				break;
			case R.id.service_attitude_good:
				tdPoint = 3;
				break;
			case R.id.service_attitude_zhong:
				tdPoint = 2;
				break;
				case R.id.service_attitude_bad:
					tdPoint = 1;
					break;
			
		default:
			break;
		}
	}

}
