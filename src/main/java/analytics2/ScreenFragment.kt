/*
 * A Fragment base that, on each resume, schedules a one-shot TaskRunnable to run before its view's
 * next draw.
 */
package analytics2

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import app.tasks.TaskRunnable

abstract class ScreenFragment : Fragment {

    constructor() : super()
    constructor(resId: Int) : super(resId)

    lateinit var tracker: AnalyticsTracker

    /**
     * Being final, subclasses cannot bypass this scheduling.
     */
    final override fun onResume() {
        super.onResume()
        val view = this.view
        // A fragment without a view schedules nothing.
        if (view != null) {
            OneShotPreDrawListener.add(view, TaskRunnable(view, this, 7))
        }
    }

    abstract val screen: Screen
}
