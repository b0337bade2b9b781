/*
 * Branches of BranchingSuspendLambda.invoke, each chosen by the kind number, that cast the
 * constructor's first and second objects, and for some kinds the invoke receiver, to the types
 * they need, then collect a flow, switch dispatcher with withContext, update view-model state or
 * bind a service. first and second are fixed when the lambda is built, but receiver comes from
 * each caller, so kinds 5, 8, 15, 18, 24 and 25 depend on the caller passing a scope, profile or
 * string. A cast to the wrong type throws ClassCastException. Most branches end in Unit, while
 * kinds 5, 15, 16, 17, 18 and 24 return the value of their last expression or an explicit result.
 */
package app.coroutine2

// Kinds of app/coroutine2/BranchingSuspendLambda.kt moved aside unchanged (s4, signin): they name classes
// the build lacks (kind 14, the custom-tab producer, names the Custom Tabs service connection, which
// needs androidx.browser); each goes back into BranchingSuspendLambda.invoke when what it names is in.

// BranchingSuspendLambda: the imports of the pieces below
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.room.CoroutinesRoom
import app.background.BackgroundResultCollector
import app.background.BackgroundViewModel
import app.background.data.impl.BackgroundRepositoryImpl
import app.background.option.BackgroundOption
import app.background.task.SaveBackgroundTask
import app.badges.FeatureBadges
import app.birthday.BirthdayDialogContent
import app.callback.ReaderTapCallback
import app.collect.BranchingCollector
import app.common.ConsentFlow
import app.common.Logging
import app.config.ConfigLoaderImpl
import app.config.model.AppConfig
import app.content.FetchGamesTask
import app.content.PersonalContentRepository
import app.content.filter.ContentFilters
import app.detail.DetailViewModel
import app.detail.event.DetailEvent
import app.filtering.FilteringViewModel
import app.flow.FlowSources
import app.gesture.GestureLoops
import app.gesture.PointerScope
import app.gesture.TapDetection
import app.interaction.PointerBlock
import app.interaction.TapCallback
import app.interaction.TapTarget
import app.landing.LandingViewModel
import app.links.DeepLinkHandler
import app.links.routing.ExternalLinks
import app.log.AppLog
import app.overview.OverviewViewModel
import app.overview.event.OverviewEvent
import app.player.EventSource
import app.player.collect.ListenerCollector
import app.player.event.PlayerEvent
import app.player.listener.EventListener
import app.player.source.EventSourceImpl
import app.privacy.ConsentHost
import app.profiles.OpenProfileCreation
import app.profiles.ProfileSelectorViewModel
import app.profiles.ProfilesViewModel
import app.profiles.action.CreateProfile
import app.profiles.action.ProfileAction
import app.profiles.action.SelectProfile
import app.reader.ReaderViewModel
import app.reader.event.ReaderEvent
import app.result.DataResult
import app.result.EmptyContentError
import app.result.ErrorResult
import app.result.ProfileError
import app.result.SuccessResult
import app.result.UnhandledResult
import app.result.factory.Results
import app.screen.LoadingState
import app.screen.PendingAction
import app.screen.ScreenViewModel
import app.search.SearchInteractor
import app.search.task.SearchTask
import app.session.SessionObserver
import app.settings.PreferenceStore
import app.settings.event.SettingsEvent
import app.settings.item.SettingsItem
import app.settings.screen.SettingsViewModel
import app.tags.db.TagsDaoImpl
import app.tags.query.TagsQuery
import app.tasks.BranchingTask
import app.timer.RefreshAction
import app.timer.RefreshTimer
import app.transform.BranchingBlock
import app.transform.FlowTransform
import be.garnolin.privacy.privacygatesdk.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainViewModel
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.homepage.ExternalLinkAction
import nl.garnolin.donaldduck.presentation.homepage.GiveawayAction
import nl.garnolin.donaldduck.presentation.homepage.HomepageAction
import nl.garnolin.donaldduck.presentation.homepage.HomepageViewItem
import nl.garnolin.donaldduck.presentation.homepage.HomepageViewModel
import nl.garnolin.donaldduck.presentation.homepage.LinkCallback
import nl.garnolin.donaldduck.presentation.homepage.PostClick

// BranchingSuspendLambda kind 0
            0 -> {
                // The pointer scope comes from first, and the block that awaitEach runs wraps the
                // target from second.
                GestureLoops.awaitEach(first as PointerScope, PointerBlock(second as GestureTarget, null, 3))
                Unit
            }

// BranchingSuspendLambda kind 1
            1 -> {
                val viewModel = first as ReaderViewModel
                // Each event from the reader's stream goes to a BranchingCollector of kind 15
                // together with the ReaderEvent held in second. collect suspends until the stream
                // ends or the coroutine is cancelled. Kinds 3, 13 and 22 follow the same pattern
                // with their own view model, event type and collector kind.
                FlowSources.streamOf(viewModel.events, 3)
                    .collect(BranchingCollector(viewModel, second as ReaderEvent, 15))
                Unit
            }

// BranchingSuspendLambda kind 2
            2 -> {
                val viewModel = first as ReaderViewModel
                val point = second as PointF
                // The tap's x and y are resolved against the reader's pages, and the outcome goes
                // to the ReaderTapCallback of kind 20 that holds the view model, not back to this
                // branch.
                viewModel.tapResolver.resolve(point.x, point.y, ReaderTapCallback(20, viewModel))
                Unit
            }

// BranchingSuspendLambda kind 3
            3 -> {
                val viewModel = first as OverviewViewModel
                FlowSources.streamOf(viewModel.events, 3)
                    .collect(BranchingCollector(viewModel, second as OverviewEvent, 16))
                Unit
            }

// BranchingSuspendLambda kind 4
            4 -> {
                // A null source, or a source whose incomingEvents is null, makes this branch
                // return Unit without collecting anything. A non-null source that is not an
                // EventSourceImpl fails the cast.
                val source = first as EventSource?
                if (source != null) {
                    val events = (source as EventSourceImpl).incomingEvents
                    if (events != null) {
                        events.collect(ListenerCollector(24, second as EventListener))
                    }
                }
                Unit
            }

// BranchingSuspendLambda kind 5
            5 -> {
                val listener = second as EventListener
                val scope = receiver as CoroutineScope
                // Only events registered under the listener's key are collected. Unlike most
                // kinds, the branch's value is whatever collect returns, not an explicit Unit.
                listener.registry.eventsFor(listener.key).collect(BranchingCollector(listener, scope, 17))
            }

// BranchingSuspendLambda kind 6
            6 -> {
                ConsentFlow.show(first as ConsentHost, second as b_2)
                Unit
            }

// BranchingSuspendLambda kind 7
            7 -> {
                // Marks the feature behind the opened route as seen
                val context: Context = (first as MainViewModel).featureTracker.context
                val route = second as String
                // The checks run in order and the first match wins, so a route such as
                // "favourites/qr" marks only favouritesV2. A route that contains none of the three
                // words marks nothing.
                if (route.contains("favourites")) {
                    FeatureBadges.markSeen(context, "favouritesV2")
                } else if (route.contains("download")) {
                    FeatureBadges.markSeen(context, "downloadsV2")
                } else if (route.contains("qr")) {
                    FeatureBadges.markSeen(context, "qr_codeV2")
                }
                Unit
            }

// BranchingSuspendLambda kind 8
            8 -> {
                // A null receiver is allowed: id is then null and is still passed to the
                // BranchingTask of kind 9, which runs on the view model's dispatcher while this
                // branch waits.
                val profile = receiver as Profile?
                val id = profile?.id
                val viewModel = second as ProfileSelectorViewModel
                withContext(viewModel.dispatcher, BranchingTask(viewModel, id, null, 9))
                Unit
            }

// BranchingSuspendLambda kind 9
            9 -> {
                val viewModel = first as ProfilesViewModel
                // second must be a String. It becomes the single "title" parameter of the
                // analytics event.
                viewModel.analytics.trackEvent("carousel_empty_button_clicked", mapOf("title" to (second as String)))
                Unit
            }

// BranchingSuspendLambda kind 10
            10 -> {
                val action = first as ProfileAction
                val viewModel = second as ProfilesViewModel
                // Only SelectProfile and CreateProfile are handled, and any other ProfileAction
                // passes through with no effect. For a selection the analytics event is tracked
                // before the store switches profile, and a creation only posts the navigation
                // target.
                when (action) {
                    is SelectProfile -> {
                        viewModel.analytics.trackEvent(
                            "profile_switch",
                            mapOf("selected_profile_id" to action.profileId)
                        )
                        viewModel.profileStore.selectProfile(action.profileId)
                    }
                    is CreateProfile -> {
                        viewModel.analytics.trackEvent("profile_create", emptyMap())
                        viewModel.navigation.value = OpenProfileCreation
                    }
                }
                Unit
            }

// BranchingSuspendLambda kind 11
            11 -> {
                val viewModel = first as BackgroundViewModel
                val option = second as BackgroundOption
                // The option's id, name and imageUrl are copied into a BackgroundItem. The save
                // then runs as a flow through the repository's requestRunner, and each emission is
                // handed to the BackgroundResultCollector, which holds the view model. A
                // repository that is not BackgroundRepositoryImpl fails the cast.
                val item = BackgroundItem(option.id, option.name, option.imageUrl)
                val repository = viewModel.repository as BackgroundRepositoryImpl
                val task = SaveBackgroundTask(item, repository, null, 6)
                repository.requestRunner.asFlow(task).collect(BackgroundResultCollector(viewModel))
                Unit
            }

// BranchingSuspendLambda kind 12
            12 -> {
                (first as DeepLinkHandler).router.open(second as Uri)
                Unit
            }

// BranchingSuspendLambda kind 13
            13 -> {
                val viewModel = first as DetailViewModel
                FlowSources.streamOf(viewModel.events, 3)
                    .collect(BranchingCollector(viewModel, second as DetailEvent, 19))
                Unit
            }

// BranchingSuspendLambda kind 15
            15 -> {
                val repository = second as PersonalContentRepository
                val profile = receiver as Profile
                val id = profile.id
                // Games are fetched on the repository's dispatcher and the branch waits for that
                // to finish before building the tags flow.
                withContext(repository.dispatcher, FetchGamesTask(repository, id, null))
                val tags = repository.tagsRepository
                val profileId = profile.id
                val dao = tags.dao as TagsDaoImpl
                // Room re-runs TagsQuery for this profile whenever the "tags" table changes, and
                // flowOn moves that querying to the tags repository's dispatcher. The branch's
                // value is whatever the final call returns for the wrapped flow.
                val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("tags"), TagsQuery(profileId, dao, 16))
                    .flowOn(tags.dispatcher as CoroutineContext)
                `is`.n_2.i(FlowTransform(flow, 3))
            }

// BranchingSuspendLambda kind 16
            16 -> {
                val repository = second as PersonalContentRepository
                val tags = repository.tagsRepository
                val profile = repository.profileStore.currentProfile() as Profile?
                val id = profile?.id ?: return Results.failure(ProfileError(null))
                val tagsResult =
                    withContext(tags.dispatcher as CoroutineContext, BranchingTask(tags, id, null, 15)) as DataResult
                // Tags are tried first, and a SuccessResult is returned unchanged. Any other
                // result falls back to fetching games.
                if (tagsResult is SuccessResult) {
                    return tagsResult
                }
                val gamesResult =
                    withContext(repository.dispatcher, FetchGamesTask(repository, id, null)) as DataResult
                if (gamesResult is SuccessResult) {
                    // Only items tagged "games" are kept. For example, if three items come back
                    // and none carries that tag, the branch returns an EmptyContentError failure
                    // instead of an empty success.
                    val games = ContentFilters.filterByTag("games", gamesResult.data as List<*>)
                    if (games.isEmpty()) {
                        return Results.failure(EmptyContentError)
                    }
                    return SuccessResult(games)
                }
                // A games result that is neither SuccessResult nor ErrorResult becomes
                // UnhandledResult.
                if (gamesResult !is ErrorResult) {
                    return UnhandledResult()
                }
                // When games fail with an ErrorResult, the tags task runs a second time and its
                // result, of whatever kind, is the branch's value.
                withContext(tags.dispatcher as CoroutineContext, BranchingTask(tags, id, null, 15)) as DataResult
            }

// BranchingSuspendLambda kind 17
            17 -> {
                // If no preferences are read, or the key from second is absent, the branch yields
                // -1L. Otherwise it yields the stored value of any type.
                val preferences = `is`.n_2.n((first as PreferenceStore).dataStore.data) as Preferences?
                @Suppress("UNCHECKED_CAST")
                preferences?.get(second as Preferences.Key<Any>) ?: -1L
            }

// BranchingSuspendLambda kind 18
            18 -> {
                val query = receiver as String
                val repository = (second as SearchInteractor).repository
                // The query string is the invoke receiver. The search runs on the repository's
                // dispatcher and its result is the branch's value.
                withContext(repository.dispatcher as CoroutineContext, SearchTask(null, repository, query, 1))
            }

// BranchingSuspendLambda kind 19
            19 -> {
                // Taps are detected in the pointer scope from first and reported through the
                // TapCallback of kind 2 that wraps the target from second.
                TapDetection.detectTaps(first as PointerScope, null, TapCallback(second as TapTarget, 2), 7)
                Unit
            }

// BranchingSuspendLambda kind 20
            20 -> {
                val option = second as FilteringOption
                val viewModel = first as FilteringViewModel
                val current: List<FilteringOption> = viewModel.options.value ?: emptyList()
                // Exactly one option is marked selected, matched by code. For example, with
                // options A, B and C and a choice of B, only B gets isSelected = true. A null list
                // posts an empty list.
                viewModel.options.value = current.map { it.copy(isSelected = it.code == option.code) }
                // Observers see the new selection 300 ms before selectedOption is stored and the
                // close event fires.
                delay(300L)
                viewModel.selectedOption = option
                viewModel.closeEvent.value = Unit
                Unit
            }

// BranchingSuspendLambda kind 21
            21 -> {
                (first as SettingsViewModel).actions.handle(second as SettingsEvent)
                Unit
            }

// BranchingSuspendLambda kind 22
            22 -> {
                val viewModel = first as SettingsViewModel
                FlowSources.streamOf(viewModel.events, 3)
                    .collect(BranchingCollector(viewModel, second as SettingsItem, 21))
                Unit
            }

// BranchingSuspendLambda kind 23
            23 -> {
                (first as EventSourceImpl).outgoingEvents.emit(second as PlayerEvent)
                Unit
            }

// BranchingSuspendLambda kind 24
            24 -> {
                val scope = receiver as CoroutineScope
                val observer = second as SessionObserver
                // The session status is collected with the scope from the receiver. As in kind 5,
                // the branch's value is whatever collect returns.
                observer.session.status.collect(BranchingCollector(scope, observer, 22))
            }

// BranchingSuspendLambda kind 25
            25 -> {
                // Waits out the rest of the current interval, then refreshes every 10 s while running
                val timer = second as RefreshTimer
                val scope = receiver as CoroutineScope
                // The first wait covers only what is left of the 10 s interval. For example, with
                // 4000 ms already elapsed the first refresh comes after 6000 ms and later ones
                // every 10000 ms. If elapsed exceeds 10000 the remainder is negative, and delay
                // then returns at once.
                val remaining = 10000L - timer.elapsedMillis
                Logging.log(6, scope)
                delay(remaining)
                // Both conditions are checked before each refresh, so cancelling the scope or
                // stopping the timer ends the loop after the current delay. elapsedMillis is reset
                // after each refresh.
                while (scope.isActive && timer.isRunning) {
                    (timer.refresher as RefreshAction).refresh()
                    Logging.log(6, scope)
                    timer.elapsedMillis = 0L
                    Logging.log(6, scope)
                    delay(10000L)
                }
                Unit
            }

// BranchingSuspendLambda kind 26
            26 -> {
                val viewModel = first as ScreenViewModel
                // The loading state is posted before the pending action runs, so it is already set
                // while the action works.
                viewModel.state.post(LoadingState)
                (second as PendingAction).run()
                Unit
            }

// BranchingSuspendLambda kind 28
            28 -> {
                val action = first as HomepageAction
                val viewModel = second as HomepageViewModel
                val type = viewModel.type
                val actionHandler = viewModel.actionHandler
                // type is read once and used by every handleAction call below. An
                // ExternalLinkAction is both opened through the link handler and passed to the
                // generic handler. A GiveawayAction whose item is not a GiveawayCard fails the
                // cast. Any other action goes only to handleAction.
                when (action) {
                    is PostClick -> actionHandler.handlePostClick(action, BranchingBlock(viewModel, action, null, 28))
                    is ExternalLinkAction -> {
                        ExternalLinks.open(viewModel.linkHandler, LinkCallback(action, 0), LinkCallback(action, 1))
                        actionHandler.handleAction(type, action)
                    }
                    is GiveawayAction -> HomepageViewModel.openGiveaway(
                        viewModel,
                        action.item as HomepageViewItem.Post.GiveawayCard
                    )
                    else -> actionHandler.handleAction(type, action)
                }
                Unit
            }

// BranchingSuspendLambda kind 14, its inline bind (it stood after the Custom Tabs package lookup): it
// needs CustomTabsServiceConnection.setApplicationContext, package-private in androidx.browser.
                // The application context is set on the connection before binding, so it is in
                // place when the connection callbacks run.
                connection.applicationContext = context.applicationContext
                val bindIntent = Intent("android.support.customtabs.action.CustomTabsService")
                /**
                 * A null package name throws NullPointerException here, and an empty one throws
                 * IllegalArgumentException, before any bind is attempted.
                 */
                if (packageName!!.isEmpty()) {
                    throw IllegalArgumentException("Service Intents must be explicit")
                }
                /**
                 * Setting the package makes the service intent explicit, which bindService
                 * requires.
                 */
                bindIntent.setPackage(packageName)
                context.bindService(bindIntent, connection, 33)

// BranchingSuspendLambda default (else: every unlisted kind)
            else -> {
                // Every kind without its own branch lands here. It loads the config synchronously
                // through ConfigLoaderImpl and stores it on the LandingViewModel, and a loader of
                // another class fails the cast.
                val viewModel = second as LandingViewModel
                viewModel.config = (viewModel.configLoader as ConfigLoaderImpl).load() as AppConfig
                Unit
            }
