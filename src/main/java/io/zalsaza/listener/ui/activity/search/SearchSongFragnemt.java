/*
 * Lists songs matching the search text that the host activity passed as its "content" extra, with
 * an optional header for the top matching singer. initView builds the hidden header and the song
 * list. loadData then asks MusicApiClient for a "song" search, and the response drives both
 * updateTitleUI and the adapter's rows. Tapping a row's menu opens one shared MusicMenuDialog,
 * whose callback can remove that row from both the play queue and the list.
 */
package io.zalsaza.listener.ui.activity.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.search.adapter.SearchSongAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;

/***
 * 歌曲搜索
 */

public class SearchSongFragnemt extends BaseCustomFragment {
    /**
     * Created on the first menu tap and reused afterwards, so its callback is wired only once.
     */
    MusicMenuDialog musicMenuDialog;
    /**
     * Written on every menu tap and read later, when the dialog reports a removal.
     */
    private int menuPosition;

    /**
     * recycle
     */
    RecyclerView mRecyclerView;
    private SearchSongAdapter mAdapter;

    /**
     * Header
     */
    private View mTopLayout;
    private ImageView mTopIcon;
    private TextView mTopName;
    private TextView mTopTip;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_song;
    }

    @Override
    public void initView() {
        super.initView();
        mTopLayout = findViewById(R.id.search_title_layout);
        mTopIcon = (ImageView) findViewById(R.id.search_icon);
        mTopName = (TextView) findViewById(R.id.search_name);
        mTopTip = (TextView) findViewById(R.id.search_tip);
        // Stays hidden until a search response contains at least one singer.
        mTopLayout.setVisibility(View.GONE);

        mAdapter = new SearchSongAdapter(getActivity(), R.layout.item_recommand_album_song);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Fires for child views that the adapter registers, which in SearchSongAdapter is the
        // row's menu button.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The callback is created once, so it reads the row of the latest tap from this
                // field.
                menuPosition = position;
                if (musicMenuDialog == null) {
                    musicMenuDialog = new MusicMenuDialog(getActivity());
                    musicMenuDialog.setOnClick(mAdapter.getData().get(position).getMusicTable(), new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View view, int type) {
                            switch (type) {
                                // Type 5 removes the row. The song first leaves the play queue by
                                // its id, then the row is taken out of the adapter's data and only
                                // that one row is animated out.
                                case 5:
                                    MusicPlayer.removeFromQueue(mAdapter.getData().get(menuPosition).getSongId());
                                    adapter.getData().remove(menuPosition);
                                    adapter.notifyItemRemoved(menuPosition);
                                    break;
                            }
                        }
                    });
                }
                // Shown on every tap, with the full row list and the tapped position.
                musicMenuDialog.showByMusicTable1(mAdapter.getData(), position);
            }
        });
    }

    /**
     * Shows the header for the first singer in the response, or hides it when the response or its
     * singer list is null or empty. For a singer with 20 songs and 3 albums the tip reads 单曲：20
     * 专辑：3. Tapping the header copies the id, name and photo into a new SingerInfo and opens
     * SingerDetailActivity with it.
     */
    private void updateTitleUI(SearchResultInfo entity) {
        if (entity == null || entity.getSingers() == null || entity.getSingers().size() <= 0) {
            mTopLayout.setVisibility(View.GONE);
        } else {
            mTopLayout.setVisibility(View.VISIBLE);
            final SearchResultInfo.SingersBeanX info = entity.getSingers().get(0);
            Glide.with(getActivity()).load(info.getSingerPhoto()).into(mTopIcon);
            mTopName.setText(info.getSingerName());
            mTopTip.setText("单曲：" + info.getSongNum() + " 专辑：" + info.getAlbumNum());

            mTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingerInfo singerInfo = new SingerInfo();
                    singerInfo.setSingerId(info.getSingerId());
                    singerInfo.setSingerName(info.getSingerName());
                    singerInfo.setSingerPhoto(info.getSingerPhoto());
                    SingerDetailActivity.open(getActivity(), singerInfo);
                }
            });
        }

    }

    /**
     * Relies on the adapter and header views built in initView. A missing or empty row list puts
     * the adapter in its no-data state, just as a failed request does; otherwise the rows replace
     * the adapter's data.
     */
    @Override
    public void loadData() {
        super.loadData();
        String content = getActivity().getIntent().getStringExtra("content");
        MusicApiClient.getInstance().searchMusic(content, "song", new OnRequestListener<SearchResultInfo>() {
            @Override
            public void onResponse(SearchResultInfo entity) {
                updateTitleUI(entity);
                if (entity.getResult() == null || entity.getResult().getRows() == null || entity.getResult().getRows().size() <= 0) {
                    mAdapter.onNoData();
                } else {
                    mAdapter.setNewData(entity.getResult().getRows());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mAdapter.onNoData();
            }
        });
    }

}
