package advent.calendar

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdventCalendarActivityInflaterTest {
    @Test fun inflatesTheCalendarWithItsNavigationHost() {
        // The layout's navigation host is a fragment: it is inflated in an activity, as the calendar activity inflates it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = AdventCalendarActivityInflater(activity.layoutInflater)
        assertNotNull(binding.root.findViewById(R.id.nav_host_fragment))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
    }
}
