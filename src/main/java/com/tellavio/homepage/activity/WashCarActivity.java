/*
 * Shows a map page where the user moves a pin onto a parking spot and is told whether a car wash
 * can be ordered there. The map's location layer calls activate, which starts the location client;
 * the first good fix records city and address and places a pin that follows the camera center,
 * while a five-second timer falls back to fixed coordinates if no fix arrives. Each finished
 * camera move reverse-geocodes the center, checks its city code against the served cities and,
 * after a good fix, asks the server through getOrderBeforeInfo whether a wash is possible. The
 * verdict is kept in isOK and drawn into the pin's info window by render, which sets IsCreate and
 * so enables the order button that opens the order page with the shared order object. Most UI
 * steps are posted through mHandler, so work started by timer, geocode and HTTP callbacks runs on
 * the handler's thread.
 */
package com.tellavio.homepage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.tellavio.R;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.Location;
import com.tellavio.data.entity.Order;
import com.tellavio.order.activity.WashCarOrderActivity;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 洗车地图页面
 */
public class WashCarActivity extends BaseActivity implements LocationSource,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener,
        AMap.InfoWindowAdapter {
    /**
     * Fetched once from mapView in initMap; every camera, marker and listener call goes through
     * it.
     */
    private AMap aMap; //地图对象
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private MapView mapView;
    /**
     * Map-supplied receiver for fixes, held between activate and deactivate; onLocationChanged
     * ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Non-null only between activate and deactivate; activate treats null as the sign to build a
     * new client and show the progress dialog.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The single pin, created once by addMarkersToMap; the handler cases that open its info window
     * use it directly.
     */
    private Marker locationMarker;
    private GeocodeSearch geocoderSearch;
    /**
     * Set by a good fix, by the fallback coordinates and by the handler before it adds the pin;
     * the recenter button moves to it.
     */
    private LatLng locationLatLng; // 回到定位中心的坐标
    /**
     * Last finished camera center; this point is stored in order and sent with the server check.
     */
    private LatLng oldLatLng; // 反地理编码坐标
    /**
     * Starts at 17; the zoom buttons overwrite it with the camera's current zoom, so later
     * zoomTo(level) calls reuse the last button-set value.
     */
    private float level = 17; //地图级别
    private String cityName;
    /**
     * Served city codes; a geocoded code not in this collection gets the not-served hint and no
     * server call.
     */
    private Collection<String> cityCodes;
    /**
     * Overwritten by each fix, search result and reverse geocode; getOrderBeforeInfo sends
     * whatever value it holds when the message is handled.
     */
    private String cityCode;
    /**
     * Also read by the timer thread; only the fallback path writes false to it again.
     */
    private boolean locateSuccess; //定位成功才为真
    private TextView tv_location; //顶部显示的地址
    private TextView tv_place_order_location; //洗车下单
    /**
     * Lets only the first good fix zoom the map and add the pin; later fixes just update address
     * and center.
     */
    private boolean isFirst = true;
    private ProgressDialog dialog;
    /**
     * Besides the server's values, the handler writes 2 (city not served), -1 (checking), -2
     * (window hidden), -3 (request failed) and -4 (location failed); render turns each into hint
     * text, and only 1 allows ordering.
     */
    private int isOK; //请求到的是否能洗车
    private String message; //是否能洗车的消息
    private String yuji_at; //预计服务时间
    private TextView tv_hint;
    /**
     * Written only by render, and read by the order button and by MSG_CONFIRM_WASH.
     */
    public boolean IsCreate; //是否可以洗车
    /**
     * Set true at the end of each onRestart and cleared by a search result; when true at a restart
     * the camera returns to oldLatLng.
     */
    private boolean isRefresh; //是否刷新页面
    private Timer timer;
    /**
     * Filled step by step with address, location, city code and expected time before it is passed
     * to the order page.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wash_car2); // 在super.onCreate()之前设置布局并创建地图
        // mapView is found and given the saved bundle before super.onCreate, since initMap obtains
        // the map from it through getMap.
        mapView = (MapView) findViewById(R.id.mapview); //获取地图控件引用
        mapView.onCreate(savedInstanceState); //显示地图,并进行地图生命周期的管理
        super.onCreate(savedInstanceState);
    }

    /**
     * Schedules one check five seconds out on a Timer thread: if no fix has set locateSuccess by
     * then, it closes the progress dialog and posts MSG_DEFAULT_LOCATION so the fallback runs on
     * the handler's thread. After a good fix the task does nothing and the timer lasts until
     * onDestroy cancels it.
     */
    @Override
    public void setContentView() {
        //当定位5秒定位不到后给一个默认位置
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (!locateSuccess) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mHandler.sendEmptyMessage(MSG_DEFAULT_LOCATION);
                    timer.cancel();
                }
            }
        }, 5 * 1000);
    }

    /**
     * Creates the order that later steps fill, routes every button through onClick, then loads
     * city codes and the map through initData.
     */
    @Override
    public void initView() {
        order = new Order();
        tv_location = (TextView) findViewById(R.id.location);
        tv_place_order_location = (TextView) findViewById(R.id.place_order_location);
        tv_place_order_location.setOnClickListener(this);
        findViewById(R.id.back_location).setOnClickListener(this); //回到中心
        findViewById(R.id.amplification).setOnClickListener(this); //地图放大
        findViewById(R.id.narrow).setOnClickListener(this); //地图缩小
        findViewById(R.id.back).setOnClickListener(this); //返回
        findViewById(R.id.search).setOnClickListener(this); //搜索
        initData();
    }

    /**
     * A null cached list gives the three built-in codes; an empty cached list leaves cityCodes
     * empty, so every geocoded city gets the not-served hint. Ends by building the map.
     */
    private void initData() {
        List<String> list = LocalCache.getInstance(this).getStringList("cityCodes", this);
        cityCodes = new ArrayList<String>();
        if (list == null) {
            cityCodes.add("010"); //北京
            cityCodes.add("0731"); //长沙
            cityCodes.add("021"); //上海
        } else {
            for (int i = 0; i < list.size(); i++) {
                cityCodes.add(list.get(i));
            }
        }
        initMap();
    }

    /**
     * 初始化地图数据
     */
    private void initMap() {
        // Map and UiSettings are fetched only on the first call; later calls reuse them.
        if (aMap == null) {
            aMap = mapView.getMap();
            //实例化UiSettings类对象
            mUiSettings = aMap.getUiSettings();
        }
        // Custom icon with a fully transparent, zero-width accuracy circle, so only the icon marks
        // the fix.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        // 自定义精度范围的圆形边框颜色 透明
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色 透明
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //自定义精度范围的圆形边框宽度 0
        myLocationStyle.strokeWidth(0.0f);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // With this class as location source, the map's location layer gets device fixes through
        // activate and onLocationChanged.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // The map's own controls are off because onClick supplies recenter and zoom buttons.
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        mUiSettings.setTiltGesturesEnabled(false); //是否允许倾斜手势
        mUiSettings.setScaleControlsEnabled(false); //比例尺
        mUiSettings.setZoomControlsEnabled(false); //缩放控件
        mUiSettings.setLogoPosition(0); //logo的位置
        initMapListener();
    }

    /**
     * Sends camera moves to onCameraChange and onCameraChangeFinish, info window drawing to
     * getInfoWindow, and reverse geocode results to onRegeocodeSearched.
     */
    private void initMapListener() {
        aMap.setOnCameraChangeListener(this); //对amap添加移动地图事件监听器
        aMap.setInfoWindowAdapter(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a new client and progress dialog are built
        // only after deactivate has cleared the old client, as onPause does.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // Continuous mode with a 60 s interval keeps retrying after failed fixes;
            // onLocationChanged stops the client after its first good one.
            mLocationOption.setOnceLocation(false);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(60 * 1000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
            // This dialog cannot be cancelled by the user; the first location callback or the
            // five-second timer closes it.
            dialog = new ProgressDialog(this);
            dialog.setProgressStyle(3);
            dialog.setMessage("正在获取您的位置...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes later callbacks do nothing; nulling the client lets the next
        // activate start over. With no client it only clears the fields, as when onDestroy follows
        // onPause.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Closed on every callback, failed fixes included, so an error does not leave the screen
        // blocked.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mListener != null && amapLocation != null) {
            // Only error code 0 counts; any other code records nothing and the client retries at
            // its interval.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                cityCode = amapLocation.getCityCode();
                cityName = amapLocation.getCity();
                tv_location.setText(amapLocation.getAddress());
                order.setAddr(amapLocation.getAddress());
                locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                locateSuccess = true;
                // With level still 17, the first fix zooms to 17 and posts the pin creation for
                // the fix point through mHandler.
                if (isFirst) {
                    isFirst = false;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                    Message message = new Message();
                    message.what = MSG_ADD_MARKERS_TO_MAP;
                    message.obj = locationLatLng;
                    mHandler.sendMessage(message);
                }
                mlocationClient.stopLocation();// 停止定位后，本地定位服务并不会被销毁
            }
        }
    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap(LatLng latLng) {
        if (locationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng); //定位Marker的地理坐标
            markerOptions.draggable(true);
            markerOptions.title("洗刷刷").snippet("车阿哥");//点击标记在 info window 上显示的信息
            //设置marker平贴地图
            markerOptions.setFlat(true);
            // The pin icon is drawn from the view_marker layout.
            View view = LayoutInflater.from(this).inflate(R.layout.view_marker, null);
            //用View生成Marker图标
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            locationMarker = aMap.addMarker(markerOptions);
        }
    }

    /**
     * 地图移动时marker跟随
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the pin at the camera center during a move; an open verdict window is closed and
        // the order button disabled, because that verdict was for the previous spot.
        if (locationMarker != null) {
            LatLng target = cameraPosition.target;
            locationMarker.setPosition(target);
            if (locationMarker.isInfoWindowShown()) {
                locationMarker.hideInfoWindow();
                tv_place_order_location.setSelected(false);
                tv_place_order_location.setClickable(false);
            }
        }
    }

    /**
     * 拖动结束
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Nothing is checked until the pin exists. oldLatLng and the order location change at
        // once, while the address and city arrive later in onRegeocodeSearched.
        if (locationMarker != null) {
            LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            oldLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            order.setLocation(new Location(oldLatLng.latitude, oldLatLng.longitude));
            // The server check runs only after a successful fix. Without one, every drag ends in
            // the location failure hint and the order button stays disabled. With one, the city
            // check waits for this target's reverse geocode in onRegeocodeSearched, so a drag into
            // another city is checked against that city.
            if (!locateSuccess) {
                Message msg = new Message();
                msg.what = MSG_LOCATION_FAILURE;
                msg.obj = oldLatLng;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 获取地址相关信息
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 将坐标点转换为地址
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 0 is treated as a result here; anything else leaves the address text
        // unchanged and runs no city check.
        if (rCode == 0) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            if (result != null && address != null && address.getFormatAddress() != null) {
                // A formatted address A becomes A plus the 附近 suffix, and that text is both shown
                // and stored in order.
                String addressName = address.getFormatAddress()
                        + "附近";
                tv_location.setText(addressName);
                // This result's city code replaces one set by a fix or a search, so the check
                // below uses the city of the geocoded point.
                cityCode = result.getRegeocodeAddress().getCityCode();
                cityName = result.getRegeocodeAddress().getCity();
                order.setAddr(addressName);
                order.setCityCode(cityCode);
                // Without a good fix no check is sent here; onCameraChangeFinish has already
                // posted the location failure hint.
                if (locateSuccess) {
                    if (cityCodes.contains(cityCode)) {
                        //请求能否洗车接口
                        Message msg = new Message();
                        msg.what = MSG_GET_ORDER_BEFORE_INFO;
                        msg.obj = oldLatLng;
                        mHandler.sendMessage(msg);
                    } else {
                        //此城市暂时未开通服务
                        Message msg = new Message();
                        msg.what = MSG_NO_WASH;
                        msg.obj = oldLatLng;
                        mHandler.sendMessage(msg);
                    }
                }
                if (locationMarker != null && !locationMarker.isVisible()) {
                    locationLatLng = new LatLng(
                            result.getRegeocodeQuery().getPoint().getLatitude(),
                            result.getRegeocodeQuery().getPoint().getLongitude());
                    Message message = new Message();
                    message.what = MSG_ADD_MARKERS_TO_MAP;
                    message.obj = locationLatLng;
                    mHandler.sendMessage(message);
                }
            }
        }
    }


    /**
     * 获取是否能洗车
     */

    private void getOrderBeforeInfo(final String cityCode, final LatLng latLng) {
        if (latLng == null) {
            Message msg = new Message();
            msg.what = MSG_LOADING;
            msg.obj = latLng;
            mHandler.sendMessage(msg);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cityCode", cityCode);
                jsonObject.put("lon", latLng.longitude);
                jsonObject.put("lat", latLng.latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpTask = new HttpTask(this, "order/before", jsonObject) {
                @Override
                protected void onPreExecute() {
                    // The checking hint (-1) is shown before the request runs.
                    Message msg = new Message();
                    msg.what = MSG_LOADING;
                    msg.obj = latLng;
                    mHandler.sendMessage(msg);
                }

                @Override
                protected void onPostExecute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        Message msg = new Message();
                        msg.what = MSG_REQUEST_FAILURE;
                        msg.obj = latLng;
                        mHandler.sendMessage(msg);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errorCode = jsonObject.optInt("error_code", -1);
                            if (errorCode == 0) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null) {
                                    // For data with isok 1, isOK becomes 1, MSG_IS_OK opens the
                                    // window, render sets IsCreate true and MSG_CONFIRM_WASH
                                    // enables the order button.
                                    isOK = jsonObject1.optInt("isok", -1);
                                    message = jsonObject1.optString("message", "");
                                    yuji_at = jsonObject1.optString("yuji_at", "");
                                    order.setYuji_time(yuji_at);
                                    Message msg = new Message();
                                    msg.what = MSG_IS_OK;
                                    msg.obj = latLng;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                Message msg = new Message();
                                msg.what = MSG_LOADING;
                                msg.obj = latLng;
                                mHandler.sendMessage(msg);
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
     * Button点击事件回调方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The search page gets the current city name; its choice returns to onActivityResult
            // with request code 0.
            case R.id.search:
                Intent intent = new Intent(this, SearchLocationActivity.class);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, 0);
                break;
            case R.id.back_location:
                // Before any fix or fallback the recenter button does nothing.
                if (locationLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(locationLatLng));
                }
                break;
            case R.id.amplification:
                // Zoom stays within 4 to 20 in steps of one from the map's current zoom, so a pinch
                // counts. From the start level of 17, three presses reach 20 and the fourth greys
                // out the button; thirteen presses of narrow reach 4.
                level = aMap.getCameraPosition().zoom;
                if (level < 20) {
                    level++;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                    if (findViewById(R.id.amplification).isSelected()) {
                        findViewById(R.id.amplification).setSelected(false);
                    }
                    if (findViewById(R.id.narrow).isSelected()) {
                        findViewById(R.id.narrow).setClickable(true);
                        findViewById(R.id.narrow).setSelected(false);
                    }
                } else {
                    // At 20 the zoom-in button becomes unclickable; only a successful zoom out in
                    // the narrow branch makes it clickable again.
                    findViewById(R.id.amplification).setSelected(true);
                    findViewById(R.id.amplification).setClickable(false);
                }
                break;
            case R.id.narrow:
                level = aMap.getCameraPosition().zoom;
                if (level > 4) {
                    level--;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                    if (findViewById(R.id.amplification).isSelected()) {
                        findViewById(R.id.amplification).setSelected(false);
                        findViewById(R.id.amplification).setClickable(true);
                    }
                    if (findViewById(R.id.narrow).isSelected()) {
                        findViewById(R.id.narrow).setSelected(false);
                    }
                } else {
                    // At 4 the zoom-out button becomes unclickable; only a successful zoom in
                    // makes it clickable again.
                    findViewById(R.id.narrow).setSelected(true);
                    findViewById(R.id.narrow).setClickable(false);
                }
                break;
            case R.id.place_order_location:
                // Ordering needs the server verdict 1 and IsCreate from render; the position check
                // passes when either the address or the location is set.
                if (isOK == 1) {
                    if (TextUtils.isEmpty(order.getAddr()) && order.getLocation() == null) {
                        Toast.makeText(getApplicationContext(), "未能获取到您的位置", Toast.LENGTH_SHORT).show();
                    } else {
                        if (IsCreate) {
                            //这里判断是否处于登录状态，如果未登录转到登录页面
                            if (TellaVioApplication.isLogin(this)) {
                                // The order travels with request code 1; a RESULT_OK from that
                                // page also finishes this one in onActivityResult.
                                Intent intent1 = new Intent(this, WashCarOrderActivity.class);
                                intent1.putExtra("order", order);
                                intent1.putExtra("type", 0);
                                startActivityForResult(intent1, 1);
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 接收返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK is ignored, so a cancelled search leaves the map where it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Location location = (Location) data.getSerializableExtra("location");
                    if (location != null) {
                        // The searched city code is set before the camera moves; the move's reverse
                        // geocode then sets the code of the new point and checks cityCodes against it.
                        cityCode = data.getStringExtra("cityCode");
                        LatLng latLng = new LatLng(location.getLat(), location.getLon());
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        // The next onRestart then leaves the camera where it is instead of moving
                        // it back to oldLatLng.
                        isRefresh = false;
                    }
                    break;
                case 1:
                    // Hands the order page's result to this activity's caller and closes the map.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * InfoWindow部分回调
     */
    @Override
    public View getInfoContents(Marker marker) {

        // Returns null; the whole window view is built by getInfoWindow.
        return null;
    }

    /**
     * 添加MarkerView
     */
    @Override
    public View getInfoWindow(Marker locationMarker) {
        // A new view is inflated each time the window opens, so render always reads the current
        // isOK.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.view_marker_infowindow, null);
        render(locationMarker, infoWindow);
        return infoWindow;
    }

    /**
     * 渲染MarkerView
     */
    public void render(Marker marker, View view) {
        // Only 1 allows ordering; 0 and 1 show the server message, the other codes fixed text, in
        // red for -2, -3 and -4. Any other value leaves IsCreate as it was and the hint at its
        // layout text.
        tv_hint = (TextView) view.findViewById(R.id.hint);
        tv_hint.setTextColor(Color.parseColor("#00a1e7"));
        if (isOK == 0) {
            IsCreate = false;
            tv_hint.setText(message);
        } else if (isOK == 1) {
            IsCreate = true;
            tv_hint.setText(message);
        } else if (isOK == 2) {
            IsCreate = false;
            tv_hint.setText("该城市暂未开通服务");
        } else if (isOK == -1) {
            IsCreate = false;
            tv_hint.setText("正在计算...");
        } else if (isOK == -2) {
            IsCreate = false;
            tv_hint.setText("请拖动到停车位置");
            tv_hint.setTextColor(Color.parseColor("#E1423C"));
        } else if (isOK == -3) {
            IsCreate = false;
            tv_hint.setText("定位失败，请检查网络");
            tv_hint.setTextColor(Color.parseColor("#E1423C"));
        } else if (isOK == -4) {
            IsCreate = false;
            tv_hint.setText("定位失败，请检查网络");
            tv_hint.setTextColor(Color.parseColor("#E1423C"));
        }
        // The order button follows IsCreate through the handler once the window text is chosen.
        mHandler.sendEmptyMessage(MSG_CONFIRM_WASH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onRestart() {
        // The camera returns to oldLatLng only if isRefresh is still true from an earlier restart;
        // it is then set true again for the next one.
        if (oldLatLng != null) {
            if (isRefresh) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(oldLatLng));
                isRefresh = false;
            }
        }
        isRefresh = true;
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client while the page is hidden.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a pending fallback from posting to this page after it is
        // destroyed.
        timer.cancel();
        mapView.onDestroy();
        deactivate();
    }

    /**
     * Message codes for mHandler; they only need to differ from each other.
     */
    private static final int MSG_GET_ORDER_BEFORE_INFO = 999; //请求能否洗车接口
    private static final int MSG_CONFIRM_WASH = 1000; //是否可以洗车
    private static final int MSG_IS_OK = 1001; //查询结果返回后显示提示
    private static final int MSG_LOADING = 1002; //洗车查询loading中
    private static final int MSG_NO_WASH = 1003; //城市没有开通洗车服务
    private static final int MSG_HIDE_INFO_WINDOW = 1004; //隐藏提示
    private static final int MSG_REQUEST_FAILURE = 1005; //请求失败
    private static final int MSG_SHOW_INFO_WINDOW = 1006; //显示提示
    private static final int MSG_LOCATION_FAILURE = 1007; //定位失败
    private static final int MSG_ADD_MARKERS_TO_MAP = 1008; //往地图上添加marker
    private static final int MSG_DEFAULT_LOCATION = 1009; //默认定位

    /**
     * Created with the activity on the main thread, so messages posted from timer, geocode and
     * HTTP callbacks are handled on that thread. Most cases set isOK first and then open the info
     * window, whose rendering reads it.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_ORDER_BEFORE_INFO:
                    // Uses cityCode as it is at handling time, together with the posted point.
                    getOrderBeforeInfo(cityCode, (LatLng) msg.obj);
                    break;
                case MSG_CONFIRM_WASH:
                    // Posted by render after each window build, so the button matches the verdict
                    // just drawn.
                    if (IsCreate) {
                        tv_place_order_location.setSelected(true);
                        tv_place_order_location.setClickable(true);
                    } else {
                        tv_place_order_location.setSelected(false);
                        tv_place_order_location.setClickable(false);
                    }
                    break;
                case MSG_IS_OK:
                    locationMarker.showInfoWindow();
                    break;
                case MSG_NO_WASH:
                    isOK = 2;
                    locationMarker.showInfoWindow();
                    break;
                case MSG_LOADING:
                    isOK = -1;
                    locationMarker.showInfoWindow();
                    break;
                case MSG_HIDE_INFO_WINDOW:
                    isOK = -2;
                    if (locationMarker.isInfoWindowShown()) {
                        locationMarker.hideInfoWindow();
                    }
                    break;
                case MSG_REQUEST_FAILURE:
                    isOK = -3;
                    locationMarker.showInfoWindow();
                    break;
                case MSG_SHOW_INFO_WINDOW:
                    locationMarker.showInfoWindow();
                    break;
                case MSG_LOCATION_FAILURE:
                    isOK = -4;
                    locationMarker.showInfoWindow();
                    break;
                case MSG_ADD_MARKERS_TO_MAP:
                    // locationLatLng is also the back-to-center point, so after the fallback that
                    // button returns to the fallback coordinates.
                    locationLatLng = (LatLng) msg.obj;
                    addMarkersToMap(locationLatLng);
                    break;
                case MSG_DEFAULT_LOCATION:
                    // With no pin yet, places the pin at the fallback point and shows the failure
                    // in the address bar and a toast; with a pin already placed, only the location
                    // failure hint (-4) is shown.
                    if (locationMarker == null) {
                        locateSuccess = false;
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
                        // Fixed fallback coordinates. locateSuccess stays false, so later drags
                        // show the location failure hint instead of querying the server.
                        locationLatLng = new LatLng(39.90473244, 116.40701294);
                        // The pin is added through another message, which stores locationLatLng
                        // again before calling addMarkersToMap.
                        Message message = new Message();
                        message.what = MSG_ADD_MARKERS_TO_MAP;
                        message.obj = locationLatLng;
                        mHandler.sendMessage(message);
                        tv_location.setText("定位失败，请检查网络");
                        Toast.makeText(WashCarActivity.this, "定位失败，请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        isOK = -4;
                        locationMarker.showInfoWindow();
                    }
                    break;
            }
        }
    };
}
