package nl.garnolin.donaldduck.presentation.onboarding.privacy

import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.startAppProcess
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.donaldduck.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first screen of a fresh install: CookiesActivity shows the cookie consent screen. */
@RunWith(RobolectricTestRunner::class)
class CookiesActivityTest {
    @Test
    fun showsTheConsentScreen() {
        // The providers the system creates at process start.
        startAppProcess()

        val activity = Robolectric.buildActivity(CookiesActivity::class.java).setup().get()
        val root = composeRoot(activity.window.decorView)!!
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        assertTrue(texts.toString(), activity.getString(R.string.cookies_consent_button) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.cookies_onboarding_start) in texts)
    }
}
