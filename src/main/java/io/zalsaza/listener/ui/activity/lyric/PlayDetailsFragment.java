/*
 * Shows a detail list for the song that is playing now. initView builds the RecyclerView and seeds
 * it with a single head row. loadData then asks the server about the current song's id and appends
 * one list row per returned SongInfo below that head. Both methods use mAdapter, so initView must
 * run before loadData's callback can deliver rows.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.bean.PlayMultiInfo;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.PlayDetailsInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.adapter.home.PlayDetailsAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailsFragment extends BaseCustomFragment {
    /**
     * Created in initView and appended to from loadData's response callback, so it must exist
     * before any response arrives.
     */
    private PlayDetailsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_play_details;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new PlayDetailsAdapter(getActivity());
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, false));
        mRecyclerView.setAdapter(mAdapter);
        // The head row goes in first with an empty payload, so it shows even if the request never
        // returns rows; setNewData replaces whatever the adapter held before.
        List<PlayMultiInfo> infoList = new ArrayList<>(2);
        infoList.add(new PlayMultiInfo(PlayMultiInfo.TYPE_HEAD, ""));
        mAdapter.setNewData(infoList);
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no current track no request is made, and the list keeps only the head row.
        MusicTable musicTable = PlayManager.getInstance().getCurPlayInfo();
        if (musicTable != null) {
            HttpRequest.getSongPlayBasicInfo(getActivity(), musicTable.songId, new IResponseListener<PlayDetailsInfo>() {
                @Override
                public void onData(PlayDetailsInfo data) {
                    // Null data, null rows or an empty row list leave the list untouched;
                    // otherwise each SongInfo becomes a TYPE_LIST row appended after the head,
                    // e.g. 3 rows give 4 items in all.
                    if (data.getData() != null
                            && data.getData().getRows() != null
                            && data.getData().getRows().size() > 0) {
                        List<PlayMultiInfo> infoList = new ArrayList<>(2);
                        for (SongInfo bean : data.getData().getRows()) {
                            infoList.add(new PlayMultiInfo(PlayMultiInfo.TYPE_LIST, bean));
                        }
                        mAdapter.addData(infoList);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // A failed request only prints, and the list stays at the head row.
                    System.out.println("");
                }
            });
        }
    }

}
