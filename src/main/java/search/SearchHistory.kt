package search

import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineDispatcher
import android.content.Context

/**
 * The image and resource loading use case the component's id 27 builds (the profile repository, the
 * puzzle view models and the club resources worker hold it). Its loads (personalized
 * ImageLoadCoroutine, the view models' fetchResources) wait in src/pending with their callers.
 */
class SearchHistory(
    val context: Context,
    val resourceProvider: ApplicationContextModule,
    val dispatcher: CoroutineDispatcher
)
