/*
 * Builds and places a car-wash order for the Order passed in the intent, paying with the user's
 * wash-coin balance. initView starts a "me" request whose reply becomes a User with its car list;
 * setData selects the first car, and getPrices then loads the prices for the order's city and that
 * car. The total is the base wash price plus each add-on whose switch is selected, and
 * updateTotalPrice compares it with the balance to turn the submit button into either a recharge
 * link or an order button. Car choice (index, carId), totalPrice, user and the note-photo list are
 * shared across the click handlers and the request callbacks. Note photos are added through
 * camera, gallery and preview screens whose results come back through onActivityResult by request
 * code, and are then uploaded.
 */
package com.tellavio.order.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tellavio.R;
import com.library.uitls.AppUtils;
import com.library.uitls.PathUtils;
import com.library.uitls.TextChangeUtils;
import com.library.view.HorizontalListView;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.Car;
import com.tellavio.data.entity.Order;
import com.tellavio.data.entity.User;
import com.tellavio.interfaces.UploadImageListenter;
import com.tellavio.order.adapter.NotePhotosAdapter;
import com.tellavio.personalcenter.activity.CarInfoActivity;
import com.tellavio.task.HttpTask;
import com.tellavio.task.UploadImageTask;
import com.tellavio.wallet.activity.RechargeActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WashCarOrderActivity extends BaseActivity implements UploadImageListenter {

	private Order order;
	private TextView tv_location;
	private TextView tv_time;
	private ImageView iv_car_img;
	private TextView tv_car_info;
	private User user;
	/**
	 * Position in user's car list. It can equal the list size, which means the "add car" slot
	 * after the last car is showing.
	 */
	private int index;
	private ImageView iv_left;
	private ImageView iv_right;
	private TextView tv_total_price,tv_submit;
	private int color=Color.parseColor("#00a1e7");
	private TextView tv_car_cleaning_now_price;
	private TextView tv_car_cleaning_price;
	private TextView tv_wheel_hub_cleaning_now_price;
	private TextView tv_wheel_hub_cleaning_price;
	private ImageView iv_wheel_hub_cleaning_switch;
	private TextView tv_interior_cleaning_now_price;
	private TextView tv_interior_cleaning_price;
	private ImageView iv_interior_cleaning_switch;
	private TextView tv_tire_cleaning_now_price;
	private TextView tv_tire_cleaning_price;
	private ImageView iv_tire_cleaning_switch;
	/**
	 * Base wash price from the price reply. It is always part of the total; the three add-on
	 * prices are only added while their switches are selected.
	 */
	private double xcdqPrice;
	private EditText et_note;
	private EditText et_cleanerIdCard;
	private TextView tv_wash_car_money;
	/**
	 * Running total: rebuilt on each price load and then raised or lowered by each add-on switch
	 * tap.
	 */
	private double totalPrice;
	private double ctdqPrice;
	private double nsdqPrice;
	private double dldqPrice;
	/**
	 * -1 means no car is chosen, and getPrices then leaves carId out of the request.
	 */
	private int carId=-1;
	private UploadImageTask uploadImageTask;
	private TextView tv_pay_way;
	/**
	 * Read from the price reply and sent back unchanged with order/create; -1 when the reply has
	 * no such key.
	 */
	private int isFirst;
	/**
	 * Set when the recharge screen is opened from submit, so that onRestart refreshes the balance
	 * once on return.
	 */
	private boolean isGetMoney;
	private NotePhotosAdapter adapter;
	/**
	 * Path of the file the camera writes to, set by getFile and read when the camera result (1002)
	 * arrives.
	 */
	private String imagePath;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_wash_car_order);
	}

	/**
	 * With no order extra, nothing is loaded, user stays null and onClick ignores every tap.
	 */
	@Override
	public void initView() {
		order=(Order) getIntent().getSerializableExtra("order");
		tv_location=(TextView) findViewById(R.id.location);
		tv_time=(TextView) findViewById(R.id.time);
		iv_car_img=(ImageView) findViewById(R.id.add);
		iv_car_img.setOnClickListener(this);
		tv_car_info=(TextView) findViewById(R.id.car_info);
		tv_car_cleaning_now_price=(TextView) findViewById(R.id.car_cleaning_now_price);
		tv_car_cleaning_price=(TextView) findViewById(R.id.car_cleaning_price);
		tv_wheel_hub_cleaning_now_price=(TextView) findViewById(R.id.wheel_hub_cleaning_now_price);
		tv_wheel_hub_cleaning_price=(TextView) findViewById(R.id.wheel_hub_cleaning_price);
		iv_wheel_hub_cleaning_switch=(ImageView) findViewById(R.id.wheel_hub_cleaning_switch);
		iv_wheel_hub_cleaning_switch.setOnClickListener(this);
		
		tv_interior_cleaning_now_price=(TextView) findViewById(R.id.interior_cleaning_now_price);
		tv_interior_cleaning_price=(TextView) findViewById(R.id.interior_cleaning_price);
		iv_interior_cleaning_switch=(ImageView) findViewById(R.id.interior_cleaning_switch);
		iv_interior_cleaning_switch.setOnClickListener(this);
		tv_tire_cleaning_now_price=(TextView) findViewById(R.id.tire_cleaning_now_price);
		tv_tire_cleaning_price=(TextView) findViewById(R.id.tire_cleaning_price);
		iv_tire_cleaning_switch=(ImageView) findViewById(R.id.tire_cleaning_switch);
		// Tire cleaning starts on; later price loads keep the user's choice.
		iv_tire_cleaning_switch.setSelected(true);
		et_cleanerIdCard=(EditText)findViewById(R.id.cleanerIdcard);
		iv_tire_cleaning_switch.setOnClickListener(this);
		et_note=(EditText) findViewById(R.id.note);
		tv_wash_car_money=(TextView) findViewById(R.id.wash_car_money);
		tv_total_price=(TextView) findViewById(R.id.total_price);
		tv_pay_way=(TextView) findViewById(R.id.pay_way);
		tv_submit=(TextView) findViewById(R.id.submit);
		tv_submit.setOnClickListener(this);
		iv_left=(ImageView) findViewById(R.id.left);
		iv_left.setOnClickListener(this);
		iv_right=(ImageView) findViewById(R.id.right);
		iv_right.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.camera).setOnClickListener(this);
		if(order!=null){
			tv_location.setText(order.getAddr());
			// Highlights the estimated time: start 2 skips the two-character prefix, so a
			// five-character time like "14:30" is coloured from 2 to 7.
			tv_time.setText(TextChangeUtils.updateText("预计"+order.getYuji_time()+"洗车完成", 0, color,2,order.getYuji_time().length()+2));
			getData();
			warmPromptShow();
		}
	}
	/**
	 * 温馨提示
	 */
	private void warmPromptShow() {
		// The dialog appears only while the cached flag is on. The "don't remind" toggle is saved
		// only when the "i_know" button is pressed while it is selected, and closing the dialog
		// any other way saves nothing.
		boolean warmPromptIsOpen = LocalCache.getInstance(WashCarOrderActivity.this).getWarmPromptIsOpen();
		if(warmPromptIsOpen){
			final AlertDialog alertDialog=new AlertDialog.Builder(WashCarOrderActivity.this).create();
			// show() comes before the window's content is replaced, so the custom layout set next
			// is what the dialog displays.
			alertDialog.show();
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.dialog_warm_prompt);
			final TextView tv_no_prompt = (TextView) window.findViewById(R.id.no_prompt);
			window.findViewById(R.id.i_know).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(tv_no_prompt.isSelected()){
						LocalCache.getInstance(WashCarOrderActivity.this).setWarmPromptIsOpen(false);
					}
					alertDialog.dismiss();
				}
			});
			tv_no_prompt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the selected state; "i_know" reads this state to decide whether to
					// turn the prompt off.
					if(v.isSelected()){
						tv_no_prompt.setSelected(false);
					}
					else{
						tv_no_prompt.setSelected(true);
					}
				}
			});
		}
		
	}

	/**
	 * Loads the profile through the "me" request. Only a reply with error_code 0 and a data object
	 * builds a User; an empty reply, another code or a parse error leaves user null, and all taps
	 * stay ignored.
	 */
	private void getData() {
		JSONObject jsonObject = new JSONObject();
		 httpTask = new HttpTask(WashCarOrderActivity.this, "me",jsonObject){
			 @Override
			protected void onPostExecute(String result) {
                 if(!TextUtils.isEmpty(result)){
                	 try {
						JSONObject jsonObject=new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if(errorCode==0){
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if(jsonObject2!=null){
								// A fresh User holds just the balance and the cars; entries in
								// "cars" that are not objects are skipped.
								user=new User();
								user.setTotal(jsonObject2.optString("total", ""));
								JSONArray jsonArray2=jsonObject2.optJSONArray("cars");
								List<Car> cars = new ArrayList<Car>();
								if(jsonArray2!=null&&jsonArray2.length()>0){
									for (int i = 0; i < jsonArray2.length(); i++) {
										JSONObject jsonObject3 = jsonArray2.optJSONObject(i);
										if(jsonObject3!=null){
											Car car=new Car();
											car.setId(jsonObject3.optInt("id", -1));
											car.setNickName(jsonObject3.optString("nickName", ""));
											car.setBrandName(jsonObject3.optString("brandName", ""));
											car.setCarNum(jsonObject3.optString("carNum", ""));
											car.setColor(jsonObject3.optString("color", ""));
											car.setSeriesName(jsonObject3.optString("seriesName", ""));
											car.setSex(jsonObject3.optInt("sex", -1));
											car.setPic(jsonObject3.optString("pic", ""));
											car.setFullName(jsonObject3.optString("fullName", ""));
											car.setBrandId(jsonObject3.optInt("brandId", 0));
											car.setSeriesId(jsonObject3.optInt("seriesId", 0));
											cars.add(car);
										}
									}
								}
								user.setCars(cars);
								// setData runs before getPrices because it sets carId from the
								// first car, and getPrices sends that id.
								setData(user);
								getPrices();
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
	/**
	 * Needs order to be non-null, since its city code goes into the request. With carId -1 (no
	 * car, or the add slot showing) the request carries only the city.
	 */
	private void getPrices() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cityCode", order.getCityCode());
			if(carId!=-1){
				jsonObject.put("carId", carId);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		 new HttpTask(WashCarOrderActivity.this, "price",jsonObject){
			 @Override
			protected void onPostExecute(String result) {
                 if(!TextUtils.isEmpty(result)){
                	 try {
						JSONObject jsonObject=new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if(errorCode==0){
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if(jsonObject2!=null){
								// Each "dq" value is read as a number, used for the total and
								// shown as the current price. The matching "sc" value is shown as
								// text with a strike-through, as the old price.
								isFirst=jsonObject2.optInt("isFirst", -1);
								xcdqPrice=jsonObject2.optDouble("xcdqPrice", 0.00);
								tv_car_cleaning_now_price.setText("￥ "+xcdqPrice);
								
								tv_car_cleaning_price.setText("￥ "+jsonObject2.optString("xcscPrice", ""));
								tv_car_cleaning_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								
								ctdqPrice=jsonObject2.optDouble("ctdqPrice", 0.00);
								tv_wheel_hub_cleaning_now_price.setText("￥ "+ctdqPrice);
								
								tv_wheel_hub_cleaning_price.setText("￥ "+jsonObject2.optString("ctscPrice", ""));
								tv_wheel_hub_cleaning_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								
								nsdqPrice=jsonObject2.optDouble("nsdqPrice", 0.00);
								tv_interior_cleaning_now_price.setText("￥ "+nsdqPrice);
								
								tv_interior_cleaning_price.setText("￥ "+jsonObject2.optString("nsscPrice", ""));
								tv_interior_cleaning_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								
								dldqPrice=jsonObject2.optDouble("dldqPrice", 0.00);
								tv_tire_cleaning_now_price.setText("￥ "+dldqPrice);
								
								tv_tire_cleaning_price.setText("￥ "+jsonObject2.optString("dlscPrice", ""));
								tv_tire_cleaning_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								//刚开始获取价格时就根据所获价格更新页面价格。
								 totalPrice=xcdqPrice;
								
								// The total has just been reset to the base price. Switches keep
								// their state across reloads, so with a base of 30, tire cleaning
								// at 5 and the other two switches off, the total becomes 35.
								if(iv_interior_cleaning_switch.isSelected()){
									totalPrice+=nsdqPrice;
								}
								if(iv_wheel_hub_cleaning_switch.isSelected()){
									totalPrice+=ctdqPrice;
								}
								if(iv_tire_cleaning_switch.isSelected()){
									totalPrice+=dldqPrice;
								}
								//刷新合计价格
								updateTotalPrice(totalPrice);
								
						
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
	 * Always starts from the first car. With no cars it shows the add prompt and the add icon and
	 * hides the right arrow.
	 */
	private void setData(User user) {
		index=0;
		if(user.getCars().size()>0){
			tv_car_info.setText(user.getCars().get(index).getFullName());
			iv_right.setVisibility(View.VISIBLE);
			iv_left.setVisibility(View.INVISIBLE);
			if(!TextUtils.isEmpty(user.getCars().get(index).getPic())){
			TellaVioApplication.getInstance().displayUrlImage(user.getCars().get(index).getPic(), iv_car_img, R.drawable.order_details_default_icon);
			}
			carId=user.getCars().get(index).getId();
		}
		else{
			tv_car_info.setText("点击添加车辆");
			iv_right.setVisibility(View.INVISIBLE);
			iv_car_img.setImageResource(R.drawable.adds);
		}
		// Offset 6 is the length of the "洗车币剩余：" label, so only the balance digits are coloured.
		tv_wash_car_money.setText(TextChangeUtils.updateText("洗车币剩余：" + user.getTotal(), 0, color,6,user.getTotal().length()+6));
		// On first load the prices have not arrived yet, so this shows a total of 0.00 until
		// getPrices replaces it.
		updateTotalPrice(totalPrice);
	}

	/**
	 * All taps, including back, are ignored until the profile has loaded into user.
	 */
	@Override
	public void onClick(View v) {
		if(user!=null){
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			// Opens the car screen for result 1000. Type 0 edits the car at index, which goes with
			// it as the "car" extra; type 1 adds a new car, used when there are no cars or the add
			// slot is showing.
			case R.id.add:
				Intent intent=new Intent(WashCarOrderActivity.this, CarInfoActivity.class);
				if(user.getCars().size()>0){
					if(index<=user.getCars().size()-1){
				    intent.putExtra("car", user.getCars().get(index));
					intent.putExtra("type", 0);
					}
					else{
						intent.putExtra("type", 1);
					}
				}
				else{
					intent.putExtra("type", 1);
				}
				startActivityForResult(intent, 1000);
				break;	
			case R.id.submit:
				submit();
				break;
			// Going back from any slot lands on a real car, so message 1001 re-enables submit;
			// updateCarInfo also reloads prices for that car.
			case R.id.left:
				if(index>0){
				index--;
				updateCarInfo(index);
				handler.sendEmptyMessage(1001);
				}
				break;
			// With two cars, taps move index 0 → 1 (a car) → 2 (the add slot), and further taps do
			// nothing. On the add slot carId is cleared and message 1001 disables submit.
			case R.id.right:
				if(index<user.getCars().size()-1){
					index++;
					updateCarInfo(index);
				}
				else if(index<user.getCars().size()){
					if(iv_left.getVisibility()!=View.VISIBLE){
						iv_left.setVisibility(View.VISIBLE);
					}
					iv_right.setVisibility(View.INVISIBLE);
					index++;
					iv_car_img.setImageResource(R.drawable.adds);
					tv_car_info.setText("点击添加车辆");
					carId=-1;
					handler.sendEmptyMessage(1001);
				}
				break;
			// Each switch flips and moves the total by its price. The shown total is refreshed
			// only while the result stays above zero.
			case R.id.wheel_hub_cleaning_switch:
				if(iv_wheel_hub_cleaning_switch.isSelected()){
					iv_wheel_hub_cleaning_switch.setSelected(false);
					totalPrice-=ctdqPrice;
				}
				else{
					iv_wheel_hub_cleaning_switch.setSelected(true);
					totalPrice+=ctdqPrice;
				}
				if(totalPrice>0){
					updateTotalPrice(totalPrice);
				}
				break;
			case R.id.interior_cleaning_switch:
				if(iv_interior_cleaning_switch.isSelected()){
					iv_interior_cleaning_switch.setSelected(false);
					totalPrice-=nsdqPrice;
				}
				else{
					iv_interior_cleaning_switch.setSelected(true);
					totalPrice+=nsdqPrice;
				}
				if(totalPrice>0){
					updateTotalPrice(totalPrice);
					}
				break;
			case R.id.tire_cleaning_switch:
				if(iv_tire_cleaning_switch.isSelected()){
					iv_tire_cleaning_switch.setSelected(false);
					totalPrice-=dldqPrice;
				}
				else{
					iv_tire_cleaning_switch.setSelected(true);
					totalPrice+=dldqPrice;
				}
				if(totalPrice>0){
					updateTotalPrice(totalPrice);
					}
				break;
			case R.id.camera:
				notePhotos();
				break;
			default:
				break;
			}
		}
	}
	private List<String> list=new ArrayList<String>();
	/**
	 * Opens the photo strip over the shared list, which keeps an empty string as the last entry
	 * for the add tile. Cancel clears every photo; confirm keeps them.
	 */
	private void notePhotos() {
		   AlertDialog alertDialog=new AlertDialog.Builder(this).create();
		   alertDialog.show();
		   Window window = alertDialog.getWindow();
		   window.setContentView(R.layout.dialog_note_photos);
		   HorizontalListView horizontalListView = (HorizontalListView) window.findViewById(R.id.listView);
		if(list.size()==0){
			list.add("");
		}
		   adapter = new NotePhotosAdapter(WashCarOrderActivity.this, list);
		   horizontalListView.setAdapter(adapter);
 		   window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					list.clear();
					alertDialog.dismiss();
				}
			});
			window.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
					String path = list.get(position);
					// Only the trailing empty entry opens the camera/gallery chooser. Any photo
					// opens the preview, whose result (1004) deletes or replaces the entry at that
					// position.
					if(TextUtils.isEmpty(path)&&position==list.size()-1){
						addImage(1002,1003);
					}
					else
					{
						Intent intent=new Intent(WashCarOrderActivity.this,PreviewPictureActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("path", path);
					    startActivityForResult(intent, 1004);
					}
				}
			});
	}

	/**
	 * The button text decides the action. "立即购买" (buy now), set by updateTotalPrice when the
	 * balance is short, opens recharge for result 1001; any other text places the order.
	 */
	private void submit() {
		if("立即购买".equals(tv_submit.getText().toString().trim())){
			Intent intent=new Intent(WashCarOrderActivity.this, RechargeActivity.class);
			intent.putExtra("type", 1);
			isGetMoney=true;
			startActivityForResult(intent,1001);
		}
		else{
			if(order!=null){
				// Taps that come too fast, as judged by AppUtils.isFastClick, do nothing.
				if(!AppUtils.isFastClick()){
			// The button is disabled before the request is built, which stops a second order while
			// one is in flight.
			tv_submit.setText("下单中");
			tv_submit.setClickable(false);
			tv_submit.setSelected(false);
			String note=et_note.getText().toString().trim();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cityCode", order.getCityCode());
				jsonObject.put("addr", order.getAddr());
				jsonObject.put("lon", order.getLocation().getLon());
				jsonObject.put("lat", order.getLocation().getLat());
				jsonObject.put("remark", note);
				jsonObject.put("xcyNum", et_cleanerIdCard.getText().toString());
				if(user.getCars().size()==0){
					 Toast.makeText(WashCarOrderActivity.this, "请至少添加一辆车辆信息", Toast.LENGTH_SHORT).show();
					 return;
				}
				if(index<user.getCars().size()){
			    jsonObject.put("carId", user.getCars().get(index).getId());
				}
				else{
					Toast.makeText(WashCarOrderActivity.this, "请选择有效的车辆信息", Toast.LENGTH_SHORT).show();
					return;
				}
				// The wheel hub switch is sent as "cleanTire" and the tire switch as "cleanDl";
				// interior is "cleanIn". Each is 1 when selected and 0 otherwise.
				if(iv_wheel_hub_cleaning_switch.isSelected()){
				   jsonObject.put("cleanTire", 1);
				}
				else{
				   jsonObject.put("cleanTire", 0);
				}
				if(iv_interior_cleaning_switch.isSelected()){
				   jsonObject.put("cleanIn", 1);
				}
				else{
					jsonObject.put("cleanIn", 0);
				}
				if(iv_tire_cleaning_switch.isSelected()){
					jsonObject.put("cleanDl", 1);	
				}
				else{
					jsonObject.put("cleanDl", 0);	
				}
				jsonObject.put("total", totalPrice);
				jsonObject.put("isFirst", isFirst);
				
				// Photos are sent only when the first entry is a real path, and the empty add tile
				// is left out, so ["a","b",""] is sent as ["a","b"].
				if(list.size()>0&&!TextUtils.isEmpty(list.get(0))){
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < list.size(); i++) {
						if(!TextUtils.isEmpty(list.get(i))){
							jsonArray.put(list.get(i));
						}
					}
					jsonObject.putOpt("photos", jsonArray);
				}
				
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			 // An empty reply restores the button for another try. Success shows a toast and opens
			 // the success screen for result 1005, which then closes this screen.
			 httpTask = new HttpTask(WashCarOrderActivity.this, "order/create", jsonObject){
				@Override
				protected void onPreExecute() {
					 dialog.show();
				}
				 @Override
				protected void onPostExecute(String result) {
					 dialog.dismiss();
					 if(TextUtils.isEmpty(result)){
						 tv_submit.setSelected(true);
						 tv_submit.setText("立即下单");
						 tv_submit.setClickable(true);
					 }
					 else{
		                	 try {
								JSONObject jsonObject=new JSONObject(result);
								int errorCode = jsonObject.optInt("error_code", -1);
								if(errorCode==0){
									 Toast.makeText(getApplicationContext(), "创建订单成功", Toast.LENGTH_SHORT).show();
									 Intent intent=new Intent(WashCarOrderActivity.this,SubmitOrderSuccessActivity.class);
									 startActivityForResult(intent, 1005);
								}
								else{
									// A refused order shows the server's reason and offers the
									// button again, as after an empty response.
									Toast.makeText(WashCarOrderActivity.this, error_message, Toast.LENGTH_SHORT).show();
									tv_submit.setSelected(true);
									tv_submit.setText("立即下单");
									tv_submit.setClickable(true);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
		                 }
				}
			 };
			 httpTask.run();
			}}
	}
		
	}

	/**
	 * Message 1001 enables submit only while index points at a real car, and disables it on the
	 * add slot or when there are no cars.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001:
				if(user.getCars().size()>0&&index<user.getCars().size()){
					tv_submit.setSelected(true);
					tv_submit.setClickable(true);
				}
				else{
					tv_submit.setSelected(false);
					tv_submit.setClickable(false);
				}
				break;

			default:
				break;
			}
		};
	};
	
	
	/**
	 * Shows the total with two decimals, colouring from 3 (after "合计：") to the number's length
	 * plus 3. A total of 35 becomes "35.00", coloured from 3 to 8.
	 */
	private void updateTotalPrice(double totalPrice) {
		DecimalFormat df = new DecimalFormat("######0.00");   
		String str="合计："+df.format(totalPrice)+"洗车币";
		int length=df.format(totalPrice).length()+3;
		tv_total_price.setText(TextChangeUtils.updateText(str, 0,color,3, length));
		int orange=Color.parseColor("#faa846");
		// The balance is the total string from the profile, parsed as a double. When it is below
		// the order total, the button becomes a recharge link that can be tapped whatever car is
		// selected.
		if(Double.valueOf(user.getTotal())<totalPrice){
			// "支付方式：" is 5 characters, so 5 to 10 highlights "洗车币不足". In the else branch, 5 to 8
			// highlights "洗车币".
			tv_pay_way.setText(TextChangeUtils.updateText("支付方式：洗车币不足",0,orange, 5, 10));
			tv_submit.setSelected(true);
			tv_submit.setClickable(true);
			tv_submit.setText("立即购买");
		}
		else{
			// With enough balance the button reads "确定订单", and the 1001 message decides whether it
			// can be tapped.
			tv_pay_way.setText(TextChangeUtils.updateText("支付方式：洗车币",0,orange, 5, 8));
			tv_submit.setText("确定订单");
			handler.sendEmptyMessage(1001);
		}
		// The content scroll view becomes visible at the first total update, which setData
		// triggers.
		findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * index must point at a real car. A car with no picture shows the add icon. Then carId is set
	 * and prices are reloaded, so the total is rebuilt for the new car with the current switches.
	 */
	private void updateCarInfo(int index) {
		if(!TextUtils.isEmpty(user.getCars().get(index).getPic())){
		  TellaVioApplication.getInstance().displayUrlImage(user.getCars().get(index).getPic(), iv_car_img, R.drawable.adds);
		}
		else{
			iv_car_img.setImageResource(R.drawable.adds);
		}
		tv_car_info.setText(user.getCars().get(index).getFullName());
		if(index>0){
			iv_left.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.VISIBLE);
		}
		else if(index==0){
			iv_left.setVisibility(View.INVISIBLE);
			iv_right.setVisibility(View.VISIBLE);
		}
		carId=user.getCars().get(index).getId();
		getPrices();
	}

	/**
	 * After a return from the recharge screen opened by submit, the balance is refetched once and
	 * the flag is cleared.
	 */
	@Override
	protected void onRestart() {
	  if(isGetMoney){
		  getMoney();
		  isGetMoney=false;
	  }
		super.onRestart();
	}
	/**
	 * Refetches only the balance, keeping the cars and the index, then re-runs updateTotalPrice so
	 * the payment line and the button match the new balance.
	 */
	private void getMoney() {
		JSONObject jsonObject = new JSONObject();
		 httpTask = new HttpTask(WashCarOrderActivity.this, "me",jsonObject){
			 @Override
			protected void onPostExecute(String result) {
                 if(!TextUtils.isEmpty(result)){
                	 try {
						JSONObject jsonObject=new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if(errorCode==0){
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if(jsonObject2!=null){
								String total = jsonObject2.optString("total", "");
								user.setTotal(total);
					             tv_wash_car_money.setText(TextChangeUtils.updateText("洗车币剩余："+user.getTotal(), 0, color,6,user.getTotal().length()+6));
								 updateTotalPrice(totalPrice);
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
	
	/**
	 * Handles the results of the child screens opened here: car info 1000, recharge 1001, camera
	 * 1002, gallery 1003, photo preview 1004, order success 1005.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed child screens are ignored.
		if(resultCode==RESULT_OK){
			// The upload task is created once, on the first successful result, and reused for
			// every later upload.
			if(uploadImageTask==null){
				uploadImageTask = new UploadImageTask(this, WashCarOrderActivity.this, 0);
			}
			switch (requestCode) {
			case 1000:
				// The car screen returns the whole updated User, and setData then goes back to the
				// first car.
				User user = (User) data.getSerializableExtra("user");
				if(user!=null){
					this.user=user;
					setData(user);
				}
				break;
			case 1001:
				getMoney();
				break;
			case 1002:
				// The camera writes into the file made by getFile, so its path is taken from
				// imagePath, not from the result intent.
				uploadImageTask.uploadImageFile(imagePath);
				break;
			case 1003:
				uploadImageTask.uploadImageFile(PathUtils.getUriPath(data, this));
				break;
			case 1004:
				int type = data.getIntExtra("type", -1);
				int position = data.getIntExtra("position", 0);
				// Preview result type 0 deletes the photo and type 1 replaces its path; other
				// types only refresh the strip.
				if(type==0){
					list.remove(position);
					// Deleting from a full strip brings the add tile back.
					if(!list.contains("")){
						// For example, four photos and no tile, minus one, gives three photos
						// followed by the add tile.
						list.add("");
					}
				}
				else if(type==1){
					String path = data.getStringExtra("path");
					list.set(position, path);
				}
				adapter.notifyDataSetChanged();
				break;
			case 1005:
				// Returns type 1 to the screen that opened this one, then closes, once the success
				// screen reports OK.
				Intent intent=new Intent();
				intent.putExtra("type", 1);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Makes a folder named after the package under external storage and an empty JPEG named with
	 * the current time to the second. Its path is kept in imagePath for the camera result.
	 */
	private File getFile() throws IOException {
		String rootPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
				+ getPackageName();
		File mediaStorageDir = new File(rootPath);
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		imagePath = rootPath + File.separator + format.format(d) + ".jpg";
		File mPhotoFile = new File(imagePath);
		if (!mPhotoFile.exists()) {
			mPhotoFile.createNewFile();
		}
		return mPhotoFile;
	}
	/**
	 * Puts the uploaded path in place of the trailing add tile and appends a new tile while the
	 * list has fewer than four entries. [""] becomes ["p",""], and ["a","b","c",""] becomes
	 * ["a","b","c","d"] with no tile, which caps the strip at four photos.
	 */
	@Override
	public void onUploadSuccess(String imagePath, int type) {
		this.imagePath=imagePath;
		list.set(list.size()-1, imagePath);
		if(list.size()<4){
		  list.add("");
		}
		adapter.notifyDataSetChanged();
	}
	/*
	 * 添加图片
	 */
	private void addImage(final int cameraRequestCode,final int pickRequestCode) {
		// Offers camera (0) or gallery (1), and the caller supplies the request codes. The camera
		// branch catches any exception from creating the output file and shows a toast asking for
		// an SD card.
		CharSequence[] items = { "拍照", "图库" };
		new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					try {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getFile()));
						startActivityForResult(intent, cameraRequestCode);
					} catch (Exception e) {
						Toast.makeText(WashCarOrderActivity.this, "请插入sd卡后重试！", Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					// Before KitKat the gallery is opened with GET_CONTENT filtered to images;
					// later versions pick from the external images collection.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
						intent1.setType("image/*");
						startActivityForResult(intent1, pickRequestCode);
					} else {
						Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent1,pickRequestCode);
					}
					break;

				default:
					break;
				}
			}
		}).show();
	}
	
}
