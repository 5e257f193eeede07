/*
 * Shows the details of one order. An id taken from the launching intent is posted to the
 * "order/detail" endpoint, and the JSON reply is parsed into an Order with an optional Comment.
 * setData then fills the progress timeline, timestamps, before and after photos and rating labels.
 * The order field links the network callback and onClick: it stays null until a reply parses
 * successfully, so click handlers that read it must cope with it being null. initView looks up
 * views from the layout chosen in setContentView, so that layout has to be set before it runs.
 */
package com.tellavio.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tellavio.R;
import com.library.uitls.TextChangeUtils;
import com.tellavio.TellaVioApplication;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Comment;
import com.tellavio.data.entity.Order;
import com.tellavio.order.view.PicturePreviewAlertDialog;
import com.tellavio.personalcenter.activity.ShareActivity;
import com.tellavio.task.HttpTask;
import com.tellavio.uitis.TextIsNullUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity
{
	private TextView tv_addr;
	private TextView tv_order_status;
	private TextView tv_call_cleaners;
	/**
	 * Timeline slots 0 to 5. Each timestamp view pairs with the state icon of the same index.
	 * setData marks reached steps by selecting icons cumulatively from index 0 upward.
	 */
	private TextView tv_order_state_time0;
	private TextView tv_order_state_time1;
	private TextView tv_order_state_time2;
	private TextView tv_order_state_time3;
	private TextView tv_order_state_time4;
	private TextView tv_order_state_time5;
	private ImageView iv_order_state0;
	private ImageView iv_order_state1;
	private ImageView iv_order_state2;
	private ImageView iv_order_state3;
	private ImageView iv_order_state4;
	private ImageView iv_order_state5;

	private ImageView iv_clear_car_before;
	private ImageView iv_clear_car_after;

	private TextView tv_service_quality;
	private TextView tv_speed_of_the_door;
	private TextView tv_service_attitude;
	private TextView tv_evaluate_context;

	/**
	 * Stays null until getData's callback parses a reply with error_code 0 and a data object.
	 * After that it is replaced, never cleared.
	 */
	private Order order;
	/**
	 * -1 when the launching intent has no "id" extra. getData still sends -1 in that case.
	 */
	private int id;

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_order_details);
	}

	@Override
	public void initView()
	{
		// Read before getData runs, because the request body is built from this field.
		id = getIntent().getIntExtra("id", -1);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.call_kefu).setOnClickListener(this);

		tv_addr = (TextView) findViewById(R.id.addr);

		tv_order_status = (TextView) findViewById(R.id.order_status);
		tv_call_cleaners = (TextView) findViewById(R.id.call_cleaners);
		tv_order_state_time0 = (TextView) findViewById(R.id.order_state0_time);
		tv_order_state_time1 = (TextView) findViewById(R.id.order_state1_time);
		tv_order_state_time2 = (TextView) findViewById(R.id.order_state2_time);
		tv_order_state_time3 = (TextView) findViewById(R.id.order_state3_time);
		tv_order_state_time4 = (TextView) findViewById(R.id.order_state4_time);
		tv_order_state_time5 = (TextView) findViewById(R.id.order_state5_time);

		iv_order_state0 = (ImageView) findViewById(R.id.state0);
		iv_order_state1 = (ImageView) findViewById(R.id.state1);
		iv_order_state2 = (ImageView) findViewById(R.id.state2);
		iv_order_state3 = (ImageView) findViewById(R.id.state3);
		iv_order_state4 = (ImageView) findViewById(R.id.state4);
		iv_order_state5 = (ImageView) findViewById(R.id.state5);

		iv_clear_car_before = (ImageView) findViewById(R.id.clear_car_before);
		iv_clear_car_after = (ImageView) findViewById(R.id.clear_car_after);
		tv_service_quality = (TextView) findViewById(R.id.service_quality);
		tv_speed_of_the_door = (TextView) findViewById(R.id.speed_of_the_door);
		tv_service_attitude = (TextView) findViewById(R.id.service_attitude);
		tv_evaluate_context = (TextView) findViewById(R.id.evaluate_context);

		iv_clear_car_before.setOnClickListener(this);
		iv_clear_car_after.setOnClickListener(this);

		// Starts the request only after every view field is assigned, since setData writes to them
		// when the reply arrives.
		getData();
	}

	/**
	 * 获取订单详细信息
	 * */
	private void getData()
	{
		// Request body is {"id": id}. put only throws for non-finite numbers, so the catch is not
		// reached with an int.
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("id", id);
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		this.httpTask = new HttpTask(this, "order/detail", jsonObject)
		{
			@Override
			protected void onPostExecute(String result)
			{
				// An empty or null reply, a missing error_code (which defaults to -1), any
				// non-zero code, or a missing data object all return without touching the screen.
				// order then stays null.
				if (!TextUtils.isEmpty(result))
				{
					try
					{
						JSONObject jsonObject = new JSONObject(result);
						int errorCode = jsonObject.optInt("error_code", -1);
						if (errorCode == 0)
						{
							JSONObject jsonObject2 = jsonObject.optJSONObject("data");
							if (jsonObject2 != null)
							{
								// Each missing key falls back to "" or -1. An absent status of -1
								// therefore falls into setData's default branch and selects no
								// icons.
								order = new Order();
								order.setXcytell(jsonObject2.optString("xcytell", ""));
								order.setKefutell(jsonObject2.optString("kefutell", ""));
								order.setAddr(jsonObject2.optString("addr", ""));
								order.setCarInfo(jsonObject2.optString("carInfo", ""));
								order.setIscomment(jsonObject2.optInt("iscomment", -1));
								order.setId(jsonObject2.optInt("id", -1));
								order.setSn(jsonObject2.optString("sn", ""));
								order.setStatus(jsonObject2.optInt("status", -1));
								order.setCreate_at(jsonObject2.optString("create_at", ""));
								order.setSend_at(jsonObject2.optString("send_at", ""));
								order.setStart_at(jsonObject2.optString("start_at", ""));
								order.setOver_at(jsonObject2.optString("over_at", ""));
								order.setPic_before(jsonObject2.optString("pic_before", ""));
								order.setPic_after(jsonObject2.optString("pic_after", ""));
								// The comment object is read only when iscomment is 1. A Comment
								// is attached only if that object is present, so setData needs
								// both conditions before it shows the rating block.
								if (order.getIscomment() == 1)
								{
									JSONObject jsonObject3 = jsonObject2.optJSONObject("comment");
									Comment comment = new Comment();
									if (jsonObject3 != null)
									{
										comment.setContent(jsonObject3.optString("content", ""));
										comment.setFwPoint(jsonObject3.optInt("fwPoint", -1));
										comment.setSmPoint(jsonObject3.optInt("smPoint", -1));
										comment.setTdPoint(jsonObject3.optInt("tdPoint", -1));
										order.setComment(comment);
									}
								}
								setData(order);
							}
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		this.httpTask.run();

	}

	/**
	 * Must run after findViewById in initView, because it writes to those fields. A status outside
	 * 0 to 4 and 9 changes only the address and the timestamps.
	 */
	private void setData(Order order)
	{
		tv_addr.setText(order.getAddr());
		switch (order.getStatus())
		{
			// Statuses select icons cumulatively: 0 selects three, 1 and 2 both select four, 3
			// selects five, 4 selects all six. Status 9 selects none.
			case 0:
				tv_order_status.setText("下单成功");
				tv_call_cleaners.setVisibility(View.INVISIBLE);
				iv_order_state0.setSelected(true);
				iv_order_state1.setSelected(true);
				iv_order_state2.setSelected(true);
				break;
			case 1:
				tv_order_status.setText("派单成功");
				tv_call_cleaners.setVisibility(View.VISIBLE);
				// The dial listener is attached only here, for statuses 1 to 3, after order has
				// been assigned. That is why onClick's call_cleaners branch reads order without a
				// null check.
				tv_call_cleaners.setOnClickListener(this);
				iv_order_state0.setSelected(true);
				iv_order_state1.setSelected(true);
				iv_order_state2.setSelected(true);
				iv_order_state3.setSelected(true);
				break;
			case 2:
				tv_order_status.setText("服务中");
				tv_call_cleaners.setVisibility(View.VISIBLE);
				tv_call_cleaners.setOnClickListener(this);
				iv_order_state0.setSelected(true);
				iv_order_state1.setSelected(true);
				iv_order_state2.setSelected(true);
				iv_order_state3.setSelected(true);
				break;
			case 3:
				tv_order_status.setText("洗车开始");
				tv_call_cleaners.setVisibility(View.VISIBLE);
				tv_call_cleaners.setOnClickListener(this);
				iv_order_state0.setSelected(true);
				iv_order_state1.setSelected(true);
				iv_order_state2.setSelected(true);
				iv_order_state3.setSelected(true);
				iv_order_state4.setSelected(true);
				break;
			case 4:
				tv_order_status.setText("服务完成");
				tv_call_cleaners.setVisibility(View.INVISIBLE);
				iv_order_state0.setSelected(true);
				iv_order_state1.setSelected(true);
				iv_order_state2.setSelected(true);
				iv_order_state3.setSelected(true);
				iv_order_state4.setSelected(true);
				iv_order_state5.setSelected(true);
				break;
			case 9:
				tv_order_status.setText("取消订单");
				tv_call_cleaners.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
		// create_at fills slots 0 and 1, send_at fills slots 2 and 3, start_at fills 4 and over_at
		// fills 5. An empty value leaves the slot's text as it is.
		if (!TextIsNullUtils.isEmpty(order.getCreate_at()))
		{
			tv_order_state_time0.setText(order.getCreate_at());
		}
		if (!TextIsNullUtils.isEmpty(order.getCreate_at()))
		{
			tv_order_state_time1.setText(order.getCreate_at());
		}
		if (!TextIsNullUtils.isEmpty(order.getSend_at()))
		{
			tv_order_state_time2.setText(order.getSend_at());
		}
		if (!TextIsNullUtils.isEmpty(order.getSend_at()))
		{
			tv_order_state_time3.setText(order.getSend_at());
		}
		if (!TextIsNullUtils.isEmpty(order.getStart_at()))
		{
			tv_order_state_time4.setText(order.getStart_at());
		}
		if (!TextIsNullUtils.isEmpty(order.getOver_at()))
		{
			tv_order_state_time5.setText(order.getOver_at());
		}

		// The URL is passed to the application-wide image loader along with a placeholder
		// drawable. An empty URL skips the load.
		if (!TextIsNullUtils.isEmpty(order.getPic_before()))
		{
			TellaVioApplication.getInstance().displayUrlImage(order.getPic_before(), iv_clear_car_before,
					R.drawable.order_details_default_icon);
		}
		if (!TextIsNullUtils.isEmpty(order.getPic_after()))
		{
			TellaVioApplication.getInstance().displayUrlImage(order.getPic_after(), iv_clear_car_after,
					R.drawable.order_details_default_icon);
		}

		// The ll_evaluate block is shown only here, so orders without a parsed comment keep that
		// block as the layout defines it.
		if (order.getIscomment() == 1 && order.getComment() != null)
		{
			int color = Color.parseColor("#00a1e7");
			findViewById(R.id.ll_evaluate).setVisibility(View.VISIBLE);
			tv_evaluate_context.setText("评论内容：" + order.getComment().getContent());
			String service_quality = "";
			// Points 1, 2 and 3 map to a label. Any other value, including the -1 default, leaves
			// an empty string.
			switch (order.getComment().getFwPoint())
			{
				case 1:
					service_quality = "服务质量：差评";
					break;
				case 2:
					service_quality = "服务质量：中评";
					break;
				case 3:
					service_quality = "服务质量：好评";
					break;
				default:
					break;
			}
			String speed_of_the_door = "";
			switch (order.getComment().getSmPoint())
			{
				case 1:
					speed_of_the_door = "上门速度：差评";
					break;
				case 2:
					speed_of_the_door = "上门速度：中评";
					break;
				case 3:
					speed_of_the_door = "上门速度：好评";
					break;
				default:
					break;
			}
			String service_attitude = "";
			switch (order.getComment().getTdPoint())
			{
				case 1:
					service_attitude = "服务态度：差评";
					break;
				case 2:
					service_attitude = "服务态度：中评";
					break;
				case 3:
					service_attitude = "服务态度：好评";
					break;
				default:
					break;
			}
			// The arguments 5 and 7 line up with the rating word. Each label is four characters
			// plus a colon (indices 0 to 4), so the two-character rating sits at indices 5 and 6
			// of a seven-character string, and the colour is applied to that range.
			tv_service_quality.setText(TextChangeUtils.updateText(service_quality, 0, color, 5, 7));
			tv_speed_of_the_door.setText(TextChangeUtils.updateText(speed_of_the_door, 0, color, 5, 7));
			tv_service_attitude.setText(TextChangeUtils.updateText(service_attitude, 0, color, 5, 7));
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.share:
				// Starts ShareActivity with no extras, so nothing about this order is passed to
				// it.
				Intent intent = new Intent(this, ShareActivity.class);
				startActivity(intent);
				break;
			case R.id.call_cleaners:
				// ACTION_DIAL only opens the dialer with the number filled in. The resolveActivity
				// check skips the launch when no app can handle the intent, which avoids
				// ActivityNotFoundException.
				intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + order.getXcytell()));
				if (intent.resolveActivity(getPackageManager()) != null)
				{
					startActivity(intent);
				}
				break;
			case R.id.call_kefu:
				// order details may not be loaded yet
				if (order == null)
				{
					break;
				}
				intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + order.getKefutell()));
				if (intent.resolveActivity(getPackageManager()) != null)
				{
					startActivity(intent);
				}
				break;
			case R.id.clear_car_before:
				// A tap before the reply arrives does nothing.
				if (order == null)
				{
					break;
				}
				String beforeImageUrl = order.getPic_before();
				// A preview dialog opens only when the before photo URL is non-empty. This mirrors
				// setData, which loads the image only in the same case.
				if (!TextUtils.isEmpty(beforeImageUrl))
				{
					PicturePreviewAlertDialog dialog = new PicturePreviewAlertDialog(this, beforeImageUrl);
					dialog.show();
				}
				break;
			case R.id.clear_car_after:
				if (order == null)
				{
					break;
				}
				String afterImageUrl = order.getPic_after();
				// The same guard as the before photo applies here, using the after photo URL.
				if (!TextUtils.isEmpty(afterImageUrl))
				{
					PicturePreviewAlertDialog dialog = new PicturePreviewAlertDialog(this, afterImageUrl);
					dialog.show();
				}
				break;
			default:
				break;
		}
	}
}
