package coroutine

import android.view.View
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import scope.launchInLifecycle

/** DuckTintedGradientView's load: [block] on [dispatcher] in the view's lifecycle. */
fun View.launchLoad(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job? =
    launchInLifecycle(this, dispatcher, block)
