/*
 * Lists the songs of one album and lets the user play them at random, open batch management, or
 * remove a song through a per-row menu. The album id comes from the "data" extra on the hosting
 * activity's intent. getDatas sends a user who is not logged in to LoginActivity and closes this
 * screen; otherwise it requests one page of songs and hands them to the adapter. When batch
 * management returns with result code 1008611, the list is replaced by the batch manager's items
 * and one of them is played at random.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.home.RecommandAlbumSongAdapter;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 推荐歌单-专辑歌曲
 */
public class RecommandAlbumSongFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.recaommandalbumsong_recyclerview)
    RecyclerView recaommandalbumsongRecyclerview;
    @BindView(R.id.recaommandalbumsong_manager)
    ImageView recaommandalbumsongManager;
    @BindView(R.id.recaommandalbumsong_randomplay)
    ImageView recaommandalbumsongRandomplay;
    @BindView(R.id.details_random_play)
    TextView mRandomPlay;
    List<SongInfo> songInfos;
    RecommandAlbumSongAdapter adapter;


    @Override
    void initData() {
        songInfos = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            songInfos.add(new SongInfo());
        }
        adapter = new RecommandAlbumSongAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_recommandalbumsong;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        BatchManager.testView(rootView.findViewById(R.id.details_batch_manager),
                rootView.findViewById(R.id.recaommandalbumsong_manager));
    }

    @Override
    void initView() {
        // The label shows the text resource for the current play mode.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        recaommandalbumsongRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        recaommandalbumsongRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recaommandalbumsongRecyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // One dialog is created on first use and reused for every later row click.
                if (musicMenuDialog == null) {
                    musicMenuDialog = new MusicMenuDialog(getContext());
                }
                // Re-register so the callback acts on the item clicked this time
                musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                    @Override
                    public void onCallback(View v, int flag) {
                        switch (flag) {
                            // Flag 5 removes the song from the play queue and its row from the
                            // list.
                            case 5:
                                // position is the row clicked when the menu opened. The song id is
                                // read and removed from the queue before the row leaves the list.
                                MusicPlayer.removeFromQueue(RecommandAlbumSongFragment.this.adapter.getData().get(position).getSongId());
                                RecommandAlbumSongFragment.this.adapter.getData().remove(position);
                                RecommandAlbumSongFragment.this.adapter.notifyItemRemoved(position);
                                break;
                        }
                    }
                });
                // The dialog receives the whole list together with the clicked position.
                musicMenuDialog.showByMusicTable(RecommandAlbumSongFragment.this.adapter.getData(), position);
            }
        });


    }

    MusicMenuDialog musicMenuDialog;

    @Override
    void getDatas() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        } else {
            loadData();
        }
    }

    private void loadData() {
        Intent intent = getActivity().getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        if (serializable == null) {
            ToastUtil.showAppToast(getActivity(), "列表数据为空");
            getActivity().finish();
            return;
        }
        GuessYouLikeInfo mInfo = (GuessYouLikeInfo) serializable;

        // Requests page "1" with size "20". This screen has no load-more, so only that one page is
        // fetched.
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_AlbumSongs1(mInfo.getAlbumId(),
                "1", "20", new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                // setNewData replaces whatever the adapter held before.
                adapter.setNewData(entity);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // On failure the adapter's onNoData is called in place of any rows.
                adapter.onNoData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.recaommandalbumsong_randomplay, R.id.recaommandalbumsong_manager,
            R.id.details_random_play, R.id.details_batch_manager})
    public void onViewClicked(View view) {
        // The icon and its text label share each action.
        switch (view.getId()) {
            case R.id.recaommandalbumsong_randomplay:
            case R.id.details_random_play:
                PlayModeManager.playRandomAll(getActivity(), mRandomPlay, adapter.getData());
                break;
            case R.id.recaommandalbumsong_manager:
            case R.id.details_batch_manager:
                batchManager();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1008611 triggers the refresh; any other result goes to super and
        // nothing more.
        if (resultCode == 1008611) {
            // The adapter's own list is cleared and refilled in place, then passed back through
            // setNewData.
            List<SongInfo> songInfos = adapter.getData();
            songInfos.clear();
            songInfos.addAll(BatchManager.getInstance().getMusicItems());
            adapter.setNewData(songInfos);
            if (songInfos.size() != 0) {
                //随机播放
                Random random = new Random();
                // nextInt(size) yields 0 to size-1, so with 5 songs the index is 0 to 4. The size
                // check above keeps nextInt from receiving 0, which would throw.
                int index = random.nextInt(songInfos.size());
                MusicPlayer.playAll(getActivity(), songInfos, index, -1L, ListenerUtil.IdType.Net, false);
            }
        }
    }

    private void batchManager() {
        List<SongInfo> musicItems = adapter.getData();
        // A null or empty list only shows a toast; batch management is opened only with at least
        // one song.
        if (musicItems != null && musicItems.size() > 0) {
            BatchManager.getInstance().doBatch(getActivity(), musicItems);
        } else {
            ToastUtil.showToast(getActivity(), "没有音乐");
        }
    }
}
