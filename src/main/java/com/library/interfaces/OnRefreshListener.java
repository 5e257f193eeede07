package com.library.interfaces;

/**
 * ClassName :  OnRefreshListener<br/>
 * Description : 下拉刷新接口<br/>
 */
public interface OnRefreshListener {

    /**
     * Pull-down refresh callback; onLoadingMore covers loading further content.
     */
    void onDownPullRefresh();

    void onLoadingMore();

}
