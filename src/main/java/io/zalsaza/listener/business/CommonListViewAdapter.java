/*
 * For each row, getView gets a holder from ViewHolder.get, passes it and the item at that position
 * to the subclass's convert, and returns the holder's row view. getCount and getItem read the list
 * given to the constructor.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over the caller's list with one row layout; subclasses fill a row in
 * convert.
 */
public abstract class CommonListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private final int mLayoutId;

    public CommonListViewAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        // The list is kept by reference, so a caller's later edits show after
        // notifyDataSetChanged. Null becomes an empty list, giving a count of zero.
        mList = list == null ? new ArrayList<T>() : list;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView brings back its old holder, so convert must set every child it
        // uses each time.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
