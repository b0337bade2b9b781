/*
 * The whole picker scenario is set up from scratch in one test. An account entry holding a session
 * id and an app list goes into the device's AccountManager, then the app process starts. A login
 * is launched and left waiting, and the dialog activity is built with two sessions, one of which
 * is clicked. Afterwards the sign-in stub is stopped and its base-URL property cleared.
 */
package net.pellatix.pipoidcsdk.dialogs

import nl.garnolin.donaldduck.run.waitFor
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.auth.flow.AuthIntentFactory
import app.auth6.SessionInfo
import app.coroutines3.IdentitySessionManager
import app.di.AppComponent2
import app.session.LoggedInSession
import app.theme.ThemeMode
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.model.PipSession
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.signin.SignInStub

/**
 * The SDK's multiple-session dialog, opened with the extras it reads while a login of the app's
 * sign-in state waits for its outcome: picking an account logs in with that account's session of
 * another app, at the stand-in, and records this app in that session in the device's account store.
 */
@RunWith(RobolectricTestRunner::class)
class SsoMultipleSessionDialogTest {
    /**
     * Sign-in server stub whose base URL and known sessions the test uses; it is stopped in
     * stop().
     */
    private val stub = SignInStub()

    @After fun stop() {
        stub.stop()
        // The base URL is a JVM-wide system property, so it stays set for later tests in the same
        // JVM unless cleared here.
        System.clearProperty("pipoidc.baseUrl")
    }

    @Test
    fun pickingAnAccountLogsInWithItsSession() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        // The stub's URL is in place before the app process starts.
        System.setProperty("pipoidc.baseUrl", stub.baseUrl)
        // The stub knows session sso-1 and its address, matching the account added below; sso-9,
        // which the dialog also offers, has no entry here.
        stub.appSessions["sso-1"] = "guus@duck.example"
        // Another of the maker's apps left its session in the device's account store (NL) before
        // this app's process starts.
        val accounts = AccountManager.get(app)
        val guus = Account("guus@duck.example", "nl.northwind")
        accounts.addAccountExplicitly(guus, null, null)
        accounts.setAuthToken(guus, "sessionId", "sso-1")
        // The app list is stored as an auth token under appNames; after the pick it reads back
        // with this app's package name appended after a bar.
        accounts.setAuthToken(guus, "appNames", "other.app")
        startAppProcess()
        val state = (app.generatedComponent() as AppComponent2).loginState.get() as IdentitySessionManager
        val results = mutableListOf<Any?>()
        val host = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthIntentFactory.create(app, "welcome")).setup().get()
        // launchIdentityUi starts a login on the host activity and returns while its outcome is
        // pending. Each result it reports later is appended to results, which must end with
        // exactly one entry.
        runBlocking { state.launchIdentityUi(host, false) { results += it } }

        // The other session is listed first, so the click below must find the matching row rather
        // than take the first one.
        val sessions = arrayListOf(
            PipSession(SessionInfo("sso-9", "loes@duck.example"), listOf("other.app")),
            PipSession(SessionInfo("sso-1", "guus@duck.example"), listOf("other.app")),
        )
        // The extras are the ones the dialog activity reads; the sessions go in as a parcelable
        // array list under pipSessions.
        val dialog = Robolectric.buildActivity(
            SsoMultipleSessionDialogActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SsoMultipleSessionDialogActivity::class.java)
                .putExtra("appearance", ThemeMode.DEFAULT)
                .putExtra("logo", R.drawable.dpg_media_account_header_logo_light)
                .putExtra("appSiteName", "Donald Duck")
                .putParcelableArrayListExtra("pipSessions", sessions),
        ).setup().get()
        assertTrue(nodes(dialog).any { "Je bent nog niet ingelogd" in texts(it) })

        // The first node that both carries the address and has a click action is invoked directly,
        // as a tap would be.
        nodes(dialog).first { "guus@duck.example" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The pick completes asynchronously, so the test polls until the dialog activity is
        // finishing.
        waitFor { dialog.takeIf { it.isFinishing } }
        assertTrue(runBlocking { state.isLoggedIn() })
        assertEquals("guus@duck.example", runBlocking { state.getUserId() })
        // single() also fails if the login reported more than once.
        assertTrue(results.single() is LoggedInSession)
        // The session now names this app too.
        assertEquals("other.app|${app.packageName}", accounts.peekAuthToken(accounts.getAccountsByType("nl.northwind").single(), "appNames"))
    }
}
