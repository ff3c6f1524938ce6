/*
 * Bottom sheet dialog that shows a list of rows from a fixed item layout, with a cancel button
 * that dismisses it. The adapter takes its count from mList but inflates a fresh row for each
 * position without binding the string. onCreateView appends six empty entries to whatever mList
 * holds at that moment.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.R;

import java.util.ArrayList;
import java.util.List;

public class MusicDialog extends BottomBaseDialog<ShareDialog> implements View.OnClickListener {

    private View mRootView;
    private String mTitle;
    private List<String> mList = new ArrayList<>(5);
    private IShareCallback mCallback;
    private MyAdapter mAdapter;

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            // The tag must hold an Integer position.
            mCallback.onCallback(v, (int) v.getTag());
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row, ignores the recycled view passed in and sets no text
            // on the row.
            return LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_item, null);
        }
    }

    public interface IShareCallback {
        void onCallback(View v, int position);
    }

    public MusicDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Runs each time the view is created, and adds to the current list rather than replacing
        // it.
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mRootView = View.inflate(getContext(), R.layout.dialog_music, null);

        mRootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicDialog.this.dismiss();
            }
        });


        mAdapter = new MyAdapter();


        ListView listView = (ListView) mRootView.findViewById(R.id.listView);


        listView.setAdapter(mAdapter);
        return mRootView;
    }

    /**
     * Replaces the list with a copy of the given one. getCount reads the field on each call, so the
     * adapter sees the new list.
     */
    public void setItems(List<String> list, IShareCallback listener) {
        mList = new ArrayList<>(list);
        mCallback = listener;
        // The adapter exists only after onCreateView. Before that, the new list is read when the
        // adapter is created.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUiBeforShow() {
    }


}
