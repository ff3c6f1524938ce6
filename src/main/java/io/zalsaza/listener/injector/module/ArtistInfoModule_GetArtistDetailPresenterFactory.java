/*
 * Yields an ArtistDetailContract.Presenter by calling the module's no-argument
 * getArtistDetailPresenter, with no other dependency to resolve.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.ArtistDetailContract;

public final class ArtistInfoModule_GetArtistDetailPresenterFactory implements Factory<ArtistDetailContract.Presenter> {
  private final ArtistInfoModule module;
  public ArtistInfoModule_GetArtistDetailPresenterFactory(ArtistInfoModule  module) {
    assert module != null;
    this.module = module;
  }
  @Override
  public ArtistDetailContract.Presenter  get() {
    // Nothing is cached here, so every get call runs the module method again and the module
    // decides whether the same presenter comes back.
    ArtistDetailContract.Presenter result = module.getArtistDetailPresenter();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<ArtistDetailContract.Presenter>  create(ArtistInfoModule  module) {
    return new ArtistInfoModule_GetArtistDetailPresenterFactory(module);
  }
}
