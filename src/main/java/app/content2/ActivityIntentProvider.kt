package app.content2

import androidx.navigation.fragment.NavHostFragment
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.ui3.DuckToast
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
     * Index 0 returns the view model factory, 1 and 2 return Unit, and any other index returns the
     * navigation controller of the nav host fragment.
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
            activity.viewModel.userSession.value = Failure(GenericError(null))
            Unit
        }
        else -> {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        }
    }
}
