package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.presenter.ArtistSongPresenter;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class ArtistSongModule {

    @Provides
    ArtistSongContract.Presenter getArtistSongPresenter(GetArtistSongs usecase) {
        return new ArtistSongPresenter(usecase);
    }
}
