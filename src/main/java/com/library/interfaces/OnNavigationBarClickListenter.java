/*
 * Callback reporting which navigation bar item was clicked, by int index.
 */
package com.library.interfaces;

/**
 * ClassName : OnNavigationBarClickListenter <br/>
 */
public interface OnNavigationBarClickListenter {

    void OnNavBarClick(int index);

}
