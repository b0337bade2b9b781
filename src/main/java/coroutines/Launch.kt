package coroutines

import app.jobs.CoroutineContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// AchievementsViewModel launches its loads on the context that its scope holder holds.
fun CoroutineScope.launch(holder: CoroutineContextHolder, block: suspend CoroutineScope.() -> Unit): Job =
    launch(holder.context, block = block)
