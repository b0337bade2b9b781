package scope

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] on [context] in the lifecycle of the view's tree owner; null (nothing launched)
 * when the view has no lifecycle owner.
 */
fun launchInLifecycle(view: View, context: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job? =
    view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(context, block = block)
