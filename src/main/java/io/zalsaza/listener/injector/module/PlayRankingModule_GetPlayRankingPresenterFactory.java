/*
 * Supplies a PlayRankingContract.Presenter built by PlayRankingModule.getPlayRankingPresenter from
 * a GetSongs use case taken from its provider on each get call.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.PlayRankingContract;
import io.zalsaza.listener.mvp.usecase.GetSongs;

import javax.inject.Provider;

public final class PlayRankingModule_GetPlayRankingPresenterFactory implements Factory<PlayRankingContract.Presenter> {
  private final PlayRankingModule module;
  private final Provider<GetSongs> getSongsProvider;
  public PlayRankingModule_GetPlayRankingPresenterFactory(PlayRankingModule  module, Provider<GetSongs>  getSongsProvider) {
    assert module != null;
    this.module = module;
    assert getSongsProvider != null;
    this.getSongsProvider = getSongsProvider;
  }
  @Override
  public PlayRankingContract.Presenter  get() {
    // GetSongs is also what the songs and play-queue factories in this package request, so what
    // this presenter receives depends on how that shared provider is scoped.
    PlayRankingContract.Presenter result = module.getPlayRankingPresenter(getSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<PlayRankingContract.Presenter>  create(PlayRankingModule  module, Provider<GetSongs>  getSongsProvider) {
    return new PlayRankingModule_GetPlayRankingPresenterFactory(module, getSongsProvider);
  }
}
