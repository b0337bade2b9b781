/*
 * Runs one of many small suspend tasks picked by an integer variant, with up to two captured
 * values cast to the types that task expects. The tasks cover session start-up, settings parsing,
 * message draining, flow collection, UI timeouts, press animations, deep-link routing and
 * preference edits. Each invocation runs to the end of one helper and returns its result. For
 * helpers that do not build a result, that is Unit. Nothing is stored between calls apart from the
 * two captured parameters.
 */
package app.flow

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.ui.R
import analytics2.AnalyticsTracker
import analytics2.Screen
import app.achievements3.AchievementActivityCallbacks
import app.animation.AnimationSpecs
import app.auth3.SessionManager2
import storage.CacheListStore
import app.channels.ProducerChannel
import app.collect.ForwardingCollector
import app.common.StatusCheckBlock
import app.compose.content.TimeoutLevel
import app.compose.content.TimeoutRequest
import app.compose.content.TimeoutRequestImpl
import app.core.PlatformApp
import app.coroutine2.ConfigState
import app.coroutine2.StateReader
import app.db.QueryFlows
import app.dispatch8.SetRepository
import compose.indication.BounceIndicationNode
import app.flow2.BlurEvent
import app.flow2.CancelEvent
import app.flow2.EnterEvent
import app.flow2.EventBuffer
import app.flow2.EventPayload
import app.flow2.ExitEvent
import app.flow2.FocusEvent
import app.flow2.PressEvent
import app.flow2.ReleaseEvent
import app.flow3.ConfigCollector
import app.geometry.OffsetValue
import app.http.client.HttpRequestSender
import app.http.engine.HttpClientHolder
import app.http.request.HttpRequestData
import activitytracking.ActivityTitleUpdater
import activitytracking.ActivityTracker
import app.lifecycle2.ForceUpdateLifecycleCallbacks
import app.listeners.LifecycleListener
import app.mapping.EntityMapper
import app.migration.MigrationRunner
import app.actor.MessageActor
import app.navigation.DeepLinkNavigation
import app.platform.AccessibilityHost
import app.platform.AccessibilityHostImpl
import app.platform.CompositionContexts
import app.preference.EditBlock
import app.preference.PreferenceEditAction
import app.prefs.EditTransform
import app.prefs.PreferenceKey
import app.reflect.ProfileRequest
import app.save.SaveCollector
import app.session3.ScopedStateFactory
import app.settings.RemoteSettings
import app.settings.SettingsFetcher
import app.startup.TrackingViewModel
import app.state.CompositionHolder
import app.state.SnapshotFlows
import app.store.BlockFlow
import app.store.DataSnapshot
import app.store.MigrationApi
import app.store.StatePredicate
import app.store.StoreActor
import app.store.StoreMessage
import app.subscribers.SubscriberRegistry
import app.util.AccessibilityUtils
import app.theme5.AppThemeRepository
import app.theme5.ProfileState
import app.theme5.ThemePreferences
import app.tracking.SessionHelperLogger
import app.update.UpdateCheckBlock
import io.ktor.client.engine.ClientEngineClosedException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Suspend body shared by several coroutine tasks. [variant] selects the task,
 * [param0] and [param1] carry the values it captured, and the invocation
 * argument is the task's receiver or received value.
 */
class SessionCoroutine(
    private val variant: Int,
    private val param0: Any? = null,
    private val param1: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * The variant picks which captured parameter and which invocation argument are cast, so a
     * mismatched variant and parameter pairing fails with a ClassCastException before any work
     * starts. Variant 28, and any value outside 0 to 27 including negatives, falls through to the
     * cache lookup.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> runSessionInit(param0 as SessionController)
            1 -> runForeground(param0 as SessionRecorder, param1 as SessionData)
            2 -> runSessionManagerLambda(param1 as suspend (Any?) -> Any?, input)
            3 -> runSessionDispatch(input as MigrationApi, param1 as List<*>)
            4 -> runWithStateValue(param0 as suspend (Any?) -> Any?, param1 as DataSnapshot)
            5 -> runWithStore(input as StoreMessage, param1 as StoreActor)
            6 -> runLaunchAll(param1 as MessageActor)
            7 -> runSettings(param1 as SettingsFetcher, input as org.json.JSONObject)
            8 -> runBuffer(param0 as EventBuffer, param1)
            9 -> runActivityTracking(param0 as ActivityTracker, param1 as Activity)
            10 -> runScreenTrack(param0 as AnalyticsTracker, param1 as Screen)
            11 -> runTimeout(param0 as TimeoutRequest?, param1 as AccessibilityHost?)
            12 -> runBounce(param1 as BounceIndicationNode, input as EventPayload)
            13 -> runTrackingUrl(param0 as TrackingViewModel, param1 as String?)
            14 -> runTheme(param1 as AppThemeRepository, input as Profile)
            15 -> runProfile(param1 as ConfigCollector, input as ProducerChannel)
            16 -> runSessionManager(param1 as SessionManager2, input)
            17 -> runFlowCollect(param1 as BlockFlow, input)
            18 -> runHttp(param0 as HttpClientHolder, param1 as HttpRequestData)
            19 -> runForceUpdate(param0 as ForceUpdateLifecycleCallbacks, param1 as Activity)
            20 -> runAchievementsActivity(param0 as AchievementActivityCallbacks, param1 as Activity)
            21 -> runPreferenceEdit(param0 as PreferenceEditAction, param1)
            22 -> runScopedState(param0 as ScopedStateFactory, param1)
            23 -> runSetRepository(param0 as SetRepository, param1 as () -> Unit)
            24 -> runViewHolder(param0 as suspend (Any?) -> Any?, param1)
            25 -> runComposition(param0 as CompositionHolder, param1 as View)
            26 -> runFlowThrow(param0 as Flow<Any?>, param1)
            27 -> runStateFlow(param0 as ConfigState, param1)
            else -> runCacheFlow(param0 as CacheListStore, param1 as PreferenceKey)
        }
    }

    /**
     * Ends the task early, before settings are refreshed, when no registered subscriber has data
     * collection enabled.
     */
    private suspend fun runSessionInit(controller: SessionController): Any? {
        val settings = controller.settings
        val subscribers = SubscriberRegistry.registeredSubscribers()
        if (subscribers.values.none { it.subscriber.isDataCollectionEnabled() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        settings.updateSettings()
        // Local overrides win over remote settings, and when neither has a value, sessions count
        // as enabled.
        val enabled = settings.localOverrides.sessionEnabled()
            ?: settings.remoteSettings.sessionEnabled()
            ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val app: PlatformApp = controller.app
            val listener = LifecycleListener(6)
            // The deleted-app check runs before the listener is added, so a deleted app never
            // receives the listener.
            app.checkNotDeleted()
            app.lifecycleListeners.add(listener)
        }
        return Unit
    }

    private suspend fun runForeground(recorder: SessionRecorder, data: SessionData): Any? {
        // The session-start steps below sit in the catch block, so they run only when the
        // data-store update throws.
        try {
            recorder.dataStore.updateData(SessionDataUpdate(recorder, null, 1))
        } catch (e: Exception) {
            Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: ${e.message}")
            // The new session is announced on the publisher's background context in a separate
            // coroutine, so this call does not wait for listeners before updating the session id.
            if (recorder.shouldStartNewSession(data)) {
                val session = recorder.sessionGenerator.generateNewSession(data.sessionDetails)
                recorder.currentSessionData = data.copy(session, null)
                val publisher = recorder.sessionStartListener as SessionStartPublisher
                CoroutineScope(publisher.backgroundContext).launch(block = SessionStartTask(publisher, session, null))
                recorder.updateSessionId(session.sessionId, UpdateSource.FALLBACK)
            }
        }
        return Unit
    }

    private suspend fun runSessionManagerLambda(block: suspend (Any?) -> Any?, scope: Any?): Any? {
        block(scope)
        return Unit
    }

    private suspend fun runSessionDispatch(api: MigrationApi, migrations: List<*>): Any? {
        MigrationRunner.runMigrations(migrations, api)
        return Unit
    }

    private suspend fun runWithStateValue(block: suspend (Any?) -> Any?, snapshot: DataSnapshot): Any? {
        return block(snapshot.value)
    }

    private suspend fun runWithStore(message: StoreMessage, store: StoreActor): Any? {
        store.handle(message)
        return Unit
    }

    private suspend fun runLaunchAll(actor: MessageActor): Any? {
        // Requires at least one pending message on entry; a zero counter fails the check with
        // IllegalStateException.
        check(actor.remainingMessages.count.get() > 0)
        // Consume queued messages until the pending counter drops to zero.
        do {
            // Checking the actor's scope before each receive stops the drain with a cancellation
            // exception once that scope is cancelled.
            actor.scope.coroutineContext.ensureActive()
            val consumer = actor.consumeMessage as SessionCoroutine
            consumer(actor.messageQueue.receive())
        } while (actor.remainingMessages.count.decrementAndGet() != 0)
        return Unit
    }

    private suspend fun runSettings(fetcher: SettingsFetcher, json: org.json.JSONObject): Any? {
        android.util.Log.d("FirebaseSessions", "Fetched settings: $json")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        // Each field stays null unless the nested object has that key. If a read throws a JSON
        // exception, fields read before it keep their values and later ones stay null.
        if (json.has("app_quality")) {
            val settings = json.get("app_quality") as org.json.JSONObject
            try {
                sessionsEnabled = if (settings.has("sessions_enabled")) settings.get("sessions_enabled") as Boolean? else null
                samplingRate = if (settings.has("sampling_rate")) settings.get("sampling_rate") as Double? else null
                sessionTimeoutSeconds = if (settings.has("session_timeout_seconds")) settings.get("session_timeout_seconds") as Int? else null
                cacheDuration = if (settings.has("cache_duration")) settings.get("cache_duration") as Int? else null
            } catch (e: org.json.JSONException) {
                android.util.Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
            }
        }
        // A missing cache duration falls back to the fetcher's default, so the stored settings
        // always carry a duration, stamped with the clock's current time.
        val effectiveCacheDuration = cacheDuration ?: SettingsFetcher.DEFAULT_CACHE_DURATION
        val now = fetcher.clock.now().timestamp
        fetcher.repository.update(RemoteSettings(sessionsEnabled, samplingRate, sessionTimeoutSeconds, effectiveCacheDuration, now))
        return kotlin.Unit
    }

    private suspend fun runBuffer(buffer: EventBuffer, state: Any?): Any? {
        val events = ArrayList<Any?>()
        // The collector gets the fresh list and the caller's state, so each run starts with no
        // events from earlier runs.
        buffer.events.collect(ForwardingCollector(events, state, 1))
        return Unit
    }

    private suspend fun runActivityTracking(tracker: ActivityTracker, activity: Activity): Any? {
        return tracker.state.items.collect(ActivityTitleUpdater(activity, tracker))
    }

    private suspend fun runScreenTrack(tracker: AnalyticsTracker, screen: Screen): Any? {
        tracker.trackScreen(screen)
        return kotlin.Unit
    }

    private suspend fun runTimeout(request: TimeoutRequest?, host: AccessibilityHost?): Any? {
        if (request != null) {
            val impl = request as TimeoutRequestImpl
            val debounceLevel = impl.state().level()
            val hintPresent = impl.state().hint() != null
            // LOW waits 4 seconds and MEDIUM 10 seconds. HIGH uses Long.MAX_VALUE, which skips the
            // accessibility adjustment below and only ends when the coroutine is cancelled.
            var timeout = when (debounceLevel) {
                TimeoutLevel.LOW -> 4000L
                TimeoutLevel.MEDIUM -> 10000L
                TimeoutLevel.HIGH -> Long.MAX_VALUE
            }
            if (host != null) {
                val accessibility = (host as AccessibilityHostImpl).accessibilityManager
                // Only timeouts that fit in an Int are adjusted. The adjusted value starts at
                // Long.MAX_VALUE, so any path that does not set it makes the wait effectively
                // endless.
                timeout = if (timeout < Int.MAX_VALUE.toLong()) {
                    var adjusted = Long.MAX_VALUE
                    // Content flags: icons and text, plus controls when a hint is shown.
                    val contentFlags = if (hintPresent) 7 else 3
                    if (Build.VERSION.SDK_INT >= 29) {
                        val recommended = AccessibilityUtils.timeout(accessibility, timeout.toInt(), contentFlags)
                        // A recommendation equal to Int.MAX_VALUE leaves the wait endless rather
                        // than using that value.
                        if (recommended != Int.MAX_VALUE) {
                            adjusted = recommended.toLong()
                        }
                    } else if (!hintPresent || !accessibility.isTouchExplorationEnabled) {
                        adjusted = timeout
                    }
                    adjusted
                } else {
                    timeout
                }
            }
            delay(timeout)
            // Release runs only after the full delay; cancellation during the delay skips it.
            impl.release()
        }
        return Unit
    }

    private suspend fun runBounce(node: BounceIndicationNode, interaction: EventPayload): Any? {
        val intensity = node.intensity
        // Scale shrinks on press and grows on hover or focus by 5 percent per unit of intensity.
        // With intensity 2, a press animates to 0.9 and an enter animates to 1.1. Events of any
        // other type leave scale and position untouched.
        if (interaction is PressEvent) {
            node.pressPosition = OffsetValue(interaction.position)
            node.scale.animateTo(intensity * -0.05f + 1.0f, AnimationSpecs.spring())
        } else if (interaction is ReleaseEvent || interaction is CancelEvent ||
            interaction is ExitEvent || interaction is BlurEvent
        ) {
            node.scale.animateTo(1.0f, AnimationSpecs.spring())
        } else if (interaction is EnterEvent || interaction is FocusEvent) {
            // Clearing the press position on enter or focus means a later grow animation is not
            // tied to an earlier press point.
            node.pressPosition = null
            node.scale.animateTo(intensity * 0.05f + 1.0f, AnimationSpecs.spring())
        }
        return Unit
    }

    private suspend fun runTrackingUrl(viewModel: TrackingViewModel, url: String?): Any? {
        val handler = viewModel.deepLinkHandler
        val link = url?.let { trackingUrl ->
            val normalized = trackingUrl.removePrefix("http://").removePrefix("https://")
            val tracker = viewModel.tracker
            when {
                normalized.startsWith("comicsapp://") -> {
                    // The whole custom-scheme link is lowercased before the trailing-slash helper
                    // runs. The web-host branch below keeps the original case.
                    val path = normalized.lowercase(Locale.ROOT)
                    val deepLink = "comicsapp://${TrackingViewModel.withTrailingSlash(path.removePrefix("comicsapp://"))}"
                    tracker.logEvent("open_settings_from_system_settings", emptyMap<String, Any>())
                    deepLink
                }
                normalized.startsWith("link.comicsapp.example/") -> {
                    val deepLink = "comicsapp://${TrackingViewModel.withTrailingSlash(normalized.removePrefix("link.comicsapp.example/"))}"
                    SessionHelperLogger.logEvent("deeplink", deepLink, tracker, "open_dynamic_link")
                    deepLink
                }
                else -> null
            }
        }
        // The pending-update flag is set only after navigation on the handler's dispatcher has
        // returned.
        withContext(handler.dispatcher, DeepLinkNavigation(handler, link, null))
        viewModel.hasPendingUpdate = true
        return Unit
    }

    private suspend fun runTheme(repo: AppThemeRepository, profile: Profile): Any? {
        // The stored theme preference is cleared before the profile's customization query is
        // built, so the state returned here does not start from the old stored value.
        repo.preferences.store.clear(ThemePreferences.KEY)
        val customization = repo.customization
        val id = profile.id
        val flow = QueryFlows.createFlow(customization.database, false, arrayOf("customization"), ProfileRequest(id, 8))
            .map(EntityMapper(28))
        return ProfileState(flow, 0)
    }

    private suspend fun runProfile(collector: ConfigCollector, channel: ProducerChannel): Any? {
        collector.collectInto(channel)
        return kotlin.Unit
    }

    private suspend fun runSessionManager(manager: SessionManager2, collector: Any?): Any? {
        // The token source is chosen once, when the task starts. A token that appears later does
        // not switch this collection to the other flow.
        val flow = if (manager.hasToken()) {
            manager.tokenStore.accessToken
        } else {
            manager.authenticationStorage.accessTokenFlow
        }
        flow.collect(SaveCollector(collector, 23))
        return kotlin.Unit
    }

    private suspend fun runFlowCollect(flow: BlockFlow, collector: Any?): Any? {
        flow.collect(SaveCollector(collector, 24))
        return kotlin.Unit
    }

    private suspend fun runHttp(holder: HttpClientHolder, data: HttpRequestData): Any? {
        val job = holder.coroutineContext[Job]
        // A missing job is treated the same as a finished or cancelled one: the request is refused
        // before anything is sent.
        if (job == null || !job.isActive) {
            throw ClientEngineClosedException()
        }
        return (holder as HttpRequestSender).send(data)
    }

    private suspend fun runForceUpdate(callbacks: ForceUpdateLifecycleCallbacks, activity: Activity): Any? {
        val repository = callbacks.repository
        // Without an override, a fixed default version is checked against the remote config
        // values.
        val targetVersion = callbacks.overrideVersion ?: "4.9.8"
        val versions = repository.remoteConfig.values
        BlockFlow(UpdateCheckBlock(versions, null, repository, targetVersion))
            .collect(ForwardingCollector(callbacks, activity, 5))
        return kotlin.Unit
    }

    private suspend fun runAchievementsActivity(callbacks: AchievementActivityCallbacks, activity: Activity): Any? {
        val repository = callbacks.repository
        // The repository's source is observed anew each time this task runs, and each status
        // result is forwarded along with the activity.
        val source = repository.sourceProvider.get().observe()
        BlockFlow(StatusCheckBlock(source, null, repository))
            .collect(ForwardingCollector(callbacks, activity, 6))
        return kotlin.Unit
    }

    private suspend fun runPreferenceEdit(action: PreferenceEditAction, block: Any?): Any? {
        val editLock = action.editLock
        // Refuses to start while the lock is set. The lock is only set inside this method, so a
        // set lock here means an edit already under way has not yet cleared it.
        if (editLock.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        editLock.set(true)
        try {
            return action.dataStore.updateData(EditTransform(EditBlock(block, null), null, 1))
        } finally {
            editLock.set(false)
        }
    }

    private suspend fun runScopedState(factory: ScopedStateFactory, target: Any?): Any? {
        return factory.holder.state.upstream.collect(ForwardingCollector(target, factory, 7))
    }

    private suspend fun runSetRepository(repo: SetRepository, onDone: () -> Unit): Any? {
        try {
            repo.load()
        } finally {
            // The completion callback runs whether loading succeeds, throws or is cancelled.
            onDone()
        }
        return kotlin.Unit
    }

    private suspend fun runViewHolder(fn: suspend (Any?) -> Any?, source: Any?): Any? {
        return fn(source)
    }

    private suspend fun runComposition(holder: CompositionHolder, view: View): Any? {
        try {
            // Suspends until the first state accepted by the predicate; the finally block also
            // runs if the wait is cancelled.
            holder.states.first(StatePredicate(2, null, 3))
        } finally {
            // The view tag is cleared only if it still points to this holder, so a context that
            // has since been attached to the view is kept.
            if (CompositionContexts.compositionContextOf(view) === holder) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
        return kotlin.Unit
    }

    private suspend fun runFlowThrow(flow: Flow<Any?>, target: Any?): Any? {
        flow.collect(ValueCollector(9, target))
        // Reaching this line means the collection finished. It throws, so this task never returns
        // a value and can end only by exception or cancellation.
        throw KotlinNothingValueException()
    }

    private suspend fun runStateFlow(config: ConfigState, action: Any?): Any? {
        // Emits each change seen by the snapshot reader to the collector, and returns only when
        // that observed flow completes.
        SnapshotFlows.observe(StateReader(config, 4)).collect(ValueCollector(10, action))
        return kotlin.Unit
    }

    private suspend fun runCacheFlow(store: CacheListStore, key: PreferenceKey): Any? {
        // Reads just the first stored snapshot and returns the value for the key, which may be
        // absent; later changes are not observed.
        return store.dataStore().data.first().get(key)
    }
}
