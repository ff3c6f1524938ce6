/*
 * Shows the songs of one album fetched from the music API, under a toolbar titled with the name
 * passed in the launch intent. open stores the album ID and name as extras, initData reads them
 * back and creates the adapter, findView binds views and sets up the toolbar, initView attaches
 * the adapter and row menu, and getDatasFromNet fills the list only for a logged-in user. The row
 * menu, random play and batch management all work on the adapter's current data, so a row removed
 * through the menu is also absent from later random play and batch runs.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.NetSongListAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

public class NetSongListActivity extends BaseBusinessActivity {


    public static int TYPE_ARTIST = 1;
    public static int TYPE_ALBUM = 2;
    @BindView(R.id.localmusic_song_randomplay)
    ImageView localmusicSongRandomplay;
    @BindView(R.id.localmusic_song_manager)
    ImageView localmusicSongManager;
    @BindView(R.id.localmusic_song_recyclerView)
    RecyclerView localmusicSongRecyclerView;
    @BindView(R.id.singer_random_play)
    TextView mRandomPlay;
    @BindView(R.id.singertoallsongs_rootview)
    LinearLayout singertoallsongsRootview;
    /**
     * Owns the list shown on screen; its data is the one source read by the menu, random play and
     * batch actions.
     */
    NetSongListAdapter netSongAdapter;
    /**
     * Created on the first row menu tap and reused afterwards, so its callback is registered only
     * once.
     */
    MusicMenuDialog musicMenuDialog;
    // 当前弹出菜单对应的列表位置
    int menuPosition;

    private long artistID = -1;
    private int mType = 0;
    private final String EXTRA_KEY = "com.musicplayer.singername";
    String singerName;

    String albumId;
    /**
     * The extra keys "albumId" and "name" must match the ones read in initData; a null name leads
     * to the fallback title in findView.
     */
    public static void open(Context context, String albumId, String name) {
        Intent intent = new Intent(context, NetSongListActivity.class);
        intent.putExtra("albumId", albumId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer_to_all_songs;
    }

    @Override
    public void initData() {
        singerName = getIntent().getStringExtra("name");
        albumId=getIntent().getStringExtra("albumId");
        // Created here so that initView can attach it and getDatasFromNet can fill it.
        netSongAdapter=new NetSongListAdapter(this);
    }

    @Override
    public void findView() {
        // Binding must come first, because the toolbar below needs singertoallsongsRootview, which
        // stays null until this call.
        ButterKnife.bind(this);
        ToolbarManager toolbarManager = new ToolbarManager(this, singertoallsongsRootview);
        // singerName comes from initData; a missing or empty name gives a fixed fallback title.
        if (singerName != null && !singerName.isEmpty()) {
            toolbarManager.setTitle(singerName);
        } else {
            toolbarManager.setTitle("阿杜");
        }
        toolbarManager.setRightVisible(true);
        toolbarManager.setRightImageVisible(true);
        toolbarManager.setSubTitleVisible(false);
        toolbarManager.setRightImageSrc(R.drawable.gengduo);

    }

    @Override
    public void initView() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
        // The label shows the text for the play mode currently stored by PlayModeManager.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        localmusicSongRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        localmusicSongRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        localmusicSongRecyclerView.setAdapter(netSongAdapter);
        netSongAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog and its callback are built only once and then reused for every row,
                // so the callback reads menuPosition when an item is picked instead of capturing
                // this position.
                if(musicMenuDialog==null){
                    musicMenuDialog=new MusicMenuDialog(NetSongListActivity.this);
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View v, int itemId) {
                            switch (itemId){
                                case 5:
                                    // 删除音乐
                                    MusicPlayer.removeFromQueue(netSongAdapter.getData().get(menuPosition).getSongId());
                                    // Removes the song from the queue and the row from the
                                    // adapter, then notifies that single position so the
                                    // RecyclerView animates only that row.
                                    netSongAdapter.getData().remove(menuPosition);
                                    netSongAdapter.notifyItemRemoved(menuPosition);
                                    break;
                            }
                        }
                    });
                }
                // Set before showing the menu so a later delete acts on the row the menu was
                // opened for; e.g. tapping row 3 and then choosing item 5 removes index 3.
                menuPosition = position;
                musicMenuDialog.showByMusicTable(netSongAdapter.getData(),position);
            }
        });
        BatchManager.testView(findViewById(R.id.localmusic_song_manager),findViewById(R.id.local_batch_manager));
    }

    @Override
    public void getDatasFromNet() {
        // Without a login no request is made and the list goes straight to its no-data state.
        if(UserManager.getInstance().isLogin()){
            MusicApiClient.getInstance().getDatas_MusicHall_Singer_AlbumSongs1(albumId,"1","20", new OnRequestListener<List<SongInfo>>() {
                @Override
                public void onResponse(List<SongInfo> entity) {
                        // setNewData replaces whatever the list held before.
                        netSongAdapter.setNewData(entity);
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                        netSongAdapter.onNoData();
                }
            });
        }else {
            netSongAdapter.onNoData();
        }
    }

    @OnClick({R.id.localmusic_song_randomplay,R.id.singer_random_play,R.id.localmusic_song_manager,R.id.local_batch_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.localmusic_song_randomplay:
            case R.id.singer_random_play:
                // Both random-play views shuffle over the adapter's current data and pass
                // mRandomPlay so PlayModeManager can update that label.
                PlayModeManager.playRandomAll(this, mRandomPlay, netSongAdapter.getData());
                break;
            case R.id.localmusic_song_manager:
            case R.id.local_batch_manager:
                batchManager();
                break;
        }
    }

    private void batchManager() {
        List<SongInfo> list = netSongAdapter.getData();
        // Guards against null or empty data so BatchManager is never started with nothing to
        // manage; the user gets a toast instead.
        if (list != null && list.size() > 0) {
            BatchManager.getInstance().doBatch(this, list);
        } else {
            ToastUtil.showToast(this, "没有音乐");
        }
    }
}
