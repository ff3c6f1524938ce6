/*
 * Supplies an AlbumDetailContract.Presenter on each get call by pulling a GetAlbumSongs from its
 * provider and handing it to the module's getAlbumDetailPresenter method. The static create method
 * builds the same factory as the constructor.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.AlbumDetailContract;
import io.zalsaza.listener.mvp.usecase.GetAlbumSongs;

import javax.inject.Provider;

public final class AlbumSongsModel_GetAlbumDetailPresenterFactory implements Factory<AlbumDetailContract.Presenter> {
  private final AlbumSongsModel module;
  private final Provider<GetAlbumSongs> getAlbumSongsProvider;
  public AlbumSongsModel_GetAlbumDetailPresenterFactory(AlbumSongsModel  module, Provider<GetAlbumSongs>  getAlbumSongsProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert getAlbumSongsProvider != null;
    this.getAlbumSongsProvider = getAlbumSongsProvider;
  }
  @Override
  public AlbumDetailContract.Presenter  get() {
    AlbumDetailContract.Presenter result = module.getAlbumDetailPresenter(getAlbumSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<AlbumDetailContract.Presenter>  create(AlbumSongsModel  module, Provider<GetAlbumSongs>  getAlbumSongsProvider) {
    return new AlbumSongsModel_GetAlbumDetailPresenterFactory(module, getAlbumSongsProvider);
  }
}
