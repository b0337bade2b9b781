package scope

import android.view.View
import app.callbacks.PlatformHelpers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The name the tinted views import for PlatformHelpers.launchInLifecycle: [block] on [context] in
 * the lifecycle of the view's tree owner; null (nothing launched) when the view has no owner.
 */
fun launchInLifecycle(view: View, context: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job? =
    PlatformHelpers.launchInLifecycle(view, context, block)
