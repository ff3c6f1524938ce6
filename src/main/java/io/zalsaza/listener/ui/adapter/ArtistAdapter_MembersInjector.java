/*
 * Fills the injected members of an ArtistAdapter. injectMembers first runs the injector for its
 * RecyclerView.Adapter supertype, then sets the getArtistInfo field with a value from the provider
 * on each call. Instances come from create or the constructor, whose null checks are asserts and
 * so run only when assertions are enabled.
 */
package io.zalsaza.listener.ui.adapter;

import android.support.v7.widget.RecyclerView;

import dagger.MembersInjector;

import io.zalsaza.listener.mvp.usecase.GetArtistInfo;

import javax.inject.Provider;

public final class ArtistAdapter_MembersInjector implements MembersInjector<ArtistAdapter> {
  private final MembersInjector<RecyclerView.Adapter<ArtistAdapter.ItemHolder>> supertypeInjector;
  private final Provider<GetArtistInfo> getArtistInfoProvider;

  public ArtistAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<ArtistAdapter.ItemHolder>> supertypeInjector,
      Provider<GetArtistInfo> getArtistInfoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getArtistInfoProvider != null;
    this.getArtistInfoProvider = getArtistInfoProvider;
  }

  @Override
  public void injectMembers(ArtistAdapter instance) {
    // A null target fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.getArtistInfo = getArtistInfoProvider.get();
  }

  public static MembersInjector<ArtistAdapter> create(
      MembersInjector<RecyclerView.Adapter<ArtistAdapter.ItemHolder>> supertypeInjector,
      Provider<GetArtistInfo> getArtistInfoProvider) {
    return new ArtistAdapter_MembersInjector(supertypeInjector, getArtistInfoProvider);
  }
}
