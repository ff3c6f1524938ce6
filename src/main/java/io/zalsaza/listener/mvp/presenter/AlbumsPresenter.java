package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.AlbumsContract;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.mvp.usecase.GetAlbums;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads off the main thread and always answers on it: callers may ask from any thread.
 */
public class AlbumsPresenter implements AlbumsContract.Presenter {

    private final GetAlbums mUsecase;
    private AlbumsContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public AlbumsPresenter(GetAlbums usecase) {
        mUsecase = usecase;
    }

    @Override
    public void attachView(AlbumsContract.View view) {
        mView = view;
    }

    /**
     * A newer load replaces one still running. An empty result also gets showEmptyView().
     */
    @Override
    public void loadAlbums(String action) {
        mSubscriptions.clear();
        mSubscriptions.add(mUsecase.execute(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Album>>() {
                    @Override
                    public void call(List<Album> list) {
                        if (mView == null) {
                            return;
                        }
                        mView.showAlbums(list);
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
