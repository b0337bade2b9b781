/*
 * Starts constraint tracking for a WorkSpec as a coroutine on the given dispatcher, running
 * ProfileSuspendLambda with the list, the spec and the listener.
 */
package app.constraints

import animation.TrackerList
import app.coroutines.ProfileSuspendLambda
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@JvmField
val TAG: String = androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * The scope is created fresh here, so the returned Job is the only handle for cancelling the
 * tracking.
 */
@Suppress("UNCHECKED_CAST")
fun TrackerList.trackConstraints(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener
): Job = CoroutineScope(dispatcher).launch(
    block = ProfileSuspendLambda(
        this, workSpec, listener, null, 20) as suspend CoroutineScope.() -> Unit
)
