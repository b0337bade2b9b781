package nl.garnolin.donaldduck.presentation.authentication

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.startAppProcess
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.support.customtabs.ICustomTabsService
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import analytics2.ShadowFirebaseAnalytics
import app.auth.flow.AuthIntentFactory
import android.webkit.WebView
import app.login.webview.AnalyticsBridge
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import nl.garnolin.donaldduck.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import stubs.signin.SignInStub
import app.coroutines3.APP_CLIENT_ID
import java.net.HttpURLConnection
import java.lang.reflect.Proxy
import java.net.URL

/** The sign-in screen, opened with the intent the app's flows send (AuthIntentFactory). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AuthenticationActivityTest {
    private val stub = SignInStub()

    /** The sign-in service's setting is there before the start, which configures the SDK in the background. */
    @Before fun start() {
        System.setProperty("pipoidc.baseUrl", stub.baseUrl)
        startAppProcess()
    }

    @After fun stop() {
        stub.stop()
        System.clearProperty("pipoidc.baseUrl")
    }

    private fun open(destination: String) = Robolectric.buildActivity(
        AuthenticationActivity::class.java, AuthIntentFactory.create(ApplicationProvider.getApplicationContext(), destination),
    ).setup()

    /** The sign-in fragment shown at [route] (the graph's destination), once it has its view. */
    private fun fragment(activity: AuthenticationActivity, route: String): View =
        waitFor { ShadowLooper.idleMainLooper(); activity.supportFragmentManager.findFragmentByTag(route)?.view }

    /**
     * The intro before the login (WelcomeFragment) is tracked as "intro login"; its upsell's button
     * leads to the login, as a tap on the session-expired screen (SessionExpiredFragment) does.
     */
    @Test
    fun welcomeAndSessionExpiredLeadToTheLogin() {
        ShadowFirebaseAnalytics.logged.clear()
        val welcome = open("welcome").get()
        val upsell = composeRoot(fragment(welcome, "welcome"))!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        upsell.single { welcome.getString(R.string.upsell_login) in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        val expired = open("session_expired").get()
        fragment(expired, "session_expired").performClick()
        for (activity in listOf(welcome, expired)) {
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(AuthenticationActivity::class.java.name to "login", next.component!!.className to next.getStringExtra("destination"))
        }
        waitFor { ShadowFirebaseAnalytics.logged.firstOrNull { it.first == "intro login" } }
    }

    /**
     * The login opens the SDK's login screen at the sign-in service (the intent the sign-in state
     * sends); with no custom tab here it logs in in its WebView. Once the user named by the run has
     * signed in there (the page redirects with a code, which the screen's client exchanges), the
     * SDK's screen ends and the sign-in screen goes on to main, the user signed in.
     */
    @Test
    fun theLoginSignsTheUserInThroughTheSdksLoginScreen() {
        stub.signInAs("daisy@duck.example")
        val controller = open("login")
        val activity = controller.get()
        val sdk = loginInSdkScreen(activity)
        waitFor { sdk.isFinishing.takeIf { it } }

        controller.pause().resume()
        val main = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("nl.garnolin.donaldduck.presentation.MainActivity", main.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue("POST /token" in stub.requests)
        assertEquals("daisy@duck.example", runBlocking { activity.viewModel.getUserId() })
    }

    /**
     * The SDK's WebView takes a redirect only for this client: another client's loads as a page. A
     * login that the sign-in service refuses (it asks to select an account: no account may sign
     * in) reaches the not-authorized screen, the user logged out, whose retry leads to the login
     * again; the no-subscription intent (AuthInterceptor's flow) shows the no-access screen.
     */
    @Test
    fun aRefusedLoginReachesTheErrorScreen() {
        stub.signInAs(null)
        val activity = open("login").get()
        val screen = sdkScreen(activity)
        val webView = screen.third
        @Suppress("DEPRECATION")
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "pipoidc://callback/another-client?code=c1"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val sdk = loginInSdkScreen(activity, screen)
        val next = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        assertEquals("not_authorized", next.getStringExtra("destination"))
        assertTrue(sdk.isFinishing)
        assertFalse(runBlocking { activity.viewModel.isLoggedIn() })

        val error = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
        val errorView = fragment(error, "not_authorized")
        assertEquals(error.getString(R.string.signin_not_authorized), errorView.findViewById<TextView>(R.id.signin_error_message)!!.text.toString())
        errorView.findViewById<View>(R.id.signin_retry)!!.performClick()
        assertEquals("login", shadowOf(error).nextStartedActivity.getStringExtra("destination"))

        val noAccess = open("no_subscription").get()
        assertEquals(noAccess.getString(R.string.signin_no_access),
            fragment(noAccess, "no_subscription").findViewById<TextView>(R.id.signin_error_message)!!.text.toString())
    }

    /** A login that the sign-in service ends with another error (a login is required) reaches the not-authorized screen too. */
    @Test
    fun aLoginEndedWithAnotherErrorReachesTheErrorScreen() {
        val activity = open("login").get()
        val webView = sdkScreen(activity).third
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "pipoidc://callback/$APP_CLIENT_ID?error=login_required")
        val next = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        assertEquals("not_authorized", next.getStringExtra("destination"))
    }

    /**
     * In the SDK's WebView login, a link of the login page that opens a new window opens outside
     * the login (the browser); a new window without a link ends the login as failed: the sign-in
     * screen opens the not-authorized error. The page's analytics calls reach the SDK's bridge.
     */
    @Test
    fun aNewWindowOfTheLoginPageOpensOutsideItOrEndsTheLogin() {
        val activity = open("login").get()
        val (_, sdk, webView) = sdkScreen(activity)
        val client = shadowOf(webView).webChromeClient
        (shadowOf(webView).getJavascriptInterface("MobileAnalytics") as AnalyticsBridge).sendAnalytics("{}")

        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://help.example/terms"))
        client.onCreateWindow(webView, false, true, null)
        val opened = shadowOf(sdk).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/terms", opened.dataString)

        shadowOf(webView).setHitTestResult(null)
        client.onCreateWindow(webView, false, true, null)
        val next = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("destination") } }
        assertEquals("not_authorized", next.getStringExtra("destination"))
    }

    /**
     * Closing the SDK's login screen ends it as a closed login: the sign-in screen stays at the
     * login (LoginFragment), whose button starts the login again.
     */
    @Test
    fun closingTheSdksLoginScreenStaysAtTheLogin() {
        stub.signInAs("daisy@duck.example")
        val activity = open("login").get()
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup().get()
        val close = waitFor {
            nodes(sdk).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true }
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { sdk.isFinishing.takeIf { it } }
        val retry = waitFor { fragment(activity, "login").findViewById<View>(R.id.signin_login_retry)!!.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        retry.performClick()
        assertEquals(PipLoginActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
    }

    /**
     * With a browser that offers Custom Tabs (here one that answers the service's calls), the SDK's
     * login screen opens the login page in the browser's tab; the browser follows the page's
     * redirect back to the screen, which exchanges the code and hands the session over: the
     * sign-in screen goes on to main.
     */
    @Test
    fun aBrowserWithCustomTabsShowsTheLoginInItsTab() {
        offerCustomTabs()
        stub.signInAs("dagobert@duck.example")

        val activity = open("login").get()
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup()
        val tab = waitFor { shadowOf(sdk.get()).nextStartedActivity }
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(CustomTabsIntent.SHARE_STATE_OFF, tab.getIntExtra(CustomTabsIntent.EXTRA_SHARE_STATE, -1))
        assertEquals((login.getSerializableExtra("loginUrl") as URL).toString(), tab.dataString)

        val page = URL(tab.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        sdk.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))
        // The screen exchanges the code off the main thread and hands the session over: the
        // sign-in screen goes on to main.
        val main = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals("nl.garnolin.donaldduck.presentation.MainActivity", main.component!!.className)
        assertTrue(sdk.get().isFinishing)
        assertTrue(activity.isFinishing)
    }

    /**
     * Back from the browser's tab without a login (no redirect came): the SDK's login screen ends
     * the login as closed by the user, and the sign-in screen stays at the login, with its button.
     */
    @Test
    fun leavingTheCustomTabWithoutALoginStaysAtTheLogin() {
        offerCustomTabs()
        val activity = open("login").get()
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, waitFor { shadowOf(activity).nextStartedActivity }).setup()
        waitFor { shadowOf(sdk.get()).nextStartedActivity }

        sdk.pause().resume()
        assertTrue(sdk.get().isFinishing)
        waitFor { fragment(activity, "login").findViewById<View>(R.id.signin_login_retry)!!.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(runBlocking { activity.viewModel.isLoggedIn() })
    }

    /**
     * A browser whose Custom Tabs service fails the session's registration with a RemoteException
     * (its process has died): the SDK's login screen still opens the login page in the browser's tab.
     */
    @Test
    fun aBrowserThatFailsTheSessionStillShowsTheLoginInItsTab() {
        offerCustomTabs(deadBrowserTabs())
        val activity = open("login").get()
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup()
        val tab = waitFor { shadowOf(sdk.get()).nextStartedActivity }
        assertEquals((login.getSerializableExtra("loginUrl") as URL).toString(), tab.dataString)
    }

    /** A Custom Tabs service whose every call fails with a RemoteException, as when the browser's process has died. */
    private fun deadBrowserTabs(): IBinder {
        val binder = Binder()
        val service = Proxy.newProxyInstance(ICustomTabsService::class.java.classLoader, arrayOf(ICustomTabsService::class.java)) { proxy, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "dead browser tabs"
                else -> throw RemoteException("the browser's process has died")
            }
        } as ICustomTabsService
        binder.attachInterface(service, ICustomTabsService.DESCRIPTOR)
        return binder
    }

    /** A browser that offers Custom Tabs: it opens web links and answers its Custom Tabs service's calls. */
    private fun offerCustomTabs(service: IBinder? = null) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val browser = ComponentName("org.example.browser", "org.example.browser.Tabs")
        val packages = shadowOf(app.packageManager)
        packages.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = browser.packageName; name = "Browser" } })
        val tabs = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser.packageName)
        packages.addResolveInfoForIntent(tabs,
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = browser.packageName; name = browser.className } })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tabs, browser, service ?: BrowserTabs().onBind(tabs))
    }

    /** A browser's Custom Tabs service that gives every client a session. */
    private class BrowserTabs : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = CustomTabsService.RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    /**
     * Opens the SDK's login screen with the intent the sign-in screen sent, and lets the login page
     * at the stand-in answer in its WebView: the page's redirect goes to the WebView's client.
     */
    private fun loginInSdkScreen(activity: Activity, screen: Triple<Intent, PipLoginActivity, WebView> = sdkScreen(activity)): PipLoginActivity {
        val (login, sdk, webView) = screen
        val page = (login.getSerializableExtra("loginUrl") as URL).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location"))
        return sdk
    }

    /** The SDK's login screen, opened with the intent the sign-in screen sent, and its WebView. */
    private fun sdkScreen(activity: Activity): Triple<Intent, PipLoginActivity, WebView> {
        val login = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(PipLoginActivity::class.java.name, login.component!!.className)
        val sdk = Robolectric.buildActivity(PipLoginActivity::class.java, login).setup().get()
        return Triple(login, sdk, waitFor { ShadowLooper.idleMainLooper(); findWebView(sdk.window.decorView) })
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
