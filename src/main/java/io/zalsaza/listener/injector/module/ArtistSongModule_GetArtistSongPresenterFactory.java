/*
 * Supplies ArtistSongContract.Presenter instances by resolving GetArtistSongs through its provider
 * and feeding it to ArtistSongModule.getArtistSongPresenter. The constructor and create both leave
 * the factory ready for get.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;

import javax.inject.Provider;

public final class ArtistSongModule_GetArtistSongPresenterFactory implements Factory<ArtistSongContract.Presenter> {
  private final ArtistSongModule module;
  private final Provider<GetArtistSongs> getArtistSongsProvider;
  public ArtistSongModule_GetArtistSongPresenterFactory(ArtistSongModule  module, Provider<GetArtistSongs>  getArtistSongsProvider) {
    assert module != null;
    this.module = module;
    assert getArtistSongsProvider != null;
    this.getArtistSongsProvider = getArtistSongsProvider;
  }
  @Override
  public ArtistSongContract.Presenter  get() {
    // The use case is fetched before the module method runs, so an exception from building
    // GetArtistSongs surfaces here before any presenter is made.
    ArtistSongContract.Presenter result = module.getArtistSongPresenter(getArtistSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<ArtistSongContract.Presenter>  create(ArtistSongModule  module, Provider<GetArtistSongs>  getArtistSongsProvider) {
    return new ArtistSongModule_GetArtistSongPresenterFactory(module, getArtistSongsProvider);
  }
}
