/*
 * Lists orders from "order/list" page by page, always sending status 4. The first load, a
 * pull-down refresh and an OK result for request code 0 all reset pageNum to 0 and replace the
 * list. Load-more raises pageNum and appends. adapter.listFromJson turns the data object into
 * orders, and the empty view appears while the list is empty.
 */
package com.tellavio.personalcenter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.tellavio.R;
import com.library.interfaces.OnRefreshListener;
import com.library.view.RefreshListView;
import com.tellavio.activity.BaseActivity;
import com.tellavio.data.entity.Order;
import com.tellavio.personalcenter.adapter.ExpenseCalendarAdapter;
import com.tellavio.task.HttpTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseCalendarActivity extends BaseActivity implements OnRefreshListener {
    private RefreshListView listView;
    private List<Order> orders;
    private ExpenseCalendarAdapter adapter;
    /**
     * The page sent with each request. It is reset to 0 for every full reload, raised by one for
     * each load-more and lowered again when a load-more fails.
     */
    private int pageNum;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_expense_calendar);
    }

    @Override
    public void initView() {

        listView = (RefreshListView) findViewById(R.id.listview);
        listView.setOpenRefresh(true);
        listView.setOnRefreshListener(this);
        orders = new ArrayList<Order>();
        adapter = new ExpenseCalendarAdapter(this, this, orders);
        listView.setAdapter(adapter);
        // The empty view shows whenever orders has no items, including after a refresh returns
        // none.
        listView.setEmptyView(findViewById(R.id.empty));
        findViewById(R.id.back).setOnClickListener(this);
        initData();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    protected void initData(){
        pageNum = 0;
        getOrderList(-1);

    }

    /**
     * type is -1 for the first load or a reload after a result, 0 for pull-down refresh and 1 for
     * load-more. It decides which indicator is hidden and whether the reply appends or replaces.
     */
    private void getOrderList(final int type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", 4);
            jsonObject.put("pageNum", pageNum);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        httpTask = new HttpTask(this, "order/list", jsonObject) {
            @Override
            protected void onPostExecute(String result) {
                // Only refresh shows the header and only load-more shows the footer, so type -1
                // hides neither.
                if(type == 0){
                    listView.hideHeaderView();
                } else if(type == 1){
                    listView.hideFooterView();
                    // A failed load-more asks for the same page again next time.
                    if(TextUtils.isEmpty(result) || error_type != 0)
                        pageNum --;
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.optInt("error_code", -1);
                        if (errorCode == 0) {
                            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                            if (jsonObject2 != null && jsonObject2.length() > 0) {
                                if(type == 1){
                                    // An empty page on load-more returns without changes, and
                                    // pageNum stays raised. Example: if page 2 is empty, pageNum
                                    // stays 2, and the next load-more asks for page 3.
                                    if(adapter.listFromJson(jsonObject2).size() == 0)
                                        return;
                                }else{
                                    // Refresh replaces the list, and an empty page empties it.
                                    orders.clear();
                                }
                                    // listFromJson runs again here and parses the same data a
                                    // second time.
                                    orders.addAll(adapter.listFromJson(jsonObject2));
                                    adapter.notifyDataSetChanged();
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
        // The page is reset before the request so the refresh starts from the first page.
        pageNum = 0;
        getOrderList(0);
    }

    @Override
    public void onLoadingMore() {
        // pageNum is raised before the request, and the handler lowers it if the request fails.
        pageNum ++;
        getOrderList(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 0 reloads the list from page 0, as on the first
        // load. Other codes are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 0:
                    pageNum = 0;
                    getOrderList(-1);
                    break;

                default:
                    break;
            }
        }
    }

}
