/*
 * Supplies SongsContract.Presenter objects: get resolves a GetSongs use case, hands it to
 * SongsModule.getSongsPresenter and returns the presenter, throwing if the module gives back null.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.SongsContract;
import io.zalsaza.listener.mvp.usecase.GetSongs;

import javax.inject.Provider;

public final class SongsModule_GetSongsPresenterFactory implements Factory<SongsContract.Presenter> {
  private final SongsModule module;
  private final Provider<GetSongs> getSongsProvider;
  public SongsModule_GetSongsPresenterFactory(SongsModule  module, Provider<GetSongs>  getSongsProvider) {
    // Assertions run only when enabled on the JVM, so these lines do not by themselves stop a null
    // module or provider.
    assert module != null;
    this.module = module;
    assert getSongsProvider != null;
    this.getSongsProvider = getSongsProvider;
  }
  @Override
  public SongsContract.Presenter  get() {
    SongsContract.Presenter result = module.getSongsPresenter(getSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<SongsContract.Presenter>  create(SongsModule  module, Provider<GetSongs>  getSongsProvider) {
    return new SongsModule_GetSongsPresenterFactory(module, getSongsProvider);
  }
}
