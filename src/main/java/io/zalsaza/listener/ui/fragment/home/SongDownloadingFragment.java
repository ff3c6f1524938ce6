/*
 * Lists download records with status 1, 3 or 4 from the local database, and keeps the list current
 * by re-querying whenever an update_download_status broadcast arrives. The receiver is registered
 * in onCreate and unregistered in onDestroy, so it outlives the view and only reloads while the
 * bound views exist. The pause-all button pauses every record with status 1 through
 * DownloadMusicManager. Each database access opens its own DbUtils from DataBaseCreator and closes
 * it in finally.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.db.DataBaseCreator;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.ui.adapter.home.SongDownloadingAdapter;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

public class SongDownloadingFragment extends BaseFragment {

    private MyReceiver mReceiver;
    @BindView(R.id.songdownloading_allpause)
    TextView songdownloadingAllpause;
    @BindView(R.id.songdownloading_manager)
    TextView songdownloadingManager;
    @BindView(R.id.songdownloading_recyclerview)
    RecyclerView songdownloadingRecyclerview;
    Unbinder unbinder;
    @BindView(R.id.songdownloading_data_empty_downloadhistory)
    TextView songdownloadingDataEmptyDownloadhistory;
    @BindView(R.id.songdownloading_data_empty)
    LinearLayout songdownloadingDataEmpty;
    @BindView(R.id.songdownloading_songsum)
    TextView songdownloadingSongsum;
    SongDownloadingAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter("update_download_status");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    void initData() {
        adapter = new SongDownloadingAdapter(getContext());
        // The adapter starts in its empty state until loadData supplies records.
        adapter.onNoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate on the same activity.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_songdownloading;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        Log.e(TAG, "findview: ");
    }

    @Override
    void initView() {
        songdownloadingRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        songdownloadingRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        songdownloadingRecyclerview.setAdapter(adapter);
    }

    @Override
    void getDatas() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Log.e(TAG, "onDestroyView: ");
    }

    @OnClick({R.id.songdownloading_allpause, R.id.songdownloading_manager, R.id.songdownloading_data_empty_downloadhistory})
    public void onViewClicked(View view) {
        // Only pause-all has an action here; clicks on the manager and download-history views
        // reach the switch and do nothing.
        switch (view.getId()) {
            case R.id.songdownloading_allpause:
                pauseAll();
                break;
        }
    }

    private void pauseAll() {
        DbUtils db = DataBaseCreator.create();
        try {
            // Selects status 1 alone, a subset of the records that loadData lists.
            List<DownloadTable> list = db.findAll(Selector.from(DownloadTable.class).where("status", "=", Integer.valueOf(1)));
            if (list != null && list.size() > 0) {
                for (DownloadTable downloadTable : list) {
                    DownloadMusicManager.getInstance().doPause(downloadTable);
                }
                // The toast appears only when at least one record was paused. A query error is
                // printed instead and no toast is shown.
                ToastUtil.showToast(getActivity(), "暂停成功");
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the handle is released after success and after a DbException
            // alike.
            db.close();
        }
    }

    private void loadData() {
        DbUtils db = DataBaseCreator.create();
        try {
            // Three equality tests joined by or, matching status 1, 3 or 4.
            List<DownloadTable> list = db.findAll(Selector.from(DownloadTable.class).where("status", "=", Integer.valueOf(1))
                    .or("status", "=", Integer.valueOf(3)).or("status", "=", Integer.valueOf(4)));
            // Set before the null check, so a null result also reaches the adapter while the count
            // text keeps its old value.
            adapter.setNewData(list);
            if (list != null) {
                // For example, 5 records show /5首.
                songdownloadingSongsum.setText("/" + list.size() + "首");

            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("=====>action = " + intent.getAction());
            // Re-reads the whole list from the database on every broadcast while the view is bound.
            if (songdownloadingSongsum != null) {
                loadData();
            }
        }
    }
}
