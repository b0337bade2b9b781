package net.pellatix.pipoidcsdk.dialogs

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.auth.flow.AuthIntentFactory
import app.coroutines3.IdentitySessionManager
import app.coroutines3.signInOnDevice
import app.di.AppComponent2
import app.theme.ThemeMode
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.signin.SignInStub

/**
 * The SDK's single-sign-on dialogs, opened with the extras they read, for a user signed in at the
 * stand-in; for the single-session popup, a login of the app's sign-in state waits for its outcome.
 */
@RunWith(RobolectricTestRunner::class)
class SsoDialogsTest {
    private object SignedInAutomatically : SsoLoginResult()

    private val stub = SignInStub()
    private lateinit var state: IdentitySessionManager
    private val results = mutableListOf<Any?>()

    /** The user signed in on an earlier run, before the app's process starts. */
    @Before fun start() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        signInOnDevice(app, stub, "kwik@duck.example")
        startAppProcess()
        state = (app.generatedComponent() as AppComponent2).loginState.get() as IdentitySessionManager
        val host = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthIntentFactory.create(app, "welcome")).setup().get()
        runBlocking { state.launchIdentityUi(host, false) { results += it } }
    }

    @After fun stop() {
        stub.stop()
        System.clearProperty("pipoidc.baseUrl")
    }

    private fun open() = Robolectric.buildActivity(
        SsoSingleSessionDialogActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SsoSingleSessionDialogActivity::class.java)
            .putExtra("appearance", ThemeMode.DEFAULT)
            .putExtra("email", "kwik@duck.example")
            .putExtra("logo", R.drawable.dpg_media_account_header_logo_light)
            .putExtra("loginResult", SignedInAutomatically),
    ).setup().get()

    /** The popup's nodes: it shows in a dialog of its own over the activity. */
    private fun popupNodes(): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        return composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * The popup tells who was signed in. Dismissing it (back, as outside it) keeps the automatic
     * login: the popup ends and hands its login's result to the login's caller. Logging in with
     * another address drops the automatic login, here and at the sign-in service.
     */
    @Test
    fun thePopupKeepsOrDropsTheAutomaticLogin() {
        val kept = open()
        assertTrue(popupNodes().any { "kwik@duck.example." in texts(it) })
        ShadowDialog.getLatestDialog().onBackPressed()
        waitFor { kept.isFinishing.takeIf { it } }
        assertTrue(results.toString(), SignedInAutomatically in results)
        assertTrue(runBlocking { state.isLoggedIn() })

        val popup = open()
        click(popupNodes(), "Inloggen met ander e-mailadres")
        waitFor { popup.isFinishing.takeIf { it } }
        assertTrue("DELETE /oauth/logout" in stub.requests)
        assertFalse(runBlocking { state.isLoggedIn() })
    }

    /** The logout warning names the app; logging out ends the session here and at the service. */
    @Test
    fun theLogoutWarningLogsOutOnConfirm() {
        val warning = openLogoutWarning()
        assertTrue(nodes(warning).any { texts(it).any { t -> t.startsWith("Als je uitlogt bij Donald Duck,") } })
        click(nodes(warning), "Uitloggen")
        waitFor { warning.isFinishing.takeIf { it } }
        assertTrue("DELETE /oauth/logout" in stub.requests)
        assertFalse(runBlocking { state.isLoggedIn() })
    }

    private fun openLogoutWarning() = Robolectric.buildActivity(
        SsoLogoutWarningDialogActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SsoLogoutWarningDialogActivity::class.java)
            .putExtra("appearance", ThemeMode.DARK)
            .putExtra("darkLogo", R.drawable.dpg_media_account_header_logo_dark)
            .putExtra("appSiteName", "Donald Duck"),
    ).setup().get()

    private fun click(nodes: List<SemanticsNode>, text: String) =
        nodes.first { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
}
