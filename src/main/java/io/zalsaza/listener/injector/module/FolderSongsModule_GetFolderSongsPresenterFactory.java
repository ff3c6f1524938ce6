/*
 * Creates FolderSongsContract.Presenter values: each get obtains a GetFolderSongs from the stored
 * provider, gives it to FolderSongsModule.getFolderSongsPresenter and checks that the answer is
 * not null before returning it.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.FolderSongsContract;
import io.zalsaza.listener.mvp.usecase.GetFolderSongs;

import javax.inject.Provider;

public final class FolderSongsModule_GetFolderSongsPresenterFactory implements Factory<FolderSongsContract.Presenter> {
  private final FolderSongsModule module;
  private final Provider<GetFolderSongs> getFolderSongsProvider;
  public FolderSongsModule_GetFolderSongsPresenterFactory(FolderSongsModule  module, Provider<GetFolderSongs>  getFolderSongsProvider) {
    assert module != null;
    this.module = module;
    assert getFolderSongsProvider != null;
    this.getFolderSongsProvider = getFolderSongsProvider;
  }
  @Override
  public FolderSongsContract.Presenter  get() {
    // Because the provider is asked again on each call, two presenters get separate use cases
    // unless that provider returns a shared one.
    FolderSongsContract.Presenter result = module.getFolderSongsPresenter(getFolderSongsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<FolderSongsContract.Presenter>  create(FolderSongsModule  module, Provider<GetFolderSongs>  getFolderSongsProvider) {
    return new FolderSongsModule_GetFolderSongsPresenterFactory(module, getFolderSongsProvider);
  }
}
