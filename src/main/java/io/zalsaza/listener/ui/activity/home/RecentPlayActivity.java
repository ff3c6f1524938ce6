/*
 * Lists the signed-in user's recently played songs in a RecyclerView, with a shuffle-play action,
 * a batch-management entry and a shared bottom menu. The adapter is created in initData, attached
 * in initView and filled by getDatasFromNet. getDatasFromNet falls back to the adapter's no-data
 * state when the user is not signed in or the request fails. When batch management returns result
 * code 1008611, the list is replaced by the batch manager's items and playback starts from a
 * random song.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.NetSongListAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;
import java.util.Random;

public class RecentPlayActivity extends BaseBusinessActivity {

    @BindView(R.id.recentplay_recyclerView)
    RecyclerView recentplayRecyclerView;
    @BindView(R.id.song_randomplay1)
    TextView mRandomPlay;
    @BindView(R.id.song_manager)
    ImageView songManager;
    @BindView(R.id.song_randomplay)
    ImageView songRandomplay;
    @BindView(R.id.recentplay_rootview)
    LinearLayout recentplayRootview;
    List<SongInfo> songInfos;

    MusicMenuDialog musicMenuDialog;
    /**
     * Central store of the song list: the network callbacks fill it, and the play and batch
     * actions read their songs back from it.
     */
    private NetSongListAdapter adapter;

    public static void open(Context context,String type) {
        Intent starter = new Intent(context, RecentPlayActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_play;
    }

    @Override
    public void initData() {
        // Created here so it exists before initView attaches it and before the network callback
        // fills it.
        adapter = new NetSongListAdapter(this);


    }

    private void initBottomMenu() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomMenuFragment).commitAllowingStateLoss();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because the toolbar is built inside the bound root
        // view.
        new ToolbarManager(this, recentplayRootview).setTitle("最近播放");
    }

    @Override
    public void initView() {
        initBottomMenu();
        // The label shows the current play mode's text, and PlayModeManager receives the same
        // TextView later when shuffle is tapped.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        recentplayRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recentplayRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        recentplayRecyclerView.setAdapter(adapter);

        BatchManager.testView(findViewById(R.id.song_manager), findViewById(R.id.song_manager1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDatasFromNet() {
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            // The signed-in member's id and token are sent with the request; a successful list
            // replaces the adapter's contents.
            MusicApiClient.getInstance().getDatas_Mine_RecentPlay_DeletPlayList(userInfo.getMemberId(), userInfo.getTokenId(), "40", new OnRequestListener<List<SongInfo>>() {
                @Override
                public void onResponse(List<SongInfo> infoList) {
                    adapter.setNewData(infoList);
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    adapter.onNoData();
                }
            });
        }else {
            // Not being signed in is treated like a failed request: no request is sent and the
            // empty state is shown.
            adapter.onNoData();
        }
    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }


    @OnClick({R.id.song_randomplay, R.id.song_randomplay1, R.id.song_manager, R.id.song_manager1})
    public void onViewClicked(View view) {
        // Each action has two clickable views, and both ids of a pair fall into the same branch.
        switch (view.getId()) {
            case R.id.song_randomplay:
            case R.id.song_randomplay1:
                //随机播放
                PlayModeManager.playRandomAll(this, mRandomPlay,adapter.getData());
                break;
            case R.id.song_manager:
            case R.id.song_manager1:
                batchManager();
                break;
        }
    }

    private void batchManager() {
        List<SongInfo> songInfoList = adapter.getData();
        // Batch mode opens only when there are songs; a null or empty list shows a toast instead.
        if (songInfoList != null && songInfoList.size() > 0) {
            BatchManager.getInstance().doBatch(this, songInfoList, BatchManager.TYPE_LATELY_PLAY);
        } else {
            ToastUtil.showToast(this, "没有音乐");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //批量管理返回的结果
        if (resultCode==1008611){
            List<SongInfo> data1 = adapter.getData();
            // The adapter's own list is emptied and refilled in place with the batch manager's
            // items, then handed back to the adapter.
            data1.clear();
            data1.addAll(BatchManager.getInstance().getMusicItems());
            adapter.setNewData(data1);
            // nextInt(size) picks a start index from 0 to size - 1, for example 0 to 4 for five
            // songs; the size check avoids nextInt(0), which throws IllegalArgumentException.
            if(data1.size()!=0){
                int position = new Random().nextInt(data1.size());
                MusicPlayer.playAll(this,data1,position,-1, ListenerUtil.IdType.Net, false);
            }
        }
    }
}
