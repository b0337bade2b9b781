package app.di;

import analytics2.AnalyticsTracker;

import app.consent.CookieConsentViewModel;
import app.startup.TrackingViewModel;
import app.profile2.ProfileRepository;

import dispatchers.DispatchersModule;

import profile.overview.ProfileOverviewViewModel;
import app.privovan.qr.PrivoVanQrCodeViewModel;
import search.SearchHistory;
import usecase.HasCodeUseCase;

import privacy.PrivacyStore;

/**
 * The ViewModel component's switching provider: index picks what get() builds, and every call
 * builds a new object from app, parent and module. Indexes with no case throw.
 *
 * Index 0 is the start screen's view model, 1 the cookie consent screen's. Nothing in the code
 * ties a view model without scoped dependencies to one particular index, so these take the first
 * of those indexes.
 *
 * Profile's view models: 80 the member's QR code screen's, 81 the profile overview's (no file says
 * what supplies its delete setting, deleteAllowed, so it answers true, as the view model's own load
 * does for allowedToDelete).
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
            case 81:
                return (T) new ProfileOverviewViewModel((ProfileRepository) this.app.profileRepository.get(), (AnalyticsTracker) this.app.analyticsTracker.get(), () -> true, DispatchersModule.backgroundDispatcher());
            case 80:
                return (T) new PrivoVanQrCodeViewModel((AnalyticsTracker) this.app.analyticsTracker.get(), (ProfileRepository) this.app.profileRepository.get(), new HasCodeUseCase((SearchHistory) this.app.searchHistory.get()), DispatchersModule.backgroundDispatcher());
            default:
                // Indexes without a case throw, and the error carries the index.
                throw new AssertionError(this.id);
        }
    }

}
