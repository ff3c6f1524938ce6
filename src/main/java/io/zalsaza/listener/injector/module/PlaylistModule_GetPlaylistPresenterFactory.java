/*
 * Turns a GetPlaylists use case into a PlaylistContract.Presenter through
 * PlaylistModule.getPlaylistPresenter, resolving the use case each time get is called.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.PlaylistContract;
import io.zalsaza.listener.mvp.usecase.GetPlaylists;

import javax.inject.Provider;

public final class PlaylistModule_GetPlaylistPresenterFactory implements Factory<PlaylistContract.Presenter> {
  private final PlaylistModule module;
  private final Provider<GetPlaylists> getPlaylistsProvider;
  public PlaylistModule_GetPlaylistPresenterFactory(PlaylistModule  module, Provider<GetPlaylists>  getPlaylistsProvider) {
    assert module != null;
    this.module = module;
    assert getPlaylistsProvider != null;
    this.getPlaylistsProvider = getPlaylistsProvider;
  }
  @Override
  public PlaylistContract.Presenter  get() {
    PlaylistContract.Presenter result = module.getPlaylistPresenter(getPlaylistsProvider.get());
    // The null check turns a module method that returns nothing into an immediate
    // NullPointerException at lookup time, rather than a later failure where the presenter is
    // used.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<PlaylistContract.Presenter>  create(PlaylistModule  module, Provider<GetPlaylists>  getPlaylistsProvider) {
    return new PlaylistModule_GetPlaylistPresenterFactory(module, getPlaylistsProvider);
  }
}
