package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.SongsContract;
import io.zalsaza.listener.mvp.presenter.SongsPresenter;
import io.zalsaza.listener.mvp.usecase.GetSongs;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class SongsModule {

    @Provides
    SongsContract.Presenter getSongsPresenter(GetSongs usecase) {
        return new SongsPresenter(usecase);
    }
}
