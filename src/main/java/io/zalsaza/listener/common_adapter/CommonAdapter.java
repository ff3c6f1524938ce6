/*
 * Items start empty and are replaced in whole by setDatas, which also asks the list to redraw.
 * getView recycles or inflates a row through ViewHolder.get, lets the subclass fill it in convert,
 * and returns the row.
 */
package io.zalsaza.listener.common_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter with one row layout. Subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty, so getCount is zero until the first setDatas.
     */
    protected List<T> mDatas = new ArrayList<>();
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * Replaces the items and redraws. A null list empties the adapter.
     */
    public void setDatas(List<T> datas) {
        // The given list is held by reference, so changing it in place needs another
        // notifyDataSetChanged before it shows.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null for a new row. Otherwise its tag holds the old holder, so convert
        // must reset every child it touches.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
