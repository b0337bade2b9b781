package nl.garnolin.donaldduck.common

// Written (signin7), waiting: the members of BaseFragment that the sign-in fragments (waiting:
// they need a FragmentActivity host, see app/navigation/NavigationActionWaiting.kt) override or
// call. They go into BaseFragment with those fragments, and its onResume tracks analyticsScreen:
//     analyticsScreen?.let {
//         ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as AppComponent).app.analyticsTracker.get().trackScreen(it)
//     }

import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import analytics2.Screen
import app.auth.flow.AuthIntentFactory
import app.upsell.ShowLogin
import app.upsell.UpsellContent
import com.pellatix.temptationsdk.data.model.PayWall

    /** The page this screen is tracked as each time it resumes; null tracks none. */
    open val analyticsScreen: Screen? get() = null

    /** Shows a temptation pay wall (the temptation SDK's view) below the screen's own views. */
    fun showTemptationPayWall(payWall: PayWall) {
        (view as? ViewGroup)?.addView(payWall.view)
    }

    /**
     * Shows the upsell below the screen's own views: the app's upsell content (what a user without
     * a subscription here is told), whose button opens the sign-in screen at the upsell's route.
     */
    fun showUpsellView(upsell: ShowLogin) {
        (view as? ViewGroup)?.addView(ComposeView(requireContext()).apply {
            setContent { UpsellContent { if (it is ShowLogin) startActivity(AuthIntentFactory.create(requireContext(), it.destination)) } }
        })
    }

    /** A pay wall's action (the temptation's login) opens the sign-in screen's login. */
    fun onTemptationAction() {
        startActivity(AuthIntentFactory.create(requireContext(), "login"))
    }

    /** A temptation that could not be shown: its message is told. */
    fun onTemptationError(error: Throwable) {
        Toast.makeText(requireContext(), error.message ?: error.toString(), Toast.LENGTH_LONG).show()
    }
