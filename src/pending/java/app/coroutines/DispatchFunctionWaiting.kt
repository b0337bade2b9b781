package app.coroutines
import api.PodcastApi
import bookmark.BookmarkDao
import bookmark.BookmarkRepository
import bringintoview.DefaultScrollSpec
import bringintoview.TvScrollSpec
import composition.ComposerImpl
import database.DbConnection
import definition.DefinitionKind
import detail.DetailRepository
import dimodule.DependencyModule
import episodes.EpisodeRepository
import factories.FactoryRegistration
import feed.FeedCache
import feed.FeedMapper
import feed.FeedStore
import instancefactory.SingletonInstanceFactory
import json.JsonBuilder
import material.AppBarScrollState
import navigation.NavControllerState
import navigation.NavNode
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import platform.UiCompositionLocals
import playback.PlaybackController
import podcastdi.DefinitionLambda
import podcastdi.Qualifiers
import runtime.CompositionLocalReads
import search.SearchRepository
import search.SearchUseCase
import semantics.SemanticsHelpers
import semantics.SemanticsMode
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import sessions.SessionConfigs
import sessiontracking.SessionTracker
import singles.SingletonRegistration
import text.TextSavers
import textinput.InputType
import usecases.LoadEpisodesUseCase
import usecases.LoadFeedUseCase
import viewmodels.EpisodeListViewModel
import viewmodels.FeedViewModel

// Kinds of DispatchFunction whose classes are not in the build yet, moved here unchanged (s3 brief,
// "moving kinds aside"). Each goes back into the when of DispatchFunction.invoke as soon as what it
// names is in the build. Imports: those of DispatchFunction.kt, and those above this comment.

// DispatchFunction: kind 1 (names classes the build does not hold), moved here unchanged
            1 -> {
                val composer = arg as ComposerImpl
                val context = CompositionLocalReads.read(composer, LocalContext) as Context
                val density = CompositionLocalReads.read(composer, UiCompositionLocals.localDensity) as Density
                val configuration = CompositionLocalReads.read(
                    composer,
                    OverscrollLocals.localOverscrollConfiguration
                ) as OverscrollConfiguration?
                if (configuration != null) {
                    // No overscroll effect is created unless an overscroll configuration is
                    // provided, so the result is null in that case.
                    AndroidOverscrollEffect(context, density, configuration.glowColor, configuration.drawPadding)
                } else {
                    null
                }
            }

// DispatchFunction: kind 2 (names classes the build does not hold), moved here unchanged
            2 -> {
                SemanticsProperties.mode.setValue(arg as SemanticsReceiver, SemanticsMode.DEFAULT)
                Unit
            }

// DispatchFunction: kind 3 (names classes the build does not hold), moved here unchanged
            3 -> ItemIndex(arg as Int)

// DispatchFunction: kind 5 (names classes the build does not hold), moved here unchanged
            5 -> {
                // The corrupt store is not rethrown. Default configs are returned in its place.
                val exception = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                SessionConfigs.defaultConfigs
            }

// DispatchFunction: kind 6 (names classes the build does not hold), moved here unchanged
            6 -> {
                (arg as SemanticsReceiver).set(SemanticsProperties.marker, Unit)
                Unit
            }

// DispatchFunction: kind 7 (names classes the build does not hold), moved here unchanged
            7 -> InitConfigHandler.configureJson(arg as JsonBuilder)

// DispatchFunction: kind 9 (names classes the build does not hold), moved here unchanged
            9 -> {
                val composer = arg as ComposerImpl
                val context = CompositionLocalReads.read(composer, LocalContext) as Context
                // Devices that report the leanback feature get the TV scroll spec. All others get
                // the default spec.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    DefaultScrollSpec.instance
                } else {
                    TvScrollSpec.instance
                }
            }

// DispatchFunction: kind 10 (names classes the build does not hold), moved here unchanged
            10 -> (arg as PointerEvent).type != 2

// DispatchFunction: kind 11 (names classes the build does not hold), moved here unchanged
            11 -> {
                val builder = arg as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                builder.isLenient = true
                builder.coerceInputValues = true
                Unit
            }

// DispatchFunction: kind 12 (names classes the build does not hold), moved here unchanged
            12 -> {
                val diModule = arg as DependencyModule
                val playbackDefinition = DefinitionFactory(10)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val singleton = DefinitionKind.Singleton
                val playbackBean = BeanDefinition(rootQualifier, PlaybackController::class, null, playbackDefinition, singleton)
                // Both beans are singletons in the root scope. PlaybackController is registered
                // through the module, and SessionTracker through SingletonRegistration.
                diModule.register(SingletonInstanceFactory(playbackBean))
                val trackerDefinition = DefinitionFactory(11)
                SingletonRegistration.register(
                    BeanDefinition(rootQualifier, SessionTracker::class, null, trackerDefinition, singleton),
                    diModule
                )
                Unit
            }

// DispatchFunction: kind 18 (names classes the build does not hold), moved here unchanged
            18 -> NavControllerState()

// DispatchFunction: kind 19 (names classes the build does not hold), moved here unchanged
            19 -> (arg as NavNode).parent

// DispatchFunction: kind 20 (names classes the build does not hold), moved here unchanged
            20 -> {
                val diModule = arg as DependencyModule
                val mapperDefinition = DefinitionLambda(2, 0)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val factory = DefinitionKind.Factory
                val mapperBean = BeanDefinition(rootQualifier, FeedMapper::class, null, mapperDefinition, factory)
                // FeedStore and FeedCache are singletons. The mapper, repository, use cases and
                // view models are factories.
                diModule.register(FactoryInstanceFactory(mapperBean))
                val storeDefinition = DefinitionLambda(2, 1)
                val singleton = DefinitionKind.Singleton
                val storeBean = BeanDefinition(rootQualifier, FeedStore::class, null, storeDefinition, singleton)
                diModule.register(SingletonInstanceFactory(storeBean))
                val cacheDefinition = DefinitionFactory(22)
                val cacheBean = BeanDefinition(rootQualifier, FeedCache::class, null, cacheDefinition, singleton)
                diModule.register(SingletonInstanceFactory(cacheBean))
                val episodeRepositoryDefinition = DefinitionFactory(23)
                val episodeRepositoryBean = BeanDefinition(
                    rootQualifier,
                    EpisodeRepository::class,
                    null,
                    episodeRepositoryDefinition,
                    factory
                )
                diModule.register(FactoryInstanceFactory(episodeRepositoryBean))
                val loadEpisodesDefinition = DefinitionFactory(24)
                val loadEpisodesBean = BeanDefinition(
                    rootQualifier,
                    LoadEpisodesUseCase::class,
                    null,
                    loadEpisodesDefinition,
                    factory
                )
                diModule.register(FactoryInstanceFactory(loadEpisodesBean))
                val loadFeedDefinition = DefinitionFactory(25)
                val loadFeedBean = BeanDefinition(rootQualifier, LoadFeedUseCase::class, null, loadFeedDefinition, factory)
                diModule.register(FactoryInstanceFactory(loadFeedBean))
                val episodeListDefinition = DefinitionFactory(14)
                val episodeListBean = BeanDefinition(
                    rootQualifier,
                    EpisodeListViewModel::class,
                    null,
                    episodeListDefinition,
                    factory
                )
                diModule.register(FactoryInstanceFactory(episodeListBean))
                val feedViewModelDefinition = DefinitionFactory(15)
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, FeedViewModel::class, null, feedViewModelDefinition, factory),
                    diModule
                )
                Unit
            }

// DispatchFunction: kind 21 (names classes the build does not hold), moved here unchanged
            21 -> {
                val diModule = arg as DependencyModule
                val apiQualifier = Qualifiers.singletonQualifier
                val apiDefinition = DefinitionFactory(19)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val singleton = DefinitionKind.Singleton
                // This PodcastApi binding uses the singleton qualifier. Kind 22 binds PodcastApi
                // again under the factory qualifier, so the two bindings stay separate.
                val apiBean = BeanDefinition(rootQualifier, PodcastApi::class, apiQualifier, apiDefinition, singleton)
                diModule.register(SingletonInstanceFactory(apiBean))
                val searchRepositoryDefinition = DefinitionFactory(20)
                val factory = DefinitionKind.Factory
                val searchRepositoryBean = BeanDefinition(
                    rootQualifier,
                    SearchRepository::class,
                    null,
                    searchRepositoryDefinition,
                    factory
                )
                diModule.register(FactoryInstanceFactory(searchRepositoryBean))
                val searchUseCaseDefinition = DefinitionFactory(21)
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, SearchUseCase::class, null, searchUseCaseDefinition, factory),
                    diModule
                )
                Unit
            }

// DispatchFunction: kind 22 (names classes the build does not hold), moved here unchanged
            22 -> {
                val diModule = arg as DependencyModule
                val detailDefinition = DefinitionFactory(16)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val factory = DefinitionKind.Factory
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, DetailRepository::class, null, detailDefinition, factory),
                    diModule
                )
                // The factory qualifier keeps this PodcastApi binding apart from the
                // singleton-qualified one in kind 21.
                val apiQualifier = Qualifiers.factoryQualifier
                val apiDefinition = DefinitionFactory(17)
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, PodcastApi::class, apiQualifier, apiDefinition, factory),
                    diModule
                )
                Unit
            }

// DispatchFunction: kind 23 (names classes the build does not hold), moved here unchanged
            23 -> {
                SemanticsHelpers.configure(arg as SemanticsReceiver)
                Unit
            }

// DispatchFunction: kind 25 (names classes the build does not hold), moved here unchanged
            25 -> {
                // The list needs at least three numbers, in constructor order. Fewer entries throw
                // IndexOutOfBoundsException.
                val values = arg as List<*>
                AppBarScrollState(
                    (values[0] as Number).toFloat(),
                    (values[1] as Number).toFloat(),
                    (values[2] as Number).toFloat(),
                )
            }

// DispatchFunction: kind 27 (names classes the build does not hold), moved here unchanged
            27 -> {
                // The four saved entries are, in order, the base, focused, hovered and pressed
                // styles.
                val values = arg as List<*>
                // A saved value of false or null stands for an absent style.
                val first = values[0]
                val restore = TextSavers.spanStyleSaver.restore as Mapper
                val style = if (first == false || first == null) null else restore.map(first) as SpanStyle?
                val second = values[1]
                val focusedStyle = if (second == false || second == null) null else restore.map(second) as SpanStyle?
                val third = values[2]
                val hoveredStyle = if (third == false || third == null) null else restore.map(third) as SpanStyle?
                val fourth = values[3]
                val pressedStyle = if (fourth == false || fourth == null) null else restore.map(fourth) as SpanStyle?
                TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
            }

// DispatchFunction: kind 28 (names classes the build does not hold), moved here unchanged
            28 -> {
                val values = arg as List<*>
                // Entry 0 is the text and entry 1 is the saved range list. A null text throws at
                // the non-null assertion.
                val savedRanges = values[1]
                val rangesSaver = TextSavers.annotationRangeListSaver
                val ranges = if (savedRanges == false || savedRanges == null) null
                    else (rangesSaver.restore as Mapper).map(savedRanges) as List<*>?
                val text = values[0] as String?
                AnnotatedString(ranges, text!!)
            }

// DispatchFunction: the default (else) (names classes the build does not hold), moved here unchanged
            else -> InputType(arg as Int)
