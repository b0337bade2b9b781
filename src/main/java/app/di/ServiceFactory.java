package app.di;

import app.download.DownloadsComponentKt;
import app.comic.ComicApi;
import app.edition.repository.EditionApi;
import app.interactive.ChoiceHistory;
import app.interactive.InteractiveComicSession;
import app.dispatch4.PanelMerger;
import app.reader3.ConstraintsListener;
import app.reader3.ReaderContent;
import app.reader3.ReaderViewModel;
import app.network.PendingQueueHolder;
import events.EventLogger;
import app.recommendation.RecommendationApi;
import recommendations.CachedRepository;
import retrofit2.Retrofit;

import analytics2.AnalyticsTracker;

import app.cache2.ExpiringCache;
import app.consent.CookieConsentViewModel;
import app.database.PuzzleEventSource;
import app.di.differences.DifferencesViewModel;
import app.wordfinder.WordFinderViewModel;
import app.wordfinder2.WordSearchViewModel;
import app.memory.MemoryViewModel;
import app.di.zoekplaat.ZoekplaatViewModel;
import app.reader.navigation.PuzzleViewModel;
import app.args.TelvenixViewModel;
import app.puzzle.shuffle.PuzzleShuffleController;
import ui.text.ClosableScope;
import app.settings.GameSettings;
import app.sudoku.SudokuViewModel;
import connectivity.ConnectivityService;
import presentation.suducku.SuduckuViewModel;
import converter.PuzzleRepositoryStateConverter;
import puzzle.PuzzleState;
import timing.PuzzleTimer;
import puzzles.PuzzleProvider;
import app.statemachine.StoryController;
import app.resources.ResourceHolder;
import app.post.PostPresenter;
import results.ResultSaver;
import app.differences.DifferencesGame;
import app.discover.DiscoverApi;
import app.dispatch6.MultiTypeHandler;
import app.profile2.ProfileRepository;
import app.edition.ui.EditionsOverviewViewModel;
import core.CoreModule;
import app.jobs.CoroutineContextHolder;
import presentation.OverviewViewModel;
import app.collection2.CollectionViewModel;
import app.norsalor.NorsaLorViewModel;
import app.comicdetail.ComicDetailViewModel;
import app.comic2.ComicRepository;
import config.AppConfig;
import app.achievements.AchievementsRepository;
import favourites.FavouritesMutationDelegate;
import viewmodels.LazyViewModel;
import app.collection3.CollectionRepository;
import network.EditionRepository;
import personalized.ProfileTitleHolder;
import app.startup.TrackingViewModel;
import onboarding.OnboardingViewModel;
import app.content.HomepageManager;
import app.feed.Headers;
import app.flows.FlowFactory;
import app.giveaway.TaskCallbackHolder;
import app.holder2.TaggedHolder;
import app.homepage.HomepageEvents;
import app.homepage.HomepageViewModel;
import app.homepage2.HomepageItemProcessor;
import app.personalization.ProfileContext;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dispatchers.DispatchersModule;
import giveaway.api.GiveawayApi;
import retrofit2.Retrofit;
import clock.ClockUtils;
import network.ApiModule;
import app.comics.ZenmeLinFlowFactory;
import app.tags.TagsRepository;
import zenmelin.ZenmeLinViewModel;
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase;
import recommendations.CachedRepository;
import search.SearchHistory;
import app.profile2.ProfileRepository;
import profile.overview.ProfileOverviewViewModel;
import app.privovan.qr.PrivoVanQrCodeViewModel;
import search.SearchHistory;
import usecase.HasCodeUseCase;

import privacy.PrivacyStore;

import app.di.activities.PostPreviewViewModel;
import app.filtering.FilteringDialogViewModel;
import featuredialog.FeatureDialogViewModel;
import advent.calendar.AdventCalendarViewModel;
import app.cache2.ExpiringCache;
import app.coroutines.resume.ProfileRatingRepository;
import app.dispatch6.MultiTypeHandler;
import app.profile2.ProfileRepository;
import clock.ClockUtils;
import network.ApiModule;
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase;
import recommendations.CachedRepository;

/**
 * The ViewModel component's switching provider: index picks what get() builds, and every call
 * builds a new object from app, parent and module. Indexes with no case throw.
 *
 * Index 0 is the start screen's view model, 1 the cookie consent screen's, 2 the homepage's
 * (HomepageViewModel, of the discover, library and games tabs), 60 the differences puzzle's, 61
 * the word finder's. Nothing in the code
 * ties a view model without scoped dependencies to one particular index, so these take the first
 * of those indexes.
 *
 * Profile's view models: 80 the member's QR code screen's, 81 the profile overview's (no file says
 * what supplies its delete setting, deleteAllowed, so it answers true, as the view model's own load
 * does for allowedToDelete).
 * of those indexes. Index 40 is the post preview's view model, 41 the advent calendar's (its post
 * from the content API, as the puzzles' posts), 42 the feature popup's, 43 the filtering sheet's.
 */
public final class ServiceFactory<T> implements dagger.internal.Provider<T> {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public final DataModule module;

    public final int id;

    public ServiceFactory(AppComponent2 app, FeatureComponent parent, DataModule module, int id) {
        this.app = app;
        this.parent = parent;
        this.module = module;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        switch (this.id) {
            case 110:
                return (T) new app.cookies.CookieSettingsViewModel((AnalyticsTracker) this.app.analyticsTracker.get());
            case 111:
                return (T) new settingsmenu.SettingsViewModel((profile.appearance.BackgroundRepository) this.parent.fourthProvider.get(), new app.theme5.AppThemeRepository(this.app.cacheFileStore(), new app.theme5.ThemePreferences((storage.CacheListStore) this.app.preferencesStorage.get()), this.app.videoOwnerState()), new app.theme5.ThemePreferences((storage.CacheListStore) this.app.preferencesStorage.get()));
            case 112:
                return (T) new debugviewmodel.DebugViewModel((app.environment2.EnvironmentStorage) this.app.environmentStorage.get(), (app.achievements2.PreferenceStore) this.app.preferencesStoreProvider.get(), new timeouts.TimeoutQuery((app.achievements2.PreferenceStore) this.app.preferencesStoreProvider.get(), (config.remote.RemoteConfigAccessor) this.app.remoteConfigAccessor.get()),
                        // The row builders' inputs. No file builds them; the developer menu
                        // is the screen of advanced mode (its environment row, which StoreTypeIdsCoroutine
                        // switches, and its cache rows are reached only there) and no file turns it off:
                        // on. Nothing tells when testing is on: off.
                        new app.debug.DebugSettingsDependencies((app.environment2.EnvironmentStorage) this.app.environmentStorage.get(), null, new app.interactive.ReaderClickAreasStore((storage.CacheListStore) this.app.preferencesStorage.get()), (device.DeviceInformation) this.app.deviceInformation.get(), true, false),
                        (config.remote.RemoteConfigAccessor) this.app.remoteConfigAccessor.get(),
                        // The handler of the menu's other version runs the cache rows (the backend's achievements API).
                        new app.debug.DebugViewModel(new MultiTypeHandler(((Retrofit) this.app.retrofit.get()).create(app.achievements2.AchievementsApi.class), DispatchersModule.backgroundDispatcher())));
            case 0:
                return (T) new TrackingViewModel(this.module.createSyncManager(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 1:
                return (T) new CookieConsentViewModel((PrivacyStore) this.app.privacyStore.get(), this.module.createSyncManager(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 60: {
                // The differences puzzle's view model. Its solves are recorded by the data module's
                // PuzzleEventSource (presenter()), which also holds the instructions the screen
                // shows. The game gets a scope of its own, which it closes with itself.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new DifferencesViewModel(
                    new DifferencesGame(api, presenter, AppComponent2.dispatchers()),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (ProfileRepository) this.app.profileRepository.get(), (SearchHistory) this.app.searchHistory.get(), (AnalyticsTracker) this.app.analyticsTracker.get(),
                    new ClockUtils(9), presenter, DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 61: {
                // The word finder's view model, in the same shape: the game (its saves kept in
                // memory for the app's life) records its solves with presenter().
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new WordSearchViewModel(
                    new WordFinderViewModel(presenter, this.app.gameSaves, AppComponent2.dispatchers()),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (ProfileRepository) this.app.profileRepository.get(), (SearchHistory) this.app.searchHistory.get(), (AnalyticsTracker) this.app.analyticsTracker.get(),
                    new ClockUtils(9), presenter, DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 63: {
                // The memory puzzle's view model: the game (its timer on a scope of its own) records
                // its solves with presenter(), which also holds the instructions the screen shows.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                PostPresenter game = new PostPresenter(presenter, AppComponent2.dispatchers());
                return (T) new MemoryViewModel(
                    game,
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (ProfileRepository) this.app.profileRepository.get(), (SearchHistory) this.app.searchHistory.get(), (AnalyticsTracker) this.app.analyticsTracker.get(),
                    new ResultSaver(presenter, game), presenter, DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 64: {
                // The zoekplaat puzzle's view model: the game (mode 0 of the picture puzzles' game,
                // its saves kept in memory for the app's life) records its solves with
                // presenter(), which also holds the instructions the screen shows.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new ZoekplaatViewModel(
                    presenter, this.module.lifecycleOwner,
                    new StoryController(presenter, this.app.gameSaves, AppComponent2.dispatchers(), 0),
                    (AnalyticsTracker) this.app.analyticsTracker.get(), DispatchersModule.backgroundDispatcher(),
                    new ResourceHolder(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule).getResources()),
                    (ProfileRepository) this.app.profileRepository.get(),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (SearchHistory) this.app.searchHistory.get());
            }
            case 65: {
                // The evbevan puzzle's view model: the game (mode 1 of the picture puzzles' game,
                // its saves kept in memory for the app's life) records its solves with
                // presenter(), which also holds the popup the screen shows.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new PuzzleViewModel(
                    new PuzzleProvider(api), this.module.lifecycleOwner,
                    new StoryController(presenter, this.app.gameSaves, AppComponent2.dispatchers(), 1),
                    (AnalyticsTracker) this.app.analyticsTracker.get(), DispatchersModule.backgroundDispatcher(), presenter,
                    (ProfileRepository) this.app.profileRepository.get(),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (SearchHistory) this.app.searchHistory.get());
            }
            case 66: {
                // The telvenix puzzle's view model: its puzzle post from the posts API, its picture
                // through the image loader, its solves recorded with presenter().
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new TelvenixViewModel(
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (SearchHistory) this.app.searchHistory.get(), new PuzzleTimer(DispatchersModule.backgroundDispatcher()),
                    new PuzzleRepositoryStateConverter(), (ProfileRepository) this.app.profileRepository.get(),
                    (AnalyticsTracker) this.app.analyticsTracker.get(), PuzzleState.NINE_BY_NINE, presenter,
                    DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 67: {
                // The sudoku puzzle's view model: the game (its saves kept in memory for the
                // app's life) records its solves with presenter(); its puzzle post from the
                // posts API; nine by nine unless the puzzle has six pieces.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new SuduckuViewModel(
                    new SudokuViewModel(presenter, this.app.gameSaves, AppComponent2.dispatchers()),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (ProfileRepository) this.app.profileRepository.get(), (SearchHistory) this.app.searchHistory.get(),
                    (AnalyticsTracker) this.app.analyticsTracker.get(), new GameSettings(9, 3),
                    new ConnectivityService(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule)),
                    DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 68: {
                // The shuffle puzzle's view model: the game (its timer on its own dispatchers)
                // records its solves with presenter(); its puzzle post from the posts API, its
                // picture through the image loader.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                CachedRepository posts = new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher()));
                return (T) new app.puzzle4.PuzzleViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule),
                    (SearchHistory) this.app.searchHistory.get(), new PuzzleShuffleController(presenter, AppComponent2.dispatchers()),
                    posts, (ProfileRepository) this.app.profileRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(),
                    posts, presenter, DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            }
            case 131:
                // A collection screen's tab (CollectionTabFragment): the collection and tab of its
                // arguments; its removals reported through the analytics tracker.
                return (T) new app.analytics.CollectionTabViewModel((CollectionRepository) this.app.collectionRepository.get(), new app.dispatch2.Dispatcher(0, this.app.collectionRepository), DownloadsComponentKt.downloadDelegate(this.app), new app.analytics.BirthdayNotificationHelper(new app.analytics.EventTracker((AnalyticsTracker) this.app.analyticsTracker.get())), CoreModule.ioDispatcher(), this.module.lifecycleOwner);
            case 130: {
                // The maze's view model: the game (mode 2 of the picture puzzles' game, its timer
                // on its own dispatchers) records its solves with presenter(); its maze post from
                // the posts API.
                PuzzleEventSource presenter = presenter();
                DiscoverApi api = (DiscoverApi) this.app.provideBirthday.get();
                return (T) new app.maze3.MazeViewModel(
                    presenter, this.module.lifecycleOwner,
                    new StoryController(presenter, AppComponent2.dispatchers()),
                    (AnalyticsTracker) this.app.analyticsTracker.get(), DispatchersModule.backgroundDispatcher(),
                    new ResourceHolder(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule).getResources()),
                    (ProfileRepository) this.app.profileRepository.get(),
                    new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(api, DispatchersModule.backgroundDispatcher())),
                    (SearchHistory) this.app.searchHistory.get());
            }
            case 132: {
                // The comic overview: the comics of the library filter item that the navigation
                // argument "zenmeLinItem" names (all comics without one), a page at a time, with
                // the item's tag and the selected profile's read comics.
                app.comic2.ComicRepository comics = (app.comic2.ComicRepository) this.app.comicRepository.get();
                android.content.Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule);
                return (T) new app.tags.follow.ComicOverviewViewModel(
                    comics, (AnalyticsTracker) this.app.analyticsTracker.get(), (TagsRepository) this.app.httpClientFactory.get(),
                    this.app.createReadingProgressDatasource(), new app.request.RequestCache(), (ProfileTitleHolder) this.app.cssCacheClient.get(),
                    new app.prefetch.ComicPrefetcher(context, comics, coil3.SingletonImageLoader.get(context), AppComponent2.dispatchers()),
                    CoreModule.ioDispatcher(), this.module.lifecycleOwner);
            }
            case 62:
                // The puzzle overview: the puzzles of the game tag that the navigation argument
                // "puzzleId" names, from the posts API.
                return (T) new puzzleoverview.ConstraintsListener((DiscoverApi) this.app.provideBirthday.get(), this.module.lifecycleOwner, DispatchersModule.backgroundDispatcher());
            case 40:
                return (T) new PostPreviewViewModel(this.module.lifecycleOwner);
            case 43:
                return (T) new FilteringDialogViewModel(this.module.lifecycleOwner, DispatchersModule.backgroundDispatcher());
            case 41:
                return (T) new AdventCalendarViewModel(new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(this.app.provideBirthday.get(), DispatchersModule.backgroundDispatcher())), new ClockUtils(9), new ProfileRatingRepository((ProfileRepository) this.app.profileRepository.get(), ApiModule.provideProfileDao(this.app.databaseModule, (ProfileInformationDatabase) this.app.profileInformationDatabase.get())), (AnalyticsTracker) this.app.analyticsTracker.get(), DispatchersModule.backgroundDispatcher(), this.module.lifecycleOwner);
            case 42:
                return (T) new FeatureDialogViewModel(this.module.lifecycleOwner);
            case 70:
                // The editions of the year that the navigation argument "editionsYear" names.
                return (T) new EditionsOverviewViewModel((EditionRepository) this.app.editionRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), this.module.lifecycleOwner, CoreModule.ioDispatcher());
            case 72:
                // The collection screen: favourites or downloads, from its navigation arguments
                // (the pager starts at the first tab and type).
                return (T) new CollectionViewModel((CollectionRepository) this.app.collectionRepository.get(), CoreModule.ioDispatcher(), 0, 0, this.module.lifecycleOwner);
            case 73:
                // The edition details: the edition that the navigation argument "editionId" names.
                return (T) new NorsaLorViewModel((EditionRepository) this.app.editionRepository.get(), (CollectionRepository) this.app.collectionRepository.get(), (AchievementsRepository) this.app.achievementsRepository.get(), this.module.lifecycleOwner, new FavouritesMutationDelegate((CollectionRepository) this.app.collectionRepository.get()), (AnalyticsTracker) this.app.analyticsTracker.get(), DownloadsComponentKt.downloadDelegate(this.app), new LazyViewModel((AnalyticsTracker) this.app.analyticsTracker.get()), CoreModule.ioDispatcher());
            case 74:
                // The comic details: the comic that the navigation argument "comicId" names.
                return (T) new ComicDetailViewModel((ComicRepository) this.app.comicRepository.get(), new AppConfig(), this.module.lifecycleOwner, DownloadsComponentKt.downloadDelegate(this.app), new FavouritesMutationDelegate((CollectionRepository) this.app.collectionRepository.get()), (AnalyticsTracker) this.app.analyticsTracker.get(), new LazyViewModel((AnalyticsTracker) this.app.analyticsTracker.get()), CoreModule.ioDispatcher());
            case 75:
                // The library filter (characters, themes or series) that the navigation arguments
                // name, on the tags repository.
                return (T) new ZenmeLinViewModel(new ZenmeLinFlowFactory((TagsRepository) this.app.httpClientFactory.get()), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), this.module.lifecycleOwner, CoreModule.ioDispatcher());
            case 71:
                // The years that have editions.
                return (T) new OverviewViewModel((EditionRepository) this.app.editionRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), new CoroutineContextHolder(CoreModule.ioDispatcher()));
            case 30:
                // The onboarding pages' view model (as the cookie consent's, on the first index
                // free of other parts' claims).
                return (T) new OnboardingViewModel(this.module.createAuthInterceptor(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 2:
                return (T) new HomepageViewModel(
                    new HomepageManager(this.app.homepageRepository(), new TaggedHolder(), new ProfileContext((ProfileRepository) this.app.profileRepository.get(), (birthday.BirthdayDependencies) this.app.adManager.get(), ((birthday.BirthdayDependencies) this.app.adManager.get()).getTimeSource(),
                        // A pair of repositories (TypedHolder kind 22) that tell the read progress of a comic or an edition.
                        new app.dispatch9.TypedHolder(this.app.comicRepository.get(), this.app.editionRepository.get(), 22)), new TaggedHolder(), new Headers(2), new FlowFactory(), AppComponent2.dispatchers()),
                    new HomepageEvents((AnalyticsTracker) this.app.analyticsTracker.get(), this.app.homepageRepository(), (AchievementsRepository) this.app.achievementsRepository.get(), this.app.amaliaInitialized.get()),
                    DoubleCheck.lazy(this.parent.fourthProvider),
                    new HomepageItemProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule), new TaggedHolder()),
                    new TaskCallbackHolder(((Retrofit) this.app.retrofit.get()).create(GiveawayApi.class), DispatchersModule.backgroundDispatcher()),
                    DispatchersModule.backgroundDispatcher(),
                    this.module.lifecycleOwner,
                    AppComponent2.dispatchers());
            case 82:
                // The profile tab's view model. Its collections handler holds the collection
                // repository's provider (its favourites load from it; the observed collections
                // wait with ProfileCollectionsCoroutine's variant 1); the deferred action it keeps
                // is never run by it.
                return (T) new app.profile3.ProfileViewModel((ProfileRepository) this.app.profileRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), new app.dispatch2.Dispatcher(0, this.app.collectionRepository), DispatchersModule.backgroundDispatcher(), new dispatcher.DeferredAction(null, false, 5));
            case 44:
                // The discover category screen (PostCategoryFragment): the posts, polls, questions or
                // quizzes of the navigation argument "type", under the current tab's title.
                return (T) new app.advent.DiscoverCategoryViewModel(this.app.homepageRepository(), new HomepageEvents((AnalyticsTracker) this.app.analyticsTracker.get(), this.app.homepageRepository(), (AchievementsRepository) this.app.achievementsRepository.get(), this.app.amaliaInitialized.get()), (ProfileTitleHolder) this.app.cssCacheClient.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), this.module.lifecycleOwner, (ProfileRepository) this.app.profileRepository.get(), DispatchersModule.backgroundDispatcher(), CoreModule.ioDispatcher());
            case 86:
                // The profile edit screen's view model (ProfileDetailFragment): the profile and
                // "allowedToDelete" of the navigation arguments, saved through the profile
                // repository, under the current tab's title.
                return (T) new app.compose.screens.ProfileEditViewModel((ProfileRepository) this.app.profileRepository.get(), new TaggedHolder(), (AnalyticsTracker) this.app.analyticsTracker.get(), (AchievementsRepository) this.app.achievementsRepository.get(), DispatchersModule.backgroundDispatcher(), (ProfileTitleHolder) this.app.cssCacheClient.get(), this.module.lifecycleOwner);
            case 81:
                return (T) new ProfileOverviewViewModel((ProfileRepository) this.app.profileRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), () -> true, DispatchersModule.backgroundDispatcher());
            case 80:
                return (T) new PrivoVanQrCodeViewModel((AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileRepository) this.app.profileRepository.get(), new HasCodeUseCase((SearchHistory) this.app.searchHistory.get()), DispatchersModule.backgroundDispatcher());
            case 87:
                // The club pass benefits (PrivoVanBenefitsActivity), from the backend's benefits API.
                return (T) new app.activity.base.PrivoVanBenefitsViewModel((AnalyticsTracker) this.app.analyticsTracker.get(), new usecase.UseCase(((Retrofit) this.app.retrofit.get()).create(usecase.BenefitsApi.class)), new CoroutineContextHolder(CoreModule.ioDispatcher()));
            case 88:
                // The avatar choice's view model (AvatarSelectionFragment), from the backend's avatars API.
                return (T) new avatarselection.AvatarSelectionViewModel(new avatars.AvatarsRepository(((Retrofit) this.app.retrofit.get()).create(nl.garnolin.donaldduck.data.avatar.AvatarsApi.class)), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 160:
                // The header configuration dialog's view model (HeaderConfigurationDialogFragment):
                // the log level headers kept in the environment store.
                return (T) new app.environment3.ConfigViewModel((app.environment2.EnvironmentStorage) this.app.environmentStorage.get(), CoreModule.ioDispatcher());
            case 145:
                // The comics of the edition that the navigation argument "editionId" names
                // (EditionComicsFragment), with the favourites collection and the session.
                return (T) new comic.EditionComicsViewModel((EditionRepository) this.app.editionRepository.get(), (CollectionRepository) this.app.collectionRepository.get(), (app.auth3.SessionManager2) this.app.authenticationRepository.get(), this.module.lifecycleOwner, CoreModule.ioDispatcher());
            case 134:
                // The push settings' view model (PushSettingsFragment): the device's push topics
                // at the push backend, read and registered through the push registrar.
                return (T) new push.viewmodel.PushViewModel(new app.notifications.NotificationPermissionChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule), this.app.preferencesStorage.get()), (push.PushRegistrar) this.app.pushRegistrar.get(), (app.consent2.PushRepository) this.app.subscriptionManager.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (app.auth3.SessionManager2) this.app.authenticationRepository.get(), new CoroutineContextHolder(CoreModule.ioDispatcher()));
            case 155:
                // The backgrounds screen's view model (BackgroundsFragment): the backgrounds of the
                // backgrounds API and the profile's own, from the background repository; the theme
                // preference that the app's theme repository reads.
                return (T) new backgrounds.BackgroundsViewModel((profile.appearance.BackgroundRepository) this.parent.fourthProvider.get(), new app.theme5.AppThemeRepository(this.app.cacheFileStore(), new app.theme5.ThemePreferences((storage.CacheListStore) this.app.preferencesStorage.get()), this.app.videoOwnerState()), new app.theme5.ThemePreferences((storage.CacheListStore) this.app.preferencesStorage.get()), DispatchersModule.backgroundDispatcher());
            case 133:
                // The achievement details sheet's view model (AchievementDetailsFragment): the
                // achievement its argument names, from the profile's stored achievements.
                return (T) new achievementdetails.AchievementDetailsViewModel(this.module.lifecycleOwner, this.app.achievementDao(), (ProfileRepository) this.app.profileRepository.get());
            case 95:
                return (T) new nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel((AchievementsRepository) this.app.achievementsRepository.get(), this.app.achievementDao(), (ProfileRepository) this.app.profileRepository.get(), this.module.lifecycleOwner, (AnalyticsTracker) this.app.analyticsTracker.get());
            case 96: {
                // The reader's view model (ReaderActivity): the session loads what the activity's
                // arguments name ("readerMode", else "comicId"/"editionId") from the content API,
                // with the pages where the downloader unpacks them (the cache folder); the
                // repository asks the recommendation API what to read next; the pages read go to the
                // read-pages queue, which ReadPagesWorker posts; the comic's click areas come from the
                // interactions API. The session's scope
                // (its own dispatchers) runs the loads and is closed with it.
                ClosableScope scope = AppComponent2.dispatchers();
                ReaderContent content = new ReaderContent((ComicApi) this.app.comicApi.get(), (EditionApi) this.app.editionApi.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule).getCacheDir(), DispatchersModule.backgroundDispatcher(),
                        // The download queue helper, whose queued pages DownloadWorker fetches.
                        this.app.collectionLocalDataSource(),
                        ((Retrofit) this.app.retrofit.get()).create(app.interaction.InteractionApi.class),
                        new app.puzzle2.PuzzleGameLoader((TagsRepository) this.app.httpClientFactory.get()));
                ChoiceHistory history = new ChoiceHistory(scope);
                return (T) new ReaderViewModel(
                        new InteractiveComicSession(scope, () -> content, () -> PanelMerger.INSTANCE, null, () -> history, null, scope),
                        new CachedRepository((ExpiringCache) this.app.expiringCache.get(), new MultiTypeHandler(((Retrofit) this.app.retrofit.get()).create(RecommendationApi.class), DispatchersModule.backgroundDispatcher())),
                        new ConstraintsListener(), this.module.lifecycleOwner, DispatchersModule.backgroundDispatcher(),
                        new EventLogger(this.app.workManager(), (PendingQueueHolder) this.app.readPagesQueue.get()), (AchievementsRepository) this.app.achievementsRepository.get());
            }
            case 97:
                // The reader's second view model (ReaderActivity's speechViewModel): the reading
                // preferences (PayloadHolder kind 5) read on the background dispatcher.
                return (T) new app.video.VideoViewModel(new app.codec.PayloadHolder(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule), DispatchersModule.backgroundDispatcher()), (AnalyticsTracker) this.app.analyticsTracker.get(), DispatchersModule.backgroundDispatcher());
            case 120:
                // The force-update screen's view model: the store page opens from the navigator's
                // (application) context.
                return (T) new app.forceupdate.ForceUpdateViewModel(this.module.createAuthInterceptor());
            case 121:
                // The subscription status screen's view model: its store tracks the sheet and opens
                // sign-in from the navigator's (application) context.
                return (T) new app.upsell.TrackerViewModel(new upsellstore.UpsellStore(this.module.createAuthInterceptor(), (AnalyticsTracker) this.app.analyticsTracker.get()), (AnalyticsTracker) this.app.analyticsTracker.get());
            default:
                // Indexes without a case throw, and the error carries the index.
                throw new AssertionError(this.id);
        }
    }

    /**
     * The puzzles' solve recorder as DataModule's createPresenter builds it: the profile
     * database's events for the selected profile (the message bus that createPresenter also
     * passes is not built here; PuzzleEventSource only keeps it).
     */
    private PuzzleEventSource presenter() {
        return new PuzzleEventSource(new ClockUtils(9), ApiModule.provideProfileInfoDao(this.app.databaseModule, (ProfileInformationDatabase) this.app.profileInformationDatabase.get()), null, (ProfileRepository) this.app.profileRepository.get(), DispatchersModule.backgroundDispatcher());
    }

}
