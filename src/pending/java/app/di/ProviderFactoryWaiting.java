package app.di;

import app.achievements.AchievementsRepository;
import app.api.BackgroundApi;
import app.cache2.ExpiringCache;
import app.dispatch6.MultiTypeHandler;
import dispatchers.DispatchersModule;
import profile.appearance.BackgroundRepository;
import search.SearchHistory;

/**
 * ProviderFactory's index-2 binding (the retained component's background repository), moved here
 * unchanged: BackgroundRepository and what it takes (its Room flows, VideoOwnerState,
 * CacheFileStore) cannot come into the build this session. It goes back into ProviderFactory.get()
 * as case 2 when they do; until then index 2 throws there.
 */
final class ProviderFactoryWaiting {

    static Object backgroundRepository(ProviderFactory factory) {
        // Reads parent.thirdProvider, the index-3 binding, at call time; if this runs
        // before FeatureComponent assigns that field, the read is null.
        return new BackgroundRepository(new MultiTypeHandler((BackgroundApi) factory.parent.thirdProvider.get(), DispatchersModule.backgroundDispatcher()), factory.app.cacheFileStore(), new MultiTypeHandler((SearchHistory) factory.parent.app.searchHistory.get(), DispatchersModule.backgroundDispatcher()), (AchievementsRepository) factory.app.achievementsRepository.get(), (ExpiringCache) factory.app.expiringCache.get(), factory.app.videoOwnerState());
    }
}
