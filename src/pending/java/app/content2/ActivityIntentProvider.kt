package app.content2

import app.privovan.result.Failure
import ui.common.UiUtils
import app.ui3.DuckToast
import app.util3.re_2
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R

/**
 * Activity-level lazy delegates and callbacks for [MainActivity].
 */

class ActivityIntentProvider(
    private val activity: MainActivity,
    private val index: Int,
) : () -> Any {

    /**
     * Index 0 returns a factory, 1 and 2 return Unit, and any other index returns the result of
     * re_2.a.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            MainViewModelFactory(activity.vmFactory, activity.intent)
        }
        1 -> {
            DuckToast.showToast(activity, activity.getString(R.string.content_survey_error_message))
            Unit
        }
        2 -> {
            activity.viewModel.userSession.i(UiUtils.wrap(Failure(null, 3)))
            Unit
        }
        else -> {
            re_2.a(activity, R.id.nav_host_fragment)
        }
    }
}
