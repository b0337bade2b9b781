package app.coroutines

import app.continuation.EpisodeAccessStore
import analytics.AnalyticsTracker
import bottomsheet.BottomSheetHost
import bottomsheet.BottomSheetPresenter
import cache.TextCache
import channels.ByteChannelHolder
import config.ConfigHolder
import continuation.ClockSource
import continuation.ClockSourceImpl
import dao.BookmarkDao
import dao.ContentDao
import tracking.EventDispatcher
import dispatch.EventDispatcherHolder
import dispatch.EventDispatcherHolderImpl
import episodes.EpisodeSource
import events.EventBus
import features.ArrangementHelper
import features.FeatureFlagLambda
import util.files.FileKeys
import functions.TwoArgFunction
import interceptors.BrandHeaderInterceptor
import interceptors.ReportClient
import json.JsonCodec
import lists.ListBuilders
import messages.format
import modules.TrackingModule
import network.NetworkModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import bottomsheet.OverlayComponent
import pages.HomepageViewModel
import parameters.DefinitionDefinitionBuilder
import presentation.PresentationConfig
import provider.TrackingDataProvider
import app.service.registry.ServiceRegistry
import app.reporting.ReportSender
import reporting.TrackingBuilder
import app.reporting.TrackingSender
import richtext.AnnotatedText
import richtext.TextSavers
import roomdb.RoomDatabaseBuilder
import saveable.SaveableScope
import scope.Scope
import serialization.SerializationModule
import app.amalia.session.AuthSessionChecker
import app.amalia.settings.AmaliaSdkSettings
import sliders.SliderValues
import strings.TextKey
import tracking.TrackingConfig
import app.brush.OffsetRange
import app.brush.TextDecorationRange

// Kinds of DependencyDefinitions whose classes are not in the build yet, moved here unchanged. Each
// goes back into the when of DependencyDefinitions.invoke as soon as what it names is in the build;
// until then it throws AssertionError, as an unknown kind does. Imports: those of the first
// commit's DependencyDefinitions.kt.

// DependencyDefinitions: kind 0 (names classes the build does not hold), moved here unchanged
            0 -> {
                // The provider is resolved only when this branch runs, so the saved value is
                // whatever it yields at save time.
                p1 as SaveableScope
                (p2 as LazyItemProvider).provider.resolve()
            }

// DependencyDefinitions: kind 2 (names classes the build does not hold), moved here unchanged
            2 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<TextKey>(null, null, TextKey::class)
                TextCache()
            }

// DependencyDefinitions: kind 4 (names classes the build does not hold), moved here unchanged
            4 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<ClockSource>(null, null, ClockSource::class)
                ClockSourceImpl()
            }

// DependencyDefinitions: kind 5 (names classes the build does not hold), moved here unchanged
            5 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                ClockSource()
            }

// DependencyDefinitions: kind 11 (names classes the build does not hold), moved here unchanged
            11 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // This resolves the EpisodeAccessStore from branch 10 through the scope, so its
                // bookmark and content DAOs come along with it.
                AuthSessionChecker(
                    scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class),
                    scope.get<EpisodeAccessStore>(null, null, EpisodeAccessStore::class),
                    scope.get<EventBus>(null, null, EventBus::class),
                )
            }

// DependencyDefinitions: kind 12 (names classes the build does not hold), moved here unchanged
            12 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<PresentationConfig>(null, null, PresentationConfig::class)
                OverlayComponent(0)
            }

// DependencyDefinitions: kind 13 (names classes the build does not hold), moved here unchanged
            13 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(null, null, ServiceRegistry::class)
                    .findService(AmaliaOverlayModule::class)
                    ?: error(
                        format(
                            AmaliaOverlayModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaOverlayModule
            }

// DependencyDefinitions: kind 14 (names classes the build does not hold), moved here unchanged
            14 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                BottomSheetHost(0)
            }

// DependencyDefinitions: kind 15 (names classes the build does not hold), moved here unchanged
            15 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<EventDispatcher>(null, null, EventDispatcher::class)
                BottomSheetPresenter(0)
            }

// DependencyDefinitions: kind 16 (names classes the build does not hold), moved here unchanged
            16 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                HomepageViewModel(
                    pagesDataSource = scope.get<BrandHeaderInterceptor>(null, null, BrandHeaderInterceptor::class),
                    config = scope.get<AmaliaSdkSettings>(null, null, AmaliaSdkSettings::class),
                )
            }

// DependencyDefinitions: kind 17 (names classes the build does not hold), moved here unchanged
            17 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<HomepageViewModel>(null, null, HomepageViewModel::class)
                    .pages
            }

// DependencyDefinitions: kind 19 (names classes the build does not hold), moved here unchanged
            19 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                val trackingConfig = scope.get<TrackingConfig>(null, null, TrackingConfig::class)
                val interceptor = scope.get<BrandHeaderInterceptor>(null, null, BrandHeaderInterceptor::class)
                val settings = scope.get<AmaliaSdkSettings>(null, null, AmaliaSdkSettings::class)
                // The JsonCodec is resolved under the SerializationModule.JSON qualifier, not the
                // default binding.
                val json = scope.get<JsonCodec>(null, SerializationModule.JSON, JsonCodec::class)
                val dataProvider = scope.get<TrackingDataProvider>(null, null, TrackingDataProvider::class)
                // The positional order is interceptor, json, dataProvider, trackingConfig,
                // settings. The definition is the result of build(), not the builder.
                TrackingBuilder(
                    interceptor,
                    json,
                    dataProvider,
                    trackingConfig,
                    settings,
                    0,
                ).build()
            }

// DependencyDefinitions: kind 20 (names classes the build does not hold), moved here unchanged
            20 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // The ReportClient bound under TrackingModule.SENDER is used, not an unqualified
                // one.
                TrackingSender(
                    sender = scope.get<ReportClient>(null, TrackingModule.SENDER, ReportClient::class),
                )
            }

// DependencyDefinitions: kind 21 (names classes the build does not hold), moved here unchanged
            21 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                ReportSender(
                    sender = scope.get<TrackingSender>(null, null, TrackingSender::class),
                    config = scope.get<ConfigHolder>(null, NetworkModule.CONFIG, ConfigHolder::class),
                )
            }

// DependencyDefinitions: kind 22 (names classes the build does not hold), moved here unchanged
            22 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // The lookup key is EventDispatcherHolderImpl, while the result is typed as the
                // EventDispatcherHolder interface.
                scope.get<EventDispatcherHolder>(null, null, EventDispatcherHolderImpl::class)
            }

// DependencyDefinitions: kind 23 (names classes the build does not hold), moved here unchanged
            23 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<PresentationConfig>(null, null, PresentationConfig::class)
                FileKeys(0)
            }

// DependencyDefinitions: kind 24 (names classes the build does not hold), moved here unchanged
            24 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                FeatureFlagLambda(0)
            }

// DependencyDefinitions: kind 25 (names classes the build does not hold), moved here unchanged
            25 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<EventDispatcher>(null, null, EventDispatcher::class)
                ArrangementHelper(0)
            }

// DependencyDefinitions: kind 26 (names classes the build does not hold), moved here unchanged
            26 -> {
                p1 as SaveableScope
                val instance = p2 as SliderValues
                // A slider is saved as a three-element mutable list in the order value, start,
                // end. Restoring must read the same positions.
                ListBuilders
                    .mutableFromArray(arrayOf(
                        instance.value,
                        instance.startState.resolve(),
                        instance.endState.resolve(),
                    ))
            }

// DependencyDefinitions: kind 27 (names classes the build does not hold), moved here unchanged
            27 -> {
                val scope = p1 as SaveableScope
                val instance = p2 as AnnotatedText
                // The text is saved as a two-element list: the plain text, then the content saved
                // through CONTENT_SAVER with the same scope.
                ListBuilders.listOfTwo(
                    instance.text,
                    TextSavers.save(instance.content, TextSavers.CONTENT_SAVER, scope),
                )
            }

// DependencyDefinitions: kind 28 (names classes the build does not hold), moved here unchanged
            28 -> {
                p1 as SaveableScope
                val instance = p2 as TextDecorationRange
                // A TextDecorationRange is saved as its bare value, not wrapped in a list.
                instance.value
            }

// DependencyDefinitions: the else branch (names classes the build does not hold), moved here unchanged
            else -> {
                // This branch catches every index not listed above, negatives included, and treats
                // p2 as an OffsetRange.
                p1 as SaveableScope
                val instance = p2 as OffsetRange
                // An OffsetRange is saved as start then end. For example, start 3 and end 7 become
                // [3, 7].
                ListBuilders
                    .fromArray(arrayOf(
                        instance.start,
                        instance.end,
                    ))
            }
