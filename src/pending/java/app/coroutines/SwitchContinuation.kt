/*
 * Packs many small callbacks into one function object: the integer kind picks a branch, and each
 * branch casts the two captured values and the call argument to the types it needs. Branches cover
 * several areas: drawing and layout placement, analytics tracker setup, Room-style database
 * writes, and insets listener reference counting. Others resolve fonts with cache lookup and style
 * matching, map authentication results, configure the HTTP client and Koin-style modules, and hash
 * identifiers. Each call is independent: nothing is kept between invocations except what the
 * captured objects themselves hold. Kinds 0 through 28 return from their own branch, and any other
 * kind runs the player-session code at the end.
 */
package app.coroutines

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.fragment.app.ListenerWrapper
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import app.auth.AuthState
import app.auth6.AuthFailure
import app.auth6.AuthIssue
import app.auth.result.AuthResult
import app.auth.result.AuthSuccess
import app.auth6.ClientAuthException
import app.auth6.ExternalUrlException
import app.auth6.LoginCanceledException
import app.auth.result.LoginRequiredException
import app.auth6.NoInternetException
import app.auth6.RegistrationNotAllowedException
import app.auth6.ServerAuthException
import app.auth.ui.ClientAuthError
import app.auth.errors.ExternalUrlError
import app.auth.errors.LoginCanceled
import app.auth.errors.LoginError
import app.auth.errors.LoginRequiredError
import app.auth.ui.LoginSuccess
import app.auth.errors.NoInternet
import app.auth.errors.NoRegistrationAllowed
import app.auth.errors.TokenExchangeError
import app.auth.errors.UnknownError
import app.collection.Callback
import app.collection.KeyValueStore
import app.collection.MapValues
import app.collection.ValueSourceCache
import app.db.ComicRelationDao
import app.concurrent.CoroutineHost
import app.concurrent.CoroutineLauncher
import app.concurrent.LaunchMode
import app.config.ListenerItem
import app.coroutine2.ConfigState
import app.data.ConfigStore
import app.data.SettingsHolder
import app.data.SettingsItem
import app.data.SettingsItemB
import app.modules2.SettingsStore
import app.data.SpecStore
import app.modules2.ValueSource
import androidx.work.impl.model.WorkSpec
import app.db.DatabaseConnection
import app.dispatch.Dispatcher
import androidx.compose.ui.graphics.Brush
import app.draw.BrushLayer
import app.dispatch6.SuspendLambdaDispatch
import app.effects.NavigationDone
import app.effects.ObserverHandle
import app.effects.StripViewItem
import app.modules2.ConfigHolder
import app.engine.EngineBuilder
import app.events.DeepLinkEvent
import app.events.ListenerEvent
import app.fonts.BundleFontRequest
import app.fonts.CachedFont
import app.fonts.ColorRange
import app.fonts.DefaultFontRequest
import app.fonts.FontCacheEntry
import app.fonts.FontEntry
import app.fonts.FontFamilyRequest
import app.fonts.FontKey
import app.fonts.FontLoadedAsync
import app.fonts.FontLoadedResult
import app.fonts.FontRequestState
import app.fonts.FontResolver
import app.fonts.NamedFontRequest
import app.fonts.PlatformTypefaces
import app.fonts.SyncTask
import app.fonts.VariationSettings
import app.di.FormatUtils
import app.util.TaskRunnable
import app.holder.HolderState
import app.http.ClientBuilder
import app.http.ClientHolder
import app.http.internal.DurationUtils
import app.http.logging.LoggingInterceptor
import app.appset.AppSetIdFetcher
import app.input.InputState
import app.install.ApplicationInstallEvent
import app.install.TrackerConfig
import app.install.TrackerOption
import app.install.TrackerSource
import app.holder.Holder
import app.koin.logger.Level
import app.koin.module.KoinModule
import app.animation.values.DispatchLambda
import app.layout.ConstraintsListener
import app.layout.LayerState
import app.ui.compose.RowLayout
import app.layout.ViewWrapper
import app.logging.AppModule
import androidx.navigation.NavController
import app.network.ClientConfig
import app.node.DrawScopeContainer
import app.placement.LayoutItem
import app.compose3.LayoutScope
import app.player.PlayerSession
import app.player.PlayerStateHolder
import app.player.effects.BrushSuspend
import app.prefs.PrefsHelper
import app.registry.SaveableHolder
import app.registry.StateHolder
import app.res.FontResources
import app.saveable.KeyHolder
import app.sql.WorkSpecDao
import app.state.ContinuationState
import androidx.compose.runtime.MutableState
import app.state.ObservedState
import androidx.compose.runtime.Recomposer
import app.state.RecomposerStatus
import app.dispatch6.MultiTypeHandler
import app.tasks.SuspendLambda
import app.text.TypefaceSynthesis
import app.view.ViewCompat
import app.view.ViewPropertyHolder
import app.work.DataBlob
import app.work.WorkStateHolder
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/** Function object whose behaviour is selected by [kind]; [first] and [second] are the captured values. */
class SwitchContinuation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * A wrong kind for the captured values surfaces as a ClassCastException at the first cast, not
     * as a silent mismatch.
     */
    @Suppress("ComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each numbered branch ends in a return or a throw, so control reaches the code after this
        // when only for a kind outside 0 to 28.
        when (kind) {
            0 -> {
                val brushLayer = first as BrushLayer
                val brush = second as Brush
                with(p1 as DrawScopeContainer) {
                    // The container is flushed before drawing so the brush layer is drawn onto an
                    // up-to-date scope.
                    flush()
                    FormatUtils.draw(this, brushLayer, brush)
                }
                return Unit
            }

            1 -> {
                val event = first as ApplicationInstallEvent
                val context = second as Context
                if (p1 != null) throw ClassCastException()
                // The install event goes into a one-entry map under the key "event" before it is
                // tracked.
                Analytics.track("SnowplowInstallTracking", HashMap<String, Any>().apply { put("event", event) })
                // The flag is written only after tracking, so a failure in the analytics call
                // leaves the preference unset; the safe calls make a null editor skip the write
                // instead of throwing.
                val editor = PrefsHelper.prefs(context).edit()
                editor?.putString("installed_before", "YES")
                editor?.apply()
                return Unit
            }

            2 -> {
                // Applies tracker settings from the source to the config. Option and privacy are
                // copied unconditionally, while most other fields change only while the config is
                // unlocked.
                val option = first as TrackerOption
                val source = second as TrackerSource
                val config = p1 as TrackerConfig
                config.option = option
                val userId = source.settings.getUserId()
                if (!config.locked) config.userId = userId
                val enabled = source.settings.isEnabled()
                if (!config.locked) config.enabled = enabled
                config.privacy = source.settings.getPrivacy()
                val level = source.settings.getLevel()
                if (!config.locked) config.level = level
                source.settings.reset()
                val locked = config.locked
                val active = source.settings.isActive()
                // The dispatcher is started or stopped under the config's monitor, so two threads
                // applying settings cannot both create one or both stop the same one.
                synchronized(config) {
                    config.active = active
                    // Turning tracking off stops and drops an existing dispatcher, and turning it
                    // on creates one only when none exists; in the other two combinations the
                    // dispatcher is left as it is.
                    if (config.dispatcher != null && !active) {
                        config.stopDispatcher()
                        config.dispatcher = null
                    } else if (config.dispatcher == null && active) {
                        val base = arrayOfNulls<Runnable>(4)
                        val candidate = config.runnables
                        // The existing runnables array is reused only if it has exactly four
                        // slots; otherwise a fresh four-slot array of nulls is passed. For
                        // example, an empty array gives the null array.
                        val result = if (candidate.size == 4) candidate else base
                        config.dispatcher = Dispatcher.create(
                            config.context, config.foregroundTimeout, config.backgroundTimeout,
                            config.timeUnit, config.namespace, result, config.continueOnRestart
                        )
                    }
                }
                val installAutotracking = source.settings.isInstallAutotracking()
                if (!config.locked) config.installAutotracking = installAutotracking
                val exceptionAutotracking = source.settings.isExceptionAutotracking()
                if (!config.locked) config.exceptionAutotracking = exceptionAutotracking
                val diagnosticAutotracking = source.settings.isDiagnosticAutotracking()
                if (!config.locked) config.diagnosticAutotracking = diagnosticAutotracking
                // Each optional context either has its event tracked when enabled or has its
                // stored entry removed by key, so turning a context off clears what an earlier run
                // stored.
                if (source.settings.hasDeepLink()) config.track(DeepLinkEvent(0)) else config.store.remove("DeepLinkContext")
                if (source.settings.hasScreen()) config.track(DeepLinkEvent(2)) else config.store.remove("ScreenContext")
                val screenViewAutotracking = source.settings.isScreenViewAutotracking()
                if (!config.locked) config.screenViewAutotracking = screenViewAutotracking
                if (source.settings.hasScreenSummary()) config.track(DeepLinkEvent(3)) else config.store.remove("ScreenSummaryContext")
                val applicationContext = source.settings.isApplicationContext()
                if (!config.locked) config.applicationContext = applicationContext
                val platformContext = source.settings.isPlatformContext()
                if (!config.locked) config.platformContext = platformContext
                val sessionContext = source.settings.isSessionContext()
                if (!config.locked) config.sessionContext = sessionContext
                val geoLocationContext = source.settings.isGeoLocationContext()
                if (!config.locked) config.geoLocationContext = geoLocationContext

                val userAnonymisation = source.settings.isUserAnonymisation()
                if (!config.locked) {
                    config.userAnonymisation = userAnonymisation
                } else {
                    // When the config is locked, a change of the anonymisation flag is still
                    // applied, and the dispatcher's flag is set so it can react to the change.
                    if (config.userAnonymisation != userAnonymisation && config.locked) {
                        config.userAnonymisation = userAnonymisation
                        config.dispatcher?.flag?.set(true)
                    }
                }
                val userId2 = source.settings.getUserId()
                if (!config.locked) config.userId = userId2

                val pending = source.pendingConfig.value
                // The batching limits are rebuilt only when a pending configuration exists; a null
                // value keeps the current ConfigHolder.
                if (pending != null) {
                    config.config = ConfigHolder(
                        batchSize = pending.batchSize(),
                        queueSize = pending.queueSize(),
                        dispatchTimeout = pending.dispatchTimeout(),
                        batchTimeout = pending.batchTimeout(),
                    )
                }

                // Both timeouts are converted to seconds before being stored, so the config always
                // holds second values whatever unit the source uses.
                val background = source.timeout.backgroundTimeout().convert(TimeUnit.SECONDS)
                if (!config.locked) config.backgroundTimeout = background
                val foreground = source.timeout.foregroundTimeout().convert(TimeUnit.SECONDS)
                if (!config.locked) config.foregroundTimeout = foreground
                val continueOnRestart = source.timeout.continueOnRestart()
                if (!config.locked) {
                    config.continueOnRestart = continueOnRestart
                    // The restart setting is pushed to a running dispatcher as well, so it takes
                    // effect without recreating the dispatcher.
                    config.dispatcher?.let { it.enabled = continueOnRestart }
                }

                for (item in source.listeners) {
                    // Only ListenerItem entries are wrapped into a callback; any other entry
                    // yields a ListenerEvent carrying null.
                    config.track(ListenerEvent(if (item is ListenerItem) ListenerWrapper(ListenerAction(11, item)) else null))
                }
                return Unit
            }

            3 -> {
                val dao = first as ComicRelationDao
                val connection = second as DatabaseConnection
                val map = p1 as MapValues
                // Loads the page data for the comics in the map through the given connection; the
                // DAO fills the map and nothing is returned.
                dao.loadPagesForComics(connection, map)
                return Unit
            }

            4 -> {
                val holder = first as HolderState
                val base = second as RowLayout
                val extra = p1 as RowLayout
                // Replaces the holder's state with a new ConstraintsListener pairing the base and
                // extra layouts, so observers of the state see a fresh value on every call.
                holder.state.value = ConstraintsListener(base, extra)
                return Unit
            }

            5 -> {
                val state = first as ObservedState
                val item = second as StripViewItem
                // The handle ties the observed state to the strip item; kind 0 selects how the
                // handle later behaves.
                return ObserverHandle(state, item, 0)
            }

            6 -> {
                val controller = first as NavController
                val owner = second as LifecycleOwner
                // Starts observing the lifecycle owner and returns a fresh NavigationDone marker.
                controller.observe(owner)
                return NavigationDone()
            }

            7 -> {
                val layer = first as LayerState
                val item = second as LayoutItem
                val scope = p1 as LayoutScope
                // Both paths round the layer's x and y to whole pixels; the rtlAware flag only
                // chooses between scope.place and scope.measure.
                if (layer.rtlAware) {
                    scope.place(item, scope.toRoundedPx(layer.x), scope.toRoundedPx(layer.y))
                } else {
                    scope.measure(item, scope.toRoundedPx(layer.x), scope.toRoundedPx(layer.y))
                }
                return Unit
            }

            8 -> {
                val wrapper = first as ViewWrapper
                val view = second as View
                val listener = wrapper.listener
                // The wrapper counts its users: only the first user installs the listener on the
                // view, and later users just raise the count.
                if (wrapper.count == 0) {
                    ViewCompat.setListener(view, listener)
                    // Insets are requested right away only when the view is already attached;
                    // otherwise the attach-state listener added below sees the attach event.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewPropertyHolder.register(view, listener)
                }
                // The count is raised on every call, including the first, so after three calls it
                // is 3 whether or not the listener was installed in this call.
                wrapper.count++
                return ObserverHandle(wrapper, view, 1)
            }

            9 -> {
                val settingsStore = first as SettingsStore
                val settingsItem = second as SettingsItem
                // Delegates to the store's onConnection with the connection passed at call time
                // and the captured settings item.
                settingsStore.store.onConnection(p1 as DatabaseConnection, settingsItem)
                return Unit
            }

            10 -> {
                val holder = first as SettingsHolder
                val settingsItem = second as SettingsItemB
                // Same delegation as kind 9, but for a SettingsHolder and a SettingsItemB.
                holder.store.onConnection(p1 as DatabaseConnection, settingsItem)
                return Unit
            }

            11 -> {
                val workStateHolder = first as WorkStateHolder
                val workSpecId = second as String
                val connection = p1 as DatabaseConnection
                // Statement parameters are numbered from 1: parameter 1 is the state and parameter
                // 2 the row id.
                val query = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The state is stored as a long converted by PrefsHelper.toLong, not as the
                    // holder object itself.
                    query.bindLong(1, PrefsHelper.toLong(workStateHolder))
                    query.bindString(2, workSpecId)
                    query.executeUpdateDelete()
                    // The value returned is whatever WorkSpecDao.changes reports for the
                    // connection right after the update.
                    return WorkSpecDao.changes(connection)
                } finally {
                    // The statement is closed in finally, so it is released even when binding or
                    // executing throws.
                    query.close()
                }
            }

            12 -> {
                val dataBlob = first as DataBlob
                val workSpecId = second as String
                // Writes the serialized output blob for one work spec row. Unlike kind 11 it
                // returns Unit, and the statement is still closed in finally.
                val query = (p1 as DatabaseConnection).prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    query.bindBlob(1, WorkSpecDao.toBytes(dataBlob))
                    query.bindString(2, workSpecId)
                    query.executeUpdateDelete()
                } finally {
                    query.close()
                }
                return Unit
            }

            13 -> {
                val specStore = first as SpecStore
                val specItem = second as WorkSpec
                // Same onConnection delegation as kinds 9 and 10, here for a WorkSpec item.
                specStore.store.onConnection(p1 as DatabaseConnection, specItem)
                return Unit
            }

            14 -> {
                val configStore = first as ConfigStore
                val configState = second as ConfigState
                // Same delegation again, here for a ConfigState.
                configStore.store.onConnection(p1 as DatabaseConnection, configState)
                return Unit
            }

            15 -> {
                val task = first as TaskRunnable
                val callback = second as Runnable
                // Removes the captured runnable from the task's target so it will not run if it is
                // still pending.
                task.target.removeCallbacks(callback)
                return Unit
            }

            16 -> {
                val state = first as ContinuationState
                val onCancelled = second as Callback?
                state.resume(p1)
                onCancelled?.invoke(p1)
                return Unit
            }

            17 -> {
                val recomposer = first as Recomposer
                val cause = second as Throwable?
                val completionCause = p1 as Throwable?
                synchronized(recomposer.lock) {
                    if (cause != null) {
                        // Cancellation is the normal way to stop, so it is not recorded as suppressed.
                        val suppressed = if (completionCause is CancellationException) null else completionCause
                        // A completion cause is attached to the shutdown cause only when both
                        // exist and the completion is not a CancellationException. For example, a
                        // cause of IOException plus a completion of IllegalStateException records
                        // the latter as suppressed.
                        if (suppressed != null) {
                            cause.addSuppressed(suppressed)
                        }
                    }
                    // The shutdown cause is stored even when it is null, so a normal shutdown
                    // clears any earlier cause.
                    recomposer.shutdownCause = cause
                    // Sends the ShutDown status so anything watching the recomposer's state learns
                    // it has stopped.
                    recomposer.channel.send(null, RecomposerStatus.ShutDown)
                }
                return Unit
            }

            18 -> {
                // Resolves a font for the request state. A family request goes through style
                // matching, then a cache check, then loading. Any other request goes to the
                // platform fallback at the end, which throws if it cannot handle the request.
                val resolver = first as FontResolver
                val requestState = second as FontRequestState
                val onAsyncCompletion = p1 as (Any?) -> Any?
                val dispatch = resolver.dispatch
                val context = resolver.context
                val loader = resolver.loader
                val request = requestState.request
                var result: Any?
                if (request !is FontFamilyRequest) {
                    result = null
                } else {
                    val entries = ArrayList<FontEntry>()
                    val requested = request.fonts
                    val requestedStyle = requestState.style
                    val requestedWeight = requestState.weight
                    // First pass: keep only the family's entries whose style equals the requested
                    // style, and only when the requested weight is 0.
                    for (element in requested) {
                        if (element.style == requestedStyle && requestedWeight == 0) {
                            entries.add(element)
                        }
                    }
                    if (entries.isEmpty()) {
                        val widthMatches = ArrayList<FontEntry>()
                        for (element in requested) {
                            if (requestedWeight == 0) {
                                widthMatches.add(element)
                            }
                        }
                        // When the first pass found nothing, matching continues over all the
                        // family's entries.
                        val candidates = if (widthMatches.isNotEmpty()) widthMatches else requested

                        // Pick the closest available style: below the lower bound prefer lighter ones,
                        // above the upper bound prefer heavier ones, otherwise search within the bounds first.
                        val target = requestedStyle.value
                        // For a style below NORMAL an exact match wins at once; otherwise the
                        // closest style below the target is used, and if there is none, the
                        // closest above. Example: target 300 with candidates 200 and 500 ends with
                        // lower 200, so 200 is selected.
                        if (requestedStyle.compareTo(ColorRange.NORMAL) < 0) {
                            var lower: ColorRange? = null
                            var higher: ColorRange? = null
                            for (s in candidates) {
                                val style = s.style
                                val value = style.value
                                if (value < target) {
                                    if (lower == null || value > lower.value) lower = style
                                } else if (value <= target) {
                                    // An exact value match sets both bounds to that style and
                                    // stops the scan, so either choice of bound then picks the
                                    // exact style.
                                    lower = style
                                    higher = lower
                                    break
                                } else if (higher == null || value < higher.value) {
                                    higher = style
                                }
                            }
                            val selected = lower ?: higher
                            // Every candidate with the chosen style is collected, so several
                            // entries can share the match; if nothing was selected, no entry is
                            // equal and the list stays empty.
                            entries.clear()
                            for (s in candidates) {
                                if (s.style == selected) entries.add(s)
                            }
                        } else if (requestedStyle.compareTo(ColorRange.MEDIUM) > 0) {
                            var lower: ColorRange? = null
                            var higher: ColorRange? = null
                            for (s in candidates) {
                                val style = s.style
                                val value = style.value
                                if (value < target) {
                                    if (lower == null || value > lower.value) lower = style
                                } else if (value <= target) {
                                    lower = style
                                    higher = lower
                                    break
                                } else if (higher == null || value < higher.value) {
                                    higher = style
                                }
                            }
                            val selected = higher ?: lower
                            entries.clear()
                            for (s in candidates) {
                                if (s.style == selected) entries.add(s)
                            }
                        } else {
                            var lower: ColorRange? = null
                            var higher: ColorRange? = null
                            for (s in candidates) {
                                val style = s.style
                                val value = style.value
                                // Middle range: this scan ignores candidates above MEDIUM and
                                // prefers the closest style above the target, falling back to the
                                // closest below.
                                if (value > ColorRange.MEDIUM.value) continue
                                if (value < target) {
                                    if (lower == null || value > lower.value) lower = style
                                } else if (value <= target) {
                                    lower = style
                                    higher = lower
                                    break
                                } else if (higher == null || value < higher.value) {
                                    higher = style
                                }
                            }
                            val selected = higher ?: lower
                            entries.clear()
                            for (s in candidates) {
                                if (s.style == selected) entries.add(s)
                            }
                            // If the bounded scan matched nothing, a second scan that ignores
                            // candidates below MEDIUM is run with the same preference.
                            if (entries.isEmpty()) {
                                val fallback = ColorRange.MEDIUM
                                lower = null
                                higher = null
                                for (s in candidates) {
                                    val style = s.style
                                    val value = style.value
                                    if (value < fallback.value) continue
                                    if (value < target) {
                                        if (lower == null || value > lower.value) lower = style
                                    } else if (value <= target) {
                                        lower = style
                                        higher = lower
                                        break
                                    } else if (higher == null || value < higher.value) {
                                        higher = style
                                    }
                                }
                                val selected2 = higher ?: lower
                                entries.clear()
                                for (s in candidates) {
                                    if (s.style == selected2) entries.add(s)
                                }
                            }
                        }
                    }

                    val cache = dispatch.lock
                    val loaded: Pair<List<FontEntry>?, Any?>
                    // Only the first matched entry is loaded; if matching left no entries, the
                    // loader supplies the font for the whole request.
                    if (entries.size > 0) {
                        val entry = entries[0]
                        var face: Any? = null
                        var cached = false
                        // The recent cache is checked before the permanent store, and both lookups
                        // happen under one monitor, so a hit in either skips loading.
                        synchronized(cache.monitor as ValueSource) {
                            val key = FontKey(entry)
                            var hit = (cache.recent as ValueSourceCache).get(key) as CachedFont?
                            if (hit == null) {
                                hit = (cache.permanent as KeyValueStore).get(key) as CachedFont?
                            }
                            if (hit != null) {
                                face = hit.result
                                cached = true
                            }
                        }
                        if (!cached) {
                            face = try {
                                val androidContext = context.androidContext
                                var typeface: Typeface?
                                if (entry is FontEntry) {
                                    // On API 26 and above, the entry's variation settings are
                                    // applied to the typeface loaded from resources; on older
                                    // versions the plain resource font is used.
                                    typeface = FontResources.getFont(androidContext, entry.resId)!!
                                    val settings = entry.settings
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        typeface = VariationSettings.apply(typeface, settings, androidContext)
                                    }
                                } else {
                                    typeface = null
                                }
                                typeface
                            } catch (e: Exception) {
                                // Any exception while loading from resources is replaced by the
                                // loader's result for the request, so a bad resource does not
                                // abort resolution.
                                loader(requestState)
                            }
                            // The loaded face, or the loader's fallback after an exception, is
                            // stored in the cache under the entry and context, so the next request
                            // for this entry is a cache hit.
                            cache.put(entry, context, face)
                        }
                        // A cached or loaded null face is replaced by the loader's result before
                        // synthesis, so synthesis always gets the loader's value in place of null.
                        val typeface = face ?: loader(requestState)
                        // Bold or italic synthesis is applied according to the requested style,
                        // weight and synthesis mode, relative to the chosen entry.
                        val synthesized = TypefaceSynthesis.synthesize(
                            requestState.synthesis, typeface, entry, requestState.style, requestState.weight
                        )
                        loaded = Pair(null, synthesized)
                    } else {
                        loaded = Pair(null, loader(requestState))
                    }
                    val (follow, outcome) = loaded
                    // A null first component means the font is ready, so a completed
                    // FontLoadedResult is returned.
                    if (follow == null) {
                        result = FontLoadedResult(outcome, true)
                    } else {
                        val task = SyncTask(follow, outcome, requestState, dispatch.lock, onAsyncCompletion, context)
                        CoroutineLauncher.launch(dispatch.scope, start = LaunchMode.UNDISPATCHED, block = SuspendLambda(task, null, 3))
                        result = FontLoadedAsync(task)
                    }
                }
                // Requests that are not font families end here. A missing or default request gets
                // the platform default, a named request gets the platform named face, and a bundle
                // request gets its resources' default resolver.
                if (result == null) {
                    val platform = resolver.platformResolver.value as PlatformTypefaces
                    val fallbackRequest = requestState.request
                    val weight = requestState.weight
                    val style = requestState.style
                    val loadedFont: FontLoadedResult? = when {
                        fallbackRequest == null || fallbackRequest is DefaultFontRequest ->
                            FontLoadedResult(platform.createDefault(style, weight), true)
                        fallbackRequest is NamedFontRequest ->
                            FontLoadedResult(platform.createNamed(fallbackRequest, style, weight), true)
                        fallbackRequest is BundleFontRequest ->
                            FontLoadedResult(fallbackRequest.resources().defaultResolver(), true)
                        else -> null
                    }
                    if (loadedFont == null) {
                        // Any other request type cannot be resolved, so an IllegalStateException
                        // is thrown.
                        throw IllegalStateException("Could not load font")
                    }
                    result = loadedFont
                }
                return result
            }

            19 -> {
                val handler = first as MultiTypeHandler
                val requestState = second as FontRequestState
                val entry = p1 as FontCacheEntry
                // Under the primary lock, a valid entry is cached for the request state and an
                // invalid one evicts it, so the cache never keeps an entry that failed validation.
                synchronized(handler.primary as ValueSource) {
                    if (entry.isValid()) {
                        (handler.secondary as ValueSourceCache).put(requestState, entry)
                    } else {
                        (handler.secondary as ValueSourceCache).remove(requestState)
                    }
                }
                return Unit
            }

            20 -> {
                val keyHolder = first as KeyHolder
                val value = second
                // The value is written to the store before the handle is built, so the handle
                // starts out tied to the value just stored.
                keyHolder.store.set(value)
                return ObserverHandle(keyHolder, value, 3)
            }

            21 -> {
                val stateHolder = first as StateHolder
                val saveable = second as SaveableHolder
                val map = p1 as Map<*, *>
                // Creates a KeyHolder from the state holder, the restored map and the saveable
                // holder; the map is used as given.
                return KeyHolder(stateHolder, map, saveable)
            }

            22 -> {
                val authState = first as AuthState
                val continuation = second as (Any?) -> Any?
                val result = p1 as AuthResult
                // Only a successful result carries a token; every other result passes null, which
                // hands the auth state an empty token.
                val progress = if (result is AuthSuccess) result else null
                authState.token(progress?.token())
                // Each result type is turned into one UI outcome and passed to the continuation.
                // Success is checked first, and a type not listed throws
                // NoWhenBranchMatchedException.
                when {
                    result is AuthSuccess -> continuation.invoke(LoginSuccess)
                    result is NoInternetException -> continuation.invoke(NoInternet)
                    result is AuthFailure -> continuation.invoke(LoginError(result.code()))
                    result is RegistrationNotAllowedException -> continuation.invoke(NoRegistrationAllowed)
                    result is AuthIssue ->
                        continuation.invoke(
                            TokenExchangeError(result.message(), result.cause())
                        )
                    result is ExternalUrlException -> continuation.invoke(ExternalUrlError(result.cause()))
                    result is LoginRequiredException ->
                        continuation.invoke(LoginRequiredError(result.token()))
                    result is LoginCanceledException -> continuation.invoke(LoginCanceled)
                    result is ServerAuthException -> continuation.invoke(UnknownError(result.cause()))
                    result is ClientAuthException -> continuation.invoke(ClientAuthError(result.message(), result.cause()))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            23 -> {
                val mutableState = first as MutableState
                val compositionLocal = second as ArrayList<*>
                val scope = p1 as LayoutScope
                val block = ListenerAction(22, compositionLocal)
                // The scope's flag is true only while the block runs, so code called from the
                // block can tell it is inside this pass.
                scope.flag = true
                block.invoke(scope)
                scope.flag = false
                mutableState.value
                return Unit
            }

            24 -> {
                val context = first as Context
                val module = second as AppModule
                val holder = p1 as Holder
                val applicationContext = context.applicationContext
                val app = holder.app
                val logger = app.logger
                val level = Level.INFO
                // The init message is logged only when the logger is enabled at INFO, so a quieter
                // logger builds no message.
                if (logger.isAt(level)) {
                    app.logger.log(level, "[init] declare Android Context")
                }
                // An Application context is declared through one module builder and any other
                // context through another; either way a new module is built and loaded.
                if (applicationContext is Application) {
                    val koinModule = KoinModule()
                    SuspendLambdaDispatch(20, applicationContext).invoke(koinModule)
                    app.loadModules(listOf(koinModule))
                } else {
                    val koinModule = KoinModule()
                    DispatchLambda(22, applicationContext).invoke(koinModule)
                    app.loadModules(listOf(koinModule))
                }
                // The logger is replaced only after the modules are loaded, so the init message
                // above goes to the previous logger.
                app.logger = module
                return Unit
            }

            25 -> {
                val appSetIdFetcher = second as AppSetIdFetcher
                val snowplowUserId = p1 as String
                // The app set id is used when present, and the passed user id otherwise.
                val appSetId = appSetIdFetcher.appSetId ?: snowplowUserId
                val bytes = (appSetId + "SALT_PLACEHOLDER").toByteArray(Charsets.UTF_8)
                // The salted id is hashed with SHA-256, and each of the 32 digest bytes becomes
                // two lowercase hex digits, giving a 64-character string. For example, byte -1
                // formats as "ff".
                val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                var tmp = ""
                for (b in digest) {
                    tmp += "%02x".format(b)
                }
                return tmp
            }

            26 -> {
                val clientConfig = first as ClientConfig
                val continuation = second as (Any?) -> Any?
                val engine = p1 as EngineBuilder
                val engineConfig = clientConfig.settings
                val builder = ClientBuilder()
                // The configured network interceptors are added first, in their configured order,
                // before any others.
                for (element in engineConfig.interceptors.networkInterceptors) {
                    builder.addInterceptor(element)
                }
                val unit = TimeUnit.SECONDS
                // The call timeout and the read timeout are both 120 seconds; the call timeout is
                // stored in milliseconds, which is 120000.
                builder.callTimeout = DurationUtils.toMillis(120L, unit)
                builder.readTimeout(120L, unit)
                // The caller's configuration runs after the defaults, so it can override the
                // timeouts or add interceptors.
                continuation.invoke(builder)
                // In debug mode the logging interceptor is added last, after the caller's
                // interceptors.
                if (engineConfig.options.debug) {
                    val loggingInterceptor = LoggingInterceptor()
                    loggingInterceptor.level()
                    builder.addInterceptor(loggingInterceptor)
                }
                // The finished builder is wrapped and set as the engine's client, replacing any
                // earlier client.
                engine.client = ClientHolder(builder)
                return Unit
            }

            27 -> {
                val continuation = first as (Any?) -> Any?
                val inputState = second as InputState
                // The continuation receives a snapshot of the input state taken at call time, not
                // the live state.
                continuation.invoke(inputState.snapshot())
                return Unit
            }

            28 -> {
                val coroutineHost = first as CoroutineHost
                val session = second as PlayerSession
                // Starts the session's coroutine in the host scope in undispatched mode, then
                // returns a new PlayerStateHolder.
                CoroutineLauncher.launch(coroutineHost, start = LaunchMode.UNDISPATCHED, block = BrushSuspend(session, null))
                return PlayerStateHolder()
            }
        }
        val playerSession = first as PlayerSession
        val added = second as PlayerSession
        // Default case: the second session is added to the first one's session list on every call,
        // so repeated calls add it again.
        playerSession.sessions.add(added)
        // The handle built with kind 6 pairs the parent session with the session just added.
        return ObserverHandle(playerSession, added, 6)
    }
}
