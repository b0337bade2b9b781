/*
 * Opens the privacy settings in MainActivity with one accepted consent already stored, clicks the
 * change button and checks that the gate's WebViewActivity loads a URL marked isResurface=true.
 * The gate's SDK is made during the start, so the "privacygate.baseUrl" property is set before
 * startAppProcess and cleared afterwards.
 */
package privacysettings

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.consent.PrivacyGateServer

/**
 * The privacy settings (MainActivity's graph) reopen the privacy gate's consent page (the choice
 * made on the page is kept as CookiesActivityTest shows).
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsConsentTest {
    /**
     * Local consent server for the gate's SDK; it is closed only in stop, after the activity is
     * torn down.
     */
    private val server = PrivacyGateServer()
    private var started: ActivityController<MainActivity>? = null

    /**
     * The activity is destroyed and the main looper drained before the app process is forgotten,
     * so no queued main-thread work runs after it.
     */
    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        forgetAppProcess()
        System.clearProperty("privacygate.baseUrl")
        server.close()
    }

    @Test fun theChangeButtonReopensThePrivacyGate() {
        // Set before the start: the app's start makes the privacy gate's SDK (the tracking SDK asks
        // it for the consent), which keeps the servers it was made with.
        System.setProperty("privacygate.baseUrl", server.baseUrl)
        startAppProcess()
        // One accepted consent id is stored under EU_ACCEPTED_CONSENTS before MainActivity is
        // built.
        runBlocking { (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).preferencesStorage.get()
            .put(stringSetPreferencesKey("EU_ACCEPTED_CONSENTS"), setOf("639892754dc4db0497a5e12a")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        main.navController.navigate(R.id.privacy_settings)
        // A lambda rather than a value: the primary navigation fragment changes after navigate, so
        // each poll looks it up anew.
        val shown = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment?.view }
        val button = waitFor { shownTexts(shown())["Privacykeuze wijzigen"] }

        // The text node need not be clickable itself, so this walks up its parents to the first
        // node with an OnClick action and invokes that.
        generateSequence(button) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The gate activity is built from the intent that main started, so the URL it loads is the
        // one that intent carries.
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(main)).setup().get()
        val page = shadowOf(gate.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.contains("isResurface=true"))
    }
}
