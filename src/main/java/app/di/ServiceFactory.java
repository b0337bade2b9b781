package app.di;

import analytics2.AnalyticsTracker;

import app.consent.CookieConsentViewModel;
import app.edition.ui.EditionsOverviewViewModel;
import core.CoreModule;
import app.jobs.CoroutineContextHolder;
import presentation.OverviewViewModel;
import network.EditionRepository;
import personalized.ProfileTitleHolder;
import app.startup.TrackingViewModel;

import privacy.PrivacyStore;

/**
 * The ViewModel component's switching provider: index picks what get() builds, and every call
 * builds a new object from app, parent and module. Indexes with no case throw.
 *
 * Index 0 is the start screen's view model, 1 the cookie consent screen's. Nothing in the code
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
            case 71:
                // The years that have editions.
                return (T) new OverviewViewModel((EditionRepository) this.app.editionRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileTitleHolder) this.app.cssCacheClient.get(), new CoroutineContextHolder(CoreModule.ioDispatcher()));
            default:
                // Indexes without a case throw, and the error carries the index.
                throw new AssertionError(this.id);
        }
    }

}
