/*
 * Hosts the profile overview navigation graph and controls when back is intercepted. onCreate sets
 * the content view, listens for destination changes and registers a back callback that starts
 * disabled. Every destination change enables the callback only when the destination is outside
 * navDestinationIds, and back then navigates up within the graph instead of leaving the activity.
 * A "message" string extra, if present, is shown as a toast.
 */
package nl.garnolin.donaldduck.presentation.profile.overview

import app.activity.base.InjectedActivityBase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityProfileOverviewBinding
import app.ui3.DuckToast
import profile.overview.ProfileOverviewViewModel

/**
 * The profile picker. Its nav host shows res/xml/profile_overview_navigation (the
 * overview, ProfileOverviewFragment, first).
 */
class ProfileOverviewActivity : InjectedActivityBase(2) {
    companion object {
        /**
         * The intent has no extras, so onCreate shows no toast unless a "message" extra is added
         * to it.
         */
        fun getIntent(context: Context): Intent = Intent(context, ProfileOverviewActivity::class.java)
    }

    private val binding by viewBinding(ActivityProfileOverviewBinding::inflate, this)

    private val viewModel by viewModels<ProfileOverviewViewModel>()

    private val navDestinationIds = setOf(
        R.id.nav_profile_overview,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)
        (supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) as NavHostFragment).navController
            .addOnDestinationChangedListener { controller, _, _ -> onDestinationChanged(controller) }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        intent.getStringExtra("message")?.let {
            DuckToast.showToast(context = this, message = it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only tracks the home press; the superclass still handles the event.
            viewModel.trackBackClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean =
        findNavController(R.id.profile_overview_nav_host).navigateUp() || super.onSupportNavigateUp()

    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            findNavController(R.id.profile_overview_nav_host).navigateUp()
        }
    }

    // Internal: NavDestinationListener kind 0 calls it.
    internal fun onDestinationChanged(
        controller: NavController,
    ) {
        // Example: on nav_profile_overview the id is in the set, so the callback is off and back
        // behaves normally. On any other destination, or with no back stack entry and so a null
        // id, the callback is on.
        val shouldShowCustomBack = controller.currentBackStackEntry?.destination?.id !in navDestinationIds
        onBackPressedCallback.isEnabled = shouldShowCustomBack
    }
}
