/*
 * Builds the personal home tab as a three-column grid list with a header item, a guess-you-like
 * album section and a song-list section that shows either the user's own lists or collected lists.
 * getDatas resets the list to the header, and loadGuessLike appends the album section and then
 * always chains into loadMyMusics, whether its request succeeds or fails. refreshSongList rebuilds
 * the list from the header and the cached album items, then reloads one song-list source. The
 * mSongListGen counter lets song-list replies from a replaced load be dropped. The isloading flag
 * makes the login and logout broadcast receiver skip reloads while a load is running.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.ColloctSongsInfo;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.FocusSingeActivity;
import io.zalsaza.listener.ui.activity.home.LocalMusicActivity;
import io.zalsaza.listener.ui.activity.home.MusicMallActivity;
import io.zalsaza.listener.ui.activity.home.MyCollectionActivity;
import io.zalsaza.listener.ui.activity.home.MySongListActivity;
import io.zalsaza.listener.ui.activity.home.RecentPlayActivity;
import io.zalsaza.listener.ui.activity.home.RecommandAlbumDetailActivity;
import io.zalsaza.listener.ui.activity.home.SongDownloadActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.home.MineAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MineHeaderInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MineMultiInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own divider filter, span-size lookup and child-click handler for the adapter.
 */
public class MineFragment extends BaseFragment implements RecycleViewDivider.DividerListener, BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mine_RecyclerView)
    RecyclerView mineRecyclerView;
    @BindView(R.id.mine_play_fragmentcontainer)
    FrameLayout minePlayFragmentcontainer;

    MineAdapter mMineAdapter;

    Unbinder unbinder;
    /**
     * The header list is reseeded with a fresh header item on every reload and refresh.
     */
    List<MineMultiInfo> headMultinfos = new ArrayList<>();
    /**
     * Caches the album section, title included, so refreshSongList can show it again without a new
     * request.
     */
    List<MineMultiInfo> guesslikeinfos = new ArrayList<>();
    /**
     * Holds the song-list section items, title included, from the latest accepted reply.
     */
    List<MineMultiInfo> mylistS = new ArrayList<>();
    private MyReceivr myReceivr;
    /**
     * Starts true, so a login or logout broadcast that arrives before the first load chain ends is
     * ignored.
     */
    boolean isloading = true;

    private int mType = 1; //1 是自定义 2 是收藏

    /**
     * getDatas and refreshSongList both increment this, and each song-list request compares it
     * with the value it captured. For example, refreshSongList(1) sets it to 3 and
     * refreshSongList(2) sets it to 4 before the first reply comes back, so that reply sees 3 != 4
     * and adds nothing.
     */
    private int mSongListGen;

    @Override
    void initData() {
        headMultinfos.add(0, new MineMultiInfo(MineMultiInfo.TYPE_HEADER, new MineHeaderInfo()));
        // initView uses this adapter, so this method must run before it.
        mMineAdapter = new MineAdapter(getActivity());
        IntentFilter intentFilter = new IntentFilter("login_finish");
        intentFilter.addAction("logout_finish");
        myReceivr = new MyReceivr();
        // Registered on the activity and unregistered in onDestroy, so the two calls must stay
        // paired.
        getActivity().registerReceiver(myReceivr, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMineAdapter != null) {
            mMineAdapter.notifyDataSetChanged();
        }

    }

    public void updateUserInfo() {
        if (mMineAdapter != null) {
            mMineAdapter.attachItemType();
            mMineAdapter.notifyDataSetChanged();
        }
    }

    //注册监听音乐歌单收藏和取消监听
    private void registerMusicListCollect() {
        // Dropping the old subscription first keeps only one collection listener, however many
        // times getDatas runs.
        RxBus.getInstance().unSubscribe(this);
        Subscription subscription = RxBus.getInstance().toObservable(ColloctSongsInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ColloctSongsInfo>() {
                    @Override
                    public void call(ColloctSongsInfo colloctSongsInfo) {
                        // Reloads whichever source, own or collected, is currently selected.
                        refreshSongList(mType); //刷新我的歌单列表
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }


    @Override
    int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        // Three spans per row, and getSpanSize decides how many each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mineRecyclerView.setLayoutManager(gridLayoutManager);
        mineRecyclerView.setAdapter(mMineAdapter);
        mMineAdapter.setSpanSizeLookup(this);
        mMineAdapter.setOnItemChildClickListener(this);
        mMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only album items react to a whole-item click; all other actions go through
                // onItemChildClick.
                if (mMineAdapter.getItemViewType(position) == MineMultiInfo.TYPE_GUESSLIKE) {
                    MineMultiInfo mineMultiInfo = (MineMultiInfo) mMineAdapter.getData().get(position);
                    RecommandAlbumDetailActivity.open(MineFragment.this.getContext(), mineMultiInfo.getGuesslikeInfo());
                }
            }
        });
        // Until getDatas runs, the list shows only the header.
        mMineAdapter.setNewData(headMultinfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription and the receiver are released here rather than in onDestroyView.
        RxBus.getInstance().unSubscribe(this);
        getActivity().unregisterReceiver(myReceivr);
    }

    @Override
    public void getDatas() {
        isloading = true;
        // Bumping the generation makes any song-list reply still pending from an earlier load
        // return without adding items.
        mSongListGen++;
        headMultinfos.clear();
        headMultinfos.add(0, new MineMultiInfo(MineMultiInfo.TYPE_HEADER, new MineHeaderInfo()));
        mMineAdapter.setNewData(headMultinfos);
        loadGuessLike();
        // Runs on every reload; registerMusicListCollect cancels the earlier subscription before
        // adding a new one.
        registerMusicListCollect();
    }

    public void loadGuessLike() {
        isloading = true;
        MusicApiClient.getInstance()
                .getGuessLikeList(new OnRequestListener<List<GuessYouLikeInfo>>() {
                    @Override
                    public void onResponse(List<GuessYouLikeInfo> entity) {
                        // Only a successful reply replaces the cache; on failure guesslikeinfos
                        // keeps what it held before.
                        guesslikeinfos.clear();
                        List<MineMultiInfo> list = new ArrayList<>();
                        list.add(new MineMultiInfo(26,
                                new SectionInfo("每日专辑")));

                        for (int i = 0; i < entity.size(); i++) {
                            list.add(new MineMultiInfo(MineMultiInfo.TYPE_GUESSLIKE,
                                    entity.get(i)));
                        }
                        guesslikeinfos.addAll(list);
                        // Appends after the header, so the album section always sits between the
                        // header and the song-list section.
                        mMineAdapter.addData(guesslikeinfos);
                        isloading = false;
                        loadMyMusics(false); //默认加载自定义歌单
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        // Even on failure the chain goes on, so the song-list section still loads.
                        isloading = false;
                        loadMyMusics(false); //默认加载自定义歌单
                    }
                });

    }

    //加载自定义歌单
    private void loadMyMusics(final boolean isloadTitle) {
        isloading = true;
        // Captured before the login check so the reply can be matched against later reloads.
        final int gen = mSongListGen;
        final List<MineMultiInfo> list = new ArrayList<>();
        // When logged out, no song-list section is added and loading ends here.
        if (!UserManager.getInstance().isLogin()) {
            isloading = false;
            return;
        }
        // With true the title is added now; with false it is added in onResponse. Either way the
        // section gets exactly one title.
        if (isloadTitle)
            list.add(new MineMultiInfo(23, new SectionInfo("我的歌单")));
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        MusicApiClient.getInstance()
                .getListCatalogPage(id, "1", "20", new OnRequestListener<List<SongSheetInfo>>() {
                    @Override
                    public void onResponse(List<SongSheetInfo> entity) {
                        if (gen != mSongListGen) return;
                        mylistS.clear();

                        if (!isloadTitle) { //避免重复添加歌单标题
                            list.add(new MineMultiInfo(23, new SectionInfo("我的歌单")));
                        }
                        for (int i = 0; i < entity.size(); i++) {
                            list.add(new MineMultiInfo(25, entity.get(i)));
                        }
                        // The title item is not counted: a title plus 4 lists gives a size of 5,
                        // so setSongsCount(4).
                        mMineAdapter.setSongsCount(list.size() > 0 ? list.size() - 1 : 0);
                        mylistS.addAll(list);
                        mMineAdapter.addData(mylistS);
                        isloading = false;
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        if (gen != mSongListGen) return;
                        mylistS.clear();
                        // Builds a new list holding only the title, so the count passed on is 0.
                        List<MineMultiInfo> list = new ArrayList<>();
                        list.add(new MineMultiInfo(23, new SectionInfo("我的歌单")));
                        mMineAdapter.setSongsCount(list.size() > 0 ? list.size() - 1 : 0);
                        mylistS.addAll(list);
                        mMineAdapter.addData(mylistS);
                        isloading = false;
                    }
                });
    }


    //加载收藏歌单
    private void loadCollectMusics() {
        isloading = true;
        final int gen = mSongListGen;
        final List<MineMultiInfo> list = new ArrayList<>();
        if (!UserManager.getInstance().isLogin()) {
            isloading = false;
            return;
        }
        // Collected lists use the same title item as own lists.
        list.add(new MineMultiInfo(23, new SectionInfo("我的歌单")));
        HttpRequest.getCollectSongs(getActivity(), new IResponseListener<ColloctSongsInfo>() {
            @Override
            public void onData(ColloctSongsInfo data) {
                if (gen != mSongListGen) return;
                mylistS.clear();
                for (int i = 0; i < data.getData().getRows().size(); i++) {
                    // Each row is taken as a SongSheetInfo. A row of any other runtime type throws
                    // ClassCastException here.
                    list.add(new MineMultiInfo(25, data.getData().getRows().get(i)));
                }
                mMineAdapter.setSongsCount(list.size() > 0 ? list.size() - 1 : 0);
                mylistS.addAll(list);
                mMineAdapter.addData(mylistS);
                isloading = false;
            }

            @Override
            public void onError(int code, String msg) {
                // The base handler runs before the generation check, so it also runs for replies
                // that are then dropped.
                super.onError(code, msg);
                if (gen != mSongListGen) return;
                mylistS.clear();
                // On error the list holds only the title, giving a count of 0.
                mMineAdapter.setSongsCount(list.size() > 0 ? list.size() - 1 : 0);
                mylistS.addAll(list);
                mMineAdapter.addData(mylistS);
                isloading = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onDividerDraw(RecyclerView parent, View child, int position) {
        // Dividers are drawn only from adapter position 6 onward.
        return position >= 6;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // An album item takes one of three columns, so albums show three per row; every other item
        // spans the full row.
        return mMineAdapter.getItemViewType(position) == MineMultiInfo.TYPE_GUESSLIKE ? 1 : 3;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.song_selfList: //我的歌单
                // Each tab calls refreshSongList, which also stores the type for later
                // bus-triggered refreshes.
                refreshSongList(1);
                break;
            case R.id.song_collectList: //收藏的歌单
                refreshSongList(2);
                break;
            case R.id.song_add:   //添加歌单
                // When logged out, the click does nothing.
                if (UserManager.getInstance().isLogin())
                    MySongListActivity.open(getContext());
                break;
            case R.id.mine_head_login_btn:
                // When already logged in, the login button does nothing.
                if (!UserManager.getInstance().isLogin())
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.mine_collection: //我的收藏

                Log.e(TAG, "onItemChildClick:");
                MyCollectionActivity.open(getContext(), "navigate_playlist_favourate");
                break;
            case R.id.mine_focusmusic: //关注的歌手
                FocusSingeActivity.open(getContext());
                break;
            case R.id.mine_recentplay://最近播放
                RecentPlayActivity.open(getContext(), "navigate_playlist_recentplay");
                break;
            case R.id.mine_locationmusic://本地音乐
                LocalMusicActivity.open(getContext(), "navigate_all_song");
                break;
            case R.id.mine_downloadmusic://下载管理
                SongDownloadActivity.open(getContext(), "navigate_my_download"
                        , Constants.URL_MUSIC_PATH);
                break;
            case R.id.mine_paiedmusic://购买音乐
                MusicMallActivity.open(getContext());
                break;


        }
    }

    /**
     * Shows the header and the cached album items at once, then fetches only the chosen song-list
     * source. The generation bump drops any reply still pending from an earlier source.
     */
    public void refreshSongList(int type) {
        mType = type; //第一次默认就是1
        mSongListGen++;
        // Clears the current adapter items before the header and album items are added again.
        mMineAdapter.getData().clear();
        headMultinfos.clear();
        headMultinfos.add(0, new MineMultiInfo(MineMultiInfo.TYPE_HEADER, new MineHeaderInfo()));
        mMineAdapter.setNewData(headMultinfos);
        mMineAdapter.addData(guesslikeinfos);
        // Gives the adapter the selected type before the song-list items arrive.
        mMineAdapter.setCurrentSongType(type);
        if (type == 1) {
            loadMyMusics(true);
        } else {
            loadCollectMusics();
        }
    }

    class MyReceivr extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to both login_finish and logout_finish, and reloads only when no load is
            // running.
            if (!isloading)
                getDatas();
        }
    }


}
