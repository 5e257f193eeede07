/*
 * Lists the user's point-exchange records, page by page, from the "point/history" endpoint.
 * initView binds the adapter to the shared points list and loads the page in pageNum with type -1.
 * onLoadingMore moves to the next page and loads with type 1, which appends to the list. Each
 * object under "data.list" becomes a Point, and the adapter is notified when the list is not
 * empty. Pull-down refresh does nothing.
 */
package com.tellavio.personalcenter.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.tellavio.R;
import com.library.interfaces.OnRefreshListener;
import com.library.view.RefreshListView;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Point;
import com.tellavio.personalcenter.adapter.PointsOrdersAdapter;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseActivity implements OnRefreshListener {
    private RefreshListView listView;
    private PointsOrdersAdapter adapter;
    /**
     * Page number sent to the server. It starts at 0 and grows by one per load-more that does not
     * fail.
     */
    public int pageNum;
    private List<Point> points;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_exchange_record);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        listView = (RefreshListView) findViewById(R.id.listview);
        points = new ArrayList<Point>();
        adapter = new PointsOrdersAdapter(this, points);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Type -1 marks the first load: there is no footer to hide and the reply replaces the
        // list.
        getOrderList(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * type is -1 for the first load and 1 for load-more. pageNum must already hold the page
     * wanted, because it is read when the body is built.
     */
    private void getOrderList(final int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        httpTask = new HttpTask(this, "point/history", jsonObject) {
            @Override
            protected void onPostExecute(String result) {
                // Only load-more (type 1) shows the footer, so only it hides it. A failed load-more
                // asks for the same page again next time.
                if (type == 1) {
                    listView.hideFooterView();
                    // error_type is read from the HttpTask. Example: after page 0, load-more sends
                    // 1, and if it fails pageNum drops back to 0, so the next load-more sends 1
                    // again.
                    if (TextUtils.isEmpty(result) || error_type != 0)
                        pageNum--;
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.optInt("error_code", -1);
                        if (errorCode == 0) {
                            JSONObject jsonObject2 = jsonObject
                                    .optJSONObject("data");
                            // An absent or empty data object leaves the list as it was.
                            if (jsonObject2 != null
                                    && jsonObject2.length() > 0) {
                                JSONArray jsonArray = jsonObject2.optJSONArray("list");
                                if (jsonArray != null) {
                                    // Load-more appends; any other reply replaces the list.
                                    if (type != 1)
                                        points.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject3 = jsonArray.optJSONObject(i);
                                        if(jsonObject3 != null){
                                            Point point = new Point();
                                            point.setId(jsonObject3.optInt("id", 0));
                                            point.setTitle(jsonObject3.optString("title", ""));
                                            point.setPoint(jsonObject3.optInt("point", 0));
                                            point.setTime(jsonObject3.optString("create_at", ""));
                                            point.setOrderNumber(jsonObject3.optString("nid", ""));
                                            points.add(point);
                                        }
                                    }
                                }else {
                                    // A reply without a "list" array returns early, and the list
                                    // is not touched.
                                    return;
                                }
                                // The adapter is notified only when there is at least one record,
                                // so an empty first page changes nothing on screen.
                                if (points.size() > 0) {
                                    adapter.notifyDataSetChanged();
                                }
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
    @Override
    public void onDownPullRefresh() {

    }

    @Override
    public void onLoadingMore() {
        // pageNum is raised before the request so the request asks for the next page, and the
        // reply handler lowers it again on failure.
        pageNum++;
        getOrderList(1);
    }
}
