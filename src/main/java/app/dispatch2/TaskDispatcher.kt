package app.dispatch2

import android.app.Activity
import android.view.Gravity
import nl.garnolin.donaldduck.presentation.R
import ui.Alerts

/**
 * Runs one of several small tasks, chosen by [kind], on [target] and [payload].
 */
class TaskDispatcher private constructor(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    // Its other kinds, the constructors of kinds 6 and 19 and the work-cancelling helper of kind 26
    // wait in src/pending/java/app/dispatch2/TaskDispatcherWaiting.kt (they name classes
    // the build does not hold: copies of WorkManager's, Media3's and Firebase's own code under other
    // names); until each comes back, its kind throws AssertionError, as its former default (the
    // source-event kind) waits too.

    /**
     * Unlike the primary constructor, the kind comes last here. It must match what run() expects,
     * because each branch casts target and payload unchecked and throws ClassCastException on a
     * mismatch.
     */
    constructor(o1: Any?, o2: Any?, i1: Int) : this(i1, o1, o2)

    override fun run() {
        when (kind) {
            14 -> {
                val message = target as String
                val activity = payload as Activity
                Alerts.show(activity, message, R.drawable.ic_warning, R.color.duck_yellow, Gravity.TOP)
            }
            else -> throw AssertionError(kind)
        }
    }

}
