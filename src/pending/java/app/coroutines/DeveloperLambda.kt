/*
 * Implements one suspend lambda class whose integer `kind` picks one of many unrelated coroutine
 * bodies: delayed presses, flow collection and re-emission, store reads and updates, file
 * watching, a login URL, table sync, player progress polling and work start-up. Each constructor
 * fixes `kind` and fills some of `first`, `second` and `third`. `invoke` calls `create` to get a
 * fresh copy that carries the call's first argument, then starts it through `invokeSuspend`.
 * `invokeSuspend` branches on `kind` and runs a resumable state machine driven by `state`. Before
 * each suspension it saves the locals it will need into `first` and `second`, so that a resumption
 * can restore them. The private `call` helper passes `this` as the continuation, so every resumed
 * call re-enters `invokeSuspend` at the saved `state`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.net.URL
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Suspend lambda shared by many call sites; [kind] selects which body runs.
 */
class DeveloperLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine. 0 means a fresh start, each kind uses its own values 1 to
     * 3, and any value a branch does not expect throws "call to 'resume' before 'invoke'".
     */
    var state = 0

    /**
     * Chooses the body `invokeSuspend` runs. `create` copies it to the clone, except that any
     * value outside 0..20 becomes 21, which takes the final fallback branch.
     */
    val kind: Int

    /**
     * Holds either a value captured at construction, the call argument set by `create`, or a local
     * saved across a suspension, depending on `kind` and `state`.
     */
    var second: Any? = null

    /**
     * Set only by constructors and never reassigned, so every clone made by `create` receives the
     * same captured object.
     */
    val third: Any?

    var first: Any? = null

    /**
     * Builds a kind 20 lambda. `create` later stores the scope argument in `first`, `block` runs
     * with that scope, and `completer` receives its value or failure.
     */
    constructor(
        block: Function2<Any?, Any?, Any?>,
        completer: w3.h_2,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 20
        second = block
        third = completer
    }

    /**
     * Builds a kind 1 lambda. The collector passed to `create` lands in `first`, and `flow` is
     * re-collected through `mapper`.
     */
    constructor(
        flow: c5.p_2,
        completion: Continuation<Any?>?,
        mapper: ay.i_2,
    ) : super(2, completion) {
        // Kind 1 keeps the source flow in `second` and the mapper in `third`; `create` relies on
        // these slots when it casts them back.
        kind = 1
        second = flow
        third = mapper
    }

    /**
     * Builds a kind 3 lambda that sends an update built from `transform` to the actor owned by
     * `store` and awaits its answer.
     */
    constructor(
        store: c5.b0_2,
        transform: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 3
        second = store
        third = transform
    }

    /**
     * Builds a kind 13 lambda that runs `block` and completes `deferred` with its result or
     * failure.
     */
    constructor(
        deferred: CompletableDeferred<Any?>,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 13
        second = deferred
        third = block
    }

    /**
     * Copies all three fields. `create` uses it for kinds that capture everything at construction
     * and ignore the call argument: 0, 5, 9, 10, 15, 19 and the fallback.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves `first` null. For kinds 6, 7, 8, 12, 16 and 17, `create` fills `first` with the call
     * argument right after construction.
     */
    constructor(
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Leaves `first` and `second` null. `create` puts the call argument into `second` for kinds 2,
     * 4 and 11, while kinds 14 and 18 discard it.
     */
    constructor(
        third: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    /**
     * Makes the per-call copy that `invoke` runs, with `state` reset to 0. Which slot receives
     * `value` depends on `kind`. For example, for kind 2 with value v, the clone has `third`
     * copied and `second` = v; for kind 20, the clone has `second` and `third` copied and `first`
     * = v.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val clone: DeveloperLambda = when (kind) {
            0 -> DeveloperLambda(first, second, third, continuation, 0)
            1 -> {
                val lambda = DeveloperLambda(second as c5.p_2, continuation, third as ay.i_2)
                lambda.first = value
                lambda
            }
            2 -> {
                val lambda = DeveloperLambda(third, continuation, 2)
                lambda.second = value
                lambda
            }
            3 -> {
                val lambda = DeveloperLambda(
                    second as c5.b0_2,
                    third as Function2<Any?, Any?, Any?>,
                    continuation,
                )
                lambda.first = value
                lambda
            }
            4 -> {
                val lambda = DeveloperLambda(third, continuation, 4)
                lambda.second = value
                lambda
            }
            5 -> DeveloperLambda(first, second, third, continuation, 5)
            6 -> {
                val lambda = DeveloperLambda(second, third, continuation, 6)
                lambda.first = value
                lambda
            }
            7 -> {
                val lambda = DeveloperLambda(second, third, continuation, 7)
                lambda.first = value
                lambda
            }
            8 -> {
                val lambda = DeveloperLambda(second, third, continuation, 8)
                lambda.first = value
                lambda
            }
            9 -> DeveloperLambda(first, second, third, continuation, 9)
            10 -> DeveloperLambda(first, second, third, continuation, 10)
            11 -> {
                val lambda = DeveloperLambda(third, continuation, 11)
                lambda.second = value
                lambda
            }
            12 -> {
                val lambda = DeveloperLambda(second, third, continuation, 12)
                lambda.first = value
                lambda
            }
            13 -> {
                val lambda = DeveloperLambda(
                    second as CompletableDeferred<Any?>,
                    third as Function2<Any?, Any?, Any?>,
                    continuation,
                )
                lambda.first = value
                lambda
            }
            14 -> DeveloperLambda(third, continuation, 14)
            15 -> DeveloperLambda(first, second, third, continuation, 15)
            16 -> {
                val lambda = DeveloperLambda(second, third, continuation, 16)
                lambda.first = value
                lambda
            }
            17 -> {
                val lambda = DeveloperLambda(second, third, continuation, 17)
                lambda.first = value
                lambda
            }
            18 -> DeveloperLambda(third, continuation, 18)
            19 -> DeveloperLambda(first, second, third, continuation, 19)
            20 -> {
                val lambda = DeveloperLambda(
                    second as Function2<Any?, Any?, Any?>,
                    third as w3.h_2,
                    continuation,
                )
                lambda.first = value
                lambda
            }
            else -> DeveloperLambda(first, second, third, continuation, 21)
        }
        return clone as Continuation<Unit>
    }

    /**
     * Function2 entry point. `p2` is the caller's continuation. A fresh clone is started so that
     * this instance's fields are never changed by the run. The initial `Result.success(Unit)` only
     * passes the `getOrThrow` check in state 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as DeveloperLambda).invokeSuspend(Result.success(Unit))
    }

    // Runs a suspending call with this lambda as its continuation; returns COROUTINE_SUSPENDED or the result.
    private fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    // Consumes the channel; every element sends the pending snapshot apply notifications.
    private fun consumeChannel(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val channel: ReceiveChannel<Any?>
        // State 0 is the first entry and takes the channel from `third`. State 1 is a resumption
        // after `hasNext` suspended, and the channel was saved in `first` before suspending.
        if (state == 0) {
            result.getOrThrow()
            channel = third as ReceiveChannel<Any?>
        } else if (state == 1) {
            channel = first as ReceiveChannel<Any?>
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        try {
            val iterator: ChannelIterator<Any?>
            var hasNext: Any?
            if (state == 0) {
                // Channel and iterator are saved into `first` and `second` before the possible
                // suspension, so that the state 1 path can restore them.
                iterator = channel.iterator()
                first = channel
                second = iterator
                state = 1
                hasNext = call { iterator.hasNext() }
                if (hasNext === suspended) return suspended
            } else {
                iterator = second as ChannelIterator<Any?>
                result.getOrThrow()
                // On resumption the outcome of `hasNext` arrives as the result; a failure was
                // already rethrown by `getOrThrow`.
                hasNext = result.getOrNull()
            }
            while (hasNext as Boolean) {
                // The element value is discarded, so each received element only acts as a trigger
                // for the check below.
                iterator.next()
                val sent = v2.z1_2.b
                var changed = false
                // The flag is cleared before checking the modified set, so only changes seen in
                // this round count.
                sent.set(false)
                // The modified set is examined under the shared lock, while the resulting `a()`
                // call runs after the lock is released.
                synchronized(t1.m_2.c) {
                    val modified = t1.m_2.j.h
                    if (modified != null) {
                        if (modified.h()) {
                            changed = true
                        }
                    }
                }
                if (changed) {
                    t1.m_2.a()
                }
                // Same saving as before the first `hasNext`, repeated each round because any
                // `hasNext` may suspend.
                first = channel
                second = iterator
                state = 1
                hasNext = call { iterator.hasNext() }
                if (hasNext === suspended) return suspended
            }
        } catch (th: Throwable) {
            // A non-cancellation failure is wrapped so that the channel is cancelled with the
            // original cause attached. The failure is then rethrown to the caller.
            channel.cancel(th as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", th))
            throw th
        }
        // Normal end of iteration also cancels the channel, with no cause, so the producer side is
        // released.
        channel.cancel(null)
        return Unit
    }

    /**
     * Each `kind` block below is a separate state machine with its own `state` numbering. On every
     * entry `getOrThrow` rethrows any failure of the call that was being resumed. A block returns
     * `COROUTINE_SUSPENDED` to park and returns its result when done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        if (kind == 0) {
            val press = second as e0.k
            val suspended = COROUTINE_SUSPENDED
            if (state == 0) {
                result.getOrThrow()
                // State 0 waits this delay, state 1 resumes after it and falls through to the
                // interaction call, and state 2 resumes after that call. `third.f0` is set to the
                // press only once both steps finish.
                val pressDelay = a0.b1_2.a
                state = 1
                if (call { delay(pressDelay) } === suspended) {
                    return suspended
                }
            } else if (state == 1) {
                result.getOrThrow()
            } else if (state == 2) {
                result.getOrThrow()
                (third as a0.a1_2).f0 = press
                return Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // Reached from state 0 without suspension or from state 1, so both paths run the
            // interaction call exactly once.
            val interactionSource = first as e0.i_2

            state = 2
            if (call { interactionSource.a(press) } === suspended) return suspended
            (third as a0.a1_2).f0 = press
            return Unit
        }
        if (kind == 1) {
            if (state == 0) {
                result.getOrThrow()
                val collector = first as FlowCollector<Any?>
                val source = second as c5.p_2
                // Wraps the downstream collector with the mapper, so each value collected from
                // `source` goes through `third` before reaching `collector`.
                val mapper = ay.h_2(collector, third as ay.i_2, 0)
                // `first` is cleared before suspending, so the clone does not keep the collector
                // once it is captured by the wrapper.
                first = null
                state = 1
                if (call { source.collect(mapper) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 2) {
            val store = third as c5.b0_2
            val suspended = COROUTINE_SUSPENDED
            val collector: FlowCollector<Any?>
            val readState: c5.f1_2
            if (state == 0 || state == 1) {
                val read: Any?
                if (state == 0) {
                    result.getOrThrow()
                    collector = second as FlowCollector<Any?>
                    second = collector
                    state = 1
                    read = call {
                        withContext(
                            store.c.coroutineContext,
                            c5.k(store, null, 2) as suspend CoroutineScope.() -> Any?,
                        )
                    }
                    if (read === suspended) return suspended
                } else {
                    collector = second as FlowCollector<Any?>
                    result.getOrThrow()
                    read = result.getOrNull()
                }
                // A `c_2` outcome emits its data first and moves to state 2. `g1_2` throws, `x0_2`
                // rethrows its stored error, and `m0_2` ends without emitting. Any other variant
                // skips the first emission and falls through to the subscription below.
                readState = read as c5.f1_2
                if (readState is c5.c_2) {
                    val data = readState.b
                    second = collector
                    first = readState
                    state = 2
                    if (call { collector.emit(data) } === suspended) return suspended
                } else {
                    if (readState is c5.g1_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (readState is c5.x0_2) {
                        throw readState.b
                    }
                    if (readState is c5.m0_2) {
                        return Unit
                    }
                }
            } else if (state == 2) {
                // Resumed after the first emission; the read outcome and the collector are
                // restored from the saved fields.
                readState = first as c5.c_2
                collector = second as FlowCollector<Any?>
                result.getOrThrow()
            } else if (state == 3) {
                result.getOrThrow()
                return Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // After the initial value, the collector follows the store's cached state flow through
            // a chain of operators. `readState` is handed to the drop step, and a completion block
            // bound to `store` is attached at the end.
            val cacheFlow = store.h.E as kotlinx.coroutines.flow.MutableStateFlow
            val startBlock = c5.k(store, null, 0)
            val startedFlow = `is`.s_2(startBlock, cacheFlow)
            val predicate = c5.l_2(2, null, 0)
            val filteredFlow = `is`.x_2(startedFlow, predicate, 1)
            val dropPredicate = c5.m_2(readState, null, 0)
            val remainingFlow = `is`.s_2(filteredFlow, dropPredicate, 2)
            val mappedFlow = c5.p_2(remainingFlow, 0)
            val completionBlock = c10.d_2(store, null)
            val completedFlow = `is`.q_2(mappedFlow, completionBlock)
            // Saved fields are cleared before `emitAll`, because the collector is already captured
            // in the call and nothing more is restored afterwards.
            second = null
            first = null
            state = 3
            if (call { collector.emitAll(completedFlow) } === suspended) return suspended
            return Unit
        }
        if (kind == 3) {
            val store = second as c5.b0_2
            val suspended = COROUTINE_SUSPENDED
            val updated: Any?
            if (state == 0) {
                result.getOrThrow()
                val scope = first as CoroutineScope
                // The actor completes `ack` with the updated value, so awaiting it turns the
                // fire-and-forget send into a request and reply.
                val ack = CompletableDeferred<Any?>()
                val currentState = store.h.i()
                val message = c5.o0_2(third as Function2<Any?, Any?, Any?>, ack, currentState, scope.coroutineContext)
                val actor = store.l
                // `trySend` never suspends. A closed channel rethrows its close cause, or throws
                // `ClosedSendChannelException` if it closed normally. Any other failure is
                // reported as "Check failed."
                val sendResult = (actor.H as Channel<Any?>).trySend(message)
                if (sendResult.isClosed) {
                    val cause = sendResult.exceptionOrNull()
                    throw cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (sendResult.isFailure) {
                    throw IllegalStateException("Check failed.")
                }
                // The counter makes only the sender that raises it from 0 launch the consumer
                // coroutine. For example, a send that reads 0 launches it, while concurrent sends
                // that read 1 or 2 rely on the consumer already running.
                if (((actor.I as ui.c_2).F as AtomicInteger).getAndIncrement() == 0) {
                    (actor.F as CoroutineScope).launch(
                        block = aj.o_2(actor, null, 6) as suspend CoroutineScope.() -> Unit,
                    )
                }
                state = 1
                updated = call { ack.await() }
            } else if (state == 1) {
                result.getOrThrow()
                updated = result.getOrNull()
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // This is either the awaited updated value or `COROUTINE_SUSPENDED` when the await
            // parked; a resumption in state 1 returns the delivered value.
            return updated
        }
        if (kind == 4) {
            val suspended = COROUTINE_SUSPENDED
            val scope: ProducerScope<Any?>
            val registration: c5.v0_2
            if (state == 0) {
                result.getOrThrow()
                scope = second as ProducerScope<Any?>
                val file = third as File
                val listener = c2.q_2(file, scope, 2)
                // `!!` throws if the file has no parent directory, so the watched path is always a
                // directory.
                val parentFile = file.parentFile!!
                val path = parentFile.canonicalFile.path
                // Observers are shared per canonical parent path across every watched file, and
                // the map is guarded by this lock. `startWatching` runs only when the first
                // listener is added and the set size becomes 1.
                synchronized(c5.w0_2.b) {
                    val observers = c5.w0_2.c
                    var observer = observers.get(path)
                    if (observer == null) {
                        observer = c5.w0_2(path)
                        observers.put(path, observer)
                    }
                    val fileObserver = observer as c5.w0_2
                    fileObserver.a.add(listener)
                    if (fileObserver.a.size == 1) {
                        fileObserver.startWatching()
                    }
                }
                // The registration records the path and listener, so that the dispose action below
                // can remove exactly this listener.
                registration = c5.v0_2(path, listener)
                second = scope
                first = registration
                state = 1
                // A `Unit` is sent right after registering, so the consumer gets one signal before
                // any file change happens.
                if (call { scope.send(Unit) } === suspended) return suspended
            } else if (state == 1) {
                registration = first as c5.v0_2
                scope = second as ProducerScope<Any?>
                result.getOrThrow()
            } else if (state == 2) {
                result.getOrThrow()
                return Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // Runs when the producer channel closes and unregisters through `registration`.
            // Afterwards, state 2 only returns `Unit`.
            val dispose = c5.f0_2(1, registration)
            second = null
            first = null
            state = 2
            if (call { scope.awaitClose(dispose as () -> Unit) } === suspended) return suspended
            return Unit
        }
        if (kind == 5) {
            if (state == 0) {
                result.getOrThrow()
                val target = first as eu.c_2
                val text = second as String
                val map = third as Map<*, *>
                state = 1
                // The call's own value is ignored; the branch returns `Unit` once it finishes,
                // with or without suspending.
                if (call { target.d(text, map) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 6) {
            // State 0 returns `COROUTINE_SUSPENDED` whatever the call returned. Only a resumption
            // into state 1 gives `Unit`.
            var outcome: Any? = COROUTINE_SUSPENDED
            if (state == 0) {
                result.getOrThrow()
                val scope = first as CoroutineScope
                val target = second as j1.y1_2
                val argument = third as j1.x0_2
                state = 1
                // The callee never completes normally, so this lambda stays suspended.
                call { target.f(scope, argument) }
            } else if (state == 1) {
                result.getOrThrow()
                outcome = Unit
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return outcome
        }
        if (kind == 7) {
            val flow = third as Flow<Any?>
            val context = second as CoroutineContext
            if (state == 0) {
                result.getOrThrow()
                val scope = first as j1.s1_2
                // With an empty context the flow is collected directly in the current coroutine
                // (state 1). Otherwise collection happens inside `withContext` (state 2). Both
                // resume points just finish.
                if (context == EmptyCoroutineContext) {
                    val collector = j1.s2_2(scope, 0)
                    state = 1
                    if (call { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    val block = j1.u2_2(flow, scope, null, 0)
                    state = 2
                    if (call { withContext(context, block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            } else {
                if (state != 1 && state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 8) {
            var outcome: Any? = Unit
            if (state == 0) {
                result.getOrThrow()
                val scope = first as CoroutineScope
                val collector = second as FlowCollector<Any?>
                // `produceImpl` starts the flow's producer in `scope`, and `emitAll` drains the
                // resulting channel into the collector.
                val channel = (third as ChannelFlow<Any?>).produceImpl(scope)
                state = 1
                if (call { collector.emitAll(channel) } === COROUTINE_SUSPENDED) {
                    outcome = COROUTINE_SUSPENDED
                }
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return outcome
        }
        if (kind == 9) {
            val suspended = COROUTINE_SUSPENDED
            val outcome: Any?
            if (state == 0) {
                result.getOrThrow()
                val loginLock = mt.g_2.a
                mt.g_2.b()
                // Per PKCE, `code_challenge` with method S256 is the SHA-256 form of a verifier
                // the client keeps. The same `verifier` object is handed to the login step below.
                val verifier = ch.d_2()
                val login = first as nt.c_2
                val codeChallenge = verifier.b
                val loginType = mt.h_2.APP_TO_APP
                val baseUrl = mt.g_2.d
                val clientId = mt.g_2.b
                val appVersion = mt.g_2.e
                // Fails fast with the same exception type a lateinit property would throw if the
                // provider was never set.
                val appSetIdProvider = mt.g_2.i
                    ?: throw UninitializedPropertyAccessException("lateinit property appSetIdProvider has not been initialized")
                val appearance = login.F
                var url: URL? = null
                // `toHttpUrlOrNull` returns null for a base URL that is not a valid http or https
                // URL. `url` then stays null and the `IllegalArgumentException` below is thrown.
                val parsedUrl = baseUrl.toHttpUrlOrNull()
                if (parsedUrl != null) {
                    val builder = parsedUrl.newBuilder()
                    builder.addPathSegment("authorize")
                    builder.addQueryParameter("client_id", clientId)
                    builder.addQueryParameter("response_type", "code")
                    builder.addQueryParameter("scope", "openid email profile address phone")
                    // A new random nonce is generated for every login attempt.
                    builder.addQueryParameter("nonce", UUID.randomUUID().toString())
                    builder.addQueryParameter("sdkVersion", "6.8.2")
                    builder.addQueryParameter("sdkLoginType", "WEBVIEW")
                    builder.addQueryParameter("code_challenge", codeChallenge)
                    builder.addQueryParameter("code_challenge_method", "S256")
                    val bytes = clientId.toByteArray(Charsets.UTF_8)
                    // 10 = Base64.URL_SAFE | Base64.NO_WRAP
                    builder.addQueryParameter("state", Base64.encodeToString(bytes, 10))
                    // The redirect URI ends with the client id, the same value that is encoded
                    // into `state`.
                    builder.addQueryParameter("redirect_uri", "pipoidc://callback/" + clientId)
                    // `Tasks.await` blocks the calling thread until the task finishes and throws
                    // if called on the main thread. Any exception here only logs and leaves out
                    // the app-set-id parameter.
                    try {
                        val id = (Tasks.await(appSetIdProvider.F as Task<*>) as AppSetIdInfo).id
                        builder.addQueryParameter("app-set-id", id)
                    } catch (e: Exception) {
                        Log.w(
                            "PIPOIDC_MODULE",
                            "Unable to determine the APP_SET_ID, not adding it to the url",
                            e,
                        )
                    }
                    builder.addQueryParameter("appearance", appearance.name)
                    // A null or blank app version is left out of the URL entirely.
                    if (appVersion != null && !appVersion.isBlank()) {
                        builder.addQueryParameter("app-version", appVersion)
                    }
                    builder.addQueryParameter("prompt", "select_account")
                    url = builder.build().toUrl()
                }
                if (url == null) {
                    throw IllegalArgumentException(a0.u_2.q("The baseUrl ", baseUrl, " is not a valid URL"))
                }
                Log.d("PIPOIDC_MODULE", "opening login web-view for " + url)
                // Opening the login runs on the main dispatcher, and whatever it returns becomes
                // this lambda's result.
                val openLogin = mt.c_2(second as Activity, url, verifier, third as a0.u0_2, null)
                state = 1
                outcome = call {
                    withContext(Dispatchers.Main, openLogin as suspend CoroutineScope.() -> Any?)
                }
            } else if (state == 1) {
                result.getOrThrow()
                outcome = result.getOrNull()
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            return outcome
        }
        if (kind == 10) {
            // Same logic as kind 7, but the fields are laid out differently: context in `first`,
            // flow in `second`, scope in `third`. The collector is built with variant 1.
            val scope = third as j1.s1_2
            val flow = second as Flow<Any?>
            val context = first as CoroutineContext
            if (state == 0) {
                result.getOrThrow()
                if (context == EmptyCoroutineContext) {
                    val collector = j1.s2_2(scope, 1)
                    state = 1
                    if (call { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    val block = j1.u2_2(flow, scope, null, 1)
                    state = 2
                    if (call { withContext(context, block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            } else {
                if (state != 1 && state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 11) {
            val done = Unit
            val suspended = COROUTINE_SUSPENDED
            val tracker: s8.p_2
            val lock: ReentrantLock
            if (state == 0 || state == 1) {
                val connection: s8.l0_2
                val closed: Any?
                if (state == 0) {
                    result.getOrThrow()
                    connection = second as s8.l0_2
                    second = connection
                    state = 1
                    // `d()` suspends and returns a Boolean; true ends the branch without any sync.
                    closed = call { connection.d() }
                    if (closed === suspended) return suspended
                } else {
                    connection = second as s8.l0_2
                    result.getOrThrow()
                    closed = result.getOrNull()
                }
                if (closed as Boolean) return done
                val owner = third as s8.u0_2
                tracker = owner.h
                lock = tracker.e
                // This outer lock is held across the possible suspension in `connection.b`. It is
                // released at the end of the branch or on any failure, and `tracker.f` stays true
                // while it is held.
                lock.lock()
                var operations: Array<s8.o_2?>? = null
                try {
                    tracker.f = true
                    val stateLock = tracker.a
                    // The inner lock guards the counters in `b`, the recorded flags in `c` and the
                    // dirty flag `d`, so one snapshot of operations is taken.
                    stateLock.lock()
                    try {
                        // Nothing is computed unless the dirty flag was set, and the flag is
                        // cleared here so the same change is not synced twice.
                        if (tracker.d) {
                            tracker.d = false
                            val length = tracker.b.size
                            val ops = arrayOfNulls<s8.o_2>(length)
                            var changed = false
                            // Each slot is active when its count is above 0. For example,
                            // `b=[2,0]` with `c=[false,true]` gives `[ADD, REMOVE]` and updates
                            // `c` to `[true,false]`. `b=[1]` with `c=[true]` gives `NO_OP`, so
                            // `operations` becomes null.
                            for (index in 0 until length) {
                                val active = tracker.b[index] > 0L
                                val flags = tracker.c
                                val operation: s8.o_2
                                if (active != flags[index]) {
                                    flags[index] = active
                                    operation = if (active) s8.o_2.ADD else s8.o_2.REMOVE
                                    changed = true
                                } else {
                                    operation = s8.o_2.NO_OP
                                }
                                ops[index] = operation
                            }
                            operations = if (changed) ops else null
                        } else {
                            operations = null
                        }
                    } finally {
                        stateLock.unlock()
                    }
                } catch (th: Throwable) {
                    lock.unlock()
                    throw th
                }
                // With no operations, `synced` stays `Unit` and the branch goes straight to the
                // unlock at the end.
                var synced: Any? = done
                try {
                    if (operations != null && operations.isNotEmpty()) {
                        val sync = s8.t0_2(operations, owner, connection, null)
                        // Tracker and lock are saved so that the state 2 resumption can reset the
                        // flag and unlock.
                        second = tracker
                        first = lock
                        state = 2
                        synced = call { connection.b(s8.k0_2.IMMEDIATE, sync) }
                    }
                } catch (th: Throwable) {
                    // On failure, the flag is reset and the lock released before rethrowing, so
                    // that the tracker is not left locked.
                    tracker.f = false
                    lock.unlock()
                    throw th
                }
                if (synced === suspended) return suspended
            } else if (state == 2) {
                lock = first as ReentrantLock
                tracker = second as s8.p_2
                try {
                    result.getOrThrow()
                } catch (th: Throwable) {
                    tracker.f = false
                    lock.unlock()
                    throw th
                }
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // Common exit for a direct finish and for state 2: clears the in-sync flag and
            // releases the outer lock.
            tracker.f = false
            lock.unlock()
            return done
        }
        if (kind == 12) {
            val source = second as oe.c_2
            if (state == 0) {
                result.getOrThrow()
                val scope = first as ProducerScope<Any?>
                // The listener forwards into the producer scope and is registered with the given
                // context. The same listener is passed to the unregister action run by
                // `awaitClose`.
                val listener = s9.k(scope)
                (source.F as t9.a_2).b(third as Context, p8.c_2(0), listener)
                val unregister = e5.a_2(source, listener, 3)
                state = 1
                if (call { scope.awaitClose(unregister as () -> Unit) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 13) {
            val suspended = COROUTINE_SUSPENDED
            val deferred: CompletableDeferred<Any?>
            var outcome: Result<Any?>
            if (state == 0) {
                result.getOrThrow()
                val scope = first as CoroutineScope
                deferred = second as CompletableDeferred<Any?>
                val block = third as Function2<Any?, Any?, Any?>
                try {
                    first = deferred
                    state = 1
                    // The block runs with `this` as continuation, so if it suspends, its value
                    // later arrives through the state 1 path.
                    val value = block.invoke(scope, this)
                    if (value === suspended) return suspended
                    outcome = Result.success(value)
                } catch (th: Throwable) {
                    outcome = Result.failure(th)
                }
            } else if (state == 1) {
                deferred = first as CompletableDeferred<Any?>
                try {
                    result.getOrThrow()
                    outcome = Result.success(result.getOrNull())
                } catch (th: Throwable) {
                    outcome = Result.failure(th)
                }
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // The deferred is completed exactly once per run, with the value on success or
            // exceptionally with the caught error.
            val error = outcome.exceptionOrNull()
            if (error == null) {
                deferred.complete(outcome.getOrNull())
            } else {
                deferred.completeExceptionally(error)
            }
            return Unit
        }
        if (kind == 14) {
            return consumeChannel(result)
        }
        if (kind == 15) {
            if (state == 0) {
                result.getOrThrow()
                val flow = first as Flow<Any?>
                val service = second as AmaliaAudioPlayerService
                val player = third as e6.y_2
                // Each value from the flow is handled by a collector bound to the service and the
                // player.
                val collector = ay.h_2(service, player, 8)
                state = 1
                if (call { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
                return Unit
            }
        }
        if (kind == 16) {
            // Emits the player progress every 250 ms until polling is stopped.
            val suspended = COROUTINE_SUSPENDED
            var outcome: Any? = suspended
            val collector: FlowCollector<Any?>
            // State 0 starts polling immediately. State 1 is a resumption after an emit and waits
            // 250 ms before the next round. State 2 is a resumption after a delay.
            if (state == 0) {
                result.getOrThrow()
                collector = first as FlowCollector<Any?>
            } else if (state == 1) {
                collector = first as FlowCollector<Any?>
                result.getOrThrow()
                first = collector
                state = 2
                if (call { delay(250L) } === suspended) return suspended
            } else if (state == 2) {
                collector = first as FlowCollector<Any?>
                result.getOrThrow()
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            do {
                // The stop flag in `second` is checked at the top of each round. Once it is set,
                // the branch returns `Unit`.
                if ((second as ve0.c_2).a) {
                    outcome = Unit
                    break
                }
                val player = third as e6.y_2
                val progress: Any?
                if (!listOf(3, 2).contains(player.h())) {
                    progress = null
                } else {
                    val position = player.L()
                    if (player.w1()) {
                        progress = vf0.b_2.E
                    } else {
                        val duration = player.Y1()
                        // Divides the buffered value by 100, so `m1()` = 40 gives 0.4f.
                        val buffered = player.m1() / 100.0f
                        progress = vf0.a_2(position, duration, buffered)
                    }
                }
                if (progress != null) {
                    first = collector
                    state = 1
                    // Breaking here returns `COROUTINE_SUSPENDED`, because `outcome` was not
                    // changed; the resumption re-enters at state 1.
                    if (call { collector.emit(progress) } === suspended) {
                        break
                    }
                }
                first = collector
                state = 2
            } while (call { delay(250L) } !== suspended)
            return outcome
        }
        if (kind == 17) {
            val snapshotState = second as y.q1_2
            if (state == 0) {
                result.getOrThrow()
                val scope = first as j1.s1_2
                // The flow is built from the snapshot state, and each value is handed to a
                // collector bound to the scope, that state and `third`.
                val flow = j1.y_2.A(c5.f0_2(18, snapshotState))
                val collector = hz.b_2(scope, snapshotState, third as j1.b1_2, 3)
                state = 1
                if (call { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 18) {
            var node = third as ac.i_2
            val mutex: Mutex
            if (state == 0) {
                result.getOrThrow()
                val target = node as y.y0_2
                ((y.u1_2.b as Lazy<*>).value as t1.t_2).d(target, y.u1_2.a, target.L)
                // Node and mutex are saved before locking, because `lock()` may suspend and state
                // 1 restores them.
                val lock = target.O
                first = lock
                second = node
                state = 1
                if (call { lock.lock() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                mutex = lock
            } else if (state == 1) {
                node = second as ac.i_2
                mutex = first as Mutex
                result.getOrThrow()
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // Under the mutex, `G`'s current value is copied into `I`, and any pending
            // continuation in `N` is resumed once with that value. `N` is then cleared so it is
            // never resumed twice.
            try {
                (node as y.y0_2).I = node.G.value
                val continuation = node.N
                if (continuation != null) {
                    (continuation as Continuation<Any?>).resumeWith(Result.success(node.G.value))
                }
                node.N = null
            } finally {
                // The mutex is released even if resuming the continuation throws.
                mutex.unlock()
            }
            return Unit
        }
        if (kind == 19) {
            if (state == 0) {
                result.getOrThrow()
                val dataStore = (first as y00.b_2).b()
                // The edit is built from `second` and `third` and applied through the data store's
                // update call; its result is discarded.
                val edit = f8.n_2(second as g5.e_2, third, null)
                state = 1
                if (call { dataStore.a(g5.c_2(edit, null, 1)) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            } else {
                if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
            }
            return Unit
        }
        if (kind == 20) {
            val completer = third as w3.h_2
            val suspended = COROUTINE_SUSPENDED
            val scope: CoroutineScope?
            if (state == 0) {
                result.getOrThrow()
                scope = first as CoroutineScope
            } else if (state == 1) {
                scope = null
            } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // Run and resume share one try, so failures from either path reach the same handlers.
            try {
                val value: Any?
                if (state == 0) {
                    val block = second as Function2<Any?, Any?, Any?>
                    state = 1
                    // The block runs with `this` as continuation; a suspension resumes here in
                    // state 1 with its value.
                    value = block.invoke(scope, this)
                    if (value === suspended) return suspended
                } else {
                    result.getOrThrow()
                    value = result.getOrNull()
                }
                completer.a(value)
            } catch (e: CancellationException) {
                completer.d = true
                val future = completer.b
                if (future != null && future.F.cancel(true)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            } catch (th: Throwable) {
                // Any other failure is handed to the completer instead of being rethrown, so the
                // branch still returns `Unit`.
                completer.b(th)
            }
            return Unit
        }
        // Fallback for kind 21 and any other kind. It optionally runs a foreground step, then
        // starts the worker and waits on its future.
        val worker = second as y9.s_2
        val wrapper = first as z9.a0_2
        val spec = wrapper.a
        val suspended = COROUTINE_SUSPENDED
        if (state == 0) {
            result.getOrThrow()
            val appContext = wrapper.b
            val foregroundUpdater = third as ha.p_2
            val taskExecutor = wrapper.d
            state = 1
            val foregroundLogTag = ha.o_2.a
            var forwarded: Any? = Unit
            // The foreground step runs only when `spec.q` is set and the device is below API level
            // 31, and it runs on the main executor's dispatcher.
            if (spec.q && Build.VERSION.SDK_INT < 31) {
                val mainExecutor = taskExecutor.I as ia.a_2
                val outcome = call {
                    withContext(
                        mainExecutor.asCoroutineDispatcher(),
                        b3.a_2(worker, spec, foregroundUpdater, appContext, null, 16) as suspend CoroutineScope.() -> Any?,
                    )
                }
                // Only a suspended outcome is forwarded; any completed value is ignored and
                // start-up continues.
                if (outcome === suspended) {
                    forwarded = outcome
                }
            }
            if (forwarded === suspended) {
                return suspended
            }
        } else if (state == 1) {
            // Resumed after the foreground step; it falls through to starting the work.
            result.getOrThrow()
        } else if (state == 2) {
            result.getOrThrow()
            // Resumed after waiting on the worker's future; the delivered value is the branch's
            // result.
            return result.getOrNull()
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        val tag = z9.b0_2.a
        y9.t_2.e().a(tag, "Starting work for " + spec.c)
        // `worker.b()` is called once per run, and its future is awaited together with the worker
        // by the helper call below.
        val future = worker.b()
        state = 2
        val outcome = call { z9.b0_2.a(future, worker) }
        if (outcome !== suspended) {
            return outcome
        }
        return suspended
    }
}
