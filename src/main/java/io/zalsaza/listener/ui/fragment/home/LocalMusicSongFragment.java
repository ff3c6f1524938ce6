/*
 * Lists local songs through an MVP presenter, offers a random-play button and reloads when media
 * changes. Setup reads the "type" and "path" intent extras and always registers a "metachanged"
 * receiver. loadData builds a GetSongs use case over the Repository from the application component
 * and attaches this fragment as the SongsContract view. Results return through showSongs or
 * showEmptyView. A debounced RxBus MediaUpdateEvent stream and the receiver both call loadSongs
 * again, and onDestroy undoes the receiver, bindings, presenter and bus subscription.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import dagger.internal.Factory;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.event.MediaUpdateEvent;
import io.zalsaza.listener.injector.component.ApplicationComponent;
import io.zalsaza.listener.mvp.contract.SongsContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.presenter.SongsPresenter;
import io.zalsaza.listener.mvp.usecase.GetSongs;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.activity.home.BaseActivity;
import io.zalsaza.listener.ui.adapter.home.LocalMusicAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalMusicSongFragment extends BaseCustomFragment implements SongsContract.View {



    @BindView(R.id.localmusic_song_recyclerView)
    RecyclerView        localmusicSongRecyclerView;
    @BindView(R.id.localmusic_song_manager)
    ImageView           localmusicSongManager;
    @BindView(R.id.localmusic_song_randomplay)
    ImageView           localmusicSongRandomplay;
    Unbinder            unbinder;
    @BindView(R.id.local_music_random)
    TextView            mRandomPlay; /* 随机播放 */
    LocalMusicAdapter   localSongAdapter;
    SongsPresenter      mSongsPresenter;
    private MyReceiver          myReceiver;
    /**
     * Null unless the host is a BaseActivity; showSongs skips the count report then.
     */
    private BaseActivity        mActivity;
    /**
     * An empty or missing "type" extra becomes "navigate_all_song", so initView and every load see
     * a non-empty mode.
     */
    private String              mTypeLoad;
    @Override
    public void initParameter() {
        super.initParameter();

        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }

        mTypeLoad = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mTypeLoad)) {
            mTypeLoad = "navigate_all_song";
        }

        localSongAdapter = new LocalMusicAdapter(getContext());
        // Unlike the album and artist lists, this receiver is registered in every mode, so any
        // "metachanged" broadcast reloads the songs.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("io.zalsaza.listener.metachanged");
        getActivity().registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        // Runs after the superclass bindView; the @BindView fields are null until this completes.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_localmusicsong;
    }

    @Override
    public void initView() {

        // In the all-songs and download modes the batch-manager views are made INVISIBLE, which
        // keeps their layout space while hiding them.
        if ("navigate_all_song".equals(mTypeLoad)
                || "navigate_my_download".equals(mTypeLoad)) {
            findViewById(R.id.local_batch_manager).setVisibility(View.INVISIBLE);
            findViewById(R.id.localmusic_song_manager).setVisibility(View.INVISIBLE);
        }

        // The label shows the text resource for whatever play mode PlayModeManager currently
        // holds.
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));

        localmusicSongRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 0));
        localmusicSongRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localmusicSongRecyclerView.setAdapter(localSongAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The ApplicationComponent is captured when the provider is built; get() then throws
        // instead of returning a null Repository.
        Factory<Repository> repositoryProvider = new Factory<Repository>() {
            private final ApplicationComponent applicationComponent =
                    ((ListenerApp) getActivity().getApplication()).getApplicationComponent();
            @Override
            public Repository get() {
                Repository provided = applicationComponent.repository();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        loadNormalMusic(repositoryProvider);

    }

    private void loadNormalMusic( Factory<Repository> repositoryProvider) {

        GetSongs getSongs = new GetSongs(repositoryProvider.get());
        // A missing "path" extra leaves GetSongs with a null path.
        String path = getActivity().getIntent().getStringExtra("path");
        getSongs.setPath(path);
        mSongsPresenter = new SongsPresenter(getSongs);
        // Attaching before loadSongs lets the first result reach showSongs or showEmptyView.
        mSongsPresenter.attachView(LocalMusicSongFragment.this);
        mSongsPresenter.loadSongs(mTypeLoad);

        // Debounce fires only after 1 s with no new event: updates at 0 s, 0.3 s and 0.9 s yield
        // one reload near 1.9 s. Errors are ignored.
        Subscription rxSubscription = RxBus.getInstance()
                .toObservable(MediaUpdateEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS) //1s内没有事件才触发
                .subscribe(new Action1<MediaUpdateEvent>() {
                    @Override
                    public void call(MediaUpdateEvent songUpdated) {
                        System.out.println("====>LocalMusicSongFragment subscription");
                        mSongsPresenter.loadSongs(mTypeLoad);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Stored under this fragment so unSubscribe(this) in onDestroy removes it.
        RxBus.getInstance().addSubscription(this, rxSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != myReceiver) {
            getActivity().unregisterReceiver(myReceiver);
        }
        unbinder.unbind();
        // mSongsPresenter is only created in loadNormalMusic, so this line depends on loadData
        // having run.
        mSongsPresenter.unsubscribe();
        RxBus.getInstance().unSubscribe(this);
    }



    @Override
    public void showSongs(List<Song> songList) {

        // Replaces the adapter's data with the new list before the count and empty checks below
        // read it.
        localSongAdapter.setNewData(songList);

        if (mActivity != null) {
            mActivity.setMusicTypeCount(getClass().getName(), songList.size());
        }
        // The adapter's own data decides the state: a non-empty list ends the load-more state, and
        // an empty one (size 0) shows the no-data view.
        if (localSongAdapter.getData().size() > 0) {
            localSongAdapter.loadMoreComplete();
        } else {
            localSongAdapter.onNoData();
        }
    }

    @Override
    public void showEmptyView() {
        localSongAdapter.onNoData();
    }

    /**
     * Only the local_music_random id leads to an action; clicks on any other bound id hit the
     * default branch and do nothing.
     */
    @OnClick({2131691583, 2131691585, 2131691725, 2131691586})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.local_music_random:
                // Random play uses the song ids currently held by the adapter and updates the mode
                // label passed in.
                PlayModeManager.playRandomAll(getActivity(), mRandomPlay, localSongAdapter.getSongIds());
                break;
            default:
                break;
        }
    }

    /**
     * Reloads songs for the current mode on each broadcast; exceptions are printed and swallowed.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                System.out.println("======>LocalMusicSongFragment action = " + intent.getData());
                mSongsPresenter.loadSongs(mTypeLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
