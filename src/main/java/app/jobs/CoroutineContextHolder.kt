package app.jobs

import kotlin.coroutines.CoroutineContext

/**
 * The other part of the downloads' app.files.FileHolder: the coroutine context that the page
 * downloader writes and unpacks the page files in (the component gives it the IO dispatcher).
 */
class CoroutineContextHolder(val context: CoroutineContext)
