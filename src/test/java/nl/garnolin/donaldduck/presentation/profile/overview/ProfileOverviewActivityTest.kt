/*
 * Starts the app with a token and a selected profile against a stub that answers every request
 * with 400 and error code 8, then builds MainActivity. The test waits for the app to start
 * ProfileOverviewActivity, checks that the stored selection is gone, and builds the picker from
 * the captured intent. The picker must host its nav host and show the app's invalid-profile text
 * in its latest toast. @After stops the stub and forgets the app process.
 */
package nl.garnolin.donaldduck.presentation.profile.overview

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent2
import com.sun.net.httpserver.HttpExchange
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/**
 * A backend that answers the selected profile as invalid (400, error code 8): the app drops the
 * selection and opens the profile picker in a task of its own, which hosts its navigation and
 * shows the message it was sent as a toast (ProfileOverviewFragmentTest shows what it lists).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOverviewActivityTest {
    /**
     * Every request, whatever its path or method, gets the same 400 answer with error code 8.
     */
    private val backend = object : StubServer() {
        override fun handle(ex: HttpExchange) = reply(ex, 400, """{"errorCode":8,"message":"profile invalid"}""")
    }

    @After fun stop() {
        backend.stop()
        forgetAppProcess()
    }

    @Test
    fun anInvalidProfileOpensThePickerWithItsMessage() {
        val app = startAppProcess(backend.baseUrl.removeSuffix("/"), token = "token-1") as DonaldDuckApp
        val component = app.generatedComponent() as AppComponent2
        selectProfile(Profile("p1", "Kwik"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        // Robolectric's nextStartedActivity removes each intent it returns, so started activities
        // for other classes are skipped until the picker's intent comes.
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProfileOverviewActivity::class.java.name } }
        assertNull(runBlocking { component.profileRepository.get().getSelectedProfile() })
        // The picker is built from the captured intent, so it gets whatever extras the app put in
        // it, such as the message.
        val picker = Robolectric.buildActivity(ProfileOverviewActivity::class.java, intent).setup()
        assertTrue(picker.get().supportFragmentManager.findFragmentById(R.id.profile_overview_nav_host) is NavHostFragment)
        val toast = ShadowToast.getLatestToast()
        // The toast uses a custom view, so its text is read from the style module's message view
        // and compared with the app's string resource.
        assertEquals(app.getString(R.string.profile_invalid_message), toast.view!!.findViewById<TextView>(nl.garnolin.donaldduck.style.R.id.message)!!.text.toString())
        // Both activities are destroyed here, the picker first; @After handles only the stub and
        // the process.
        picker.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
