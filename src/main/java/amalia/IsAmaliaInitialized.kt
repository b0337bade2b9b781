package amalia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the audio SDK is installed: the podcast initializer sets it once every module is in and
 * its completion callbacks have run, so a screen asks the SDK's player only after that.
 */
class IsAmaliaInitialized {
    val state = MutableStateFlow(false)
}
