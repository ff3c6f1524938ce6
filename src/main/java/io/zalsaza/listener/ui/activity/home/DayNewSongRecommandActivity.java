/*
 * Shows a list of recommended songs fetched from MusicApiClient, with today's day and month in the
 * header. The base activity's hooks build the adapter, bind the views, wire the list and click
 * handlers, and then request the first page of 30 songs, whose response replaces the adapter data.
 * The adapter's data list is the shared state: the item menu deletes from it, the batch screen's
 * result rewrites it, and the random-play buttons and the batch manager read it. Songs reach the
 * player through MusicPlayer and PlayModeManager.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.DayNewSongRecommandAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.DensityUtil;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 每日推荐列表
 */
public class DayNewSongRecommandActivity extends BaseBusinessActivity {

    @BindView(R.id.daynewsongrecommand_albumbg)
    ImageView daynewsongrecommandAlbumbg;
    @BindView(R.id.daynewsongrecommand_back)
    ImageView daynewsongrecommandBack;
    @BindView(R.id.daynewsongrecommand_more)
    ImageView daynewsongrecommandMore;
    @BindView(R.id.daynewsongrecommand_titlelayout)
    LinearLayout daynewsongrecommandTitlelayout;
    @BindView(R.id.daynewsongrecommand_randomplay)
    ImageView daynewsongrecommandRandomplay;
    @BindView(R.id.daynewsongrecommand_download)
    TextView daynewsongrecommandDownload;
    @BindView(R.id.daynewsongrecommand_manager)
    ImageView daynewsongrecommandManager;
    @BindView(R.id.daynewsongrecommand_recyclerview)
    RecyclerView daynewsongrecommandRecyclerview;
    @BindView(R.id.newSong_randomPlay)
    TextView mRandomPlay;
    @BindView(R.id.song_30_day)
    TextView mDay;
    @BindView(R.id.song_30_mouth)
    TextView mMouth;

    /**
     * Created in initData and read by the click handlers and network callbacks, so it must exist
     * before initView attaches it to the RecyclerView.
     */
    DayNewSongRecommandAdapter adapter;
    /**
     * Replaced by a fresh dialog on each item-child click; only the latest one is kept.
     */
    MusicMenuDialog musicMenuDialog;
    /**
     * Page index sent to the recommendation API: getRecommendSong resets it to 1, and
     * getRecommendSong_nextPage increments it before requesting, so its first call after a reset
     * asks for page 2.
     */
    int mPagerNum = 1;

    /**
     * Starts this screen from the given Context with an explicit Intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, DayNewSongRecommandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_new_song_recommand;
    }

    @Override
    public void initData() {
        adapter = new DayNewSongRecommandAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    /**
     * replace drops any fragment already in R.id.frameLayout, and commitAllowingStateLoss lets the
     * commit run even after state is saved, at the cost of that change not being restored.
     */
    private void initBottomMenu() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initView() {
        updateDate();
        // INVISIBLE hides the more button but keeps its space, so the title row does not shift.
        daynewsongrecommandMore.setVisibility(View.INVISIBLE);
        DensityUtil.getStatusBarHeight(this);//获取状态栏高度
        // The random-play label shows the text resource of the current play mode.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        daynewsongrecommandRecyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        daynewsongrecommandRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        daynewsongrecommandRecyclerview.setAdapter(adapter);

        // Routes both random-play views to onClick below, which calls the base class's onClick
        // before its own switch.
        findViewById(R.id.newSong_randomPlay).setOnClickListener(this);
        findViewById(R.id.daynewsongrecommand_randomplay).setOnClickListener(this);
        initBottomMenu();
        // Opens the song menu for the tapped row: the dialog gets that song's music table plus the
        // full list and position, and only mode 5 from its callback is acted on.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                musicMenuDialog = new MusicMenuDialog(DayNewSongRecommandActivity.this);
                List<SongInfo> beans = DayNewSongRecommandActivity.this.adapter.getData();
                musicMenuDialog.setOnClick(beans.get(position).getMusicTable(), new MusicMenuDialog.IShareCallback() {
                    @Override
                    public void onCallback(View v, int mode) {
                        switch (mode) {
                            // Mode 5 removes the clicked song from the play queue and its row from
                            // the list. notifyItemRemoved updates only that row instead of rebinding
                            // the whole list.
                            case 5:
                                MusicPlayer.removeFromQueue(beans.get(position).getSongId());
                                adapter.getData().remove(position);
                                adapter.notifyItemRemoved(position);
                                break;
                        }
                    }
                });
                musicMenuDialog.showByMusicTable(DayNewSongRecommandActivity.this.adapter.getData(), position);
            }
        });
        BatchManager.testView(findViewById(R.id.daynew_batch_manager), findViewById(R.id.daynewsongrecommand_manager));
    }

    @Override
    public void getDatasFromNet() {
        // Every data load starts again from the first page, because getRecommendSong resets
        // mPagerNum.
        getRecommendSong();
    }

    @Override
    public int getStatusColorResId() {
        // Returns a transparent colour as the status-bar colour resource the base activity asks
        // for.
        return R.color.transparent;
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1; on 5 March the day shows 5 and the month 3. The
     * int sum is done before the concatenation with "" turns it into text, since setText with a
     * bare int would be read as a resource id.
     */
    private void updateDate() {
        Calendar calendar = Calendar.getInstance();
        mDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        mMouth.setText(calendar.get(Calendar.MONTH) + 1 + "");

    }

    /**
     * ButterKnife binds these six ids to this method, but only back and the two manager ids have
     * cases; the rest fall through the switch and do nothing here.
     */
    @OnClick({R.id.daynewsongrecommand_back, R.id.daynewsongrecommand_more, R.id.daynewsongrecommand_randomplay, R.id.daynewsongrecommand_download, R.id.daynewsongrecommand_manager, R.id.daynew_batch_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daynewsongrecommand_back:
                finish();
                break;
            case R.id.daynewsongrecommand_manager:
            case R.id.daynew_batch_manager:
                batchManager();
                break;
        }
    }

    /**
     * Opens batch management only when the list has songs; a null or empty list shows a "no music"
     * toast instead.
     */
    private void batchManager() {
        List<SongInfo> songInfos = adapter.getData();
        if (songInfos != null && songInfos.size() > 0) {
            BatchManager.getInstance().doBatch(this, songInfos);
        } else {
            ToastUtil.showToast(this, "没有音乐");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the batch screen: play the selected songs from a random position
        if (resultCode == 1008611) {
            // The same list object is cleared, refilled with the batch selection and handed back
            // to setNewData, so the adapter's contents are replaced in place.
            List<SongInfo> list = adapter.getData();
            list.clear();
            list.addAll(BatchManager.getInstance().getMusicItems());
            adapter.setNewData(list);
            if (list.size() != 0) {
                // nextInt(size) picks a start index from 0 to size - 1, for example 0 to 9 for ten
                // songs; the size check above matters because nextInt(0) throws
                // IllegalArgumentException.
                int sp = new Random().nextInt(list.size());
                MusicPlayer.playAll(this, list, sp, -1L, ListenerUtil.IdType.Net, false);
            }
        }
    }

    /**
     * Both random-play views pass the label to update and the current list to
     * PlayModeManager.playRandomAll.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.newSong_randomPlay:
            case R.id.daynewsongrecommand_randomplay:
                PlayModeManager.playRandomAll(this, mRandomPlay, adapter.getData());
                break;
        }
    }

    /**
     * 获取推荐歌曲
     */
    private void getRecommendSong() {
        // The first request resets paging and asks for page 1 with a page size of 30, both passed
        // as strings.
        mPagerNum = 1;
        MusicApiClient.getInstance()
                .getDatas_MusicHall_DayRecommend_SongRecommend(mPagerNum + "", "30", new OnRequestListener<List<SongInfo>>() {
                    @Override
                    public void onResponse(List<SongInfo> entity) {
                        Log.e("getRecommendSong", "onResponse: entity.size()=" + entity.size());
                        // setNewData replaces whatever the adapter held, so a repeated fetch does
                        // not stack duplicate rows.
                        adapter.setNewData(entity);
                        for (SongInfo item : entity) {
                            Log.e("getRecommendSong", "onResponse: " + item.toString());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        // A failure is only logged; the list keeps its previous contents.
                        Log.e("getRecommendSong", "onFailure: " + errorMsg);
                    }
                });
    }

    /**
     * 获取下一页推荐歌曲
     */
    private void getRecommendSong_nextPage() {
        // The page number advances before the request, so pages go 2, 3 and so on after
        // getRecommendSong; here the size argument is an empty string.
        mPagerNum++;
        MusicApiClient.getInstance()
                .getDatas_MusicHall_DayRecommend_SongRecommend(mPagerNum + "", "", new OnRequestListener<List<SongInfo>>() {
                    @Override
                    public void onResponse(List<SongInfo> entity) {
                        Log.e("getRecommendSong", "onResponse: entity.size()=" + entity.size());
                        // A non-empty page is appended and the load-more state is reset for the
                        // next page, while an empty page tells the adapter there is nothing more
                        // to load.
                        if (entity != null && entity.size() > 0) {
                            adapter.addData(entity);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        for (SongInfo item : entity) {
                            Log.e("getRecommendSong", "onResponse: " + item.toString());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        Log.e("getRecommendSong", "onFailure: " + errorMsg);
                        // With rows already shown the adapter reports a load-more failure; with
                        // none it switches to its no-data state via onNoData.
                        if (adapter.getData().size() > 0) adapter.loadMoreFail();
                        else adapter.onNoData();
                    }
                });
    }


}
