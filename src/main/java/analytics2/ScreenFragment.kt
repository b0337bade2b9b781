package analytics2

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment

abstract class ScreenFragment : Fragment {

    constructor() : super()
    constructor(resId: Int) : super(resId)

    lateinit var tracker: AnalyticsTracker

    /**
     * Work is deferred to the view's next pre-draw. With no view, nothing is scheduled.
     */
    final override fun onResume() {
        super.onResume()
        val view = this.view
        if (view != null) {
            OneShotPreDrawListener.add(view) { tracker.trackScreen(screen) }
        }
    }

    abstract val screen: Screen
}
