/*
 * Builds an AlbumsContract.Presenter on demand: each get asks the GetAlbums provider for a use
 * case, passes it to AlbumsModule.getAlbumsPresenter and refuses a null result.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.AlbumsContract;
import io.zalsaza.listener.mvp.usecase.GetAlbums;

import javax.inject.Provider;

public final class AlbumsModule_GetAlbumsPresenterFactory implements Factory<AlbumsContract.Presenter> {
  private final AlbumsModule module;
  private final Provider<GetAlbums> getAlbumsProvider;
  public AlbumsModule_GetAlbumsPresenterFactory(AlbumsModule  module, Provider<GetAlbums>  getAlbumsProvider) {
    assert module != null;
    this.module = module;
    assert getAlbumsProvider != null;
    this.getAlbumsProvider = getAlbumsProvider;
  }
  @Override
  public AlbumsContract.Presenter  get() {
    // The provider is queried on every call, so whether presenters share one GetAlbums depends on
    // how that provider is scoped, not on this class.
    AlbumsContract.Presenter result = module.getAlbumsPresenter(getAlbumsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<AlbumsContract.Presenter>  create(AlbumsModule  module, Provider<GetAlbums>  getAlbumsProvider) {
    return new AlbumsModule_GetAlbumsPresenterFactory(module, getAlbumsProvider);
  }
}
