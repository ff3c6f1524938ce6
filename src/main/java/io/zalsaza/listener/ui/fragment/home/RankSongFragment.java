/*
 * Lists the songs of one rank, chosen by the code and id in the arguments, as a vertical list with
 * dividers. The row menu can remove a song from the player queue and from the list. The header
 * buttons start random play or open batch management. When onActivityResult sees result code
 * 1008611, the list is refilled from BatchManager's items and playback starts at a random song.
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
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.RecommandAlbumSongAdapter;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;
import java.util.Random;

public class RankSongFragment extends BaseFragment {
    public static final String EXTRA_CODE="code";
    public static final String EXTRA_ID="id";
    /**
     * Sent with mRankId as the two parameters of the rank detail request.
     */
    String rankCode;
    String mRankId;
    RecommandAlbumSongAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.details_random_play)
    TextView mRandomPlay;
    @BindView(R.id.recaommandalbumsong_recyclerview)
    RecyclerView recaommandalbumsongRecyclerview;
    @BindView(R.id.recaommandalbumsong_randomplay)
    ImageView recaommandalbumsongRandomplay;
    @BindView(R.id.recaommandalbumsong_manager)
    ImageView recaommandalbumsongManager;
    MusicMenuDialog musicMenuDialog;
    //当前弹出菜单对应的条目位置
    int menuPosition;
    @Override
    void initData() {
        rankCode= getArguments().getString(EXTRA_CODE);
        mRankId= getArguments().getString(EXTRA_ID);
        adapter=new RecommandAlbumSongAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_recommandalbumsong;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        BatchManager.testView(rootView.findViewById(R.id.details_batch_manager), rootView.findViewById(R.id.recaommandalbumsong_manager));
    }

    @Override
    void initView() {
        // The label shows the text for the current play mode.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        recaommandalbumsongRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        recaommandalbumsongRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recaommandalbumsongRecyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // Stored in a field because the dialog and its callback are created once and read
                // the position only when a menu action fires.
                menuPosition = position;
                if (musicMenuDialog==null) {
                    musicMenuDialog=new MusicMenuDialog(getContext());
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View v, int code) {
                            switch (code) {
                                // Only code 5 is handled; any other code does nothing here.
                                case 5:
                                    //从播放队列和列表中移除
                                    MusicPlayer.removeFromQueue(adapter.getData().get(menuPosition).getSongId());
                                    // The row is removed from the data and the view at the same
                                    // position, keeping both aligned.
                                    adapter.getData().remove(menuPosition);
                                    adapter.notifyItemRemoved(menuPosition);
                                    break;
                            }
                        }
                    });
                }
                musicMenuDialog.showByMusicTable(adapter.getData(), position);
            }
        });
    }

    @Override
    void getDatas() {
        MusicApiClient.getInstance().getDatas_Musichall_Rank_SongRankDetailList(rankCode, mRankId, new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                // setNewData replaces the whole list, and the empty state follows when the
                // response left it empty.
                adapter.setNewData(entity);
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failed request keeps any rows already shown.
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick({R.id.details_random_play, R.id.recaommandalbumsong_randomplay, R.id.recaommandalbumsong_manager, R.id.details_batch_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only this text view starts random play; the randomplay icon below is routed to a
            // branch with no action.
            case R.id.details_random_play:
                PlayModeManager.playRandomAll(getActivity(), mRandomPlay, adapter.getData());
                break;
            case R.id.recaommandalbumsong_randomplay:
                break;
            case R.id.recaommandalbumsong_manager:
            case R.id.details_batch_manager:
                BatchManager.getInstance().doBatch(getActivity(), adapter.getData());
                break;
        }
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==1008611) {
            // The adapter's own list is cleared and refilled in place, then passed back through
            // setNewData so the view redraws.
            List<SongInfo> list=adapter.getData();
            list.clear();
            list.addAll(BatchManager.getInstance().getMusicItems());
            adapter.setNewData(list);
            if (list.size()==0) {
                // Returning here skips Random.nextInt, which throws IllegalArgumentException when
                // its bound is 0.
                return;
            }
            // For a list of 8 songs, nextInt(8) picks a start index from 0 to 7.
            int index=new Random().nextInt(list.size());
            MusicPlayer.playAll(getActivity(), list, index, -1, ListenerUtil.IdType.Net, false);
        }
    }
}
