package io.zalsaza.listener.mvp.presenter;

import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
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
        mSubscriptions.clear();
        mSubscriptions.add(mUsecase.execute(artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Song>>() {
                    @Override
                    public void call(List<Song> songs) {
                        if (mView != null) {
                            mView.showSongs(songs);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.showSongs(new ArrayList<Song>());
                        }
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
