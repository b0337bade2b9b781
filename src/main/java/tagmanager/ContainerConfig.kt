package tagmanager

import app.quarozo.QuaroZoHelper
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the homepage repository and the download worker's payload load content through: [source]
 * is the store the content loaders query (the component passes its page coordinator: the
 * downloads database's panel store with the dispatcher its queries run on), [io] the dispatcher
 * the loaders switch to. The component builds a new one on each call.
 */
class ContainerConfig(
    val source: Any,
    val resourceProvider: ApplicationContextModule,
    val searchHistory: Any,
    val clock: ClockUtils,
    val downloads: QuaroZoHelper,
    val resources: Any,
    val io: CoroutineDispatcher
)
