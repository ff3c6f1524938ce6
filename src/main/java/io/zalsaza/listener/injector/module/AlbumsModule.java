package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.AlbumsContract;
import io.zalsaza.listener.mvp.presenter.AlbumsPresenter;
import io.zalsaza.listener.mvp.usecase.GetAlbums;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class AlbumsModule {

    @Provides
    AlbumsContract.Presenter getAlbumsPresenter(GetAlbums usecase) {
        return new AlbumsPresenter(usecase);
    }
}
