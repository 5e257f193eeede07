/*
 * Adapts a plain list for Android list widgets: the count, item lookup and item ids come from the
 * shared list field, and subclasses supply getView to build each row.
 */
package com.library.adapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter over a list; subclasses build the rows from {@link #list}.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    /**
     * Kept so that subclasses can inflate and style the rows they build in getView.
     */
    protected Context context;

    protected List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows and never calls getItem.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }
}
