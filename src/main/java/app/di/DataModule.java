/*
 * Builds the view-model-level component. It creates one ServiceFactory for each numbered binding
 * and wraps a subset in SingleCheck, so those resolve once per instance. It then hands the
 * view-model bindings to Hilt as a map from class name to provider. Each factory receives app,
 * parent and this component, so a binding can draw on the application-wide component, the retained
 * component and the sibling fields here. The constructor only wires factories and calls no get().
 * The two create methods build sync dependencies straight from app-level providers rather than
 * through the numbered factories.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.util.LazyViewModel;
import app.profile2.ProfileRepository;
import privacy.PrivacyStore;
import app.auth3.SessionManager2;
import dispatchers.DispatchersModule;
import interceptor.AuthInterceptor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Hilt's ViewModelComponent and its factories entry point: getHiltViewModelMap supplies
 * the providers, getHiltViewModelAssistedMap the assisted ones, of which there are none; every map
 * handed out shares the same factory objects.
 */
public final class DataModule implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * Application-wide component; besides going to every factory, createAuthInterceptor reads its
     * context module directly, and createSyncManager reads its privacy, session and profile
     * providers.
     */
    public final AppComponent2 app;

    /**
     * Retained component handed unchanged to each ServiceFactory; no method of this class reads it
     * directly.
     */
    public final FeatureComponent parent;

    /**
     * Kept as given, with no null check, for the lifetime of this component.
     */
    public final SavedStateHandle lifecycleOwner;

    /**
     * Fields typed ServiceFactory hold bare factories; fields typed Provider hold SingleCheck.provider applied
     * to a factory. Switching an index from one form to the other changes the field type too.
     */
    public final ServiceFactory provider0;

    /**
     * provider0 and provider1 back TrackingViewModel and CookieConsentViewModel in
     * getHiltViewModelMap.
     */
    public final ServiceFactory provider1;

    /**
     * Indexes 110, 111 and 112 back CookieSettingsViewModel, SettingsViewModel and DebugViewModel;
     * here declaration follows the map's order rather than index order.
     */
    public final ServiceFactory provider110;

    public final ServiceFactory provider111;

    public final ServiceFactory provider112;

    /**
     * First of the SingleCheck fields. Each caches the first object its factory returns and hands
     * that same object to every later get() on this DataModule, while another DataModule gets its
     * own. No SingleCheck field is a map value.
     */
    public final Provider provider3;

    public final Provider provider4;

    /**
     * Index 2 backs HomepageViewModel.
     */
    public final ServiceFactory provider2;

    public final Provider provider6;

    /**
     * Every index from 3 to 39 apart from 30 stays out of getHiltViewModelMap, so none of them is
     * a view-model entry Hilt can look up.
     */
    public final ServiceFactory provider5;

    public final ServiceFactory provider7;

    public final Provider provider9;

    public final ServiceFactory provider8;

    public final ServiceFactory provider10;

    public final Provider provider12;

    public final ServiceFactory provider11;

    public final Provider provider14;

    public final ServiceFactory provider13;

    /**
     * Indexes 18, 21, 20, 22 and 16 are declared and assigned out of numeric order; neither order
     * changes behaviour, since the constructor calls no get().
     */
    public final Provider provider18;

    public final Provider provider21;

    public final Provider provider20;

    public final ServiceFactory provider19;

    public final Provider provider22;

    public final ServiceFactory provider17;

    public final Provider provider24;

    public final Provider provider25;

    public final ServiceFactory provider23;

    public final Provider provider16;

    public final ServiceFactory provider15;

    public final ServiceFactory provider26;

    public final ServiceFactory provider28;

    public final Provider provider29;

    /**
     * Index 30 backs OnboardingViewModel.
     */
    public final ServiceFactory provider30;

    public final ServiceFactory provider27;

    public final Provider provider32;

    public final ServiceFactory provider31;

    public final ServiceFactory provider33;

    public final ServiceFactory provider34;

    public final ServiceFactory provider35;

    public final Provider provider37;

    public final ServiceFactory provider36;

    public final ServiceFactory provider38;

    public final ServiceFactory provider39;

    /**
     * Indexes 40 to 44 are map values, but not in key order: 40 PostPreview, 41 AdventCalendar, 42
     * FeatureDialog, 43 FilteringDialog, 44 DiscoverCategory.
     */
    public final ServiceFactory provider40;

    public final ServiceFactory provider41;

    public final ServiceFactory provider42;

    public final ServiceFactory provider43;

    public final ServiceFactory provider44;

    public final ServiceFactory provider45;

    public final ServiceFactory provider46;

    public final ServiceFactory provider47;

    public final Provider provider49;

    public final Provider provider50;

    public final ServiceFactory provider48;

    /**
     * Indexes 45 to 59 are bare factories outside the map, apart from 49 and 50, which are
     * SingleCheck.
     */
    public final ServiceFactory provider51;

    public final ServiceFactory provider52;

    public final ServiceFactory provider53;

    public final ServiceFactory provider54;

    public final ServiceFactory provider55;

    public final ServiceFactory provider56;

    public final ServiceFactory provider57;

    public final ServiceFactory provider58;

    public final ServiceFactory provider59;

    /**
     * Indexes 60 to 68 back the map entries from DifferencesViewModel (60) to
     * app.puzzle4.PuzzleViewModel (68) in key order; 65 is declared apart, after 74.
     */
    public final ServiceFactory provider60;

    public final ServiceFactory provider61;

    public final ServiceFactory provider62;

    public final ServiceFactory provider63;

    public final ServiceFactory provider64;

    public final ServiceFactory provider66;

    public final ServiceFactory provider67;

    public final Provider provider69;

    public final ServiceFactory provider68;
    /**
     * 130 backs MazeViewModel, 131 CollectionTabViewModel and 132 ComicOverviewViewModel.
     */
    public final ServiceFactory provider130;
    public final ServiceFactory provider131;

    public final ServiceFactory provider132;

    /**
     * 70 to 75 back the EditionsOverview, presentation.Overview, Collection, NorsaLor, ComicDetail
     * and ZenmeLin view models, in that order.
     */
    public final ServiceFactory provider70;

    public final ServiceFactory provider71;

    public final ServiceFactory provider72;

    public final ServiceFactory provider73;

    public final ServiceFactory provider74;

    public final ServiceFactory provider65;

    public final ServiceFactory provider75;

    public final Provider provider77;

    /**
     * 76, 78 and 79 are bare and outside the map; 77 is SingleCheck.
     */
    public final ServiceFactory provider76;

    public final ServiceFactory provider78;

    public final ServiceFactory provider79;

    /**
     * 80 backs PrivoVanQrCodeViewModel, 87 PrivoVanBenefitsViewModel and 88
     * AvatarSelectionViewModel.
     */
    public final ServiceFactory provider80;
    public final ServiceFactory provider87;
    public final ServiceFactory provider88;

    /**
     * 81, 82 and 86 back the ProfileOverview, Profile and ProfileEdit view models; 83, 84 and 85
     * stay out of the map.
     */
    public final ServiceFactory provider81;

    public final Provider provider83;

    public final ServiceFactory provider82;
    public final ServiceFactory provider86;

    public final ServiceFactory provider84;

    public final ServiceFactory provider85;

    /**
     * 95 backs AchievementsViewModel, 133 AchievementDetails, 155 Backgrounds, 96 Reader and 97
     * Video.
     */
    public final ServiceFactory provider95;
    public final ServiceFactory provider133;
    public final ServiceFactory provider155;
    public final ServiceFactory provider96;
    public final ServiceFactory provider97;

    /**
     * 120 backs ForceUpdateViewModel and 121 TrackerViewModel.
     */
    public final ServiceFactory provider120;

    public final ServiceFactory provider121;

    /**
     * 134 backs PushViewModel and 160 ConfigViewModel; 145 below backs EditionComicsViewModel.
     */
    public final ServiceFactory provider134;
    public final ServiceFactory provider160;

    public final ServiceFactory provider145;

    /**
     * Each factory gets this before the constructor returns, so any field assigned after it is
     * still null at that moment; a factory reading a sibling field in its own constructor would
     * see that null. SingleCheck wrappers start empty and fill on their first get().
     */
    public DataModule(AppComponent2 app, FeatureComponent parent, SavedStateHandle lifecycleOwner) {
        this.app = app;
        this.parent = parent;
        this.lifecycleOwner = lifecycleOwner;
        this.provider0 = new ServiceFactory(app, parent, this, 0);
        this.provider1 = new ServiceFactory(app, parent, this, 1);
        this.provider110 = new ServiceFactory(app, parent, this, 110);
        this.provider111 = new ServiceFactory(app, parent, this, 111);
        this.provider112 = new ServiceFactory(app, parent, this, 112);
        // Twenty-one indexes are wrapped with SingleCheck.provider: 3, 4, 6, 9, 12, 14, 16, 18, 20, 21, 22,
        // 24, 25, 29, 32, 37, 49, 50, 69, 77 and 83. The others stay bare.
        this.provider3 = SingleCheck.provider(new ServiceFactory(app, parent, this, 3));
        this.provider4 = SingleCheck.provider(new ServiceFactory(app, parent, this, 4));
        this.provider2 = new ServiceFactory(app, parent, this, 2);
        this.provider6 = SingleCheck.provider(new ServiceFactory(app, parent, this, 6));
        this.provider5 = new ServiceFactory(app, parent, this, 5);
        this.provider7 = new ServiceFactory(app, parent, this, 7);
        this.provider9 = SingleCheck.provider(new ServiceFactory(app, parent, this, 9));
        this.provider8 = new ServiceFactory(app, parent, this, 8);
        this.provider10 = new ServiceFactory(app, parent, this, 10);
        this.provider12 = SingleCheck.provider(new ServiceFactory(app, parent, this, 12));
        this.provider11 = new ServiceFactory(app, parent, this, 11);
        this.provider14 = SingleCheck.provider(new ServiceFactory(app, parent, this, 14));
        this.provider13 = new ServiceFactory(app, parent, this, 13);
        this.provider18 = SingleCheck.provider(new ServiceFactory(app, parent, this, 18));
        this.provider21 = SingleCheck.provider(new ServiceFactory(app, parent, this, 21));
        this.provider20 = SingleCheck.provider(new ServiceFactory(app, parent, this, 20));
        this.provider19 = new ServiceFactory(app, parent, this, 19);
        this.provider22 = SingleCheck.provider(new ServiceFactory(app, parent, this, 22));
        this.provider17 = new ServiceFactory(app, parent, this, 17);
        this.provider24 = SingleCheck.provider(new ServiceFactory(app, parent, this, 24));
        this.provider25 = SingleCheck.provider(new ServiceFactory(app, parent, this, 25));
        this.provider23 = new ServiceFactory(app, parent, this, 23);
        this.provider16 = SingleCheck.provider(new ServiceFactory(app, parent, this, 16));
        this.provider15 = new ServiceFactory(app, parent, this, 15);
        this.provider26 = new ServiceFactory(app, parent, this, 26);
        this.provider28 = new ServiceFactory(app, parent, this, 28);
        this.provider29 = SingleCheck.provider(new ServiceFactory(app, parent, this, 29));
        this.provider30 = new ServiceFactory(app, parent, this, 30);
        this.provider27 = new ServiceFactory(app, parent, this, 27);
        this.provider32 = SingleCheck.provider(new ServiceFactory(app, parent, this, 32));
        this.provider31 = new ServiceFactory(app, parent, this, 31);
        this.provider33 = new ServiceFactory(app, parent, this, 33);
        this.provider34 = new ServiceFactory(app, parent, this, 34);
        this.provider35 = new ServiceFactory(app, parent, this, 35);
        this.provider37 = SingleCheck.provider(new ServiceFactory(app, parent, this, 37));
        this.provider36 = new ServiceFactory(app, parent, this, 36);
        this.provider38 = new ServiceFactory(app, parent, this, 38);
        this.provider39 = new ServiceFactory(app, parent, this, 39);
        this.provider40 = new ServiceFactory(app, parent, this, 40);
        this.provider41 = new ServiceFactory(app, parent, this, 41);
        this.provider42 = new ServiceFactory(app, parent, this, 42);
        this.provider43 = new ServiceFactory(app, parent, this, 43);
        this.provider44 = new ServiceFactory(app, parent, this, 44);
        this.provider45 = new ServiceFactory(app, parent, this, 45);
        this.provider46 = new ServiceFactory(app, parent, this, 46);
        this.provider47 = new ServiceFactory(app, parent, this, 47);
        this.provider49 = SingleCheck.provider(new ServiceFactory(app, parent, this, 49));
        this.provider50 = SingleCheck.provider(new ServiceFactory(app, parent, this, 50));
        this.provider48 = new ServiceFactory(app, parent, this, 48);
        this.provider51 = new ServiceFactory(app, parent, this, 51);
        this.provider52 = new ServiceFactory(app, parent, this, 52);
        this.provider53 = new ServiceFactory(app, parent, this, 53);
        this.provider54 = new ServiceFactory(app, parent, this, 54);
        this.provider55 = new ServiceFactory(app, parent, this, 55);
        this.provider56 = new ServiceFactory(app, parent, this, 56);
        this.provider57 = new ServiceFactory(app, parent, this, 57);
        this.provider58 = new ServiceFactory(app, parent, this, 58);
        this.provider59 = new ServiceFactory(app, parent, this, 59);
        this.provider60 = new ServiceFactory(app, parent, this, 60);
        this.provider61 = new ServiceFactory(app, parent, this, 61);
        this.provider62 = new ServiceFactory(app, parent, this, 62);
        this.provider63 = new ServiceFactory(app, parent, this, 63);
        this.provider64 = new ServiceFactory(app, parent, this, 64);
        this.provider66 = new ServiceFactory(app, parent, this, 66);
        this.provider67 = new ServiceFactory(app, parent, this, 67);
        this.provider69 = SingleCheck.provider(new ServiceFactory(app, parent, this, 69));
        this.provider68 = new ServiceFactory(app, parent, this, 68);
        this.provider130 = new ServiceFactory(app, parent, this, 130);
        this.provider132 = new ServiceFactory(app, parent, this, 132);
        this.provider131 = new ServiceFactory(app, parent, this, 131);
        this.provider70 = new ServiceFactory(app, parent, this, 70);
        this.provider71 = new ServiceFactory(app, parent, this, 71);
        this.provider72 = new ServiceFactory(app, parent, this, 72);
        this.provider73 = new ServiceFactory(app, parent, this, 73);
        this.provider74 = new ServiceFactory(app, parent, this, 74);
        this.provider65 = new ServiceFactory(app, parent, this, 65);
        this.provider75 = new ServiceFactory(app, parent, this, 75);
        this.provider77 = SingleCheck.provider(new ServiceFactory(app, parent, this, 77));
        this.provider76 = new ServiceFactory(app, parent, this, 76);
        this.provider78 = new ServiceFactory(app, parent, this, 78);
        this.provider79 = new ServiceFactory(app, parent, this, 79);
        this.provider80 = new ServiceFactory(app, parent, this, 80);
        this.provider87 = new ServiceFactory(app, parent, this, 87);
        this.provider88 = new ServiceFactory(app, parent, this, 88);
        this.provider81 = new ServiceFactory(app, parent, this, 81);
        this.provider83 = SingleCheck.provider(new ServiceFactory(app, parent, this, 83));
        this.provider82 = new ServiceFactory(app, parent, this, 82);
        this.provider86 = new ServiceFactory(app, parent, this, 86);
        this.provider84 = new ServiceFactory(app, parent, this, 84);
        this.provider85 = new ServiceFactory(app, parent, this, 85);
        this.provider95 = new ServiceFactory(app, parent, this, 95);
        this.provider133 = new ServiceFactory(app, parent, this, 133);
        this.provider155 = new ServiceFactory(app, parent, this, 155);
        this.provider96 = new ServiceFactory(app, parent, this, 96);
        this.provider97 = new ServiceFactory(app, parent, this, 97);
        this.provider120 = new ServiceFactory(app, parent, this, 120);
        this.provider121 = new ServiceFactory(app, parent, this, 121);
        this.provider134 = new ServiceFactory(app, parent, this, 134);
        this.provider160 = new ServiceFactory(app, parent, this, 160);
        this.provider145 = new ServiceFactory(app, parent, this, 145);
    }

    /**
     * The view models this component builds, keyed by class name; each value is the provider
     * field of its index, so a view model is built anew on every get().
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // A new HashMap on every call, filled with the same factory objects each time; 20 is only
        // a starting capacity, and the map grows to hold all 46 entries. A repeated key here would
        // silently replace the earlier provider, unlike the key list in AppComponent, which throws
        // at build().
        Map<String, javax.inject.Provider<ViewModel>> map = new HashMap<>(20);
        map.put("app.startup.TrackingViewModel", provider0);
        map.put("app.consent.CookieConsentViewModel", provider1);
        map.put("app.cookies.CookieSettingsViewModel", provider110);
        map.put("settingsmenu.SettingsViewModel", provider111);
        map.put("debugviewmodel.DebugViewModel", provider112);
        map.put("app.di.differences.DifferencesViewModel", provider60);
        map.put("app.wordfinder2.WordSearchViewModel", provider61);
        map.put("puzzleoverview.ConstraintsListener", provider62);
        map.put("app.memory.MemoryViewModel", provider63);
        map.put("app.di.zoekplaat.ZoekplaatViewModel", provider64);
        map.put("app.reader.navigation.PuzzleViewModel", provider65);
        map.put("app.args.TelvenixViewModel", provider66);
        map.put("presentation.suducku.SuduckuViewModel", provider67);
        map.put("app.puzzle4.PuzzleViewModel", provider68);
        map.put("app.maze3.MazeViewModel", provider130);
        map.put("app.tags.follow.ComicOverviewViewModel", provider132);
        // Indexes 40 to 43 are entered as 40, 43, 42, 41, so the key order here does not follow
        // index order.
        map.put("app.di.activities.PostPreviewViewModel", provider40);
        map.put("app.filtering.FilteringDialogViewModel", provider43);
        map.put("featuredialog.FeatureDialogViewModel", provider42);
        map.put("advent.calendar.AdventCalendarViewModel", provider41);
        map.put("app.edition.ui.EditionsOverviewViewModel", provider70);
        map.put("presentation.OverviewViewModel", provider71);
        map.put("app.collection2.CollectionViewModel", provider72);
        map.put("app.analytics.CollectionTabViewModel", provider131);
        map.put("app.norsalor.NorsaLorViewModel", provider73);
        map.put("app.comicdetail.ComicDetailViewModel", provider74);
        map.put("zenmelin.ZenmeLinViewModel", provider75);
        map.put("onboarding.OnboardingViewModel", provider30);
        map.put("app.homepage.HomepageViewModel", provider2);
        map.put("app.advent.DiscoverCategoryViewModel", provider44);
        map.put("profile.overview.ProfileOverviewViewModel", provider81);
        map.put("app.profile3.ProfileViewModel", provider82);
        map.put("app.compose.screens.ProfileEditViewModel", provider86);
        map.put("app.privovan.qr.PrivoVanQrCodeViewModel", provider80);
        map.put("app.activity.base.PrivoVanBenefitsViewModel", provider87);
        map.put("avatarselection.AvatarSelectionViewModel", provider88);
        map.put("nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel", provider95);
        map.put("achievementdetails.AchievementDetailsViewModel", provider133);
        map.put("backgrounds.BackgroundsViewModel", provider155);
        map.put("app.reader3.ReaderViewModel", provider96);
        map.put("app.video.VideoViewModel", provider97);
        map.put("app.forceupdate.ForceUpdateViewModel", provider120);
        map.put("app.upsell.TrackerViewModel", provider121);
        map.put("push.viewmodel.PushViewModel", provider134);
        map.put("app.environment3.ConfigViewModel", provider160);
        map.put("comic.EditionComicsViewModel", provider145);
        // The wrapper lets Hilt look entries up by Class while the map stays keyed by class-name
        // strings.
        return LazyClassKeyMap.of(map);
    }

    /**
     * No view model built here takes assisted arguments.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap returns the shared immutable empty map, so callers cannot add to
        // it.
        return Collections.emptyMap();
    }

    /**
     * Reads the application context at call time and returns a new interceptor on each call.
     */
    public final AuthInterceptor createAuthInterceptor() {
        return new AuthInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(this.app.applicationContextModule));
    }

    /**
     * Builds a new LazyViewModel on each call, from a fresh AuthInterceptor, three app-level
     * objects fetched through their providers at call time, and the background dispatcher.
     */
    public final LazyViewModel createSyncManager() {
        AppComponent2 app = this.app;
        // Each cast assumes its provider returns that type; any other object fails here with
        // ClassCastException before the constructor runs.
        return new LazyViewModel(this.createAuthInterceptor(), (PrivacyStore) app.privacyStore.get(), (SessionManager2) app.authenticationRepository.get(), (ProfileRepository) app.profileRepository.get(), DispatchersModule.backgroundDispatcher());
    }

}
