package com.library.interfaces;

/**
 * ClassName : OnTabSelectedListenter <br/>
 * Description : 菜单选择接口<br/>
 */
public interface OnTabSelectedListenter {

    /**
     * Two separate selection callbacks, each passed the selected tab position.
     */
    void onTabSelected(int pos);

    void onTabSelected2(int pos);

}
