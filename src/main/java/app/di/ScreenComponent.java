/*
 * Fragment-level component. It implements Hilt's fragment component, the fragment entry point Hilt
 * reads for default view-model factories, and many feature injector interfaces. It holds the
 * application, retained and activity components it was created with. Its one method gives Hilt the
 * internal factory used for fragment view models. That factory draws both its key set and its
 * component builder from the activity component, so fragments resolve view models through the same
 * bindings their activity uses.
 */
package app.di;


import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import builder.ComponentBuilder;

import profile.overview.OverviewContract;

import app.homepage.HomepageEvent;
import app.homepage.HomepageListener;

import homepage.HomepageBinder;
import tabs.TabsBinder;
import advent.calendar.AdventCalendarComponent;
import app.collection2.CollectionComponent;
import app.analytics.AnalyticsBinder;
import featuredialog.FeatureDialogBinder;
import app.filtering.FilteringBinder;
import app.comicdetail.ComicDetailsComponent;
import zenmelin.ZenmeLinComponent;
import app.tags.follow.TagFollowBinder;
import app.norsalor.NorsaLorComponent;
import app.edition.ui.EditionUiBinder;
import presentation.PresentationBinder;
import app.advent.AdventFeatureBinder;
import app.profile3.Profile3Binder;
import app.ui.screens.ScreensBinder;
import app.environment3.EnvironmentBinder;
import profile.debug.ui.DebugComponent;
import app.compose.screens.ComposeScreensBinder;
import x70.AnimationBinder;
import app.profile.screen2.ProfileScreen2Binder;
import app.cookies.CookiesBinder;
import b80.FragmentBinder;
import app.config.ConfigBinder;
import app.profile.screen.ProfileScreenBinder;
import app.profile.ProfileBinder;
import push.viewmodel.PushBinder;
import app.di.differences.DifferencesComponent;
import app.reader.navigation.EvbevanComponent;
import app.maze3.MazeComponent;
import app.memory.MemoryComponent;
import app.puzzle.ui.PuzzleUiBinder;
import app.puzzle4.PuzzleCallbacks;
import app.args.TelvenixComponent;
import presentation.suducku.SuduckuComponent;
import app.wordfinder2.WordfinderComponent;
import app.di.zoekplaat.ZoekplaatComponent;
import ui.callback.dispatch.ReadingPageComponent;
import app.reader.panel.ReadingPanelComponent;

/**
 * Declares nothing for its many feature interfaces, so each of them must be met by default methods
 * or have no abstract members.
 */
public final class ScreenComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, HomepageBinder, TabsBinder, AdventCalendarComponent, CollectionComponent, AnalyticsBinder, FeatureDialogBinder, FilteringBinder, HomepageEvent, HomepageListener, ComicDetailsComponent, ZenmeLinComponent, TagFollowBinder, NorsaLorComponent, EditionUiBinder, PresentationBinder, AdventFeatureBinder, Profile3Binder, ScreensBinder, EnvironmentBinder, DebugComponent, ComposeScreensBinder, AnimationBinder, ProfileScreen2Binder, CookiesBinder, FragmentBinder, ConfigBinder, ProfileScreenBinder, ProfileBinder, PushBinder, OverviewContract, DifferencesComponent, EvbevanComponent, MazeComponent, MemoryComponent, PuzzleUiBinder, PuzzleCallbacks, TelvenixComponent, SuduckuComponent, WordfinderComponent, ZoekplaatComponent, ReadingPageComponent, ReadingPanelComponent, backgrounds.BackgroundsInjector, overviewsupport.OverviewFragmentInjector, groupsupport.GroupFragmentInjector {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    /**
     * Every view-model lookup from fragments goes through this AppComponent; two ScreenComponents
     * on the same AppComponent get equal key lists but never the same map instance.
     */
    public final AppComponent component;

    /**
     * No argument is checked; a null component surfaces only when getHiltInternalFactoryFactory() reads it.
     */
    public ScreenComponent(AppComponent2 app, FeatureComponent parent, AppComponent component) {
        this.app = app;
        this.parent = parent;
        this.component = component;
    }

    /**
     * Each call asks component.getViewModelKeys() again, so every result gets a freshly built map.
     * ComponentBuilder takes the AppComponent's app and parent fields, not this component's own;
     * 18 is passed through as given.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set comes from AppComponent's ImmutableMap builder, so a repeated name there
        // makes this call throw IllegalArgumentException instead of returning.
        Map<Class<?>, Boolean> registry = component.getViewModelKeys();
        // Uses the same three arguments as AppComponent.getHiltInternalFactoryFactory, so a
        // fragment and its activity get view-model builders configured alike.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(registry, new ComponentBuilder(component.app, component.parent, 18));
    }

}
