package nl.garnolin.donaldduck.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import analytics2.Screen
import app.auth.flow.AuthIntentFactory
import app.di.AppComponent
import app.norsalor.HiltFragment
import app.upsell.ShowLogin
import app.upsell.UpsellContent
import com.pellatix.temptationsdk.data.model.PayWall
import dagger.hilt.internal.GeneratedComponentManager
import emptystate.EmptyStateView

/**
 * The Hilt base of the app's fragments: HiltFragment's injection (the fragment component that the
 * activity's component builds, its context wrapper, Hilt's view-model factory) on the fragment's
 * layout. [kind] tells its fragments
 * apart as HiltFragment's switchId does; the fragment component implements every injector
 * interface HiltFragment casts it to, so each kind attaches. A fragment that passes no kind takes
 * 0.
 */
abstract class BaseFragment(contentLayoutId: Int, kind: Int) : HiltFragment(contentLayoutId, kind) {
    constructor(contentLayoutId: Int) : this(contentLayoutId, 0)

    /** The view shown when the screen has nothing to show; null when it has none. */
    open val emptyState: EmptyStateView? = null

    /** The view snackbars are anchored above; null anchors them to the screen's bottom. */
    open val snackbarAnchor: View? = null

    /** Whether the screen offers search. */
    open val isSearchEnabled: Boolean = false

    /** Runs each time the fragment resumes. */
    open fun onResumeAction() {}

    /** The page this screen is tracked as each time it resumes; null tracks none. */
    open val analyticsScreen: Screen? get() = null

    /**
     * The same page under the names that other fragments' files give this member: the homepage
     * overrides [getScreenView], a sub homepage [getAnalyticsPage].
     */
    open fun getScreenView(): Screen? = null

    open fun getAnalyticsPage(): Screen? = null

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

    /** Called with the fragment's view once it is created. */
    open fun onViewCreated(view: View) {}

    /** The same call under the name the collection tabs override. */
    open fun setupView(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
        setupView(view)
    }

    override fun onResume() {
        super.onResume()
        (analyticsScreen ?: getScreenView() ?: getAnalyticsPage())?.let {
            ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as AppComponent).app.analyticsTracker.get().trackScreen(it)
        }
        onResumeAction()
    }
}
