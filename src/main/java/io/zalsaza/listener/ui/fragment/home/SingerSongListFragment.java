/*
 * Lists a singer's songs 30 per page from HttpRequest.getSingerSongs, plays the list from a tapped
 * row, and offers random play, batch management and a menu for each row. The singer comes from the
 * arguments under EXTRA_KEY. When the host is a SingerDetailActivity, each response also updates
 * that activity's title with the total count. mPagerNum is the page counter shared by the first
 * load and every load-more. mMenuPosition carries the tapped row into the menu dialog's callback.
 * A result code of 1008611 replaces the list with the songs held by BatchManager and starts
 * playback at a random row.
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

public class SingerSongListFragment extends BaseFragment {
    public static final String EXTRA_KEY = "SingerSongListFragment.extra.key";
    /**
     * Page size; a page with fewer rows than this ends load-more.
     */
    private static final int MAX_SIZE = 30;
    SingerInfo singerInfo;
    @BindView(R.id.singersonglist_manager)
    ImageView singersonglistManager;
    @BindView(R.id.singersonglist_randomplay)
    ImageView singersonglistRandomplay;
    @BindView(R.id.singersonglist_randomplay_text)
    TextView singersonglistRandomplayText;
    @BindView(R.id.singersonglist_recyclerView)
    RecyclerView singersonglistRecyclerView;
    Unbinder unbinder;
    SingerSonglistAdapter songlistAdapter;
    @BindView(R.id.singersonglist_manager_text)
    TextView singersonglistManagerText;
    /**
     * Null unless the host is a SingerDetailActivity, and checked before use.
     */
    SingerDetailActivity mActivity;
    MusicMenuDialog musicMenuDialog;
    /**
     * Next page to request, starting at 1. getDatas does not reset it, so it only ever counts up
     * for the life of the fragment.
     */
    int mPagerNum = 1;
    // position of the item whose menu dialog is currently shown
    int mMenuPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SingerDetailActivity host receives title count updates; any other host leaves
        // mActivity null.
        if (context instanceof SingerDetailActivity) {
            mActivity = (SingerDetailActivity) context;
        }
    }

    @Override
    void initData() {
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
        // The batch-manager icon and its label are shown only when UserManager reports test mode.
        // Otherwise they are GONE and take no space.
        singersonglistManager.setVisibility(UserManager.getInstance().isTest() ? View.VISIBLE : View.GONE);
        singersonglistManagerText.setVisibility(UserManager.getInstance().isTest() ? View.VISIBLE : View.GONE);
        // The label shows the string resource for the current play mode.
        singersonglistRandomplayText.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        singersonglistRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        singersonglistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        singersonglistRecyclerView.setAdapter(songlistAdapter);
        songlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SongInfo mISong = songlistAdapter.getItem(position);
                // Plays the whole loaded list, starting from the tapped position.
                MusicPlayer.playAll(getContext(), adapter.getData(), position, -1, ListenerUtil.IdType.Net, false);
            }
        });
        songlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more goes through getDatas, which asks for page mPagerNum, the page after
                // the last one that had rows.
                getDatas();
            }
        }, singersonglistRecyclerView);
        songlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final List<SongInfo> songs = songlistAdapter.getData();
                // Kept in a field because the dialog and its callback are created once and reused,
                // so the callback cannot capture the position of later taps.
                mMenuPosition = position;
                // The dialog is created on the first menu tap; later taps reuse it and only update
                // mMenuPosition.
                if (musicMenuDialog == null) {
                    musicMenuDialog = new MusicMenuDialog(getContext());
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View v, int type) {
                            switch (type) {
                                // remove from queue
                                case 5:
                                    // Removes the song from the play queue and its row from the
                                    // adapter, then shows the empty state once nothing is
                                    // left.
                                    MusicPlayer.removeFromQueue(songlistAdapter.getData().get(mMenuPosition).getSongId());
                                    songlistAdapter.getData().remove(mMenuPosition);
                                    songlistAdapter.notifyItemRemoved(mMenuPosition);
                                    if (songlistAdapter.getData() == null || songlistAdapter.getData().size() == 0) {
                                        songlistAdapter.onNoData();
                                    }
                                    break;
                            }
                        }
                    });
                }
                // Opens the menu for the tapped row against the current song list.
                musicMenuDialog.showByMusicTable(songs, position);
            }
        });
    }

    @Override
    void getDatas() {
        getSongList(singerInfo.getSingerId());
    }

    private void getSongList(String singerId) {

        // The page number advances only once a page with rows arrives. After pages 1 and 2, the
        // next load-more asks for page 2 again if page 2 failed.
        HttpRequest.getSingerSongs(getActivity(), mPagerNum + "", MAX_SIZE + "", singerId, "song", new IResponseListener<SingerSongsInfo>() {
            @Override
            public void onData(SingerSongsInfo data) {
                // The total is sent to the host even when this page has no rows.
                if (data.getData() != null && mActivity != null) {
                    mActivity.updateTitleCount(data.getData().getTotal());
                }
                // A page with no rows is not appended, and it ends load-more.
                if (data.getData() != null && data.getData().getRows() != null && data.getData().getRows().size() > 0) {
                    mPagerNum++;
                    songlistAdapter.addData(data.getData().getRows());
                    songlistAdapter.loadMoreComplete();
                    // For example, a total of 75 arrives as pages of 30, 30 and 15. The 15-row
                    // page is appended and then ends load-more.
                    if (data.getData().getRows().size() < MAX_SIZE) {
                        songlistAdapter.loadMoreEnd();
                    }
                } else {
                    songlistAdapter.loadMoreEnd();
                }
                // The empty state appears only when nothing has been loaded at all, e.g. the
                // singer's first page has no rows.
                if (songlistAdapter.getData().size() == 0) {
                    songlistAdapter.onNoData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // With rows already shown, the failure goes to load-more so the user can retry;
                // with none, the empty state is shown. mPagerNum is unchanged either way.
                if (songlistAdapter.getData().size() > 0) {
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

    @OnClick({R.id.singersonglist_manager, R.id.singersonglist_randomplay,
            R.id.singersonglist_randomplay_text, R.id.singersonglist_manager_text})
    public void onViewClicked(View view) {
        // The icon and text of each control share a case, so either one triggers the same action.
        switch (view.getId()) {
            case R.id.singersonglist_randomplay:
            case R.id.singersonglist_randomplay_text:
                List<SongInfo> infos = songlistAdapter.getData();
                // Random play needs at least one loaded song; otherwise a short toast is shown.
                if (infos != null && infos.size() > 0) {
                    PlayModeManager.playRandomAll(getContext(), singersonglistRandomplayText, infos);
                } else {
                    Toast.makeText(getContext(), "无歌曲播放", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.singersonglist_manager:
                // Hands the currently loaded songs to BatchManager together with the host
                // activity.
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
        // result of the batch management screen
        if (resultCode == 1008611) {
            // The adapter's own list is cleared and refilled, so the same list object now holds
            // BatchManager's items.
            List<SongInfo> infos = songlistAdapter.getData();
            infos.clear();
            infos.addAll(BatchManager.getInstance().getMusicItems());
            songlistAdapter.setNewData(infos);
            // There is nothing to play when BatchManager returned no songs.
            if (infos.size() == 0) return;
            Random random = new Random();
            // nextInt(n) returns 0 to n-1, e.g. 0 to 4 for 5 songs, so the start index always
            // falls inside the list.
            int i = random.nextInt(infos.size());
            MusicPlayer.playAll(getActivity(), infos, i, -1, ListenerUtil.IdType.Net, false);
        }
    }
}
