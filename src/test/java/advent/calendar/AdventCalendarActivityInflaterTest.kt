package advent.calendar

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdventCalendarActivityInflaterTest {
    @Test fun inflatesTheCalendarWithItsNavigationHost() {
        val binding = AdventCalendarActivityInflater(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        assertNotNull(binding.root.findViewById(R.id.nav_host_fragment))
    }
}
