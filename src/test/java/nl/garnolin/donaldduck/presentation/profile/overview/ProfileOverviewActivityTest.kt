package nl.garnolin.donaldduck.presentation.profile.overview

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The profile picker, opened by its intent with a message for the user in the "message" extra,
 * hosts its navigation and shows the message as a toast.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewActivityTest {

    @Test
    fun opensWithItsNavigationHostAndShowsTheMessageItWasSent() {
        val intent = ProfileOverviewActivity.getIntent(ApplicationProvider.getApplicationContext())
            .putExtra("message", "Kies een profiel")
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) is NavHostFragment)
        val toast = ShadowToast.getLatestToast()
        assertEquals("Kies een profiel", toast.view!!.findViewById<TextView>(nl.garnolin.donaldduck.style.R.id.message)!!.text.toString())
    }
}
