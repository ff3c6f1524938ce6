/*
 * Wires two injection targets from one component. ArtistAdapter receives the GetArtistInfo use
 * case, built by the ArtistInfoModule from the repository of the required ApplicationComponent,
 * while ArtistDetailFragment receives an artist-detail presenter. Unlike the use case, the
 * presenter factory is given only the module, so the fragment's presenter gets nothing from the
 * repository through this component. Providers are created once in initialize and are not wrapped
 * in any caching layer here.
 */
package io.zalsaza.listener.injector.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.zalsaza.listener.injector.module.ArtistInfoModule;
import io.zalsaza.listener.injector.module.ArtistInfoModule_GetArtistDetailPresenterFactory;
import io.zalsaza.listener.injector.module.ArtistInfoModule_GetArtistInfoUsecaseFactory;
import io.zalsaza.listener.mvp.contract.ArtistDetailContract;
import io.zalsaza.listener.mvp.usecase.GetArtistInfo;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.adapter.ArtistAdapter;
import io.zalsaza.listener.ui.adapter.ArtistAdapter_MembersInjector;
import io.zalsaza.listener.ui.fragment.ArtistDetailFragment;
import io.zalsaza.listener.ui.fragment.ArtistDetailFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerArtistInfoComponent implements ArtistInfoComponent {
    private Provider<Repository> repositoryProvider;
    private Provider<GetArtistInfo> getArtistInfoUsecaseProvider;
    private MembersInjector<ArtistAdapter> artistAdapterMembersInjector;
    private Provider<ArtistDetailContract.Presenter> getArtistDetailPresenterProvider;
    private MembersInjector<ArtistDetailFragment> artistDetailFragmentMembersInjector;

    private DaggerArtistInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The repository provider must exist before the use case provider, and that before the adapter
     * injector. The presenter provider must likewise precede the fragment injector, or a null
     * would be passed into the factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider =
                new Factory<Repository>() {
                    // Captured once, while repository() is still called on each get().
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Repository get() {
                        Repository provided = applicationComponent.repository();
                        // A null repository is turned into an immediate NullPointerException with
                        // this message.
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.getArtistInfoUsecaseProvider =
                ArtistInfoModule_GetArtistInfoUsecaseFactory.create(
                        builder.artistInfoModule, repositoryProvider);

        this.artistAdapterMembersInjector =
                ArtistAdapter_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), getArtistInfoUsecaseProvider);

        // Takes neither the repository nor the use case, only the module instance.
        this.getArtistDetailPresenterProvider =
                ArtistInfoModule_GetArtistDetailPresenterFactory.create(builder.artistInfoModule);

        this.artistDetailFragmentMembersInjector =
                ArtistDetailFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), getArtistDetailPresenterProvider);
    }

    @Override
    public void injectForAdapter(ArtistAdapter adapter) {
        artistAdapterMembersInjector.injectMembers(adapter);
    }

    @Override
    public void injectForFragment(ArtistDetailFragment fragment) {
        artistDetailFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ArtistInfoModule artistInfoModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * A missing module is replaced by a new ArtistInfoModule, but a missing
         * ApplicationComponent stops the build with IllegalStateException.
         */
        public ArtistInfoComponent build() {
            if (artistInfoModule == null) {
                this.artistInfoModule = new ArtistInfoModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerArtistInfoComponent(this);
        }

        /**
         * A null module is refused here; to get the default module, skip this call instead.
         */
        public Builder artistInfoModule(ArtistInfoModule module) {
            if (module == null) {
                throw new NullPointerException("artistInfoModule");
            }
            this.artistInfoModule = module;
            return this;
        }

        /**
         * Must be called before build, and rejects null immediately.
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
