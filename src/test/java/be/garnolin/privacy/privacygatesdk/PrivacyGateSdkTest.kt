/*
 * Exercises the privacy gate SDK against a stub consent server whose URL is put in a system
 * property before each test. One test checks that the config fetched at app start lands in the
 * default shared preferences. Another opens the gate from the cookie screen, signs in on the
 * device and checks the consent fetched with the token. A third resurfaces the gate directly with
 * a test host that records analytics, and the last checks the failed-config metric. The SDK's
 * network calls run on real threads, so every check polls with idleUntil or waitFor.
 */
package be.garnolin.privacy.privacygatesdk

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.PgAnalyticsHandler
import be.garnolin.privacy.privacygatesdk.ui.PgLoginJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import androidx.compose.ui.semantics.SemanticsActions
import app.auth.TokenStore
import app.coroutines3.APP_CLIENT_ID
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.onboarding.privacy.CookiesActivity
import nl.garnolin.donaldduck.run.nextStarted
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import stubs.signin.SignInStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.consent.PrivacyGateServer

@RunWith(RobolectricTestRunner::class)
class PrivacyGateSdkTest {
    /**
     * One stub server per test instance, closed in stop after each test.
     */
    private val server = PrivacyGateServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * The test thread polls this list in idleUntil while the host's callback appends to it.
     */
    private val analyticsEvents = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    private val host = object : PrivacyGateSdkRequiredInterface {
        override suspend fun doLogin(activity: Activity) = PrivacyGateSdkLoginResult(null)
        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) { analyticsEvents += eventName to eventBody }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before fun pointAtServer() { System.setProperty("privacygate.baseUrl", server.baseUrl) }

    /**
     * Clears the property and the app process so that the next test starts a fresh app that reads
     * a fresh server URL.
     */
    @After fun stop() { System.clearProperty("privacygate.baseUrl"); server.close(); forgetAppProcess() }

    /** Runs the main looper until [done] holds (the SDK's network calls run on real threads). */
    private fun idleUntil(done: () -> Boolean) {
        // waitFor repeats until its block returns non-null, and takeIf turns done() into true or
        // null.
        waitFor { true.takeIf { done() } }
    }

    /** The app's start makes the SDK (the tracking SDK asks it for the consent), which fetches its config and keeps it. */
    @Test
    fun theStartFetchesTheSdkConfigAndKeepsIt() {
        server.config = mapOf("fetchConsentTimeout" to 5000, "fetchIntegratorConfigTimeout" to 5000, "webViewTimeout" to 8000, "cacheDuration" to 600)
        startAppProcess()

        // Polled because the fetch finishes later; 0 is the default until the SDK writes 600 from
        // the server's config.
        idleUntil { prefs.getInt("dpg-pg-sdk-config-cache-duration", 0) == 600 }
        // The webview timeout is stored as a Long, so it is read with getLong.
        assertEquals(8000L, prefs.getLong("dpg-pg-sdk-config-webview-timeout", 0))
    }

    /** Waits for the gate the SDK starts from [activity], and opens it. */
    private fun openGate(): Pair<WebViewActivity, org.robolectric.shadows.ShadowWebView> {
        // The SDK starts the gate from activity asynchronously, so the test waits until
        // Robolectric has recorded the started intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The first child of the gate's content root is taken as its WebView, whose shadow exposes
        // the loaded URL and the JavaScript interfaces.
        return gate to shadowOf(gate.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
    }

    /**
     * The cookie screen asks the app's SDK for consent; the user, signed out as the page opens,
     * signs in from it: the app hands the page the sign-in SDK's token, and the account's consent is
     * fetched with it.
     */
    @Test
    fun loginFromTheGateFetchesTheSignedInConsent() {
        val signIn = SignInStub()
        try {
            startAppProcess()
            val cookies = Robolectric.buildActivity(CookiesActivity::class.java).setup().get()
            // Finds the consent button among the Compose semantics nodes by its label from
            // resources, then invokes its click action.
            nodes(cookies).first { cookies.getString(R.string.cookies_consent_button) in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
            val gate = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(cookies)).setup().get()
            val page = shadowOf(gate.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)

            // Signs in only after the page is open, so the first consent request goes out without
            // a token.
            signInOnDevice(context, signIn, "kwek@duck.example")
            // The consent id is cut from the page URL's query, and the stub is given a consent
            // string that includes marketing for that id.
            server.storeConsent(page.lastLoadedUrl.substringAfter("consentId=").substringBefore('&'),
                mapOf("dpg-pg-backend-dpg-consent-string" to "functional|analytics|marketing"))
            (page.getJavascriptInterface("androidPgLoginHandler") as PgLoginJsHandler).postMessage("")
            nextStarted(cookies)

            assertTrue(gate.isFinishing)
            val token = TokenStore(context, APP_CLIENT_ID).getTokens()!!.accessToken
            // There are two consent requests: the first, made before sign-in, sends an empty
            // Cookie header, and the second carries the access token.
            assertEquals(listOf("", "dpg-component-at=$token"), server.consentRequests.map { it["Cookie"] })
            val store = (context as DonaldDuckApp).generatedComponent() as AppComponent2
            // Reads the categories back through the app's privacy store; marketing comes from the
            // consent string stored above.
            assertEquals(true, runBlocking { store.privacyStore.get().getConsentCategories() }["marketing"])
        } finally {
            signIn.stop()
            System.clearProperty("pipoidc.baseUrl")
        }
    }

    @Test
    fun resurfacedGateHighlightsAPurposeAndReportsAnalytics() {
        // Stored under the same legacy id that is given to the SDK below, so resurfacing finds
        // this consent.
        server.storeConsent("legacy-2", mapOf("dpg-pg-backend-dpg-consent-string" to "functional|analytics"))
        val sdk = PrivacyGateSdk("duck-app", "legacy-2", context, "nl", host)
        // Started on the main dispatcher without waiting; the answer completes only after the back
        // press below, which idleUntil then waits for.
        val answer = CoroutineScope(Dispatchers.Main).async { sdk.resurface(activity, null, OpenModalOptions("marketing", true)) }
        val (gate, page) = openGate()
        // The highlighted purpose and the language come from OpenModalOptions and the constructor,
        // and the option's true shows as darkModeEnabled.
        assertTrue(page.lastLoadedUrl.contains("isResurface=true&purposeToHighlight=marketing&language=nl"))
        assertTrue(page.lastLoadedUrl.endsWith("darkModeEnabled=true"))

        (page.getJavascriptInterface("androidPgAnalyticsHandler") as PgAnalyticsHandler)
            .postMessage("""{"event": "purpose_toggled", "privacy": {"purpose": "marketing"}}""")
        idleUntil { analyticsEvents.isNotEmpty() }
        // The page's JSON is reduced to its event name and the fields of its privacy object.
        assertEquals("purpose_toggled" to mapOf("purpose" to "marketing"), analyticsEvents.single())

        // A resurfaced gate may be left with back.
        gate.onBackPressed()
        idleUntil { answer.isCompleted }
        assertTrue(gate.isFinishing)
        // analytics is in the stored consent string, so the returned answer allows it.
        assertTrue(runBlocking { answer.await() }.isCustomPurposeAllowed("analytics"))
    }

    @Test
    fun aFailedConfigFetchAtTheStartIsReportedAsMetric() {
        startAppProcess()

        // The SDK posts the metric asynchronously, so waitFor polls the stub until one arrives.
        val metric = waitFor { server.metrics.firstOrNull() }
        assertEquals("failed-to-fetch-sdk-config", metric["errorMessage"])
        assertEquals("example-app-id", metric["integratorId"])
        assertEquals("NON_FATAL", metric["errorType"])
    }
}
