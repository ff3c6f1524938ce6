package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.ArtistContract;
import io.zalsaza.listener.mvp.model.Artist;
import io.zalsaza.listener.mvp.usecase.GetArtists;

import java.util.List;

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
        ListLoad.run(mSubscriptions, mUsecase.execute(action), new ListLoad.Answer<Artist>() {
            @Override
            public void show(List<Artist> list) {
                if (mView != null) {
                    mView.showArtists(list);
                    if (list.isEmpty()) {
                        mView.showEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
