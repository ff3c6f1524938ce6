package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.AlbumsContract;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.mvp.usecase.GetAlbums;

import java.util.List;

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
        ListLoad.run(mSubscriptions, mUsecase.execute(action), new ListLoad.Answer<Album>() {
            @Override
            public void show(List<Album> list) {
                if (mView != null) {
                    mView.showAlbums(list);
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
