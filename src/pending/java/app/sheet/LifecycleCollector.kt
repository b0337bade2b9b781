/*
 * Works as one suspend function object whose behaviour is fixed by the constructor that built it:
 * each constructor fills its own group of lateinit fields and sets mode, and invoke reads only
 * that group. Mode 0 tells the navigator about the top two entries, collects a flow of events
 * against the entries, progress and inProgress holders, then settles the top entry. Mode 1 adds
 * host.x to a shared set, runs a body in a child scope and clears host state afterwards. Mode 2
 * checks lifecycle states before starting lifecycle-bound collection, and mode 3 stores an
 * activity request's result.
 */
package app.sheet

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.n0_2
import androidx.lifecycle.y_2
import app.navigation.args.m_2
import app.sheet.i_2
import app.state.b1_2
import app.state.g1_2
import app.state.s1_2
import app.state.w0_2
import app.state.x0_2
import app.state.y1_2
import app.state.z1_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import requestcallbacks.RequestCallback
import requesters.DefaultActivityRequester
import requestoptions.RequestOptions
import requests.ActivityRequester

/**
 * Several coroutine bodies behind one class; the constructor used picks
 * which body [invoke] runs.
 */
class LifecycleCollector : suspend (Any?) -> Unit {
    /**
     * Fixed by the constructor as 0, 1, 2 or 3; only the matching field group is assigned, so
     * reading another group's lateinit field throws UninitializedPropertyAccessException.
     */
    private val mode: Int

    private lateinit var navigator: i_2
    private lateinit var entries: b1_2
    private lateinit var progress: g1_2
    private lateinit var inProgress: b1_2

    private lateinit var host: z1_2
    private lateinit var body: y1_2
    private lateinit var bodyArgument: x0_2

    private lateinit var lifecycle: Lifecycle
    private lateinit var minActiveState: Lifecycle.State
    private lateinit var context: CoroutineContext
    private lateinit var flow: Flow<Any?>

    private lateinit var result: b1_2
    private lateinit var requester: ActivityRequester
    private lateinit var activity: Activity
    private lateinit var options: RequestOptions

    constructor(lifecycle: Lifecycle, minActiveState: Lifecycle.State, context: CoroutineContext, flow: Flow<Any?>) {
        mode = 2
        this.lifecycle = lifecycle
        this.minActiveState = minActiveState
        this.context = context
        this.flow = flow
    }

    override suspend fun invoke(receiver: Any?) {
        when (mode) {
            0 -> {
                val events = receiver as Flow<Any?>
                var entry: m_2? = null
                // Prepare the top entry and the one below it before following the events.
                if ((entries.value as List<*>).size > 1) {
                    progress.i(0.0f)
                    entry = (entries.value as List<m_2>).lastOrNull()
                    navigator.b().g(entry!!)
                    // With entries [a, b, c] this makes c the entry and b the previous one, and
                    // both are passed to navigator.b().g.
                    val previous = (entries.value as List<m_2>)[(entries.value as List<*>).size - 2]
                    navigator.b().g(previous)
                }
                try {
                    events.collect(a90.s_2(entries, inProgress, progress, 11))
                    // Runs only when the flow completes normally; the size is checked again
                    // because collection can change the entries, and navigator.i gets the entry
                    // captured before collection rather than the current top.
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                        navigator.i(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    // On cancellation only inProgress is cleared; navigator.i is not called, and
                    // since the exception is caught here invoke returns normally.
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                    }
                }
            }
            1 -> {
                val scope = receiver as CoroutineScope
                // The same job is compared with host.c in the finally block, which clears host.c
                // only while it still holds this job.
                val job = scope.coroutineContext.job
                z1_2.y(host, job)
                val handle = kb0.h_2.h(ah0.a_2(8, host))
                val registration = host.x
                // Append the registration to the shared set unless it is already in it.
                do {
                    // The set is held as first, last and a map from each member to a (previous,
                    // next) pair, with none for a missing neighbour. If the registration is
                    // already a member, updated stays the same object and the loop ends without
                    // writing. Otherwise a failed compareAndSet means another writer got in first,
                    // so the loop rereads and rebuilds.
                    val running = z1_2.y
                    val current = running.value as m1.b_2
                    var updated = current as p1.b_2
                    val none = q1.b_2.a
                    val links = updated.G
                    if (!links.containsKey(registration)) {
                        if (updated.isEmpty()) {
                            val added = links.e(registration, p1.a_2(none, none))
                            updated = p1.b_2(registration, registration, added)
                        } else {
                            val last = updated.F
                            val link = links.get(last)!! as p1.a_2
                            val added = links.e(last, p1.a_2(link.a, registration)).e(registration, p1.a_2(last, none))
                            updated = p1.b_2(updated.E, registration, added)
                        }
                    }
                } while (current !== updated && !running.compareAndSet(current, updated))
                try {
                    val compositions = z1_2.x(host)
                    val size = compositions.size
                    for (index in 0 until size) {
                        (compositions[index] as j1.x_2).t()
                    }
                    // coroutineScope returns only after the body and all its children finish, so
                    // the finally block runs after they end or fail.
                    coroutineScope(a0.j_2(body, bodyArgument, null, 6))
                } finally {
                    handle.e()
                    // The check and clear of host.c and the call to host.B() happen together under
                    // the host.b lock, so a newer run that has put its own job in host.c keeps it.
                    synchronized(host.b) {
                        if (host.c === job) {
                            host.c = null
                        }
                        host.B()
                    }
                    w0_2.b(host.x)
                }
            }
            2 -> {
                val producer = receiver as s1_2
                val block = a0.j_2(context, flow, producer, null, 10)
                // The block is built before this check, but nothing runs for an INITIALIZED
                // minimum state, and if the lifecycle is already DESTROYED invoke returns at once.
                if (minActiveState == Lifecycle.State.INITIALIZED) {
                    throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                }
                if ((lifecycle as y_2).d != Lifecycle.State.DESTROYED) {
                    coroutineScope(n0_2(lifecycle, minActiveState, block, null))
                }
            }
            else -> {
                result.value = (requester as DefaultActivityRequester).request(activity, options.flag, RequestCallback(6, options))
            }
        }
    }

    constructor(navigator: i_2, entries: b1_2, progress: g1_2, inProgress: b1_2) {
        mode = 0
        this.navigator = navigator
        this.entries = entries
        this.progress = progress
        this.inProgress = inProgress
    }

    constructor(result: b1_2, requester: ActivityRequester, activity: Activity, options: RequestOptions) {
        mode = 3
        this.result = result
        this.requester = requester
        this.activity = activity
        this.options = options
    }

    constructor(host: z1_2, body: y1_2, bodyArgument: x0_2) {
        mode = 1
        this.host = host
        this.body = body
        this.bodyArgument = bodyArgument
    }
}
