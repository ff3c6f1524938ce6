/*
 * Shows a singer's accompaniment songs page by page, with tap-to-play, a per-row menu for removing
 * a song, random play and batch management. The singer comes from the fragment arguments under
 * EXTRA_KEY. getDatas requests page mPagerNum with MAX_SIZE rows, and the adapter's load-more
 * listener calls getDatas again, so mPagerNum is the only paging state. The batch-manager controls
 * are shown only when UserManager reports a test user. When batch management returns with result
 * code 1008611, the list is replaced and a random song plays.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.SingerSongsInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.adapter.home.SingerSonglistAdapter;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;
import java.util.Random;

public class SingerAccompanyFragment extends BaseFragment {
    @BindView(R.id.singersonglist_manager_text)
    TextView singersonglistManagerText;
    @BindView(R.id.singersonglist_randomplay_text)
    TextView singersonglistRandomplayText;

    /**
     * Argument key for the SingerInfo. initData reads it, so the fragment must be created with
     * arguments that carry it.
     */
    public static final String EXTRA_KEY = "SingerSongListFragment.extra.key";
    /**
     * Page size sent to the server and the cut-off for detecting the last page: any page with
     * fewer than 30 rows ends load-more.
     */
    private static final int MAX_SIZE = 30;
    SingerInfo singerInfo;
    @BindView(R.id.singersonglist_randomplay)
    ImageView singersonglistRandomplay;
    @BindView(R.id.singersonglist_manager)
    ImageView singersonglistManager;
    Unbinder unbinder;
    @BindView(R.id.singersonglist_recyclerView)
    RecyclerView singersonglistRecyclerView;
    /**
     * Set only when the attached context is a SingerDetailActivity; otherwise it stays null.
     */
    SingerDetailActivity mActivity;
    SingerSonglistAdapter songlistAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SingerDetailActivity) {
            mActivity = (SingerDetailActivity) context;
        }
    }

    @Override
    void initData() {

        // getArguments must be non-null here, and getDatas later reads the singer id from the
        // value stored under EXTRA_KEY.
        singerInfo = (SingerInfo) getArguments().getSerializable(EXTRA_KEY);
        songlistAdapter = new SingerSonglistAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_singersonglist;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        BatchManager.testView(rootView.findViewById(R.id.singersonglist_manager),
                rootView.findViewById(R.id.singersonglist_manager_text));
    }

    @Override
    void initView() {
        // Both batch-manager controls are visible only for a test user and gone otherwise.
        singersonglistManager.setVisibility(UserManager.getInstance().isTest() ?
                View.VISIBLE : View.GONE);
        singersonglistManagerText.setVisibility(UserManager.getInstance().isTest() ?
                View.VISIBLE : View.GONE);
        singersonglistRandomplayText.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));

        singersonglistRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        singersonglistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        singersonglistRecyclerView.setAdapter(songlistAdapter);
        songlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SongInfo info = songlistAdapter.getItem(position);
                // Queues the whole adapter list and starts playback at the clicked position.
                MusicPlayer.playAll(
                        getContext(),
                        adapter.getData(), position, -1L,
                        ListenerUtil.IdType.Net, false);


            }
        });

        // Loading more calls getDatas again. Each call asks for the next page because mPagerNum
        // moved on after the previous page loaded.
        songlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDatas();
            }
        }, singersonglistRecyclerView);

        songlistAdapter.setOnItemChildClickListener(adapterItemChildClickListener);

    }

    /**
     * Next page to request. It starts at 1 and is advanced when a page with rows arrives, not when
     * a request is sent.
     */
    int mPagerNum = 1;

    MusicMenuDialog musicMenuDialog;

    /**
     * Shared by every row. Each click captures the current list and that row's position for the
     * menu callback.
     */
    BaseQuickAdapter.OnItemChildClickListener adapterItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            final List<SongInfo> detailInfos = songlistAdapter.getData();

            // The dialog is built on first use and reused afterwards.
            if (musicMenuDialog == null) {
                musicMenuDialog = new MusicMenuDialog(getContext());
            }
            // Re-register so the callback acts on the item clicked this time
            musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                @Override
                public void onCallback(View v, int flag) {
                    switch (flag) {
                        // Flag 5 removes the song from the play queue and its row from the
                        // list. Removing the last row shows the empty state.
                        case 5:
                            // detailInfos is the list the adapter holds, so the song id must be
                            // read before the row is removed from it.
                            MusicPlayer.removeFromQueue(detailInfos.get(position).getSongId());
                            songlistAdapter.getData().remove(position);
                            songlistAdapter.notifyItemRemoved(position);
                            if (songlistAdapter.getData() == null ||
                                    songlistAdapter.getData().size() == 0) {
                                songlistAdapter.onNoData();
                            }
                            break;
                    }
                }
            });
            musicMenuDialog.showByMusicTable(detailInfos, position);
        }
    };


    @Override
    void getDatas() {
        // Serves both the first load and every load-more request.
        getSongList(singerInfo.getSingerId());
    }

    /**
     * Page number and size go as strings, for example "2" and "30" for the second page. The type
     * argument is always "obbligato".
     */
    private void getSongList(String singerId) {
        // The current page is sent. mPagerNum advances only once that page returns rows.
        HttpRequest.getSingerSongs(getActivity(), mPagerNum + "", MAX_SIZE + "", singerId, "obbligato",
                new IResponseListener<SingerSongsInfo>() {
                    @Override
                    public void onData(SingerSongsInfo data) {
                        // A response with null or empty rows adds nothing and ends load-more.
                        if (data.getData() != null && data.getData().getRows() != null &&
                                data.getData().getRows().size() > 0) {
                            // Advanced only here, so after an empty or failed response the next
                            // load-more asks for the same page again.
                            mPagerNum++;
                            //加数据
                            songlistAdapter.addData(data.getData().getRows());
                            songlistAdapter.loadMoreComplete();

                            //判断是不是加载完毕
                            if (data.getData().getRows().size() < MAX_SIZE) {
                                // A short page ends the list, for example 12 rows against MAX_SIZE
                                // 30. A full page of 30 keeps load-more on, so a total that is an
                                // exact multiple of 30 ends only when a later request comes back
                                // empty.
                                songlistAdapter.loadMoreEnd();
                            }
                        } else if (songlistAdapter.getData().size() > 0) {
                            // An empty response after earlier pages ends load-more and leaves the
                            // list untouched.
                            songlistAdapter.loadMoreEnd();
                        }
                        // This check runs after both branches, so an empty first response shows
                        // the empty state.
                        if (songlistAdapter.getData().size() == 0) {
                            songlistAdapter.onNoData();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // With rows already shown, the failure is reported on the load-more
                        // footer, where it can be retried. With no rows, the empty state is shown
                        // instead.
                        if (songlistAdapter.getData().size() > 0) {
                            //加载失败
                            songlistAdapter.loadMoreFail();
                        } else {
                            songlistAdapter.onNoData();
                        }

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.singersonglist_randomplay, R.id.singersonglist_manager, R.id.singersonglist_manager_text,
            R.id.singersonglist_randomplay_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.singersonglist_randomplay:
            case R.id.singersonglist_randomplay_text:
                List<SongInfo> songInfos = songlistAdapter.getData();
                if (songInfos != null && songInfos.size() > 0) {
                    PlayModeManager.playRandomAll(getContext(), singersonglistRandomplayText,
                            songInfos);
                } else {
                    // Random play needs at least one row; with none, only a short toast appears.
                    Toast.makeText(getContext(), "无歌曲播放", Toast.LENGTH_SHORT).show();
                }
                break;
            // The icon and its text label both start batch management on the adapter's current
            // list.
            case R.id.singersonglist_manager:
                BatchManager.getInstance().doBatch(getActivity(), songlistAdapter.getData());
                break;
            case R.id.singersonglist_manager_text:
                BatchManager.getInstance().doBatch(getActivity(), songlistAdapter.getData());
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1008611 replaces the list in place and then plays a random row from it.
        if (resultCode == 1008611) {
            List<SongInfo> songInfos = songlistAdapter.getData();
            songInfos.clear();
            songInfos.addAll(BatchManager.getInstance().getMusicItems());
            songlistAdapter.setNewData(songInfos);
            if (songInfos.size() != 0) {
                //随机播放
                Random random = new Random();
                // nextInt(size) yields 0 to size-1, for example 0 to 29 for 30 songs. The size
                // check above keeps it from being called with 0.
                int index = random.nextInt(songInfos.size());
                MusicPlayer.playAll(getActivity(), songInfos, index, -1L, ListenerUtil.IdType.Net, false);
            }
        }
    }
}
