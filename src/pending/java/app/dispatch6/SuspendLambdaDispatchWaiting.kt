/*
 * Maps each kind number of a suspend-lambda dispatcher to one body that casts `captured` to the
 * type that kind expects and runs one step on it. A captured object of any other type fails with
 * ClassCastException at the cast. Bodies with no value of their own return Unit, so every branch
 * yields an Any? result. The four network bodies share one shape: they call the API, map the
 * response through NetErrors.mapMediaTokenResponse, log any Exception and return
 * NetErrors.mapExceptionToError's value instead. Several bodies only hand a flow to a collector
 * built with another kind number (SuspendTask, SuspendDispatcher, PipelineStep), so control passes
 * on into other kind-switched classes.
 */
package app.dispatch6

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.animation.ResultBuilder
import app.discover.DiscoverApi
import app.auth.AuthService
import app.auth2.FlowUtils
import app.auth3.FreeTierInterceptor
import app.auth3.TokenStore
import app.api.BackgroundApi
import app.backgrounds.BackgroundRepository
import app.chapters.ChapterHolder
import app.codec.PayloadHolder
import app.profile3.ProfileViewModelBase
import app.args.SuspendTask
import app.coroutine.tasks.SyncTask
import app.datastore.DataProvider
import app.developer.DeveloperLambda
import app.device.DeviceStateHolder
import app.differences.DifferencesGame
import app.environment.BfmEnvironmentStore
import app.environment3.ConfigViewModel
import app.norsalor.FlowMapper
import app.gate.ActionGate
import app.holder2.MediaStore
import app.http.TraceHeaderInterceptor
import app.coroutine.tasks.ProfileTaskLambda
import app.logging.Logger2
import app.map.MapZoomState
import app.media.TaggedHolder
import app.pipeline.SuspendDispatcher
import app.playable.PlaybackMode
import app.playable2.ChapterItem
import app.post.PostPresenter
import app.profile.ProfileStateCollector
import app.query.QueryHolder
import app.service.ServiceHolder
import app.statemachine.StoryController
import app.database.PipelineStep
import app.coroutines.ContinuationTask
import app.util3.NetErrors
import app.util3.TimeUtils
import app.scroll.s1_2
import app.scroll.t1_2
import app.dispatch7.c0_2
import app.state.h1_2
import k0.a0_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import l0.s_2
import l0.t_2
import nl.garnolin.donaldduck.presentation.push.FirebasePushService
import v.g0_2

// SuspendLambdaDispatch's kinds whose classes are not in the build yet, moved here unchanged with
// their bodies (and the dispatcher's PostPresenter default, which answered every unlisted kind). Each
// goes back into SuspendLambdaDispatch.invoke (and its body into the class) when what it names comes
// in; until then SuspendLambdaDispatch answers these kinds with AssertionError.
// SuspendLambdaDispatch.invoke, kind 0:
        0 -> parseNetworkResult(captured as DeviceHolder)
// SuspendLambdaDispatch, kind 0's body:
    private suspend fun parseNetworkResult(holder: DeviceHolder): Any? = try {
        // The cast of holder.api is inside the try, so a wrong API type is logged and mapped like
        // a failed request rather than thrown.
        NetErrors.mapMediaTokenResponse((holder.api as DeviceApi).fetch())
    } catch (e: Exception) {
        Logger2.shared.error("Network request failed to parse, $e")
        // The caller receives the mapped error as an ordinary return value; nothing is rethrown.
        NetErrors.mapExceptionToError(e)
    }

// SuspendLambdaDispatch.invoke, kind 1:
        1 -> resetScroll(captured as c0_2, index)
// SuspendLambdaDispatch, kind 1's body:
    private fun resetScroll(state: c0_2, index: Int): Any? {
        // The dispatch index is passed through unchanged, and this body makes no bounds check of
        // its own.
        state.i(index)
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 2:
        2 -> fetchProfileResources(captured as TraceHeaderInterceptor)
// SuspendLambdaDispatch, kind 2's body:
    private suspend fun fetchProfileResources(interceptor: TraceHeaderInterceptor): Any? =
        interceptor.source.fetch()

// SuspendLambdaDispatch.invoke, kind 3:
        3 -> runSyncTask(captured as SyncTask)
// SuspendLambdaDispatch, kind 3's body:
    private suspend fun runSyncTask(task: SyncTask): Any? {
        // Suspends until run() finishes; whatever run() returns is dropped.
        task.run()
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 4:
        4 -> runConstraintWorker(captured as ConstraintTrackingWorker)
// SuspendLambdaDispatch, kind 4's body:
    // The worker's step is only reachable through its continuation-passing accessor.
    private suspend fun runConstraintWorker(worker: ConstraintTrackingWorker): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> ConstraintTrackingWorker.f(worker, continuation) }

// SuspendLambdaDispatch.invoke, kind 6:
        6 -> refreshFreeTier(captured as FreeTierInterceptor)
// SuspendLambdaDispatch, kind 6's body:
    private suspend fun refreshFreeTier(task: FreeTierInterceptor): Any? =
        (task.authenticationRepository.store as TokenStore).isLoggedOut()

// SuspendLambdaDispatch.invoke, kind 7:
        7 -> animateSeek(captured as ResultBuilder)
// SuspendLambdaDispatch, kind 7's body:
    private suspend fun animateSeek(builder: ResultBuilder): Any? {
        // Only the AnimationState class is checked at runtime, not its type arguments, so a state
        // holding another value type fails later rather than here.
        @Suppress("UNCHECKED_CAST")
        val state = builder.target as AnimationState<Float, AnimationVector1D>
        // Animates to 0 with a spring of stiffness 400 and a visibility threshold of 0.5. The
        // trailing true is animateTo's sequentialAnimation flag, and the call suspends until the
        // animation ends or is cancelled.
        state.animateTo(0.0f, spring(stiffness = 400.0f, visibilityThreshold = 0.5f), true)
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 9:
        9 -> loadCaptured(captured as ContinuationTask)
// SuspendLambdaDispatch, kind 9's body:
    private suspend fun loadCaptured(task: ContinuationTask): Any? = task.run()

// SuspendLambdaDispatch.invoke, kind 10:
        10 -> awaitServiceTask(captured as ServiceHolder)
// SuspendLambdaDispatch, kind 10's body:
    private suspend fun awaitServiceTask(holder: ServiceHolder): Nothing =
        holder.channel.collect(SuspendTask(20, holder))

// SuspendLambdaDispatch.invoke, kind 11:
        // syncScrollState returns nothing, so Unit is supplied here as the lambda's result.
        11 -> { syncScrollState(captured as t_2, index); Unit }
// SuspendLambdaDispatch, kind 11's body:
    // Moves the staggered grid to the given item, reusing the visible item's offset when possible.
    private fun syncScrollState(state: t_2, index: Int) {
        val position = state.c
        val indexState = position.d as h1_2
        val offsetState = position.f as h1_2
        // positionChanged is false only when the index state already holds index and the offset
        // state holds 0. For example, index 5 with states 5 and 0 skips the reset below and always
        // takes the else branch further down.
        val positionChanged = !(indexState.h() == index && offsetState.h() == 0)
        if (positionChanged) {
            val prefetch = state.t
            prefetch.d()
            prefetch.b = null
        }
        // The layout info is read once here, and both branches below work from this snapshot.
        val layoutInfo = state.d.value as l0.l_2
        @Suppress("UNCHECKED_CAST")
        val items = layoutInfo.m as List<l0.o_2>
        // Looks up the target among the laid-out items by their `a` field. Checking the first and
        // last items first skips the search when index lies outside that span, and an empty list
        // gives null.
        val visibleItem = if (items.isEmpty()) {
            null
        } else if (index in items.first().a..items.last().a) {
            // binarySearch compares each item's `a` with index, so the list must be ascending by
            // `a`. With `a` values 3, 4, 6 and index 5 it returns a negative insertion point, and
            // getOrNull turns that into null.
            items.getOrNull(items.binarySearch { it.a - index })
        } else {
            null
        }
        if (visibleItem != null && positionChanged) {
            // The item's `o` packs two 32-bit halves into one Long. The low half is used for
            // Vertical and the high half otherwise, e.g. o = (10 shl 32) or 25 gives 25 vertically
            // and 10 horizontally.
            val itemOffset = if (layoutInfo.u == t1_2.Vertical) {
                (visibleItem.o and 0xffffffffL).toInt()
            } else {
                (visibleItem.o shr 32).toInt()
            }
            val firstOffsets = layoutInfo.b
            // Adds the item's offset to each entry of layoutInfo.b, e.g. [0, 4] with offset 25
            // becomes [25, 29].
            val offsets = IntArray(firstOffsets.size) { firstOffsets[it] + itemOffset }
            position.e = offsets
            offsetState.i(s1_2.e(position.c as IntArray, offsets))
        } else {
            // Without a usable visible item, the new indices come from position.b called with
            // index and the current size of position.c, and every offset starts at 0.
            val indices = (position.b as s_2).invoke(index, (position.c as IntArray).size) as IntArray
            val offsets = IntArray(indices.size) { 0 }
            // position.c is replaced first, so the index state and the offset state set next are
            // both built from the same new indices array.
            position.c = indices
            (position.d as h1_2).i(s1_2.d(indices))
            position.e = offsets
            offsetState.i(s1_2.e(indices, offsets))
            (position.h as a0_2).c(index)
            position.g = null
        }
        // Runs after either branch, and only when state.h is non-null.
        state.h?.k()
    }

// SuspendLambdaDispatch.invoke, kind 12:
        12 -> loadEnvironment(captured as ActionGate)
// SuspendLambdaDispatch, kind 12's body:
    private suspend fun loadEnvironment(gate: ActionGate): Any? =
        (gate.store as BfmEnvironmentStore).storage.load(BfmEnvironmentStore.ENVIRONMENT_KEY)

// SuspendLambdaDispatch.invoke, kind 13:
        13 -> recommendationsStep(captured as DeveloperLambda)
// SuspendLambdaDispatch, kind 13's body:
    private suspend fun recommendationsStep(lambda: DeveloperLambda): Any? {
        val repository = lambda.recommendationRepository
        // Requests recommendations for the lambda's content id with no extra parameters. Each
        // emission goes to a SuspendTask of kind 22 holding the same lambda, and the body returns
        // only when the flow completes.
        repository.recommendationsFlow(lambda.contentId, emptyMap(), j0.a0_2(19))
            .collect(SuspendTask(22, lambda))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 14:
        14 -> resolveNextChapter(captured as ChapterHolder)
// SuspendLambdaDispatch, kind 14's body:
    private suspend fun resolveNextChapter(holder: ChapterHolder): Any? {
        val config = holder.config
        val mode = PlaybackMode.AutoPlayNext
        val state = config.source
        // The next chapter is the item after the current index, e.g. current 2 gives item 3. A
        // null current index or an index past the end of the playlist leaves next null, and then
        // nothing is resolved.
        val next = state.findCurrentIndex()?.let { it + 1 }
            ?.let { index -> (state.playlist.items.value as List<*>).getOrNull(index) as ChapterItem? }
        if (next != null) config.resolve(next, mode)
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 15:
        15 -> collectProfileState(captured as ProfileViewModelBase)
// SuspendLambdaDispatch, kind 15's body:
    private suspend fun collectProfileState(model: ProfileViewModelBase): Any? {
        // collect() with no action runs the mapped flow only for the work ProfileStateCollector
        // (kind 8) does on it, and returns when the flow completes.
        val flow = FlowUtils.flowOn(model.profileRepository, 3)
        FlowMapper.flowOn(ProfileStateCollector(model, null, 8), flow).collect()
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 17:
        17 -> fetchDeviceState(captured as DeviceStateHolder)
// SuspendLambdaDispatch, kind 17's body:
    private suspend fun fetchDeviceState(holder: DeviceStateHolder): Any? =
        holder.state.fetch()

// SuspendLambdaDispatch.invoke, kind 18:
        18 -> loginFlow(captured as TaggedHolder)
// SuspendLambdaDispatch, kind 18's body:
    private suspend fun loginFlow(holder: TaggedHolder): Any? = try {
        // Same mapping as the other network kinds; the login call and the AuthService cast both
        // sit inside the try.
        NetErrors.mapMediaTokenResponse((holder.first as AuthService).login())
    } catch (e: Exception) {
        Logger2.shared.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }

// SuspendLambdaDispatch.invoke, kind 19:
        19 -> delayedDifferences(captured as DifferencesGame)
// SuspendLambdaDispatch, kind 19's body:
    private suspend fun delayedDifferences(game: DifferencesGame): Any? {
        // Hands the emissions of TimeUtils.delay(1000L) to a SuspendTask of kind 27 for the game;
        // Unit comes back once that flow completes.
        TimeUtils.delay(1000L).collect(SuspendTask(27, game))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 20:
        20 -> readDataStore(captured as DataProvider)
// SuspendLambdaDispatch, kind 20's body:
    private suspend fun readDataStore(provider: DataProvider): Any? {
        val flow = provider.source.data
        // Only the first value of the data flow is read. An empty flow or a null value gives an
        // empty map, never null.
        return flow.firstOrNull()?.asMap() ?: emptyMap<Any?, Any?>()
    }

// SuspendLambdaDispatch.invoke, kind 21:
        21 -> loadMediaStore(captured as MediaStore)
// SuspendLambdaDispatch, kind 21's body:
    private suspend fun loadMediaStore(store: MediaStore): Any? {
        // coroutineScope returns only after the ProfileTaskLambda and every child it launches
        // finish, and a failure in any of them propagates out of this body.
        coroutineScope(ProfileTaskLambda(store, null, 19))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 22:
        22 -> fetchMediaQueue(captured as QueryHolder)
// SuspendLambdaDispatch, kind 22's body:
    private suspend fun fetchMediaQueue(holder: QueryHolder): Any? {
        // A new g0_2 is made on each call and passed, with the holder, to the PipelineStep of kind
        // 20 that collects the queue's events.
        val collected = g0_2()
        holder.queue.events.collect(PipelineStep(collected, holder, 20))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 23:
        23 -> delayThenRun(captured as StoryController)
// SuspendLambdaDispatch, kind 23's body:
    private suspend fun delayThenRun(controller: StoryController): Any? {
        // Differs from kind 26 only in its collector: a SuspendTask of kind 28 here, a
        // SuspendDispatcher of kind 0 there.
        TimeUtils.delay(1000L).collect(SuspendTask(28, controller))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 24:
        24 -> loadConfig(captured as ConfigViewModel)
// SuspendLambdaDispatch, kind 24's body:
    private suspend fun loadConfig(model: ConfigViewModel): Any? {
        // empty is true when parsedPayload is null or has no keys. payload is its string form only
        // when it has at least one key, so a null or keyless payload makes the branch below load
        // instead of save.
        val empty = model.parsedPayload?.keys()?.asSequence()?.toList()?.isEmpty() ?: true
        val store = model.environmentStore
        val payload = model.parsedPayload?.toString()?.takeIf { !empty }
        val environmentStore = store as BfmEnvironmentStore
        val key = BfmEnvironmentStore.ENVIRONMENT_KEY
        val storage = environmentStore.storage
        // Both paths use the same ENVIRONMENT_KEY: a null payload loads the stored environment,
        // and any other payload is saved under that key.
        if (payload == null) {
            storage.loadEnvironment(key)
        } else {
            storage.saveEnvironment(key, payload)
        }
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 25:
        25 -> fetchBackgroundsRequest(captured as TaggedHolder)
// SuspendLambdaDispatch, kind 25's body:
    private suspend fun fetchBackgroundsRequest(holder: TaggedHolder): Any? = try {
        // The BackgroundApi cast sits inside the try as well, so a wrong type is mapped to an
        // error value.
        NetErrors.mapMediaTokenResponse((holder.first as BackgroundApi).fetchBackgrounds())
    } catch (e: Exception) {
        Logger2.shared.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }

// SuspendLambdaDispatch.invoke, kind 26:
        26 -> delayThenPoll(captured as StoryController)
// SuspendLambdaDispatch, kind 26's body:
    private suspend fun delayThenPoll(controller: StoryController): Any? {
        TimeUtils.delay(1000L).collect(SuspendDispatcher(0, controller))
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 27:
        27 -> clearZoomBackground(captured as MapZoomState)
// SuspendLambdaDispatch, kind 27's body:
    private suspend fun clearZoomBackground(state: MapZoomState): Any? {
        // The 300 ms delay comes first, so the two fields are cleared only if the coroutine is not
        // cancelled during it.
        delay(300L)
        state.backgroundState.value = null
        state.pendingRequest = null
        return Unit
    }

// SuspendLambdaDispatch.invoke, kind 28:
        28 -> fetchClubQrCode(captured as PayloadHolder)
// SuspendLambdaDispatch, kind 28's body:
    private suspend fun fetchClubQrCode(holder: PayloadHolder): Any? = try {
        // Looks up the post tagged "club-qr-code" through mSecond. A failed cast to DiscoverApi is
        // also caught and mapped.
        NetErrors.mapMediaTokenResponse((holder.mSecond as DiscoverApi).getPostByTag("club-qr-code"))
    } catch (e: Exception) {
        Logger2.shared.error("Network request failed to parse, $e")
        NetErrors.mapExceptionToError(e)
    }

// SuspendLambdaDispatch.invoke, kind else:
        else -> delayThenLoad(captured as PostPresenter)
// SuspendLambdaDispatch, kind else's body:
    private suspend fun delayThenLoad(presenter: PostPresenter): Any? {
        // Every kind not matched above lands here, so its captured object must be a PostPresenter.
        // Emissions from TimeUtils.delay(500L) feed a SuspendDispatcher of kind 2.
        TimeUtils.delay(500L).collect(SuspendDispatcher(2, presenter))
        return Unit
    }
