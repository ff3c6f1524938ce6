/*
 * Provides FolderSongsFragment with its folder-songs presenter. A Repository taken from the
 * required ApplicationComponent goes into the GetFolderSongs use case made by FolderSongsModule;
 * that use case provider goes into the presenter factory, and the presenter provider goes into the
 * fragment's members injector. initialize builds this chain once per component, without any
 * caching wrapper, so whether instances are reused depends on the module factories.
 */
package io.zalsaza.listener.injector.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.zalsaza.listener.injector.module.FolderSongsModule;
import io.zalsaza.listener.injector.module.FolderSongsModule_GetFolderSongsPresenterFactory;
import io.zalsaza.listener.injector.module.FolderSongsModule_GetFolderSongsUsecaseFactory;
import io.zalsaza.listener.mvp.contract.FolderSongsContract;
import io.zalsaza.listener.mvp.usecase.GetFolderSongs;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.fragment.FolderSongsFragment;
import io.zalsaza.listener.ui.fragment.FolderSongsFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFolderSongsComponent implements FolderSongsComponent {
    /**
     * All four are assigned in initialize before the constructor returns, so inject never sees
     * them null.
     */
    private Provider<Repository> repositoryProvider;
    private Provider<GetFolderSongs> getFolderSongsUsecaseProvider;
    private Provider<FolderSongsContract.Presenter> getFolderSongsPresenterProvider;
    private MembersInjector<FolderSongsFragment> folderSongsFragmentMembersInjector;

    private DaggerFolderSongsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every line after the first uses a provider assigned above it; reordering them would hand
     * null to a factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider =
                new Factory<Repository>() {
                    // The application component is kept, and repository() is called on each get()
                    // rather than once.
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Repository get() {
                        Repository provided = applicationComponent.repository();
                        // A null repository is reported here with this message instead of passing
                        // into the use case.
                        if (provided == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.getFolderSongsUsecaseProvider =
                FolderSongsModule_GetFolderSongsUsecaseFactory.create(
                        builder.folderSongsModule, repositoryProvider);

        this.getFolderSongsPresenterProvider =
                FolderSongsModule_GetFolderSongsPresenterFactory.create(
                        builder.folderSongsModule, getFolderSongsUsecaseProvider);

        this.folderSongsFragmentMembersInjector =
                FolderSongsFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), getFolderSongsPresenterProvider);
    }

    @Override
    public void inject(FolderSongsFragment fragment) {
        folderSongsFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FolderSongsModule folderSongsModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * A new FolderSongsModule is created if none was set, but building without an
         * ApplicationComponent throws IllegalStateException.
         */
        public FolderSongsComponent build() {
            if (folderSongsModule == null) {
                this.folderSongsModule = new FolderSongsModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerFolderSongsComponent(this);
        }

        /**
         * Refuses null at once; leave the call out to get the default module.
         */
        public Builder folderSongsModule(FolderSongsModule module) {
            if (module == null) {
                throw new NullPointerException("folderSongsModule");
            }
            this.folderSongsModule = module;
            return this;
        }

        /**
         * Required for build; a null argument throws NullPointerException here.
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
