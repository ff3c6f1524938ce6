package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.ArtistContract;
import io.zalsaza.listener.mvp.model.Artist;
import io.zalsaza.listener.mvp.usecase.GetArtists;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads off the main thread and always answers on it: callers may ask from any thread.
 */
public class ArtistPresenter implements ArtistContract.Presenter {

    private final GetArtists mUsecase;
    private ArtistContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ArtistPresenter(GetArtists usecase) {
        mUsecase = usecase;
    }

    @Override
    public void attachView(ArtistContract.View view) {
        mView = view;
    }

    /**
     * A newer load replaces one still running. An empty result also gets showEmptyView().
     */
    @Override
    public void loadArtists(String action) {
        mSubscriptions.clear();
        mSubscriptions.add(mUsecase.execute(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Artist>>() {
                    @Override
                    public void call(List<Artist> list) {
                        if (mView == null) {
                            return;
                        }
                        mView.showArtists(list);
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
