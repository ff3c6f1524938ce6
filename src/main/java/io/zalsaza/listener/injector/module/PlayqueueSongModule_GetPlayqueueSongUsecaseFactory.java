/*
 * Supplies a PlayqueueSongContract.Presenter even though the module method is named
 * getPlayqueueSongUsecase. The get method resolves GetSongs through its provider, passes it to
 * that method and returns the presenter it gives back.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.PlayqueueSongContract;
import io.zalsaza.listener.mvp.usecase.GetSongs;

import javax.inject.Provider;

public final class PlayqueueSongModule_GetPlayqueueSongUsecaseFactory implements Factory<PlayqueueSongContract.Presenter> {
  private final PlayqueueSongModule module;
  private final Provider<GetSongs> getSongsProvider;
  public PlayqueueSongModule_GetPlayqueueSongUsecaseFactory(PlayqueueSongModule  module, Provider<GetSongs>  getSongsProvider) {
    assert module != null;
    this.module = module;
    assert getSongsProvider != null;
    this.getSongsProvider = getSongsProvider;
  }
  @Override
  public PlayqueueSongContract.Presenter  get() {
    // The returned value is typed as the presenter contract, so whatever getPlayqueueSongUsecase
    // builds must implement PlayqueueSongContract.Presenter and must not be null.
    PlayqueueSongContract.Presenter result = module.getPlayqueueSongUsecase(getSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<PlayqueueSongContract.Presenter>  create(PlayqueueSongModule  module, Provider<GetSongs>  getSongsProvider) {
    return new PlayqueueSongModule_GetPlayqueueSongUsecaseFactory(module, getSongsProvider);
  }
}
