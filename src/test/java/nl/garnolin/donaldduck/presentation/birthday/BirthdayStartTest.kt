package nl.garnolin.donaldduck.presentation.birthday

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth3.TokenStore
import app.di.AppComponent2
import app.storage.ProfilePreferencesStore
import featuredialog.BirthdayContent
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.home.HomeBackendServer
import ui.text.LiteralText

/**
 * At a signed-in start, a profile whose eighth birthday is today gets the backend's post tagged
 * birthday-8 as its startup message, in the feature popup, its name in the title; the message is
 * marked seen for this year.
 */
@RunWith(RobolectricTestRunner::class)
class BirthdayStartTest {
    private val server = HomeBackendServer()

    @After fun stop() {
        server.close()
        forgetAppProcess()
    }

    @Test fun aProfileWhoseBirthdayItIsGetsTheBirthdayMessage() {
        startAppProcess(server.baseUrl.removeSuffix("/"), token = "token")
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        val component = app.generatedComponent() as AppComponent2
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -8) }.time
        selectProfile(Profile("p1", "Kwik", dateOfBirth = born))
        server.addPost(mapOf("id" to "b-8", "title" to "Hoera PROFILE_NAME!", "callToAction" to "Lezen"), "birthday-8")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val popup = waitFor { host.childFragmentManager.fragments.filterIsInstance<FeatureDialogFragment>().firstOrNull() }
        val content = popup.requireArguments().getParcelable<BirthdayContent>("content")!!
        assertEquals(LiteralText("Hoera Kwik!"), content.title)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(runBlocking { (component.contentClient.get() as ProfilePreferencesStore).birthdaysDao.hasSeenPopup(year, "p1") })
        // The popup's button answers the app-wide GLOBAL_POPUP listener once.
        val answers = mutableListOf<String>()
        host.childFragmentManager.setFragmentResultListener("GLOBAL_POPUP", main) { key, _ -> answers.add(key) }
        val button = popup.requireDialog().findViewById<android.view.View>(R.id.button)!!
        button.performClick()
        waitFor { answers.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("GLOBAL_POPUP"), answers)
        assertFalse(button.isEnabled)
    }
}
