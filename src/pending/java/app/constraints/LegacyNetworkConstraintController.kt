/*
 * Network constraint controller for WorkSpecs whose constraints carry a NetworkRequest. isVisible
 * reports such specs as relevant, isEnabled refuses the synchronous check for them, and create
 * exposes their state only as a flow.
 */
package app.constraints

import android.net.ConnectivityManager
import app.coroutines.ProfileSuspendLambda
import androidx.work.impl.model.WorkSpec
import dispatch.ContentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import work.WorkConstraints

class LegacyNetworkConstraintController(
    @JvmField val connectivityManager: ConnectivityManager
) : ContentFilter {
    override fun isEnabled(workSpec: WorkSpec): Boolean {
        if (isVisible(workSpec)) {
            throw IllegalStateException("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported")
        }
        // Specs without a network request are never reported as constrained.
        return false
    }

    override fun isVisible(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkRequest() != null
    }

    /**
     * callbackFlow runs the lambda anew for each collector and passes it the constraints and this
     * controller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(constraints: WorkConstraints): Flow<ConstraintsState> = callbackFlow(
        ProfileSuspendLambda(constraints, this, null, 19) as suspend ProducerScope<ConstraintsState>.() -> Unit
    )
}
