package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.ArtistContract;
import io.zalsaza.listener.mvp.presenter.ArtistPresenter;
import io.zalsaza.listener.mvp.usecase.GetArtists;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class ArtistsModule {

    @Provides
    ArtistContract.Presenter getArtistPresenter(GetArtists usecase) {
        return new ArtistPresenter(usecase);
    }
}
