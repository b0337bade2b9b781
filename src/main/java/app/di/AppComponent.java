/*
 * Serves as the activity-level component. It implements Hilt's activity component, the entry
 * points Hilt reads for view-model factories and for fragment and view component builders, and a
 * set of feature binder interfaces. It keeps the application component and the retained component
 * it was created under, and passes them to every builder it creates, so fragment, view and
 * view-model components built from here share those two parents. View-model support rests on
 * getViewModelKeys, which names each view model on offer, and on a ComponentBuilder that creates
 * the component supplying them.
 */
package app.di;

import builder.ComponentBuilder;
import builder.FragmentComponentBuilderImpl;
import builder.ViewComponentBuilderImpl;

import com.google.common.collect.ImmutableMap;

import perf.config.PerfComponentFactory;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import content.ContentLoader;
import achievementsui.AchievementsBinder;
import advent.calendar.AdventBinder;
import auth.AuthFlowBinder;
import app.activity.base.BaseActivityBinder;
import app.privovan.qr.QrBinder;
import onboarding.OnboardingBinder;
import app.consent.ConsentBinder;
import app.startup.StartupBinder;
import app.upsell.UpsellBinder;
import app.di.activities.ActivitiesBinder;
import profile.overview.OverviewBinder;
import app.di.differences.DifferencesBinder;
import app.reader.navigation.NavigationBinder;
import app.maze3.MazeBinder;
import app.memory.MemoryBinder;
import app.puzzle4.PuzzleBinder;
import app.args.ArgsBinder;
import presentation.suducku.SuduckuBinder;
import app.wordfinder2.WordfinderBinder;
import app.di.zoekplaat.ZoekplaatCallbacks;
import app.reader3.ReaderBinder;
import app.forceupdate.ForceUpdateBinder;

/**
 * Declares no bodies for the feature binder interfaces, so each of those must be met by default
 * methods or have no abstract members; the methods below are the only ones this class defines.
 */
public final class AppComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ContentLoader, AchievementsBinder, AdventBinder, AuthFlowBinder, BaseActivityBinder, QrBinder, OnboardingBinder, ConsentBinder, StartupBinder, UpsellBinder, ActivitiesBinder, OverviewBinder, DifferencesBinder, NavigationBinder, MazeBinder, MemoryBinder, PuzzleBinder, ArgsBinder, SuduckuBinder, WordfinderBinder, ZoekplaatCallbacks, ReaderBinder, ForceUpdateBinder {

    /**
     * Points at this same instance; field initializers run before the constructor body, so it is
     * set before app and parent.
     */
    public final AppComponent self = this;

    public final AppComponent2 app;

    public final FeatureComponent parent;

    /**
     * The SingleCheck wrapper caches the first object PerfComponentFactory(4, app) returns and
     * reuses it for this AppComponent; another AppComponent gets its own.
     */
    public final Provider provider;

    /**
     * Stores app and parent without checks; SingleCheck.provider only wraps the factory, and get()
     * is not called here.
     */
    public AppComponent(AppComponent2 app, FeatureComponent parent) {
        this.app = app;
        this.parent = parent;
        this.provider = SingleCheck.provider(new PerfComponentFactory(4, app));
    }

    /**
     * Builds a new map on every call: string keys (class names of the view models that the
     * ViewModel component builds), each mapped to TRUE. The size passed at the top is the
     * builder's expected size only (keys beyond it still go in). The keys of view models that
     * wait outside the build stand in AppComponentWaiting.java.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // ImmutableMap.Builder rejects repeated keys when build() runs, so adding a name twice
        // makes every call fail with IllegalArgumentException; the 46 names here are distinct.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(20);
        Boolean enabled = Boolean.TRUE;
        // These 46 names match, one for one, the keys of DataModule.getHiltViewModelMap; a name
        // added here without an entry there leaves Hilt with no provider to call for it.
        builder.put("app.startup.TrackingViewModel", enabled);
        builder.put("app.consent.CookieConsentViewModel", enabled);
        builder.put("app.cookies.CookieSettingsViewModel", enabled);
        builder.put("settingsmenu.SettingsViewModel", enabled);
        builder.put("debugviewmodel.DebugViewModel", enabled);
        builder.put("achievementdetails.AchievementDetailsViewModel", enabled);
        builder.put("backgrounds.BackgroundsViewModel", enabled);
        builder.put("app.di.differences.DifferencesViewModel", enabled);
        builder.put("app.wordfinder2.WordSearchViewModel", enabled);
        builder.put("puzzleoverview.ConstraintsListener", enabled);
        builder.put("app.memory.MemoryViewModel", enabled);
        builder.put("app.di.zoekplaat.ZoekplaatViewModel", enabled);
        builder.put("app.reader.navigation.PuzzleViewModel", enabled);
        builder.put("app.args.TelvenixViewModel", enabled);
        builder.put("presentation.suducku.SuduckuViewModel", enabled);
        builder.put("app.puzzle4.PuzzleViewModel", enabled);
        builder.put("app.maze3.MazeViewModel", enabled);
        builder.put("app.tags.follow.ComicOverviewViewModel", enabled);
        builder.put("app.di.activities.PostPreviewViewModel", enabled);
        builder.put("app.filtering.FilteringDialogViewModel", enabled);
        builder.put("featuredialog.FeatureDialogViewModel", enabled);
        builder.put("advent.calendar.AdventCalendarViewModel", enabled);
        builder.put("app.edition.ui.EditionsOverviewViewModel", enabled);
        builder.put("presentation.OverviewViewModel", enabled);
        builder.put("app.collection2.CollectionViewModel", enabled);
        builder.put("app.analytics.CollectionTabViewModel", enabled);
        builder.put("app.norsalor.NorsaLorViewModel", enabled);
        builder.put("app.comicdetail.ComicDetailViewModel", enabled);
        builder.put("zenmelin.ZenmeLinViewModel", enabled);
        builder.put("onboarding.OnboardingViewModel", enabled);
        builder.put("app.homepage.HomepageViewModel", enabled);
        builder.put("app.advent.DiscoverCategoryViewModel", enabled);
        builder.put("profile.overview.ProfileOverviewViewModel", enabled);
        builder.put("app.profile3.ProfileViewModel", enabled);
        builder.put("app.compose.screens.ProfileEditViewModel", enabled);
        builder.put("app.privovan.qr.PrivoVanQrCodeViewModel", enabled);
        builder.put("app.activity.base.PrivoVanBenefitsViewModel", enabled);
        builder.put("avatarselection.AvatarSelectionViewModel", enabled);
        builder.put("nl.garnolin.donaldduck.presentation.achievements.overview.AchievementsViewModel", enabled);
        builder.put("app.reader3.ReaderViewModel", enabled);
        builder.put("app.video.VideoViewModel", enabled);
        builder.put("app.forceupdate.ForceUpdateViewModel", enabled);
        builder.put("app.upsell.TrackerViewModel", enabled);
        builder.put("push.viewmodel.PushViewModel", enabled);
        builder.put("app.environment3.ConfigViewModel", enabled);
        builder.put("comic.EditionComicsViewModel", enabled);
        // build() copies the entries into an immutable map that keeps insertion order; the builder
        // is not reused after this call.
        ImmutableMap<String, Boolean> map = builder.build();
        // LazyClassKeyMap lets callers look the map up with Class keys while it stays keyed by
        // class-name strings.
        return LazyClassKeyMap.of(map);
    }

    /**
     * Returns a fresh builder on each call, passing this component's app and parent and 18 as
     * given; the builder does not receive this AppComponent.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ComponentBuilder(app, parent, 18);
    }

    /**
     * Builds a new key map and a new ComponentBuilder on each call, with the same three arguments
     * getViewModelComponentBuilder uses, rather than calling that method.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ComponentBuilder(app, parent, 18));
    }

    /**
     * Unlike the other builders, FragmentComponentBuilderImpl also receives this AppComponent, as
     * its third argument.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(app, parent, this);
    }

    /**
     * The view builder gets only the retained component, not app or this AppComponent.
     */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl(parent);
    }

}
