/*
 * Builds the Repository by asking two Retrofit providers for their instances and passing both to
 * NetworkModule.provideRepository, rejecting a null repository.
 */
package io.zalsaza.listener.injector.module;

import dagger.internal.Factory;

import io.zalsaza.listener.respository.interfaces.Repository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final NetworkModule module;
  private final Provider<Retrofit> kugouProvider;
  private final Provider<Retrofit> lastfmProvider;
  public NetworkModule_ProvideRepositoryFactory(NetworkModule  module, Provider<Retrofit>  kugouProvider, Provider<Retrofit>  lastfmProvider) {
    assert module != null;
    this.module = module;
    assert kugouProvider != null;
    this.kugouProvider = kugouProvider;
    assert lastfmProvider != null;
    this.lastfmProvider = lastfmProvider;
  }
  @Override
  public Repository  get() {
    // Both arguments have the type Retrofit, so only their order tells them apart. The
    // kugouProvider instance goes first and the lastfmProvider instance second; swapping them
    // would still compile while handing provideRepository the wrong clients.
    Repository result = module.provideRepository(kugouProvider.get(), lastfmProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<Repository>  create(NetworkModule  module, Provider<Retrofit>  kugouProvider, Provider<Retrofit>  lastfmProvider) {
    return new NetworkModule_ProvideRepositoryFactory(module, kugouProvider, lastfmProvider);
  }
}
