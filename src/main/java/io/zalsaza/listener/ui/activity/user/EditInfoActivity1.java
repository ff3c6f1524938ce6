/*
 * Shows a ListView of three rows inflated from layout_edit_info. The adapter is a
 * CommonListViewAdapter whose convert binds nothing, so each row appears exactly as the layout
 * defines it. initView fills the backing list with three empty strings before building the
 * adapter, and the list's size alone sets the row count.
 */
package io.zalsaza.listener.ui.activity.user;

import android.content.Context;
import android.widget.ListView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.CommonListViewAdapter;
import io.zalsaza.listener.business.ViewHolder;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑用户资料页面
 */
public class EditInfoActivity1 extends BaseCustomActivity {


    private ListView mListView;
    private MyAdapter mAdapter;
    /**
     * The adapter receives this list in initView and draws from it, so adding or removing entries
     * changes the number of rows.
     */
    private List<String> mList = new ArrayList<>(2);

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_info1;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        // Three empty placeholders give three rows; their text is never read because convert
        // ignores it.
        mList.add("");
        mList.add("");
        mList.add("");
        mAdapter = new MyAdapter(this, mList, R.layout.layout_edit_info);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
    }


    class MyAdapter extends CommonListViewAdapter<String> {
        public MyAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
        }

        /**
         * Nothing is bound per row, so every row shows the inflated layout unchanged.
         */
        @Override
        public void convert(ViewHolder holder, String s) {

        }
    }


}
