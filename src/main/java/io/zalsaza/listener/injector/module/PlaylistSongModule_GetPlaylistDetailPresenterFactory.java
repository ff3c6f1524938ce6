/*
 * Provides a PlaylistDetailContract.Presenter by fetching GetPlaylistSongs from its provider and
 * passing it to PlaylistSongModule.getPlaylistDetailPresenter. The factory keeps no presenter of
 * its own, so any caching lies with callers or the module.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.PlaylistDetailContract;
import io.zalsaza.listener.mvp.usecase.GetPlaylistSongs;

import javax.inject.Provider;

public final class PlaylistSongModule_GetPlaylistDetailPresenterFactory implements Factory<PlaylistDetailContract.Presenter> {
  private final PlaylistSongModule module;
  private final Provider<GetPlaylistSongs> getPlaylistSongsProvider;
  public PlaylistSongModule_GetPlaylistDetailPresenterFactory(PlaylistSongModule  module, Provider<GetPlaylistSongs>  getPlaylistSongsProvider) {
    // With assertions off these checks do nothing, so create can build a factory around nulls that
    // fails only when get runs.
    assert module != null;
    this.module = module;
    assert getPlaylistSongsProvider != null;
    this.getPlaylistSongsProvider = getPlaylistSongsProvider;
  }
  @Override
  public PlaylistDetailContract.Presenter  get() {
    PlaylistDetailContract.Presenter result = module.getPlaylistDetailPresenter(getPlaylistSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<PlaylistDetailContract.Presenter>  create(PlaylistSongModule  module, Provider<GetPlaylistSongs>  getPlaylistSongsProvider) {
    return new PlaylistSongModule_GetPlaylistDetailPresenterFactory(module, getPlaylistSongsProvider);
  }
}
