/*
 * Lists the songs of one artist or one album in a RecyclerView, with a bottom menu and a play-mode
 * label that also serves random playback. open passes an id, a display name and a type. initData
 * reads them, findView uses the name for the toolbar title, and getDatasFromNet picks the artist
 * or album loader from the type. Each loader builds a Repository provider, a use case and a
 * presenter, and the presenter's view callback fills the shared LocalSongAdapter or marks it
 * empty. The random-play button later reads its song ids from that same adapter.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.internal.Factory;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.mvp.contract.AlbumDetailContract;
import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.presenter.AlbumDetailPresenter;
import io.zalsaza.listener.mvp.presenter.ArtistSongPresenter;
import io.zalsaza.listener.mvp.usecase.GetAlbumSongs;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.adapter.home.LocalSongAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;

import java.util.List;

import javax.inject.Provider;

public class SingerToAllSongsActivity extends BaseBusinessActivity {

    String singerName;
    @BindView(R.id.singer_random_play)
    TextView mRandomPlay;
    @BindView(R.id.localmusic_song_recyclerView)
    RecyclerView localmusicSongRecyclerView;
    @BindView(R.id.singertoallsongs_rootview)
    LinearLayout singertoallsongsRootview;

    /**
     * Id of the artist or album to load, depending on mType; stays -1 when the intent carries
     * none.
     */
    private long artistID = -1;
    private Provider<Repository> repositoryProvider;
    /**
     * Chooses the loader in getDatasFromNet; a value other than TYPE_ARTIST or TYPE_ALBUM loads
     * nothing and leaves the list empty.
     */
    private int mType = 0;
    public static int TYPE_ARTIST = 1;
    public static int TYPE_ALBUM = 2;

    LocalSongAdapter localSongAdapter;
    @BindView(R.id.localmusic_song_randomplay)
    ImageView localmusicSongRandomplay;
    @BindView(R.id.localmusic_song_manager)
    ImageView localmusicSongManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_singer_to_all_songs;
    }

    /**
     * type should be TYPE_ARTIST or TYPE_ALBUM; id is read back into artistID in both cases.
     */
    public static void open(Context context, long id, String name, int type) {
        Intent intent = new Intent(context, SingerToAllSongsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }


    private final String EXTRA_KEY = "com.musicplayer.singername";

    @Override
    public void initData() {
        singerName = getIntent().getStringExtra("name");
        artistID = getIntent().getLongExtra("id", -1);
        // A missing type defaults to 1, which equals TYPE_ARTIST, so the artist loader runs.
        mType = getIntent().getIntExtra("type", 1);
        // Created here so initView can attach it and the loaders can fill it later.
        localSongAdapter = new LocalSongAdapter(this);
    }

    @Override
    public void findView() {
        // Binding must come first because ToolbarManager needs the bound root view, and singerName
        // must already have been set by initData.
        ButterKnife.bind(this);
        ToolbarManager toolbarManager = new ToolbarManager(this, singertoallsongsRootview);
        // A null or empty name falls back to a fixed title.
        if (singerName != null && !singerName.isEmpty()) {
            toolbarManager.setTitle(singerName);
        } else {
            toolbarManager.setTitle("阿杜");
        }
    }

    @Override
    public void initView() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomMenuFragment).commitAllowingStateLoss();
        // The label starts with the text for the play mode currently set.
        int playModeTextID = PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode());
        mRandomPlay.setText(playModeTextID);
        localmusicSongRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        localmusicSongRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        localmusicSongRecyclerView.setAdapter(localSongAdapter);
    }

    @Override
    public void getDatasFromNet() {
        if (mType == TYPE_ARTIST) {
            loadArtist();
        } else if (mType == TYPE_ALBUM) {
            loadAlum();
        }
    }

    private void loadAlum() {
        // Wraps the application component's repository in a Provider that throws a
        // NullPointerException if the component returns null, so a missing repository fails here
        // rather than inside the use case.
        repositoryProvider = new Factory<Repository>() {
            @Override
            public Repository get() {
                Repository repository = ((ListenerApp) getApplication()).getApplicationComponent().repository();
                if (repository == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return repository;
            }
        };
        GetAlbumSongs useCase = new GetAlbumSongs(repositoryProvider.get());
        AlbumDetailPresenter presenter = new AlbumDetailPresenter(useCase);
        presenter.attachView(new AlbumDetailContract.View() {
            @Override
            public Context getContext() {
                return SingerToAllSongsActivity.this;
            }

            @Override
            public void showAlbumArt(Bitmap bitmap) {

            }

            @Override
            public void showAlbumArt(Drawable drawable) {

            }

            @Override
            public void showAlbumSongs(List<Song> songs) {
                // A null or empty list goes to onNoData rather than setNewData, so the adapter can
                // show its empty state.
                if (songs != null && songs.size() > 0) {
                    localSongAdapter.setNewData(songs);
                } else {
                    localSongAdapter.onNoData();
                }
            }
        });
        // In album mode artistID holds the album id that was passed to open.
        presenter.subscribe(artistID);
    }

    private void loadArtist() {
        repositoryProvider = new Factory<Repository>() {
            @Override
            public Repository get() {
                Repository repository = ((ListenerApp) getApplication()).getApplicationComponent().repository();
                if (repository == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return repository;
            }
        };
        GetArtistSongs useCase = new GetArtistSongs(repositoryProvider.get());
        ArtistSongPresenter presenter = new ArtistSongPresenter(useCase);
        presenter.attachView(new ArtistSongContract.View() {
            @Override
            public void showSongs(List<Song> songs) {
                // Same empty check as the album loader: only a non-empty list replaces the
                // adapter's data.
                if (songs != null && songs.size() > 0) {
                    localSongAdapter.setNewData(songs);
                } else {
                    localSongAdapter.onNoData();
                }
            }
        });
        presenter.loadSongs(artistID);
    }


    @OnClick({R.id.localmusic_song_randomplay, R.id.localmusic_song_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.localmusic_song_randomplay:

                // Starts random playback of the song ids the adapter currently holds and passes
                // the play-mode label along with them.
                PlayModeManager.playRandomAll(this, mRandomPlay, localSongAdapter.getSongIds());
                break;
        }


    }
}
