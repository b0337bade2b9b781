package app.di;

import account.ProfileBuilder;
import app.dispatch5.MultiHandler;
import app.dispatch6.MultiTypeHandler;
import networking.HttpCacheCleaner;
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase;
import app.dispatch2.Dispatcher;
import app.database.PuzzleEventSource;
import clock.ClockUtils;
import recommendations.CachedRepository;
import app.dispatch9.TypedHolder;
import data.postsaved.PostSavedDataStore;
import app.collection3.CollectionRepository;
import app.profile2.ProfileRepository;
import storage.CacheListStore;
import privacy.PrivacyStore;
import app.auth.errors.LoginState;
import authapi.AuthService;
import app.tags.TagsRepository;
import app.puzzle2.PuzzleGameLoader;
import app.cache2.ExpiringCache;
import app.recommendation.RecommendationApi;
import dispatchers.DispatchersModule;
import network.ApiModule;
import holder.TaggedHolder;
import recommendations.DefaultPuzzleRepository;
import analytics.AnalyticsTracker;
import app.achievements.AchievementsRepository;
import storage.AuthenticationStorage;

/**
 * DataModule's helper methods that no view model it builds calls yet, moved here unchanged (the
 * module's fields read through module) while their classes wait outside the build: big
 * multi-kind classes or classes nothing in the tree is. Each goes back into DataModule when its
 * classes come in.
 */
public final class DataModuleWaiting {

    public final DataModule module;

    public DataModuleWaiting(DataModule module) {
        this.module = module;
    }

    /**
     * Each call makes a new Dispatcher and PuzzleEventSource. Only broadcastHandler is fetched
     * from a provider; the other three arguments come from app's create methods.
     */
    public final Dispatcher createPipeline() {
        return new Dispatcher(25, new PuzzleEventSource((CollectionRepository) module.app.collectionRepository.get(), module.app.createDeviceInfo(), module.app.createRequestFactory(), module.app.createEventTracker()));
    }

    /**
     * Two layers: the inner remote data source pairs the provider9 AuthService with the IO
     * dispatcher, and the outer holder adds the memory cache. provider9 is a wrapped field, read
     * on every call.
     */
    public final TaggedHolder createAdapter() {
        return new TaggedHolder(new MultiTypeHandler((AuthService) module.provider9.get(), DispatchersModule.backgroundDispatcher()), (ExpiringCache) module.app.expiringCache.get());
    }

    /**
     * Combines app's crashLogger provider with the wrapped provider3.
     */
    public final DefaultPuzzleRepository createTagsSource() {
        return new DefaultPuzzleRepository((TagsRepository) module.app.httpClientFactory.get(), (PuzzleGameLoader) module.provider3.get());
    }

    /**
     * The DAO is requested from ApiModule on every call, using app's database module and the profile
     * database provider's current value.
     */
    public final PuzzleEventSource createPresenter() {
        AppComponent2 app = module.app;
        return new PuzzleEventSource(new ClockUtils(9), ApiModule.provideProfileInfoDao(app.databaseModule, (ProfileInformationDatabase) app.profileInformationDatabase.get()), app.createMessageBus(), (ProfileRepository) app.profileRepository.get(), DispatchersModule.backgroundDispatcher());
    }

    /**
     * Eight collaborators in fixed positional order; the HTTP cache gets a new cleaner
     * each time.
     */
    public final ProfileBuilder createRepository() {
        AppComponent2 app = module.app;
        return new ProfileBuilder((CollectionRepository) app.collectionRepository.get(), (AuthenticationStorage) app.authenticationStorage.get(), (LoginState) app.loginState.get(), (PrivacyStore) app.privacyStore.get(), (ProfileRepository) app.profileRepository.get(), (CacheListStore) app.preferencesStorage.get(), app.shortcutsHelper(), new HttpCacheCleaner((okhttp3.Cache) app.httpCache.get()));
    }

    /**
     * The store is fetched before the repository, but TypedHolder receives the repository first.
     */
    public final TypedHolder createProfileManager() {
        AppComponent2 app = module.app;
        PostSavedDataStore dataStore = ApiModule.provideProfileDao(app.databaseModule, (ProfileInformationDatabase) app.profileInformationDatabase.get());
        ProfileRepository profileRepository = (ProfileRepository) app.profileRepository.get();
        return new TypedHolder(profileRepository, dataStore);
    }

    /**
     * Same result type as createSubscriptionManager, but built from crashLogger and a homepage
     * repository.
     */
    public final CachedRepository createProfileStore() {
        AppComponent2 app = module.app;
        return new CachedRepository((TagsRepository) app.httpClientFactory.get(), app.homepageRepository());
    }

    /**
     * Wraps the provider69 RecommendationApi in a MultiHandler on the IO dispatcher; the
     * memory cache is passed first.
     */
    public final CachedRepository createSubscriptionManager() {
        return new CachedRepository((ExpiringCache) module.app.expiringCache.get(), new MultiHandler((RecommendationApi) module.provider69.get(), DispatchersModule.backgroundDispatcher()));
    }

    /**
     * The tracker is built from the same sessionManager provider that WorkerFactory uses for
     * achievements.
     */
    public final AnalyticsTracker createAnalyticsTracker() {
        return new AnalyticsTracker((AchievementsRepository) module.app.achievementsRepository.get());
    }

}

// DataModule (first commit, its lines 333-417): the helper methods unchanged. The copies in the
// class above read the build's AppComponent2 members and classes written under other names;
// these need those first-commit names. (Their first-commit imports: pushholder.PushServiceHolder,
// cachelist.CacheListStore, push.PushService, app.network.ThreadPools, appmodule.AppModule,
// tagpuzzle.TagsPuzzleSource, flags.FeatureFlags.)
    /**
     * Each call makes a new Dispatcher and PuzzleEventSource. Only broadcastHandler is fetched
     * from a provider; the other three arguments come from app's create methods.
     */
    public final Dispatcher createPipeline() {
        return new Dispatcher(25, new PuzzleEventSource((CollectionRepository) this.app.broadcastHandler.get(), this.app.createDeviceInfo(), this.app.createRequestFactory(), this.app.createEventTracker()));
    }

    /**
     * Two-layer holder: the inner one pairs the provider9 AuthService with the default context,
     * and the outer one adds the environment cache. provider9 is a wrapped field, read on every
     * call.
     */
    public final TaggedHolder createAdapter() {
        return new TaggedHolder(new TaggedHolder((AuthService) provider9.get(), ThreadPools.defaultContext()), (ExpiringCache) this.app.provideAppEnvironment.get());
    }

    /**
     * Combines app's crashLogger provider with the wrapped provider3.
     */
    public final TagsPuzzleSource createTagsSource() {
        return new TagsPuzzleSource((TagsRepository) this.app.crashLogger.get(), (PuzzleGameLoader) provider3.get());
    }

    /**
     * The DAO is requested from AppModule on every call, using app's settings and the profile
     * database provider's current value.
     */
    public final PuzzleEventSource createPresenter() {
        AppComponent2 app = this.app;
        return new PuzzleEventSource(new ClockUtils(9), AppModule.provideProfileInfoDao(app.provideSettings, (ProfileInformationDatabase) app.profileDatabaseProvider.get()), app.createMessageBus(), (ProfileRepository) app.catalogRepository.get(), ThreadPools.defaultContext());
    }

    /**
     * Eight collaborators in fixed positional order; PushService is wrapped in a new
     * PushServiceHolder each time.
     */
    public final ProfileBuilder createRepository() {
        AppComponent2 app = this.app;
        return new ProfileBuilder((CollectionRepository) app.broadcastHandler.get(), (FeatureFlags) app.featureFlags.get(), (LoginState) app.loggingLevel.get(), (PrivacyStore) app.provideDebugConfig.get(), (ProfileRepository) app.catalogRepository.get(), (CacheListStore) app.profileCache.get(), app.createPlayerSession(), new PushServiceHolder((PushService) app.buildInfo.get()));
    }

    /**
     * The store is fetched before the repository, but TypedHolder receives the repository first.
     */
    public final TypedHolder createProfileManager() {
        AppComponent2 app = this.app;
        PostSavedDataStore dataStore = AppModule.provideProfileDao(app.provideSettings, (ProfileInformationDatabase) app.profileDatabaseProvider.get());
        ProfileRepository profileRepository = (ProfileRepository) app.catalogRepository.get();
        return new TypedHolder(profileRepository, dataStore);
    }

    /**
     * Same result type as createSubscriptionManager, but built from crashLogger and a homepage
     * repository.
     */
    public final CachedRepository createProfileStore() {
        AppComponent2 app = this.app;
        return new CachedRepository((TagsRepository) app.crashLogger.get(), app.createHomepageRepository());
    }

    /**
     * Wraps the provider69 RecommendationApi in a MultiHandler on the default context; the
     * environment cache is passed first.
     */
    public final CachedRepository createSubscriptionManager() {
        return new CachedRepository((ExpiringCache) this.app.provideAppEnvironment.get(), new MultiHandler((RecommendationApi) provider69.get(), ThreadPools.defaultContext()));
    }

    /**
     * The tracker is built from the same sessionManager provider that WorkerFactory uses for
     * achievements.
     */
    public final AnalyticsTracker createAnalyticsTracker() {
        return new AnalyticsTracker((AchievementsRepository) this.app.sessionManager.get());
    }

