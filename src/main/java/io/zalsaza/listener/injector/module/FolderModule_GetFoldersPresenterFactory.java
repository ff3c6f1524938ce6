/*
 * Hands out FoldersContract.Presenter objects by combining the FolderModule instance with a
 * GetFolders obtained from its provider at call time.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.FoldersContract;
import io.zalsaza.listener.mvp.usecase.GetFolders;

import javax.inject.Provider;

public final class FolderModule_GetFoldersPresenterFactory implements Factory<FoldersContract.Presenter> {
  private final FolderModule module;
  private final Provider<GetFolders> getFoldersProvider;
  public FolderModule_GetFoldersPresenterFactory(FolderModule  module, Provider<GetFolders>  getFoldersProvider) {
    // Both references are fixed once here. With assertions disabled a null is accepted and shows
    // up only as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert getFoldersProvider != null;
    this.getFoldersProvider = getFoldersProvider;
  }
  @Override
  public FoldersContract.Presenter  get() {
    FoldersContract.Presenter result = module.getFoldersPresenter(getFoldersProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<FoldersContract.Presenter>  create(FolderModule  module, Provider<GetFolders>  getFoldersProvider) {
    // The create method gives the same result as calling the constructor and returns it typed as
    // the Factory interface.
    return new FolderModule_GetFoldersPresenterFactory(module, getFoldersProvider);
  }
}
