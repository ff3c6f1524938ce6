package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.SongsContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.usecase.GetSongs;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads off the main thread and always answers on it: callers may ask from any thread.
 */
public class SongsPresenter implements SongsContract.Presenter {

    private final GetSongs mUsecase;
    private SongsContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public SongsPresenter(GetSongs usecase) {
        mUsecase = usecase;
    }

    @Override
    public void attachView(SongsContract.View view) {
        mView = view;
    }

    /**
     * A newer load replaces one still running. An empty result also gets showEmptyView().
     */
    @Override
    public void loadSongs(String action) {
        mSubscriptions.clear();
        mSubscriptions.add(mUsecase.execute(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Song>>() {
                    @Override
                    public void call(List<Song> list) {
                        if (mView == null) {
                            return;
                        }
                        mView.showSongs(list);
                        if (list.isEmpty()) {
                            mView.showEmptyView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.showEmptyView();
                        }
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
