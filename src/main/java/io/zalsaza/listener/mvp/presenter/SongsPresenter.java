package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.SongsContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.usecase.GetSongs;

import java.util.List;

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
        ListLoad.run(mSubscriptions, mUsecase.execute(action), new ListLoad.Answer<Song>() {
            @Override
            public void show(List<Song> list) {
                if (mView != null) {
                    mView.showSongs(list);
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
