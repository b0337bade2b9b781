package nl.garnolin.donaldduck.presentation.profile

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import nl.garnolin.donaldduck.presentation.R

/**
 * The library, which an empty collection of the profile tab leads to. Held nowhere; written from
 * ProfileFragment. MainActivity's graph shows the library as its library tab (a HomepageFragment
 * with the configuration library), so a new instance of it is that tab's destination.
 */
object LibraryFragment {
    fun newInstance(): Int = R.id.nav_library
}

/**
 * Navigates, on the main thread's next turn, the nav controller of the fragments this manager
 * holds (MainActivity's nav host's) to [destinationId]. Held nowhere; written from ProfileFragment.
 */
fun FragmentManager.postNavigationWith(destinationId: Int) {
    Handler(Looper.getMainLooper()).post {
        fragments.firstOrNull()?.findNavController()?.navigate(destinationId)
    }
}
