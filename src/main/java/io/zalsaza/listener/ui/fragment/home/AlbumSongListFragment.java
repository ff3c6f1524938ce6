/*
 * Lists the songs of one album and lets the user play them, shuffle them, batch-manage them, or
 * act on one row through a menu. The AlbumInfo comes in the arguments. initData builds the adapter
 * before findview attaches it to the bound RecyclerView, and getDatas loads the songs from
 * MusicApiClient into that adapter. Row taps start playback at the tapped index, and row child
 * taps open a shared MusicMenuDialog. The random-play and manager icons each share a handler with
 * their text labels.
 */
package io.zalsaza.listener.ui.fragment.home;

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
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.SingerSonglistAdapter;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

public class AlbumSongListFragment extends BaseFragment {

    /**
     * Argument key for a Serializable AlbumInfo.
     */
    public static final String EXTRA_KEY = "AlbumSongListFragment.extra.key";

    @BindView(R.id.albumsonglist_randomplay)
    ImageView albumsonglistRandomplay;
    @BindView(R.id.albumsonglist_recyclerView)
    RecyclerView albumsonglistRecyclerView;
    @BindView(R.id.albumsonglist_manager)
    ImageView albumsonglistManager;
    @BindView(R.id.albumsonglist_randomplay_tx)
    TextView mRandomPlay;

    Unbinder unbinder;

    AlbumInfo albumInfo;

    /**
     * Created on the first row child click and reused afterwards, so its callback is registered
     * only once.
     */
    MusicMenuDialog musicMenuDialog;

    // Position of the item the menu dialog was last opened for
    int menuPosition;

    SingerSonglistAdapter songlistAdapter;

    @Override
    void initData() {
        // The cast throws ClassCastException if the argument is not an AlbumInfo; without an
        // argument bundle, getArguments() is null and this line throws.
        albumInfo = (AlbumInfo) getArguments().getSerializable(EXTRA_KEY);
        // Built here, ahead of findview, because findview sets it on the RecyclerView.
        songlistAdapter = new SingerSonglistAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_albumsonglist;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        albumsonglistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        albumsonglistRecyclerView.setAdapter(songlistAdapter);

        BatchManager.testView(rootView.findViewById(R.id.albumsonglist_manager), rootView.findViewById(R.id.albumsonglist_manager_tx));
    }

    @Override
    void initView() {
        // The label shows the current play mode when the page opens; playRandomAll later receives
        // the same TextView.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        songlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SongInfo clickSong = songlistAdapter.getItem(position);
                // Passes the whole adapter list together with the tapped index, rather than the
                // single song.
                MusicPlayer.playAll(getContext(), adapter.getData(), position, -1, ListenerUtil.IdType.Net, false);
            }
        });

        songlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog and its callback are made once. The callback reads menuPosition when
                // it fires instead of capturing position, which is why menuPosition is updated on
                // every click below.
                if(musicMenuDialog == null){
                    musicMenuDialog = new MusicMenuDialog(getContext());
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View view, int type) {
                            switch (type){
                                case 5:
                                    // Type 5 removes the song at menuPosition from the play queue
                                    // and from the list. With menuPosition 2, the third row goes.
                                    MusicPlayer.removeFromQueue(songlistAdapter.getData().get(menuPosition).getSongId());
                                    songlistAdapter.getData().remove(menuPosition);
                                    songlistAdapter.notifyItemRemoved(menuPosition);
                                    break;
                            }
                        }
                    });
                }
                // Must be set before the dialog is shown, because a later type-5 callback removes
                // the row at this index.
                menuPosition = position;
                musicMenuDialog.showByMusicTable(songlistAdapter.getData(),position);
            }
        });
    }

    @Override
    void getDatas() {
        // Needs albumInfo from initData.
        getAlbumSongList(albumInfo.getAlbumId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each icon and its label map to the same case, so tapping either gives the same result.
     */
    @OnClick({R.id.albumsonglist_randomplay, R.id.albumsonglist_randomplay_tx, R.id.albumsonglist_manager, R.id.albumsonglist_manager_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.albumsonglist_randomplay:
            case R.id.albumsonglist_randomplay_tx:
                // Passes mRandomPlay along with the songs currently loaded in the adapter.
                PlayModeManager.playRandomAll(getContext(),mRandomPlay,songlistAdapter.getData());
                break;
            case R.id.albumsonglist_manager:
            case R.id.albumsonglist_manager_tx:
                BatchManager.getInstance().doBatch(getActivity(),songlistAdapter.getData());
                break;
        }
    }

    //===================================================================================数据获取
    private void getAlbumSongList(String albumId) {
        // The two empty strings are passed as given; a response replaces the adapter's list as a
        // whole.
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_AlbumSongs(albumId, "", "", new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                songlistAdapter.setNewData(entity);
                // Checked after setNewData so that an album with no songs reaches onNoData.
                if (songlistAdapter.getData().size() == 0) {
                    songlistAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failure calls onNoData only when nothing is loaded, so songs already shown
                // stay in place.
                if (songlistAdapter.getData().size() == 0) {
                    songlistAdapter.onNoData();
                }

            }
        });
    }


}
