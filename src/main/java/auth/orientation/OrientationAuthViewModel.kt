/*
 * Starts collecting the orientation tracker's state as soon as the object is created, passing each
 * value to a TaskLambda bound to this object, and ends that work by closing the supplied scope.
 */
package auth.orientation

import app.auth3.SessionManager2
import app.flow.TaskLambda
import kotlinx.coroutines.launch
import orientation.OrientationTracker
import ui.text.ClosableScope

internal class OrientationAuthViewModel(
        val authenticationRepository: SessionManager2,
        val orientationProvider: OrientationTracker,
        val coroutineScope: ClosableScope,
) : AutoCloseable {

    var currentOrientation: String = "portrait"

    init {
        coroutineScope.launch(coroutineScope.coroutineContext) {
            orientationProvider.orientationState.collect(TaskLambda(3, this@OrientationAuthViewModel))
        }
    }

    /**
     * The collection launched in init runs in this scope.
     */
    override fun close() {
        coroutineScope.close()
    }
}
