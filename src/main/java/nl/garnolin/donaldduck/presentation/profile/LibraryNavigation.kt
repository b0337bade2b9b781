package nl.garnolin.donaldduck.presentation.profile

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import nl.garnolin.donaldduck.presentation.R

/**
 * The library, which the title bar (more button) of the profile tab's collections in
 * ProfileFragment leads to. MainActivity's graph shows the library as its library tab (a HomepageFragment
 * with the configuration library), so a new instance of it is that tab's destination.
 */
object LibraryFragment {
    fun newInstance(): Int = R.id.nav_library
}

/**
 * Navigates, on the main thread's next turn, the nav controller of the fragments this manager
 * holds (MainActivity's nav host's) to [destinationId], for ProfileFragment.
 */
fun FragmentManager.postNavigationWith(destinationId: Int) {
    Handler(Looper.getMainLooper()).post {
        val navController = fragments.firstOrNull()?.findNavController() ?: return@post
        // As the bottom navigation opens a tab: the tabs' back stacks are kept, the tab's own
        // state is restored.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        navController.navigate(destinationId, null, options)
    }
}
