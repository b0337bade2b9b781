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

// Shared body of several definition providers and state-saving functions, selected by [index].
@Suppress("UNUSED_EXPRESSION")
class DependencyDefinitions(@JvmField val index: Int) : TwoArgFunction<Any?, Any?, Any?> {
    /**
     * The types of p1 and p2 depend on index. Indexes 0 and 26 and up take a SaveableScope and the
     * value to save, and the rest take a Scope and a DefinitionDefinitionBuilder. A mismatched
     * argument fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // The provider is resolved only when this branch runs, so the saved value is
                // whatever it yields at save time.
                p1 as SaveableScope
                (p2 as LazyItemProvider).provider.resolve()
            }
            1 -> {
                // If findService returns null, error throws IllegalStateException. A module that
                // was never registered fails here when the definition is resolved, instead of
                // yielding null.
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(null, null, ServiceRegistry::class)
                    .findService(AmaliaThemeModule::class)
                    ?: error(
                        format(
                            AmaliaThemeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaThemeModule
            }
            2 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<TextKey>(null, null, TextKey::class)
                TextCache()
            }
            3 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(null, null, ServiceRegistry::class)
                    .findService(AmaliaCommonComposeModule::class)
                    ?: error(
                        format(
                            AmaliaCommonComposeModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaCommonComposeModule
            }
            4 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<ClockSource>(null, null, ClockSource::class)
                ClockSourceImpl()
            }
            5 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                ClockSource()
            }
            6 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(null, null, ServiceRegistry::class)
                    .findService(AmaliaPodcastBookmarkModule::class)
                    ?: error(
                        format(
                            AmaliaPodcastBookmarkModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaPodcastBookmarkModule
            }
            7 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // The database is built from this scope and passed straight to
                // ByteChannelHolder.create, so the holder gets the database instance built here.
                ByteChannelHolder
                    .create(RoomDatabaseBuilder.build(scope))
            }
            8 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // Branches 8 and 9 both take their DAO from the PodcastBookmarkDatabase that this
                // scope returns.
                scope.get<PodcastBookmarkDatabase>(null, null, PodcastBookmarkDatabase::class)
                    .bookmarkDao()
            }
            9 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<PodcastBookmarkDatabase>(null, null, PodcastBookmarkDatabase::class)
                    .cachedBookmarkDao()
            }
            10 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                val bookmarkDao = scope.get<BookmarkDao>(null, null, BookmarkDao::class)
                val contentDao = scope.get<ContentDao>(null, null, ContentDao::class)
                // This is requested by the concrete ClockSourceImpl class, not by ClockSource, so
                // a definition must exist under that class.
                val clock = scope.get<ClockSourceImpl>(null, null, ClockSourceImpl::class)
                val episodeSource = scope.get<EpisodeSource>(null, null, EpisodeSource::class)
                // The NetworkModule.CONFIG qualifier picks this ConfigHolder, and branch 21
                // resolves the same one.
                val config = scope.get<ConfigHolder>(null, NetworkModule.CONFIG, ConfigHolder::class)
                // Arguments are positional and ordered differently from the locals above. This
                // order must match the EpisodeAccessStore constructor.
                EpisodeAccessStore(
                    episodeSource,
                    bookmarkDao,
                    contentDao,
                    clock,
                    config,
                )
            }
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
            12 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<PresentationConfig>(null, null, PresentationConfig::class)
                OverlayComponent(0)
            }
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
            14 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                BottomSheetHost(0)
            }
            15 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<EventDispatcher>(null, null, EventDispatcher::class)
                BottomSheetPresenter(0)
            }
            16 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                HomepageViewModel(
                    pagesDataSource = scope.get<BrandHeaderInterceptor>(null, null, BrandHeaderInterceptor::class),
                    config = scope.get<AmaliaSdkSettings>(null, null, AmaliaSdkSettings::class),
                )
            }
            17 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<HomepageViewModel>(null, null, HomepageViewModel::class)
                    .pages
            }
            18 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                (scope.get<ServiceRegistry>(null, null, ServiceRegistry::class)
                    .findService(AmaliaTrackingModule::class)
                    ?: error(
                        format(
                            AmaliaTrackingModule::class,
                            "No module registered for ",
                        ),
                    )) as AmaliaTrackingModule
            }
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
            20 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // The ReportClient bound under TrackingModule.SENDER is used, not an unqualified
                // one.
                TrackingSender(
                    sender = scope.get<ReportClient>(null, TrackingModule.SENDER, ReportClient::class),
                )
            }
            21 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                ReportSender(
                    sender = scope.get<TrackingSender>(null, null, TrackingSender::class),
                    config = scope.get<ConfigHolder>(null, NetworkModule.CONFIG, ConfigHolder::class),
                )
            }
            22 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                // The lookup key is EventDispatcherHolderImpl, while the result is typed as the
                // EventDispatcherHolder interface.
                scope.get<EventDispatcherHolder>(null, null, EventDispatcherHolderImpl::class)
            }
            23 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<PresentationConfig>(null, null, PresentationConfig::class)
                FileKeys(0)
            }
            24 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                FeatureFlagLambda(0)
            }
            25 -> {
                val scope = p1 as Scope
                val instance = p2 as DefinitionDefinitionBuilder
                scope.get<EventDispatcher>(null, null, EventDispatcher::class)
                ArrangementHelper(0)
            }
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
            28 -> {
                p1 as SaveableScope
                val instance = p2 as TextDecorationRange
                // A TextDecorationRange is saved as its bare value, not wrapped in a list.
                instance.value
            }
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
        }
    }
}
