package app.coroutines

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.CorruptionException
import api.PodcastApi
import be.pellatix.tracking.config.InitConfigHandler
import bookmark.BookmarkDao
import bookmark.BookmarkRepository
import bringintoview.DefaultScrollSpec
import bringintoview.TvScrollSpec
import composition.ComposerImpl
import database.DbConnection
import org.koin.core.definition.BeanDefinition
import definition.DefinitionKind
import detail.DetailRepository
import dimodule.DependencyModule
import episodes.EpisodeRepository
import factories.FactoryRegistration
import feed.FeedCache
import feed.FeedMapper
import feed.FeedStore
import functions.Mapper
import org.koin.core.instance.FactoryInstanceFactory
import instancefactory.SingletonInstanceFactory
import java.util.Locale
import json.JsonBuilder
import material.AppBarScrollState
import navigation.NavControllerState
import navigation.NavNode
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import platform.UiCompositionLocals
import playback.PlaybackController
import podcastdi.DefinitionLambda
import podcastdi.Qualifiers
import androidx.compose.ui.input.pointer.PointerEvent
import org.koin.core.registry.ScopeRegistry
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import text.TextSavers
import textinput.InputType
import androidx.compose.ui.unit.Density
import usecases.LoadEpisodesUseCase
import usecases.LoadFeedUseCase
import viewmodels.EpisodeListViewModel
import viewmodels.FeedViewModel

/**
 * Behaviour is chosen by kind. Each branch casts arg to its own expected type, so a mismatched
 * argument throws ClassCastException. Any kind above 28 creates an InputType from an Int.
 */
public class DispatchFunction(public val kind: Int) : Mapper {
    override fun map(arg: Any?): Any? {
        return when (kind) {
            0 -> Unit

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

            2 -> {
                SemanticsProperties.mode.setValue(arg as SemanticsReceiver, SemanticsMode.DEFAULT)
                Unit
            }

            3 -> ItemIndex(arg as Int)

            4 -> false

            5 -> {
                // The corrupt store is not rethrown. Default configs are returned in its place.
                val exception = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                SessionConfigs.defaultConfigs
            }

            6 -> {
                (arg as SemanticsReceiver).set(SemanticsProperties.marker, Unit)
                Unit
            }

            7 -> InitConfigHandler.configureJson(arg as JsonBuilder)

            8 -> {
                val connection = arg as DbConnection
                val statement = connection.prepare(
                    "SELECT pages.id FROM pages, comics WHERE comic_info_id = comics.id AND comics.is_downloaded_separately = ? AND comics.edition_info_id IS NULL"
                )
                // The statement is closed in the finally block even when binding or stepping
                // throws.
                try {
                    // Binding 1 limits the result to comics that are downloaded separately. If no
                    // rows match, the list is empty.
                    statement.bindLong(1, 1)
                    val ids = ArrayList<Any?>()
                    while (statement.step()) {
                        ids.add(statement.getLong(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
            }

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

            10 -> (arg as PointerEvent).type != 2

            11 -> {
                val builder = arg as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                builder.isLenient = true
                builder.coerceInputValues = true
                Unit
            }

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

            13 -> {
                val diModule = arg as DependencyModule
                val databaseDefinition = DefinitionFactory(7)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val singleton = DefinitionKind.Singleton
                val databaseBean = BeanDefinition(
                    rootQualifier,
                    PodcastBookmarkDatabase::class,
                    null,
                    databaseDefinition,
                    singleton
                )
                // The database is a singleton. The DAO and repository are factories, so each
                // request builds a new instance.
                diModule.register(SingletonInstanceFactory(databaseBean))
                val daoDefinition = DefinitionFactory(8)
                val factory = DefinitionKind.Factory
                val daoBean = BeanDefinition(rootQualifier, BookmarkDao::class, null, daoDefinition, factory)
                diModule.register(FactoryInstanceFactory(daoBean))
                val repositoryDefinition = DefinitionFactory(9)
                FactoryRegistration.register(
                    BeanDefinition(rootQualifier, BookmarkRepository::class, null, repositoryDefinition, factory),
                    diModule
                )
                Unit
            }

            14 -> {
                val resources = arg as Resources
                // Night mode bits of the UI mode.
                (resources.configuration.uiMode and 0x30) == 32
            }

            15 -> {
                val text = arg as String
                // Only a lowercase first character is title-cased, using the default locale. An
                // empty string is returned unchanged.
                text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }

            16 -> {
                val context = arg as Context
                // This unwraps a single ContextWrapper level. A plain Context gives null.
                if (context is ContextWrapper) context.baseContext else null
            }

            17 -> {
                val context = arg as Context
                // This unwraps a single ContextWrapper level. A plain Context gives null.
                if (context is ContextWrapper) context.baseContext else null
            }

            18 -> NavControllerState()

            19 -> (arg as NavNode).parent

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

            23 -> {
                SemanticsHelpers.configure(arg as SemanticsReceiver)
                Unit
            }

            24 -> Unit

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

            26 -> arg !is LinkAnnotation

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

            else -> InputType(arg as Int)
        }
    }
}
