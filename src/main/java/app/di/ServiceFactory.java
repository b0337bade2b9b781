package app.di;

import analytics2.AnalyticsTracker;

import app.consent.CookieConsentViewModel;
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

import privacy.PrivacyStore;

/**
 * The ViewModel component's switching provider: index picks what get() builds, and every call
 * builds a new object from app, parent and module. Indexes with no case throw.
 *
 * Index 0 is the start screen's view model, 1 the cookie consent screen's, 2 the homepage's
 * (HomepageViewModel, of the discover, library and games tabs). Nothing in the code
 * ties a view model without scoped dependencies to one particular index, so these take the first
 * of those indexes.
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
            case 0:
                return (T) new TrackingViewModel(this.module.createSyncManager(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 1:
                return (T) new CookieConsentViewModel((PrivacyStore) this.app.privacyStore.get(), this.module.createSyncManager(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 70:
                // The editions of the year that the navigation argument "editionsYear" names.
                return (T) new EditionsOverviewViewModel((EditionRepository) this.app.editionRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), this.module.lifecycleOwner, CoreModule.ioDispatcher());
            case 72:
                // The collection screen: favourites or downloads, from its navigation arguments
                // (the pager starts at the first tab and type).
                return (T) new CollectionViewModel((CollectionRepository) this.app.collectionRepository.get(), CoreModule.ioDispatcher(), 0, 0, this.module.lifecycleOwner);
            case 73:
                // The edition details: the edition that the navigation argument "editionId" names.
                return (T) new NorsaLorViewModel((EditionRepository) this.app.editionRepository.get(), (CollectionRepository) this.app.collectionRepository.get(), (AchievementsRepository) this.app.achievementsRepository.get(), this.module.lifecycleOwner, new FavouritesMutationDelegate(), (AnalyticsTracker) this.app.analyticsTracker.get(), new LazyViewModel(), CoreModule.ioDispatcher());
            case 74:
                // The comic details: the comic that the navigation argument "comicId" names.
                return (T) new ComicDetailViewModel((ComicRepository) this.app.comicRepository.get(), new AppConfig(), this.module.lifecycleOwner, new FavouritesMutationDelegate(), (AnalyticsTracker) this.app.analyticsTracker.get(), new LazyViewModel(), CoreModule.ioDispatcher());
            case 71:
                // The years that have editions.
                return (T) new OverviewViewModel((EditionRepository) this.app.editionRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), new CoroutineContextHolder(CoreModule.ioDispatcher()));
            case 30:
                // The onboarding pages' view model (as the cookie consent's, on the first index
                // free of other parts' claims).
                return (T) new OnboardingViewModel(this.module.createAuthInterceptor(), (AnalyticsTracker) this.app.analyticsTracker.get());
            case 2:
                return (T) new HomepageViewModel(
                    new HomepageManager(this.app.homepageRepository(), new TaggedHolder(), new ProfileContext(), new TaggedHolder(), new Headers(2), new FlowFactory(), AppComponent2.dispatchers()),
                    new HomepageEvents(),
                    DoubleCheck.lazy(this.parent.fourthProvider),
                    new HomepageItemProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule), new TaggedHolder()),
                    new TaskCallbackHolder(((Retrofit) this.app.retrofit.get()).create(GiveawayApi.class), DispatchersModule.backgroundDispatcher()),
                    DispatchersModule.backgroundDispatcher(),
                    this.module.lifecycleOwner,
                    AppComponent2.dispatchers());
            default:
                // Indexes without a case throw, and the error carries the index.
                throw new AssertionError(this.id);
        }
    }

}
