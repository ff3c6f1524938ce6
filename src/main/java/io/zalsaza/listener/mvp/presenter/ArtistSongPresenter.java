/*
 * Loads one artist's songs through ListLoad: the use case's observable runs off the main thread
 * and the list is delivered on it. attachView must come first; a result that arrives with no view
 * attached is dropped. Unlike the artist and song lists, an empty result gets no empty-view call.
 */
package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ArtistSongPresenter implements ArtistSongContract.Presenter {

    private final GetArtistSongs mUsecase;
    private ArtistSongContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ArtistSongPresenter(GetArtistSongs usecase) {
        mUsecase = usecase;
    }

    @Override
    public void attachView(ArtistSongContract.View view) {
        mView = view;
    }

    /**
     * An error is shown as an empty list.
     */
    @Override
    public void loadSongs(long artistId) {
        // Calling again before the previous load answers cancels that load, so only the latest
        // artistId's songs reach the view.
        ListLoad.run(mSubscriptions, mUsecase.execute(artistId), new ListLoad.Answer<Song>() {
            @Override
            public void show(List<Song> list) {
                if (mView != null) {
                    mView.showSongs(list);
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Cancels a pending load but keeps the view, so a later loadSongs still answers it.
        mSubscriptions.clear();
    }
}
