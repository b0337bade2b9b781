package nl.garnolin.donaldduck.presentation.onboarding.privacy

import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.waitFor
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import be.pellatix.tracking.config.InitConfigHandler
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.onboarding.status.SubscriptionStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.consent.PrivacyGateServer

/**
 * The first screen of a fresh install: CookiesActivity shows the cookie consent screen (its two
 * buttons). Agreeing allows every category; the cookie settings open the privacy gate's consent page, whose choice
 * is kept. Either way the start goes on (signed out: the subscription status screen).
 */
@RunWith(RobolectricTestRunner::class)
class CookiesActivityTest {
    private val server = PrivacyGateServer()

    @After fun stop() { System.clearProperty("privacygate.baseUrl"); server.close() }

    private fun privacyStore() =
        (ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2).privacyStore.get()

    private fun click(activity: CookiesActivity, label: Int) =
        nodes(activity).first { activity.getString(label) in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun agreeingAllowsEveryCategoryAndStarts() {
        startAppProcess()
        val activity = Robolectric.buildActivity(CookiesActivity::class.java).setup().get()

        click(activity, R.string.cookies_onboarding_start)

        assertEquals(SubscriptionStatusActivity::class.java.name, nextStarted(activity).component?.className)
        val store = privacyStore()
        assertTrue(runBlocking { store.getConsentCategories() }.values.all { it })
        assertFalse(runBlocking { store.hasNotShownConsentScreen() })
        // The agreement reaches the tracking SDK that the start made.
        waitFor { InitConfigHandler.INSTANCE?.consentManager?.trackingConsent?.takeIf { it.analytics && it.marketing } }
    }

    @Test
    fun theCookieSettingsOpenThePrivacyGate() {
        // Set before the start: the app's start makes the privacy gate's SDK (the tracking SDK asks
        // it for the consent), which keeps the servers it was made with.
        System.setProperty("privacygate.baseUrl", server.baseUrl)
        startAppProcess()
        val activity = Robolectric.buildActivity(CookiesActivity::class.java).setup().get()

        click(activity, R.string.cookies_consent_button)
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(activity)).setup().get()
        val page = shadowOf(gate.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
        val consentId = page.lastLoadedUrl.substringAfter("consentId=").substringBefore('&')

        // The user chooses on the page (which stores it on the consent server) and closes it.
        server.storeConsent(consentId, mapOf("dpg-pg-backend-dpg-consent-string" to "functional|analytics"))
        (page.getJavascriptInterface("androidPgCloseHandler") as PgCloseJsHandler).postMessage("")

        assertEquals(SubscriptionStatusActivity::class.java.name, nextStarted(activity).component?.className)
        val categories = runBlocking { privacyStore().getConsentCategories() }
        assertEquals(mapOf("analytics" to true, "functional" to true, "marketing" to false, "personalisation" to false), categories)
        // The choice is reported to the tracking SDK that the start made.
        val reported = waitFor { InitConfigHandler.INSTANCE?.consentManager?.trackingConsent?.takeIf { it.functional } }
        assertEquals(listOf(true, false), listOf(reported.analytics, reported.marketing))
    }
}
