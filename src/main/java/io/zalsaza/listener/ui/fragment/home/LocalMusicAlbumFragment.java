/*
 * Lists local albums through an MVP presenter and refreshes the list when media changes. Setup
 * reads the host activity's "type" and "path" intent extras. It builds a GetAlbums use case from
 * the application component's Repository, attaches this fragment as the AlbumsContract view and
 * starts a load, whose result comes back through showAlbums or showEmptyView. Reloads are
 * triggered by a debounced RxBus MediaUpdateEvent stream and, in download mode only, by a
 * "metachanged" broadcast. onDestroy tears down the receiver, bindings, presenter and bus
 * subscription that the earlier steps created.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dagger.internal.Factory;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.event.MediaUpdateEvent;
import io.zalsaza.listener.mvp.contract.AlbumsContract;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.mvp.presenter.AlbumsPresenter;
import io.zalsaza.listener.mvp.usecase.GetAlbums;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.activity.home.BaseActivity;
import io.zalsaza.listener.ui.activity.home.SingerToAllSongsActivity;
import io.zalsaza.listener.ui.adapter.home.LocalAlbumAdapter;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalMusicAlbumFragment extends BaseFragment implements AlbumsContract.View {


    @BindView(R.id.localmusic_album_recycleview)
    RecyclerView      localmusicAlbumRecycleview;
    Unbinder          unbinder;
    LocalAlbumAdapter adapter;
    AlbumsPresenter   mAlbumsPresenter;

    /**
     * Stays null when the host is not a BaseActivity, and showAlbums then skips reporting the
     * album count.
     */
    private BaseActivity mActivity;
    /**
     * Load mode passed to every loadAlbums call; it also decides whether the broadcast receiver
     * exists.
     */
    private String mTypeLoad;

    private MyReceiver myReceiver;

    @Override
    void initData() {
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }

        // A missing or empty "type" extra falls back to "navigate_all_song", so mTypeLoad is never
        // empty after this block.
        mTypeLoad = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mTypeLoad)) {
            mTypeLoad = "navigate_all_song";
        }

        // Only download mode listens for the "metachanged" broadcast; in any other mode myReceiver
        // stays null, which is why onDestroy checks it.
        if ("navigate_my_download".equals(mTypeLoad)) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter("io.zalsaza.listener.metachanged");
            getActivity().registerReceiver(myReceiver, intentFilter);
        }
        // Created before initView attaches it to the RecyclerView.
        adapter = new LocalAlbumAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_localmusicalbum;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        localmusicAlbumRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), 0));
        localmusicAlbumRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        localmusicAlbumRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's Album supplies id and title, and the opened screen is told it
                // is in album mode.
                Album album = (Album) adapter.getItem(position);
                SingerToAllSongsActivity.open(getContext(), album.id, album.title, SingerToAllSongsActivity.TYPE_ALBUM);
            }
        });


    }

    @Override
    void getDatas() {

        // Each get() call looks up the Repository from the application component and throws if
        // that lookup returns null, so GetAlbums never receives a null repository from here.
        Provider<Repository> repositoryProvider = new Factory<Repository>() {
            @Override
            public Repository get() {
                Repository provided = ((ListenerApp) getActivity().getApplication())
                        .getApplicationComponent().repository();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        GetAlbums getAlbums = new GetAlbums(repositoryProvider.get());
        // The "path" extra may be absent, in which case GetAlbums receives null.
        String path = getActivity().getIntent().getStringExtra("path");
        getAlbums.setPath(path);

        mAlbumsPresenter = new AlbumsPresenter(getAlbums);
        // The view is attached before loadAlbums so the first result can reach showAlbums or
        // showEmptyView.
        mAlbumsPresenter.attachView(this);
        mAlbumsPresenter.loadAlbums(mTypeLoad);

        // Debounce collapses bursts: events at 0 s, 0.4 s and 0.8 s produce one reload about 1 s
        // after the last one, at roughly 1.8 s. The error handler swallows any failure.
        Subscription rxSubscription = RxBus.getInstance()
                .toObservable(MediaUpdateEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS) //1s内没有事件才触发
                .subscribe(new Action1<MediaUpdateEvent>() {
                    @Override
                    public void call(MediaUpdateEvent albumUpdated) {
                        mAlbumsPresenter.loadAlbums(mTypeLoad);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {}
                });
        // Keyed by this fragment, so the unSubscribe(this) call in onDestroy can cancel it.
        RxBus.getInstance().addSubscription(this, rxSubscription);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myReceiver) {
            getActivity().unregisterReceiver(myReceiver);
        }
        unbinder.unbind();
        // mAlbumsPresenter is only assigned in getDatas, so this line relies on getDatas having
        // run.
        mAlbumsPresenter.unsubscribe();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void showAlbums(List<Album> albumList) {
        System.out.println("====>showAlbums size = " + albumList.size());
        // The new list replaces the adapter data completely rather than being appended.
        adapter.setNewData(albumList);
        if (mActivity != null) {
            // The count is stored under this fragment's class name, so each list type reports its
            // own total.
            mActivity.setMusicTypeCount(getClass().getName(), albumList.size());
        }
    }

    @Override
    public void showEmptyView() {
        adapter.onNoData();
    }

    /**
     * Inner class with access to the fragment's presenter and mode; any exception from the reload
     * is printed and swallowed so the broadcast delivery does not fail.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mAlbumsPresenter.loadAlbums(mTypeLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
