/*
 * Shows the logged-in user's collected songs as a paged vertical list, fetching 20 songs per page
 * from the music API and appending pages as the user scrolls. loadSongs serves both the first load
 * and load-more, and mLoadPageIndex holds the paging state between requests. The row menu can drop
 * a song from the player queue and from the list. The header buttons pass the loaded rows to
 * random play or batch management, and each successful page reports the running row count to a
 * BaseActivity host.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.BaseActivity;
import io.zalsaza.listener.ui.adapter.home.MyCollectionMuiscAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.List;

public class MyCollectionMusicFragment extends BaseCustomFragment {
    @BindView(R.id.localmusic_song_recyclerView)
    RecyclerView localmusicSongRecyclerView;
     /**
      * Built in initParameter. Its data list holds every row loaded so far across all pages, and
      * the menu, random play and batch actions all read that same list.
      */
     MyCollectionMuiscAdapter localSongAdapter;
    @BindView(R.id.local_music_random)
    TextView mRandomPlay;
    @BindView(R.id.localmusic_song_randomplay)
    ImageView localmusicSongRandomplay;
    @BindView(R.id.localmusic_song_manager)
    ImageView localmusicSongManager;
    Unbinder unbinder;
    /**
     * Comes from the host intent's "type" extra, with "navigate_all_song" when the extra is absent
     * or empty.
     */
    private String mTypeLoad;
    /**
     * Stays null when the host is not a BaseActivity, and the count report after each page is then
     * skipped.
     */
    private BaseActivity mActivity;
    /**
     * Created on the first row-menu click and reused after that, so its single callback reads
     * menuPosition when it fires rather than capturing a position.
     */
    MusicMenuDialog musicMenuDialog;
    //当前弹出菜单对应的条目位置
    int menuPosition;
    /**
     * 1-based page number. A fresh load resets it to 1 and load-more increments it before the
     * request; a failed load-more decrements it again, so the same page is asked for on the next
     * scroll.
     */
    int mLoadPageIndex=1;
    /**
     * Sent as the page size, and also used as the end test: a page shorter than this means nothing
     * is left to load.
     */
    int mLoadPageSize=20;

    @Override
    public void initParameter() {
        super.initParameter();
        if (getActivity() instanceof BaseActivity) {
            mActivity= (BaseActivity) getActivity();
        }
        // getStringExtra gives null for a missing extra, which TextUtils.isEmpty treats the same
        // as an empty string.
        mTypeLoad=getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mTypeLoad)) {
            mTypeLoad="navigate_all_song";
        }
        localSongAdapter=new MyCollectionMuiscAdapter(getContext());

    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_localmusicsong;
    }

    @Override
    public void initView() {
        localmusicSongRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        localmusicSongRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localmusicSongRecyclerView.setAdapter(localSongAdapter);
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        localSongAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Saved in a field because the shared dialog callback has no other way to learn
                // which row the menu was opened for.
                menuPosition = position;
                if (musicMenuDialog==null) {
                    musicMenuDialog=new MusicMenuDialog(getContext());
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View v, int code) {
                            switch (code) {
                                // Only code 5 is handled here, and any other menu code does
                                // nothing in this fragment.
                                case 5:
                                    //从播放队列和列表中移除
                                    MusicPlayer.removeFromQueue(localSongAdapter.getData().get(menuPosition).getSongId());
                                    // The song leaves the queue, then the row leaves the data and
                                    // the view. Both steps use the same position, so the RecyclerView
                                    // animates only that row.
                                    localSongAdapter.getData().remove(menuPosition);
                                    localSongAdapter.notifyItemRemoved(menuPosition);
                                    break;
                            }
                        }
                    });
                }
                // The dialog receives the whole list plus the tapped index, so it can act on that
                // row itself.
                musicMenuDialog.showByMusicTable(localSongAdapter.getData(), position);
            }
        });
        //加载更多
        localSongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing true advances to the next page and appends the result instead of
                // replacing the list.
                loadSongs(true);
            }
        }, localmusicSongRecyclerView);
        //批量管理
        BatchManager.testView(findViewById(R.id.local_batch_manager),findViewById(R.id.localmusic_song_manager));
    }

    @Override
    public void loadData() {
        super.loadData();
        loadSongs(false);
    }
    /**
     * For example, the first load asks for page 1 and two scrolls ask for pages 2 and 3. If page 3
     * fails the index drops back to 2, and the next scroll asks for 3 again.
     */
    private void loadSongs(final boolean isNext) {
        if (isNext) {
            mLoadPageIndex++;
        }else {
            mLoadPageIndex=1;
        }
        // With no logged-in user no request is sent and the list shows its empty state directly.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo= UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_CollectionList(userInfo.getMemberId(), userInfo.getTokenId(), mLoadPageIndex + "",
                    mLoadPageSize + "", new OnRequestListener<List<SongInfo>>() {
                        @Override
                        public void onResponse(List<SongInfo> entity) {
                            // The load-more footer is reset on every response before the end check
                            // below, which may then switch it to the end state.
                            localSongAdapter.loadMoreComplete();
                            if (entity!=null&&entity.size()>0) {
                                if (isNext) {
                                    localSongAdapter.addData(entity);
                                }else {
                                    localSongAdapter.setNewData(entity);
                                }
                                //小于分页长度 说明已经到达底部了
                                if (entity.size()<mLoadPageSize) {
                                    // For example, pages of 20, 20 and 13 songs leave 53 rows, and
                                    // the short third page stops further load-more calls.
                                    localSongAdapter.loadMoreEnd();
                                }
                                if (mActivity!=null&&entity!=null) {
                                    // The count reported is the number of rows loaded so far, keyed by
                                    // this fragment's class name.
                                    mActivity.setMusicTypeCount(MyCollectionMusicFragment.this.getClass().getName(), localSongAdapter.getData().size());
                                }
                                localSongAdapter.isHaveDatas();
                            } else {
                                // A null or empty page also ends paging. On a fresh load the
                                // previous rows are kept, because setNewData is not called.
                                localSongAdapter.loadMoreEnd();
                            }
                            // The empty state is decided from the adapter's whole list, so it
                            // appears only when no rows are loaded at all.
                            if(localSongAdapter.getData().size()==0){
                                localSongAdapter.onNoData();
                            }
                        }
                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            // Undoes the increment made for this load-more, keeping the index on
                            // the last page that loaded.
                            if (isNext) {
                                mLoadPageIndex--;
                            }
                            localSongAdapter.loadMoreComplete();
                            localSongAdapter.isHaveDatas();
                            if(localSongAdapter.getData().size()==0){
                                localSongAdapter.onNoData();
                            }
                        }
                    });
        }else {
            localSongAdapter.onNoData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings along with the destroyed view.
        unbinder.unbind();
    }
    /**
     * The icon and the text of each header action go to the same branch, so both trigger the same
     * behaviour.
     */
    @OnClick({R.id.localmusic_song_randomplay, R.id.local_music_random, R.id.localmusic_song_manager, R.id.local_batch_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.localmusic_song_randomplay:
            case R.id.local_music_random:
                PlayModeManager.playRandomAll(getActivity(), mRandomPlay, localSongAdapter.getData());
                break;
            case R.id.localmusic_song_manager:
            case R.id.local_batch_manager:
                BatchManager.getInstance().doBatch(getActivity(), localSongAdapter.getData());
                break;
        }
    }
}
