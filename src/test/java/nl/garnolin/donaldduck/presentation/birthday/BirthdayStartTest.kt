package nl.garnolin.donaldduck.presentation.birthday

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth3.TokenStore
import app.di.AppComponent2
import app.storage.ProfilePreferencesStore
import android.widget.TextView
import androidx.core.content.IntentCompat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogFragment
import nl.garnolin.donaldduck.run.selectProfile
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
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

/**
 * At a signed-in start, a profile whose eighth birthday is today gets the backend's post tagged
 * birthday-8 as its startup message, in the feature popup, its name in the title; the message is
 * marked seen for this year. The popup's button opens the post's comic in the reader.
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
        server.addPost(mapOf("id" to "b-8", "title" to "Hoera PROFILE_NAME!", "content" to "Fijne verjaardag", "callToAction" to "Lezen",
            "action" to mapOf("entityType" to "COMIC", "entityCode" to "c-1")), "birthday-8")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val popup = waitFor { host.childFragmentManager.fragments.filterIsInstance<FeatureDialogFragment>().firstOrNull()?.dialog }
        // The popup shows the post's title (with the profile's name), its call to action, its text and its button's word.
        val texts = waitFor {
            listOf(R.id.dialog_title, R.id.title_view, R.id.message_view, R.id.button)
                .map { popup.findViewById<TextView>(it)!!.text.toString() }.takeIf { it[0].isNotEmpty() }
        }
        assertEquals(listOf("Hoera Kwik!", "Lezen", "Fijne verjaardag", "Lezen"), texts)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(runBlocking { (component.contentClient.get() as ProfilePreferencesStore).birthdaysDao.hasSeenPopup(year, "p1") })
        // The popup's button hands its content to the homepage's GLOBAL_POPUP listener, once: the reader opens at the post's comic.
        val button = popup.findViewById<TextView>(R.id.button)!!
        button.performClick()
        val next = nextStarted(main)
        assertEquals(ReaderMode.Comic("c-1"), IntentCompat.getParcelableExtra(next, "readerMode", ReaderMode::class.java))
        assertFalse(button.isEnabled)
    }
}
