/*
 * Builds the chain that gives AlbumDetailFragment its album-detail presenter. The repository comes
 * from the required ApplicationComponent and feeds the GetAlbumSongs use case made by the
 * AlbumSongsModel, which in turn feeds the presenter factory; inject then sets the fragment's
 * fields from the end of that chain. Every provider is created once in initialize, and none is
 * wrapped in a caching layer here, so what each get() returns is decided by the module factories.
 */
package io.zalsaza.listener.injector.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.zalsaza.listener.injector.module.AlbumSongsModel;
import io.zalsaza.listener.injector.module.AlbumSongsModel_GetAlbumDetailPresenterFactory;
import io.zalsaza.listener.injector.module.AlbumSongsModel_GetAlbumSongUsecaseFactory;
import io.zalsaza.listener.mvp.contract.AlbumDetailContract;
import io.zalsaza.listener.mvp.usecase.GetAlbumSongs;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.fragment.AlbumDetailFragment;
import io.zalsaza.listener.ui.fragment.AlbumDetailFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAlbumSongsComponent implements AlbumSongsComponent {
    /**
     * Assigned only in initialize. inject relies on them being non-null, which holds because the
     * constructor is private and build is the only way in.
     */
    private Provider<Repository> repositoryProvider;
    private Provider<GetAlbumSongs> getAlbumSongUsecaseProvider;
    private Provider<AlbumDetailContract.Presenter> getAlbumDetailPresenterProvider;
    private MembersInjector<AlbumDetailFragment> albumDetailFragmentMembersInjector;

    private DaggerAlbumSongsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is built from the one assigned just before it, so moving a
     * line up would pass a null provider to the next factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider =
                new Factory<Repository>() {
                    // The component is captured when initialize runs, but repository() is called
                    // on every get(), not at build time.
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Repository get() {
                        Repository provided = applicationComponent.repository();
                        // A null repository fails here with this message rather than reaching the
                        // use case.
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.getAlbumSongUsecaseProvider =
                AlbumSongsModel_GetAlbumSongUsecaseFactory.create(builder.albumSongsModel, repositoryProvider);

        this.getAlbumDetailPresenterProvider =
                AlbumSongsModel_GetAlbumDetailPresenterFactory.create(
                        builder.albumSongsModel, getAlbumSongUsecaseProvider);

        this.albumDetailFragmentMembersInjector =
                AlbumDetailFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), getAlbumDetailPresenterProvider);
    }

    @Override
    public void inject(AlbumDetailFragment fragment) {
        albumDetailFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AlbumSongsModel albumSongsModel;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The module is optional and defaults to a fresh instance, while a missing
         * ApplicationComponent throws IllegalStateException. Calling build twice yields two
         * components that share the same module and application component.
         */
        public AlbumSongsComponent build() {
            if (albumSongsModel == null) {
                this.albumSongsModel = new AlbumSongsModel();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerAlbumSongsComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so a null module never reaches build;
         * leaving the setter uncalled is what triggers the default.
         */
        public Builder albumSongsModel(AlbumSongsModel module) {
            if (module == null) {
                throw new NullPointerException("albumSongsModel");
            }
            this.albumSongsModel = module;
            return this;
        }

        /**
         * Required before build; null is refused here rather than at build time.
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
