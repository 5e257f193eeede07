/*
 * Screen contract: set the layout, bind views, and handle view clicks.
 */
package com.library.activity;

import android.view.View;

public interface IActivity extends View.OnClickListener {

    void setContentView();

    void initView();

}
