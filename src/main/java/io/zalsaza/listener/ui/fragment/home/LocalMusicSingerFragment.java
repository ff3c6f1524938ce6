/*
 * Lists local artists through an MVP presenter and keeps the list in step with media changes.
 * Setup reads the host activity's "type" and "path" intent extras. It creates a GetArtists use
 * case over the Repository from the application component and attaches this fragment as the
 * ArtistContract view, so loadArtists answers through showArtists or showEmptyView. Reloads come
 * from a debounced RxBus MediaUpdateEvent stream and, in download mode only, from a "metachanged"
 * broadcast. A letter sidebar is bound but hidden, and onDestroy releases the receiver, adapter
 * data, bindings, presenter and bus subscription.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import io.zalsaza.listener.injector.component.ApplicationComponent;
import io.zalsaza.listener.mvp.contract.ArtistContract;
import io.zalsaza.listener.mvp.model.Artist;
import io.zalsaza.listener.mvp.presenter.ArtistPresenter;
import io.zalsaza.listener.mvp.usecase.GetArtists;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.activity.home.BaseActivity;
import io.zalsaza.listener.ui.activity.home.SingerToAllSongsActivity;
import io.zalsaza.listener.ui.adapter.home.LocalSingerAdapter;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.SideBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalMusicSingerFragment extends BaseFragment implements ArtistContract.View {


    @BindView(R.id.localmusic_singer_recycleview)
    RecyclerView                localmusicSingerRecycleview;
    @BindView(R.id.localmusic_singer_sidebar)
    SideBar                     localmusicSingerSidebar;
    Unbinder                    unbinder;
    LocalSingerAdapter          singerAdapter;
    ArtistPresenter             mArtistPresenter;
    /**
     * Null when the host is not a BaseActivity, which makes showArtists skip the count report.
     */
    private BaseActivity mActivity;
    private MyReceiver myReceiver;
    /**
     * Passed to every loadArtists call; an empty "type" extra becomes "navigate_all_song".
     */
    private String mTypeLoad;

    @Override
    void initData() {
        if (getActivity() instanceof BaseActivity) {
            mActivity = (BaseActivity) getActivity();
        }

        mTypeLoad = getActivity().getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mTypeLoad)) {
            mTypeLoad = "navigate_all_song";
        }

        // The receiver is created and registered only in download mode; elsewhere myReceiver stays
        // null and onDestroy skips unregistering.
        if ("navigate_my_download".equals(mTypeLoad)) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter("io.zalsaza.listener.metachanged");
            getActivity().registerReceiver(myReceiver, intentFilter);
        }

        // Built before initView so setAdapter receives a real adapter.
        singerAdapter = new LocalSingerAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_localmusicsinger;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        // The sidebar is kept in the layout but hidden, so its listener below only fires if
        // something makes it visible again.
        localmusicSingerSidebar.setVisibility(View.GONE); // 隐藏掉
        localmusicSingerRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), 0));
        localmusicSingerRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        localmusicSingerRecycleview.setAdapter(singerAdapter);

        localmusicSingerSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only logs the touched letter; it does not scroll the list.
                Log.e(TAG, "onTouchingLetterChanged: " + "s=" + s);
            }

            @Override
            public void onTouchOutChanged() {

            }
        });

        singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked Artist from the adapter field rather than the callback
                // argument, then opens the songs screen in artist mode with its id and name.
                Artist item = singerAdapter.getItem(position);
                SingerToAllSongsActivity.open(getContext(), item.id, item.name, SingerToAllSongsActivity.TYPE_ARTIST);
            }
        });
    }

    @Override
    void getDatas() {

        // The ApplicationComponent is captured once, when the provider is created; each get() then
        // asks it for the Repository and throws if the result is null.
        Provider<Repository> repositoryProvider = new Factory<Repository>() {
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

        GetArtists getArtists = new GetArtists(repositoryProvider.get());
        // "path" may be missing, leaving GetArtists with a null path.
        String path = getActivity().getIntent().getStringExtra("path");
        getArtists.setPath(path);
        mArtistPresenter = new ArtistPresenter(getArtists);
        // The view must be attached before loadArtists so the result has somewhere to go.
        mArtistPresenter.attachView(this);
        mArtistPresenter.loadArtists(mTypeLoad);


        // Debounce waits for 1 s of quiet: updates at 0 s and 0.5 s give a single reload near 1.5
        // s. Errors are dropped by the empty handler.
        Subscription rxSubscription = RxBus.getInstance()
                .toObservable(MediaUpdateEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1, TimeUnit.SECONDS) //1s内没有事件才触发
                .subscribe(new Action1<MediaUpdateEvent>() {
                    @Override
                    public void call(MediaUpdateEvent mediaUpdated) {
                        mArtistPresenter.loadArtists(mTypeLoad);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Stored under this fragment so unSubscribe(this) in onDestroy cancels exactly this
        // subscription.
        RxBus.getInstance().addSubscription(this, rxSubscription);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myReceiver) {
            getActivity().unregisterReceiver(myReceiver);
        }
        // The adapter data is cleared and the field set to null here, which is why showArtists
        // checks singerAdapter before using it.
        if (singerAdapter != null) {
            singerAdapter.getData().clear();
            singerAdapter = null;
        }
        unbinder.unbind();
        // Depends on getDatas having created mArtistPresenter.
        mArtistPresenter.unsubscribe();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void showArtists(List<Artist> artists) {
        if (singerAdapter != null) {
            // A result arriving after onDestroy finds a null adapter and is dropped.
            singerAdapter.setNewData(artists);
        }
        if (mActivity != null) {
            // Reported under this fragment's class name so the host can keep one count per list
            // type.
            mActivity.setMusicTypeCount(getClass().getName(), artists.size());
        }
    }

    @Override
    public void showEmptyView() {
        // Unlike showArtists, this calls the adapter without a null check.
        singerAdapter.onNoData();
    }

    /**
     * Triggers a reload with the current mode; exceptions are printed and not rethrown.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mArtistPresenter.loadArtists(mTypeLoad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
