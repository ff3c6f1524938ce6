/*
 * Produces an ArtistContract.Presenter from a GetArtists use case. The get method resolves the use
 * case, passes it to ArtistsModule.getArtistPresenter and returns the result, while create wraps
 * construction for callers.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.ArtistContract;
import io.zalsaza.listener.mvp.usecase.GetArtists;

import javax.inject.Provider;

public final class ArtistsModule_GetArtistPresenterFactory implements Factory<ArtistContract.Presenter> {
  private final ArtistsModule module;
  private final Provider<GetArtists> getArtistsProvider;
  public ArtistsModule_GetArtistPresenterFactory(ArtistsModule  module, Provider<GetArtists>  getArtistsProvider) {
    // With assertions disabled these lines accept nulls, which then surface only as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert getArtistsProvider != null;
    this.getArtistsProvider = getArtistsProvider;
  }
  @Override
  public ArtistContract.Presenter  get() {
    ArtistContract.Presenter result = module.getArtistPresenter(getArtistsProvider.get());
    // A null from getArtistPresenter stops here with a NullPointerException instead of being
    // injected as a missing presenter.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<ArtistContract.Presenter>  create(ArtistsModule  module, Provider<GetArtists>  getArtistsProvider) {
    return new ArtistsModule_GetArtistPresenterFactory(module, getArtistsProvider);
  }
}
