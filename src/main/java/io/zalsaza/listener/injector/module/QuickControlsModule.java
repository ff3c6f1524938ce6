package io.zalsaza.listener.injector.module;

import dagger.Module;
import dagger.Provides;

import io.zalsaza.listener.mvp.contract.QuickControlsContract;
import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.mvp.usecase.GetLyric;

/**
 * Builds a new presenter from the use case it is handed.
 */
@Module
public class QuickControlsModule {

    @Provides
    QuickControlsContract.Presenter getQuickControlsPresenter(GetLyric usecase) {
        return new QuickControlsPresenter(usecase);
    }
}
