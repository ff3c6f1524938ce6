/*
 * Supplies ArtistMusicFragment with its artist-song presenter. The repository is taken from the
 * required ApplicationComponent and passed to the GetArtistSongs use case made by
 * ArtistSongModule; the presenter factory takes that use case provider, and the members injector
 * takes the presenter provider. The chain is assembled once in initialize, and no caching is added
 * here, so instance reuse depends on the module factories.
 */
package io.zalsaza.listener.injector.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.zalsaza.listener.injector.module.ArtistSongModule;
import io.zalsaza.listener.injector.module.ArtistSongModule_GetArtistSongPresenterFactory;
import io.zalsaza.listener.injector.module.ArtistSongModule_GetArtistSongsUsecaseFactory;
import io.zalsaza.listener.mvp.contract.ArtistSongContract;
import io.zalsaza.listener.mvp.usecase.GetArtistSongs;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.fragment.ArtistMusicFragment;
import io.zalsaza.listener.ui.fragment.ArtistMusicFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerArtistSongsComponent implements ArtistSongsComponent {
    /**
     * Filled only by initialize, which the private constructor runs before the component is handed
     * out.
     */
    private Provider<Repository> repositoryProvider;
    private Provider<GetArtistSongs> getArtistSongsUsecaseProvider;
    private Provider<ArtistSongContract.Presenter> getArtistSongPresenterProvider;
    private MembersInjector<ArtistMusicFragment> artistMusicFragmentMembersInjector;

    private DaggerArtistSongsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each assignment consumes the field set just above it, so the order must stay repository, use
     * case, presenter, then injector.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider =
                new Factory<Repository>() {
                    // Holding the component rather than the repository means the repository is
                    // looked up anew on every get().
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Repository get() {
                        Repository provided = applicationComponent.repository();
                        // Turns a null repository into an exception at the moment something asks
                        // for it.
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.getArtistSongsUsecaseProvider =
                ArtistSongModule_GetArtistSongsUsecaseFactory.create(
                        builder.artistSongModule, repositoryProvider);

        this.getArtistSongPresenterProvider =
                ArtistSongModule_GetArtistSongPresenterFactory.create(
                        builder.artistSongModule, getArtistSongsUsecaseProvider);

        this.artistMusicFragmentMembersInjector =
                ArtistMusicFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), getArtistSongPresenterProvider);
    }

    @Override
    public void inject(ArtistMusicFragment fragment) {
        artistMusicFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ArtistSongModule artistSongModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The module falls back to a new ArtistSongModule when none was given; the
         * ApplicationComponent has no fallback and its absence throws IllegalStateException.
         */
        public ArtistSongsComponent build() {
            if (artistSongModule == null) {
                this.artistSongModule = new ArtistSongModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerArtistSongsComponent(this);
        }

        /**
         * Null is rejected with NullPointerException rather than falling back to the default
         * module.
         */
        public Builder artistSongModule(ArtistSongModule module) {
            if (module == null) {
                throw new NullPointerException("artistSongModule");
            }
            this.artistSongModule = module;
            return this;
        }

        /**
         * Mandatory dependency; a null argument fails here instead of at build.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
