/*
 * Drives the personal center screen: it shows the logged-in user's cars, phone, points, wash
 * balance and app version, and routes taps to the related screens. After the activity exists,
 * initView binds the views, reads cached H5Links, registers this fragment as the click listener
 * and calls getData, whose "me" request builds a User that setData renders. The index field tracks
 * which car is shown and may equal the car count, meaning an add-car slot after the last car.
 * Clicks are ignored until a user has loaded, and results from the car and points screens trigger
 * a fresh getData.
 */
package com.tellavio.personalcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.view.RoundImageView;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.WebActivity;
import com.tellavio.data.cache.LocalCache;
import com.tellavio.data.entity.Car;
import com.tellavio.data.entity.H5Links;
import com.tellavio.data.entity.User;
import com.tellavio.personalcenter.activity.CarInfoActivity;
import com.tellavio.personalcenter.activity.ExpenseCalendarActivity;
import com.tellavio.personalcenter.activity.LoginActivity;
import com.tellavio.personalcenter.activity.MyIntegralActivity;
import com.tellavio.personalcenter.activity.MyWashCarMoneyActivity;
import com.tellavio.personalcenter.activity.ShareActivity;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	个人中心：
 *	我的爱车、电话、我的积分、查看版本、我的洗车、消费清单、微信公众号、
 *	常见问题、服务车型、联系客服、退出登录，等
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {

    private RoundImageView iv_head;						//用户车头图片
    private User user;  								//当前登录用户
    /**
     * Ranges from 0 to the car count; the value equal to the count is the add-car placeholder
     * reached with the right arrow.
     */
    private int index;									//当前显示用户的绑定爱车index值
	private TextView tv_car, tv_phone_num, tv_my_integral, tv_version, tv_my_wash_car_money;//爱车、电话、积分、版本、洗车金额
    /**
     * Holds the latest profile request so onDestroy can cancel it; the logout request is not
     * stored here.
     */
    protected HttpTask httpTask;						//网络任务
    /**
     * When this is null the FAQ, service-scope and customer-service entries do nothing on tap.
     */
    private H5Links h5Links;							//相关服务地址
    private ImageView iv_left,iv_right;					//左右切换按钮
    
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center, container,
                false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView uses getView(), so it runs here, after onCreateView has returned the inflated
        // layout.
        initView();

    }

    @SuppressWarnings("deprecation")
	protected void initView() {
    	iv_head = (RoundImageView) getView().findViewById(R.id.head_portrait);
    	iv_head.setOval(true);	
    	iv_head.setBorderWidthDP(1);
    	iv_head.setBorderColor(Color.parseColor("#00a1e7"));	//添加圆形头像边框颜色
        tv_car = (TextView) getView().findViewById(R.id.car);
        tv_phone_num = (TextView) getView().findViewById(R.id.phone_number);
        tv_my_integral = (TextView) getView().findViewById(R.id.my_integral);
        tv_version = (TextView) getView().findViewById(R.id.version);
        tv_my_wash_car_money = (TextView) getView().findViewById(R.id.my_wash_car_money);
		iv_left=(ImageView) getView().findViewById(R.id.left); 
		iv_right=(ImageView) getView().findViewById(R.id.right);
		// Cached under the key "h5Links"; it is read once per initView, so later cache changes are
		// not seen until the view is rebuilt.
		h5Links = (H5Links) LocalCache.getInstance(getActivity()).getObject("h5Links",getActivity());
		
		tv_car.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
        getView().findViewById(R.id.ll_my_integral).setOnClickListener(this);						//我的积分
        getView().findViewById(R.id.ll_my_wash_car_money).setOnClickListener(this);					//我的车洗
        getView().findViewById(R.id.ll_expense_calendar).setOnClickListener(this);					//消费清单
        getView().findViewById(R.id.ll_wechat).setOnClickListener(this);							//微信公众号
        getView().findViewById(R.id.ll_trouble_shooting).setOnClickListener(this);					//常见问题
        getView().findViewById(R.id.ll_service_scope).setOnClickListener(this);						//服务车型
        getView().findViewById(R.id.ll_contact_customer_service).setOnClickListener(this);			//联系客服
        getView().findViewById(R.id.login_out).setOnClickListener(this);							//退出按钮
        // Fetching last ensures the views that setData writes to are already bound.
        getData();
    }

	/**
	 *	获取个人中心用户数据，并刷新界面
	 */
	private void getData() {

	    JSONObject jsonObject = new JSONObject();

	    // Sends the "me" action with an empty JSON body; the response is handled in onPostExecute
	    // below.
	    httpTask = new HttpTask(getActivity(), "me", jsonObject) {
	        @Override
	        protected void onPreExecute() {
	            dialog.show();
	        }

	        @SuppressWarnings("serial")
			@Override
	        protected void onPostExecute(String result) {
	            // The dialog is dismissed before parsing, so it closes even when the response is
	            // empty, has a non-zero error_code or fails to parse; in those cases user and the
	            // screen stay as they were.
	            dialog.dismiss();
	            if (!TextUtils.isEmpty(result)) {
	                try {
	                    JSONObject jobj = new JSONObject(result);
	                    int errorCode = jobj.optInt("error_code", -1);
	                    if (errorCode == 0) {
	                        JSONObject jobjData = jobj.optJSONObject("data");
	                        if (jobjData != null) {
	                            user = new User();
		                        user.setTelephone(jobjData.optString("telephone", ""));
		                        user.setTotal(jobjData.optString("total", ""));
		                        user.setPoint(jobjData.optInt("point", 0));
			                    JSONArray jlist =  jobjData.optJSONArray("cars");
			                    List<Car> carList = new ArrayList<Car>();
		                        // A missing or empty "cars" array leaves an empty list, which
		                        // setData shows as the add-car prompt; array entries that are not
		                        // objects are skipped.
		                        if(jlist!=null&&jlist.length()>0){
		                            for(int i=0;i<jlist.length();i++){
		                            	JSONObject jobjData2 = jlist.optJSONObject(i);
		                            	if(jobjData2!=null){
				                            Car car=new Car();
				                            car.setId(jobjData2.optInt("id", -1));
				                            car.setNickName(jobjData2.optString("nickName", ""));
				                            car.setBrandName(jobjData2.optString("brandName", ""));
				                            car.setCarNum(jobjData2.optString("carNum",""));
				                            car.setColor(jobjData2.optString("color", ""));
				                            car.setSeriesName(jobjData2.optString("seriesName", ""));
				                            car.setSex(jobjData2.optInt("sex", -1));
				                            car.setPic(jobjData2.optString("pic", ""));
				                            car.setFullName(jobjData2.optString("fullName", ""));
				                            car.setBrandId(jobjData2.optInt("brandId", 0));
				                            car.setSeriesId(jobjData2.optInt("seriesId", 0));
				                            carList.add(car);
		                            	}
		                            }
		                        }
	                            user.setCars(carList);
	                            // user is first set here or in onActivityResult; until then
	                            // onClick ignores every tap.
	                            setData(user);
	                        	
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
	 *	 根据当前用户获取的数据，刷新相关界面
	 * @param user	个人中心当前登录用户
	 */
	private void setData(User user) {
		if(user!=null){
			// Every refresh starts again at the first car, whichever car was shown before.
			index = 0 ;				//初始化当前爱车序号
        	if(user.getCars().size()>0){
        		updateCarInfo(index);		//当前爱车图片、名称及左右切换按钮
        	}else{
        		tv_car.setText("点击添加车辆");		//无爱车时，显示“点击添加车辆”
        		iv_right.setVisibility(View.INVISIBLE);
        		iv_head.setImageResource(R.drawable.add_car);
        	}
        	tv_version.setText(getVersion());										//版本信息
        	tv_phone_num.setText(user.getTelephone());								//电话号码
        	tv_my_wash_car_money.setText(user.getTotal());							//我的车洗
        	// Appending "" passes the points as a String so setText does not treat the int as a
        	// resource id.
        	tv_my_integral.setText(user.getPoint()+"");							//我的积分
		}
	}
	
	/**
	 * 当用户通过点击左右按钮切换爱车时的界面刷新
	 * @param index		当前爱车序号
	 */
	private void updateCarInfo(int index) {
		if(index <= user.getCars().size()){
			// An empty pic shows the default icon directly; otherwise the URL is passed to the
			// application's image loader along with the default icon.
			if(!TextUtils.isEmpty(user.getCars().get(index).getPic())){
				TellaVioApplication.getInstance().displayUrlImage(user.getCars().get(index).getPic(), iv_head, R.drawable.car_img_default_icon);				//当前爱车图片
			}else{
				iv_head.setImageResource(R.drawable.car_img_default_icon);
			}
			tv_car.setText(user.getCars().get(index).getFullName());				//当前爱车名称
			if(index>0){																														//大于第一辆爱车时，显示左右切换按钮
				iv_left.setVisibility(View.VISIBLE);
				iv_right.setVisibility(View.VISIBLE);
			}else if(index==0){																													//为第一辆爱车时，隐藏左切换按钮
				iv_left.setVisibility(View.INVISIBLE);
				iv_right.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
    public void onClick(View v) {
		// Before getData or a car-screen result has set user, every tap including logout is
		// ignored.
		if(user!=null){
	        switch (v.getId()) {
			case R.id.left:		//爱车左切换
				if(index>0){
					index--;
					updateCarInfo(index);
				}
				break;
			case R.id.right:	//爱车右切换
				// Example with two cars: from index 0 the right arrow shows car 1; from index 1
				// the else branch moves to index 2, the add-car slot, and hides the right arrow.
				if(index < user.getCars().size()-1){
					index ++;
					updateCarInfo(index);
				}else if(index < user.getCars().size()){
					// Needed when the only car is at index 0, where updateCarInfo hid the left
					// arrow.
					if(iv_left.getVisibility()!=View.VISIBLE){
						iv_left.setVisibility(View.VISIBLE);
					}
					iv_right.setVisibility(View.INVISIBLE);
					index ++;
					iv_head.setImageResource(R.drawable.add_car);
					tv_car.setText("点击添加车辆");
				}
				break;
			case R.id.head_portrait://跳转到车辆信息界面
				Intent intentCar = new Intent(getActivity(), CarInfoActivity.class);
				// type 0 passes the shown car; type 1, with no car extra, is used both when there
				// are no cars and on the add-car slot past the last car.
				if(user.getCars().size() > 0){					
					if(index <= user.getCars().size()-1){
						intentCar.putExtra("car", user.getCars().get(index));
						intentCar.putExtra("type", 0);
					}else{
						intentCar.putExtra("type", 1);
					}
				}else{
					intentCar.putExtra("type", 1);
				}
				// Request code 0 makes onActivityResult read a "user" extra from the car screen's
				// result.
				startActivityForResult(intentCar, 0);
				break;
			case R.id.ll_my_integral:
				// Request code 1 only leads to a fresh getData when the screen returns RESULT_OK,
				// refreshing points and balance.
				startActivityForResult(new Intent(getActivity(), MyIntegralActivity.class).putExtra("point", user.getPoint()), 1);
				break;
			case R.id.ll_my_wash_car_money:
				startActivityForResult(new Intent(getActivity(), MyWashCarMoneyActivity.class), 1);
				break;
			case R.id.ll_expense_calendar:
				startActivity(new Intent(getActivity(), ExpenseCalendarActivity.class));
				break;
			case R.id.ll_wechat:// 跳转到分享页面
				Intent intentShare = new Intent(getActivity(), ShareActivity.class);
                startActivity(intentShare);
				break;
				
			case R.id.ll_trouble_shooting:	//常见问题解答web
				if (h5Links!=null) {
	                Intent intentQuestion = new Intent(getActivity(), WebActivity.class);
	                intentQuestion.putExtra("url", h5Links.getQuestion());
	                intentQuestion.putExtra("title", "常见问题解答");
	                startActivity(intentQuestion);
				}
			break;
			case R.id.ll_service_scope: //服务车型web
				if (h5Links!=null) {
					Intent intentService = new Intent(getActivity(), WebActivity.class);
					intentService.putExtra("url", h5Links.getService());
					intentService.putExtra("title", "服务车型");
	                startActivity(intentService);
				}
		    break;
			case R.id.ll_contact_customer_service:			//拨打客服电话
				// The dial intent is only started when some activity can handle it, so a device
				// without a dialer does nothing instead of throwing.
				if (h5Links!=null&&!TextUtils.isEmpty(h5Links.getKefu())) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + h5Links.getKefu()));
					if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
						startActivity(intent);
					}
				}
				break;
			case R.id.login_out:		//退出
				loginOut();
				break;
			default:
				break;
			}
		}
    }

    /**
     * 退出处理
     */
    private void loginOut() {

        // Sends the "loginout" action with an empty body; this task is local, so onDestroy does
        // not cancel it.
        JSONObject jsonObject = new JSONObject();
        
        HttpTask loginOutTask = new HttpTask(getActivity(), "loginout", jsonObject) {

            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                	try {
						JSONObject jobj = new JSONObject(result);
						int errorCode = jobj.optInt("error_code", -1);
						if(errorCode == 0){
	                        // On success the stored token is cleared before LoginActivity opens
	                        // with type 1, and the host activity is finished so back does not
	                        // return here; on any failure the user stays on this screen still
	                        // logged in.
	                        LocalCache.getInstance(getActivity()).clearToken();
	                        Intent intent = new Intent(getActivity(), LoginActivity.class);
	                        intent.putExtra("type", 1);
	                        startActivity(intent);
	                        getActivity().finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }

            }

        };
        loginOutTask.run();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, and request codes other than 0 and 1, leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Request 0 comes from the car screen; a RESULT_OK there must carry an Intent
                    // because data is read without a null check.
                    User userNew = (User) data.getSerializableExtra("user");

                    if (userNew != null) {
                        user = userNew;
                        setData(user);
                    } else {
                        // Without a "user" extra nothing is refreshed, not even by getData.
                        return;
                    }
                    break;
                case 1:
                    break;
                default:
                    return;
            }
            // Reached after request 0 with a user, following the immediate setData, and after
            // request 1, reloading everything from the server.
            getData();
        }

    }

    /**
     * 获取当前版本号  
     */
    public String getVersion() {
        // Any failure, including a missing package entry, yields the fixed fallback text instead
        // of the version.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            return "当前版本号：" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "未能获取到当前版本号";
        }
    }

    @Override
	public void onDestroy() {
		// The check covers a fragment destroyed before initView ever ran getData to create a task.
		if(httpTask!=null){
			httpTask.cancel(true);
		}
		super.onDestroy();
	}
}
