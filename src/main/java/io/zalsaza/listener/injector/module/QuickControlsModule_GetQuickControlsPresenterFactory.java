/*
 * Creates QuickControlsContract.Presenter instances from a GetLyric use case. The get method pulls
 * the use case from its provider and lets QuickControlsModule.getQuickControlsPresenter build the
 * presenter, which must be non-null.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.QuickControlsContract;
import io.zalsaza.listener.mvp.usecase.GetLyric;

import javax.inject.Provider;

public final class QuickControlsModule_GetQuickControlsPresenterFactory implements Factory<QuickControlsContract.Presenter> {
  private final QuickControlsModule module;
  private final Provider<GetLyric> getLyricProvider;
  public QuickControlsModule_GetQuickControlsPresenterFactory(QuickControlsModule  module, Provider<GetLyric>  getLyricProvider) {
    assert module != null;
    this.module = module;
    assert getLyricProvider != null;
    this.getLyricProvider = getLyricProvider;
  }
  @Override
  public QuickControlsContract.Presenter  get() {
    // Each get call asks getLyricProvider afresh and calls the module again, so this factory
    // returns as many presenters as it is asked for unless the module reuses one.
    QuickControlsContract.Presenter result = module.getQuickControlsPresenter(getLyricProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<QuickControlsContract.Presenter>  create(QuickControlsModule  module, Provider<GetLyric>  getLyricProvider) {
    return new QuickControlsModule_GetQuickControlsPresenterFactory(module, getLyricProvider);
  }
}
