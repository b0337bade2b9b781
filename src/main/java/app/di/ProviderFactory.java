/*
 * Resolves FeatureComponent's five bindings by index. get() switches on the index fixed at
 * construction and builds a new object for that case each time it runs. Any index outside 0 to 4
 * throws an AssertionError carrying the index. Caching is left to the wrappers FeatureComponent
 * puts around each instance.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import network.ApiModule;

import app.achievements.AchievementsRepository;
import app.api.BackgroundApi;
import app.cache2.ExpiringCache;
import app.dispatch6.MultiTypeHandler;
import app.interactive.ReaderClickAreasStore;
import dispatchers.DispatchersModule;
import profile.appearance.BackgroundRepository;
import search.SearchHistory;
import storage.CacheListStore;
import app.reader3.ReaderHelper;

public final class ProviderFactory implements dagger.internal.Provider {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public final int index;

    public ProviderFactory(AppComponent2 app, FeatureComponent parent, int index) {
        this.app = app;
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new RetainedLifecycleImpl();
            case 1:
                return new ReaderClickAreasStore((CacheListStore) this.app.preferencesStorage.get());
            case 2:
                // Index 2 depends on index 3: it casts parent.thirdProvider's object to
                // BackgroundApi. It reads search history through parent.app, the same component as
                // this.app, and each MultiTypeHandler gets its own background dispatcher lookup.
                return new BackgroundRepository(new MultiTypeHandler((BackgroundApi) this.parent.thirdProvider.get(), DispatchersModule.backgroundDispatcher()), this.app.cacheFileStore(), new MultiTypeHandler((SearchHistory) this.parent.app.searchHistory.get(), DispatchersModule.backgroundDispatcher()), (AchievementsRepository) this.app.achievementsRepository.get(), (ExpiringCache) this.app.expiringCache.get(), this.app.videoOwnerState());
            case 3:
                return ApiModule.provideSessionService(this.app.retrofit.get());
            case 4:
                return new ReaderHelper();
            default:
                throw new AssertionError(this.index);
        }
    }

}
