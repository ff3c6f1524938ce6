package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.AlbumDetailContract;
import io.zalsaza.listener.mvp.presenter.AlbumDetailPresenter;
import io.zalsaza.listener.mvp.usecase.GetAlbumSongs;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class AlbumSongsModel {

    @Provides
    AlbumDetailContract.Presenter getAlbumDetailPresenter(GetAlbumSongs usecase) {
        return new AlbumDetailPresenter(usecase);
    }
}
