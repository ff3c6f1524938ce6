/*
 * Lists pay types as rows of name and radio button, where the index in mSelect decides which
 * single row is checked; setSelect moves that index and redraws.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.PayTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay types, single choice. The first row starts selected, matching the caller's index 0.
 */
public class PayAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PayTypeInfo> mList = new ArrayList<>(2);
    /**
     * Not reset by setData, so after a refill the same index stays checked; an index past the list
     * end checks no row.
     */
    private int mSelect = 0;

    public PayAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<PayTypeInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<PayTypeInfo> getData() {
        // Returns the live list, not a copy, so a caller reading index mSelect gets the chosen pay
        // type.
        return mList;
    }

    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The checked state is set on every bind because a reused row still carries its old check.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pay_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.pay_type_name)).setText(mList.get(position).getDictName());
        ((RadioButton) convertView.findViewById(R.id.pay_type_check)).setChecked(position == mSelect);
        return convertView;
    }
}
