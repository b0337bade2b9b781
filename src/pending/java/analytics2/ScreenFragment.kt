package analytics2

import app.tasks.TaskRunnable
import androidx.fragment.app.z_2
import u4.ViewCompat

abstract class ScreenFragment : z_2 {

    constructor() : super()
    constructor(resId: Int) : super(resId)

    lateinit var tracker: AnalyticsTracker

    /**
     * Work is deferred to the view's next pre-draw. With no view, nothing is scheduled.
     */
    final override fun I() {
        j0 = true
        val view = this.l0
        if (view != null) {
            ViewCompat.runOnPreDraw(view, TaskRunnable(view, this, 7))
        }
    }

    abstract val screen: Screen
}
