/*
 * Shows a form for a car's nick name, sex, plate, series, color and picture, and sends it to the
 * server as a new or an updated car. initView wires the views and then calls initData, which
 * switches to edit mode when the "type" extra is 0. Series and color come back from picker
 * activities, and a camera or gallery picture goes to UploadImageTask, all through
 * onActivityResult. Confirm and delete post JSON through HttpTask. When the reply has error_code 0
 * and a data object, they rebuild a User from the returned car list, return it with RESULT_OK and
 * finish.
 */
package com.tellavio.personalcenter.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.uitls.PathUtils;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Car;
import com.tellavio.data.entity.CarSeries;
import com.tellavio.data.entity.User;
import com.tellavio.interfaces.UploadImageListenter;
import com.tellavio.task.HttpTask;
import com.tellavio.task.UploadImageTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoActivity extends BaseActivity implements
RadioGroup.OnCheckedChangeListener, UploadImageListenter{
    private ImageView iv_add;
    private EditText et_named;
    private EditText et_car_num;
    private RadioGroup rg_sex;
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private TextView tv_car_type;
    private TextView tv_confirm;
    private TextView tv_color;
    /**
     * 1 for male and 2 for female, as sent in "sex". It starts at 1 and is changed by initData and
     * onCheckedChanged.
     */
    private int sex = 1;
    /**
     * Read from the "type" extra, and -1 when that extra is absent. 0 means editing: confirm posts
     * to car/update with the car's id and the delete view is shown. Any other value means adding a
     * car.
     */
    private int type;
    /**
     * The last color returned by the color picker. confirm reads the color from tv_color, not from
     * this field.
     */
    private String color;
    /**
     * The car being edited, set only when type is 0 and the "car" extra is present. confirm and
     * delete read its id.
     */
    private Car car;
    /**
     * Null until initData or the series picker sets it, and confirm refuses to send while it is
     * null. In edit mode it is rebuilt with only the brand id and series id of the car.
     */
    private CarSeries series;
    /**
     * Created on the first OK activity result and reused for later uploads.
     */
    private UploadImageTask uploadImageTask;
    /**
     * The car's picture address, then the path passed back by onUploadSuccess. Whatever it holds
     * is sent as "pic".
     */
    private String imagePath;
    /**
     * The camera's target file, uploaded when the camera returns OK.
     */
    private String cameraPath;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_car_info);
    }

    /**
     * Looks up the views and attaches the click listeners that onClick routes. initData must run
     * last because it writes into the views found here. The delete view gets its listener only in
     * initData, in edit mode.
     */
    @Override
    public void initView() {
        iv_add = (ImageView) findViewById(R.id.add);
        et_named = (EditText) findViewById(R.id.named);
        rg_sex = (RadioGroup) findViewById(R.id.sex);
        rb_man = (RadioButton) findViewById(R.id.man);
        rb_woman = (RadioButton) findViewById(R.id.woman);
        et_car_num = (EditText) findViewById(R.id.car_num);
        tv_car_type = (TextView) findViewById(R.id.car_type);
        tv_color = (TextView) findViewById(R.id.color);
        findViewById(R.id.back).setOnClickListener(this);
        iv_add.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener(this);
        findViewById(R.id.select_car_type).setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.ll_color).setOnClickListener(this);
        initData();
    }

    private void initData(){
        // A missing extra gives -1, which takes the add branch below.
        type = getIntent().getIntExtra("type", -1);
        if(type == 0){
            car = (Car) getIntent().getSerializableExtra("car");
            if(car != null){
                // The image is loaded only when the car has a picture address. Otherwise the add
                // view keeps its layout image.
                if(!TextUtils.isEmpty(car.getPic()))
                TellaVioApplication.getInstance().displayUrlImage(car.getPic(), iv_add, R.drawable.car_img_default_icon);

                et_named.setText(car.getNickName());
                // Any value other than 2 shows the male button and leaves sex at its default of 1.
                if(car.getSex() == 2){
                    sex = 2;
                    rb_woman.setSelected(true);
                }else {
                    rb_man.setSelected(true);
                }

                et_car_num.setText(car.getCarNum());
                tv_car_type.setText(car.getSeriesName());
                tv_color.setText(car.getColor());
                // Only the two ids are copied. This lets confirm pass its series check and resend
                // the car's current brand and series unless the picker replaces this object.
                series = new CarSeries();
                series.setBrandId(car.getBrandId());
                series.setId(car.getSeriesId());
                // An update without a new photo resends the existing picture address.
                imagePath = car.getPic();
                tv_confirm.setText("修改");
                // The delete view is made visible and clickable only here, so delete always runs
                // with a non-null car.
                findViewById(R.id.delete).setVisibility(View.VISIBLE);
                findViewById(R.id.delete).setOnClickListener(this);

            }
        }else{
            rb_man.setSelected(true);
        }

    }
    @Override
    public void onClick(View v) {
        // Request codes 2 and 3 here, and 0 and 1 from addImage, must match the cases in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                addImage(0, 1);
                break;
            case R.id.select_car_type:
                Intent intent = new Intent(this, SelectCarBrandActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_color:
                Intent intent2 = new Intent(this, SelectCarColorActivity.class);
                startActivityForResult(intent2, 3);
                break;
            case R.id.confirm:
                // Edit mode posts to the update endpoint, and confirm adds the car's id to the
                // body for it.
                if(type == 0){
                    confirm("car/update");
                }else{
                    confirm("car/add");
                }
                break;
            case R.id.delete:
                delete();
                break;
        }
    }

    /**
     * Checks nick name, plate, series and color in that order. A toast names the first missing
     * one, and the request is sent only when all are present.
     */
    private void confirm(String func){
        String nickName = et_named.getText().toString().trim();
        String carNum = et_car_num.getText().toString().trim();
        String color = tv_color.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            Toast.makeText(this, "称呼不能为空", Toast.LENGTH_SHORT).show();
        }else
            if(TextUtils.isEmpty(carNum)){
                Toast.makeText(this, "车牌号码不能为空", Toast.LENGTH_SHORT).show();
            }else
                if (series == null) {
                    Toast.makeText(this, "车系不能为空", Toast.LENGTH_SHORT).show();
            }else
                if(TextUtils.isEmpty(color)){
                    Toast.makeText(this, "颜色不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    // The body of the request. "id" is added only in edit mode, where car is set.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if(type == 0){
                            jsonObject.put("id", car.getId());
                        }
                        jsonObject.put("sex",  sex);//1-male；2-female
                        jsonObject.put("nickName", nickName);
                        jsonObject.put("carNum",carNum );
                        jsonObject.put("brandId", series.getBrandId());
                        jsonObject.put("seriesId", series.getId());
                        // In add mode with no uploaded photo, imagePath is null, and
                        // JSONObject.put with a null value stores no "pic" key.
                        jsonObject.put("pic", imagePath);
                        jsonObject.put("color", color);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply is handled only when it is non-empty and has error_code 0. The
                    // success toast is shown before the check for "data", and the activity
                    // finishes only when "data" is an object.
                    httpTask = new HttpTask(this, func, jsonObject) {
                        @Override
                        protected void onPostExecute(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A reply without error_code reads as -1 and counts as a
                                    // failure.
                                    int errorCode = jsonObject.optInt("error_code", -1);
                                    if (errorCode == 0) {
                                        Toast.makeText(CarInfoActivity.this, "上传汽车信息成功", Toast.LENGTH_SHORT).show();
                                        JSONObject jsonObject2 = jsonObject
                                                .optJSONObject("data");
                                        if (jsonObject2 != null) {
                                            User user = new User();
                                            user.setTotal(jsonObject2.optString("total", ""));// 洗车总次数
                                            JSONArray jsonArray = jsonObject2
                                                    .optJSONArray("cars");
                                            List<Car> cars = new ArrayList<Car>();
                                            // A missing or empty "cars" array returns an empty
                                            // list. Entries that are not objects are skipped.
                                            // Missing fields default to "" for text, -1 for id and
                                            // sex, and 0 for brandId and seriesId.
                                            if (jsonArray != null
                                                    && jsonArray.length() > 0) {
                                                for (int i = 0; i < jsonArray
                                                        .length(); i++) {
                                                    JSONObject jsonObject3 = jsonArray
                                                            .optJSONObject(i);
                                                    if (jsonObject3 != null) {
                                                        Car car = new Car();
                                                        car.setId(jsonObject3
                                                                .optInt("id", -1));
                                                        car.setNickName(jsonObject3
                                                                .optString("nickName",
                                                                        ""));
                                                        car.setBrandName(jsonObject3
                                                                .optString("brandName",
                                                                        ""));
                                                        car.setCarNum(jsonObject3
                                                                .optString("carNum",
                                                                        ""));
                                                        car.setColor(jsonObject3
                                                                .optString("color",
                                                                        ""));
                                                        car.setSeriesName(jsonObject3
                                                                .optString(
                                                                        "seriesName",
                                                                        ""));
                                                        car.setSex(jsonObject3
                                                                .optInt("sex", -1));
                                                        car.setPic(jsonObject3
                                                                .optString("pic",
                                                                        ""));
                                                        car.setFullName(jsonObject3
                                                                .optString("fullName",
                                                                        ""));// 汽车品牌全名；
                                                        car.setBrandId(jsonObject3
                                                                .optInt("brandId",
                                                                        0));// 品牌ID
                                                        car.setSeriesId(jsonObject3
                                                                .optInt("seriesId",
                                                                        0));// 车系ID

                                                        cars.add(car);
                                                    }
                                                }
                                            }
                                            user.setCars(cars);
                                            Intent intent = new Intent();
                                            intent.putExtra("user", user);
                                            // The caller gets the full car list returned by the
                                            // server, not just the car that was saved.
                                            CarInfoActivity.this.setResult(RESULT_OK, intent);
                                            CarInfoActivity.this.finish();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    httpTask.run();
                }
    }

    /**
     * Posts only the car's id to car/del. The reply is handled the same way as in confirm: on
     * error_code 0 with a data object, the remaining cars are returned as a User and the activity
     * finishes.
     */
    private void delete(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", car.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No field keeps this task; it is built and run in one step.
        new HttpTask(this, "car/del", jsonObject) {
            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.optInt("error_code", -1);
                        if (errorCode == 0) {
                            Toast.makeText(CarInfoActivity.this, "删除汽车信息成功", Toast.LENGTH_SHORT).show();
                            JSONObject jsonObject2 = jsonObject
                                    .optJSONObject("data");
                            if (jsonObject2 != null) {
                                User user = new User();
                                user.setTotal(jsonObject2.optString("total", ""));// 洗车总次数
                                JSONArray jsonArray = jsonObject2
                                        .optJSONArray("cars");
                                List<Car> cars = new ArrayList<Car>();
                                if (jsonArray != null
                                        && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray
                                            .length(); i++) {
                                        JSONObject jsonObject3 = jsonArray
                                                .optJSONObject(i);
                                        if (jsonObject3 != null) {
                                            Car car = new Car();
                                            car.setId(jsonObject3
                                                    .optInt("id", -1));
                                            car.setNickName(jsonObject3
                                                    .optString("nickName",
                                                            ""));
                                            car.setBrandName(jsonObject3
                                                    .optString("brandName",
                                                            ""));
                                            car.setCarNum(jsonObject3
                                                    .optString("carNum",
                                                            ""));
                                            car.setColor(jsonObject3
                                                    .optString("color",
                                                            ""));
                                            car.setSeriesName(jsonObject3
                                                    .optString(
                                                            "seriesName",
                                                            ""));
                                            car.setSex(jsonObject3
                                                    .optInt("sex", -1));
                                            car.setPic(jsonObject3
                                                    .optString("pic",
                                                            ""));
                                            car.setFullName(jsonObject3
                                                    .optString("fullName",
                                                            ""));// 汽车品牌全名；
                                            car.setBrandId(jsonObject3
                                                    .optInt("brandId",
                                                            0));// 品牌ID
                                            car.setSeriesId(jsonObject3
                                                    .optInt("seriesId",
                                                            0));// 车系ID

                                            cars.add(car);
                                        }
                                    }
                                }
                                user.setCars(cars);
                                Intent intent = new Intent();
                                intent.putExtra("user", user);
                                CarInfoActivity.this.setResult(RESULT_OK, intent);
                                CarInfoActivity.this.finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.run();
    }
    /**
     * Maps the checked button to sex 1 or 2 and mirrors the selected state on both buttons. Any
     * other id changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rb_man.getId()) {
            sex = 1;
            rb_man.setSelected(true);
            rb_woman.setSelected(false);
        } else if (checkedId == rb_woman.getId()) {
            sex = 2;
            rb_man.setSelected(false);
            rb_woman.setSelected(true);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all four request codes.
        if (resultCode == RESULT_OK) {
            if(uploadImageTask == null)
            uploadImageTask = new UploadImageTask(this, this, 0);
            switch (requestCode) {
                case 0:
                    // The camera writes to the file from getFile. That file's path was stored in
                    // cameraPath before the camera started, so the upload reads it from there.
                    uploadImageTask.uploadImageFile(cameraPath);
                    break;
                case 1:
                    // The gallery result's path is resolved from the returned intent by PathUtils
                    // before the upload.
                    uploadImageTask.uploadImageFile(PathUtils.getUriPath(data, this));
                    break;
                case 2:
                    // A reply without a series sets the field back to null and leaves the label
                    // unchanged. confirm then refuses to send until a series is picked again.
                    series = (CarSeries) data.getSerializableExtra("series");
                    if (series != null) {
                        tv_car_type.setText(series.getName());
                    }
                    break;
                case 3:
                    // An empty color leaves the label unchanged, and confirm reads the label.
                    color = data.getStringExtra("color");
                    if(!TextUtils.isEmpty(color)){
                        tv_color.setText(color);
                    }
                    break;
            }
        }
    }

    /**
     * The request codes for the camera and gallery results. The caller passes 0 and 1 to match
     * onActivityResult.
     */
    private void addImage(final int cameraRequestCode, final int galleryRequestCode) {
        // Item 0 opens the camera and item 1 opens the gallery, matching the cases of which below.
        CharSequence[] items = { "拍照", "图库" };
        new AlertDialog.Builder(this).setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                try {
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    // getFile also sets cameraPath, so it must run before the
                                    // camera starts, for case 0 of onActivityResult to find the
                                    // file.
                                    File file = getFile();
                                    Uri uri = Uri.fromFile(file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, cameraRequestCode);
                                } catch (Exception e) {
                                    Toast.makeText(CarInfoActivity.this, "请插入sd卡后重试！",
                                            Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                Intent intent;
                                // Below KitKat, images are picked with GET_CONTENT and an image
                                // type. From KitKat on, PICK is used on the external images
                                // content URI.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    intent = new Intent(
                                            Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                } else {
                                    intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                }
                                startActivityForResult(intent, galleryRequestCode);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Creates an empty .jpg under external storage in a folder named after the package, and stores
     * its path in cameraPath. The name has one-second resolution, so two photos in the same second
     * reuse the same file.
     */
    private File getFile() throws IOException {
        String dir = Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + File.separator + getPackageName();
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is not checked. If the folder is still missing, createNewFile
            // throws an IOException, and addImage catches it and shows its toast.
            folder.mkdirs();
        }
        Date date = new Date(System.currentTimeMillis());
        // The name is the quoted literal IMG, an underscore, the date digits, an underscore and
        // the time digits to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        cameraPath = dir + File.separator + sdf.format(date) + ".jpg";
        File mPhotoFile = new File(cameraPath);
        // A file already created in the same second is reused instead of creating a new one.
        if (!mPhotoFile.exists()) {
            mPhotoFile.createNewFile();
        }
        return mPhotoFile;
    }


    @Override
    public void onUploadSuccess(String imagePath, int type) {
        // From here on, imagePath holds the path returned by the upload, and confirm sends that
        // path.
        this.imagePath = imagePath;
        // The uploaded picture replaces the image on the add view, with the default car drawable
        // as fallback.
        TellaVioApplication.getInstance().displayUrlImage(imagePath, iv_add, R.drawable.car_img_default_icon);
    }

}
