/*
 * Provides a SearchContract.Presenter by taking a GetSearchResult from its provider, passing it
 * into SearchModule.getSearchPresenter, then guarding against a null result.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.mvp.contract.SearchContract;
import io.zalsaza.listener.mvp.usecase.GetSearchResult;

import javax.inject.Provider;

public final class SearchModule_GetSearchPresenterFactory implements Factory<SearchContract.Presenter> {
  private final SearchModule module;
  private final Provider<GetSearchResult> getSearchResultProvider;
  public SearchModule_GetSearchPresenterFactory(SearchModule  module, Provider<GetSearchResult>  getSearchResultProvider) {
    assert module != null;
    this.module = module;
    assert getSearchResultProvider != null;
    this.getSearchResultProvider = getSearchResultProvider;
  }
  @Override
  public SearchContract.Presenter  get() {
    // The provider's get runs first as the argument, so any error in building GetSearchResult
    // escapes from this method before the module is reached.
    SearchContract.Presenter result = module.getSearchPresenter(getSearchResultProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<SearchContract.Presenter>  create(SearchModule  module, Provider<GetSearchResult>  getSearchResultProvider) {
    return new SearchModule_GetSearchPresenterFactory(module, getSearchResultProvider);
  }
}
