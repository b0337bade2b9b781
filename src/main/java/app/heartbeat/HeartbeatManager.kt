package app.heartbeat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import app.login.webview.LoginChromeClient
import app.login.webview.LoginWebViewClient
import app.quarozo.QuaroZoHelper
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import app.auth.ParallelCollector
import app.auth.TokenStore
import app.auth6.AuthStatusBase
import app.auth6.ClientAuthException
import app.auth6.NotLoggedInStatus
import app.config3.ConfigBuilder
import app.interactive2.Interactive
import app.modules2.ModuleDispatcher
import app.session.AuthSession
import app.session.LoggedInSession
import app.session.LoggedOutSession
import app.session.RefreshingSession
import app.session.SessionState
import app.auth6.SessionInfo
import app.session.SessionUser
import auth.AuthApi
import com.nimbusds.jwt.JWTParser
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import oidc.OidcService
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.ParseException
import java.util.Date

/**
 * The sign-in SDK's entry point as the app's sign-in state uses it: it is configured once with
 * the app's client, keeps the OIDC tokens of the signed-in account in the SDK's token storage,
 * refreshes the access token when it has run out, starts the interactive login and logs out.
 *
 * The login host is the configured base URL; the system property `pipoidc.baseUrl`, when set,
 * points it elsewhere (a run's sign-in stand-in on this machine).
 */
object HeartbeatManager {
    private lateinit var clientId: String
    private lateinit var tokens: TokenStore
    private lateinit var api: AuthApi

    /** Who gets the outcome of the interactive login started last (its failure, or its session). */
    private var loginCallback: ((Any?) -> Unit)? = null

    /** The code verifier of the interactive login started last, whose challenge its page got. */
    private var codeVerifier: String? = null

    /** The SDK login screen's receiver of its WebView login's outcome, while that login runs. */
    private var loginScreenCallback: ((Any?) -> Unit)? = null

    /**
     * The single sign-on session service: the device's account store of the maker's sessions
     * (Android's accounts of the SDK's authenticator for the client's country, kind 2) and this
     * app's package name, which a login with a session adds to that session's apps (kind 5).
     */
    private lateinit var ssoSessions: QuaroZoHelper

    /** The OIDC service that exchanges a login redirect's code for the tokens kept here. */
    lateinit var oidcService: OidcService
        private set

    /** Configures the SDK: [configure] fills in the client's settings (client id, base URL...). */
    @Synchronized
    fun instance(configure: ModuleDispatcher, context: Context) {
        val config = ConfigBuilder()
        configure(config)
        clientId = config.clientId
        tokens = TokenStore(context.applicationContext, config.clientId)
        api = Retrofit.Builder()
            .baseUrl(System.getProperty("pipoidc.baseUrl") ?: config.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(AuthApi::class.java)
        oidcService = OidcService(config.clientId, ParallelCollector(config.baseUrl, config.clientId, config.appVersion), tokens)
        ssoSessions = QuaroZoHelper(QuaroZoHelper(context.applicationContext, config.countryCode), context.packageName, 5)
    }

    /**
     * The session in storage, without contacting the login host: logged out when no tokens are
     * stored (or the stored access token is unreadable, which clears them), refreshing when the
     * access token has expired, else logged in.
     */
    fun getCurrentSession(): SessionState {
        val stored = tokens.getTokens() ?: return LoggedOutSession
        return try {
            val user = SessionUser(JWTParser.parse(stored.userinfoToken).jwtClaimsSet.subject)
            if (isExpired(stored.accessToken)) RefreshingSession(user) else LoggedInSession(user)
        } catch (e: ParseException) {
            tokens.clearTokens()
            LoggedOutSession
        }
    }

    /**
     * A valid access token: the stored one, or a new one when it has expired (the refresh token
     * is exchanged at the login host and the new tokens are stored). No stored session, or a
     * refresh the host refuses (which ends the session), gives the not-logged-in status; a
     * failure to reach the host throws.
     */
    @Synchronized
    fun getSessionToken(): AuthStatusBase {
        val stored = tokens.getTokens() ?: return NotLoggedInStatus()
        if (!isExpired(stored.accessToken)) {
            return AuthSession(stored.accessToken)
        }
        val response = api.refreshToken(stored.refreshToken, clientId, "refresh_token").execute()
        val refreshed = response.body()
        if (!response.isSuccessful || refreshed == null) {
            if (response.code() in 400..499) {
                tokens.clearTokens()
                return NotLoggedInStatus()
            }
            throw IOException("Refreshing the session failed with HTTP ${response.code()}")
        }
        tokens.saveTokens(refreshed.accessToken, refreshed.refreshToken, refreshed.userinfoToken)
        return AuthSession(refreshed.accessToken)
    }

    /**
     * Opens the SDK's login screen for the login host's authorize page (code flow with PKCE), in
     * the appearance [interactive] asks for. The screen reports the login's outcome; when it can't
     * be opened, [callback] gets the failure.
     */
    fun startInteractiveSession(interactive: Interactive, callback: (Any?) -> Unit, activity: Activity) {
        val verifier = ByteArray(48).also { SecureRandom().nextBytes(it) }.let(::base64Url)
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val loginUrl = api.authorize(
            clientId, challenge, OidcService.redirectUri(clientId), "S256", "openid", "code", "login",
            "customtab", "", emptyMap(), emptyMap()
        ).request().url.toUrl()
        loginCallback = callback
        codeVerifier = verifier
        val intent = Intent()
            .setClassName(activity, "net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity")
            .putExtra("loginUrl", loginUrl as URL)
            .putExtra("codeVerifier", verifier)
            .putExtra("appearance", interactive.appearance)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            callback(ClientAuthException("The login screen could not be opened", e))
        }
    }

    /**
     * The outcome of the SDK's login screen: a failure (a Throwable) or the session of a completed
     * login, handed to the caller of the interactive login.
     */
    fun onCustomTabLoginResult(result: Any?) {
        loginCallback?.invoke(result)
    }

    /**
     * The result of one of the SDK's single-sign-on dialogs, handed to the login's caller; a
     * dialog's login answers once, so a later result of the same login is dropped.
     */
    fun emitResult(result: Any?) {
        val callback = loginCallback ?: return
        loginCallback = null
        callback(result)
    }

    /**
     * Logs in with [session], a single sign-on session of another of the maker's apps on this
     * device: the login host's authorize page is asked, without being shown (prompt none), for a
     * code for that session (app-to-app-sessionid); the code is exchanged, the tokens stored, and
     * this app added to the session's apps in the device's account store. Returns the new session; a refusal of the host gives a [ClientAuthException], a failure to
     * reach it throws.
     */
    fun loginWithSession(session: SessionInfo): Any {
        val verifier = ByteArray(48).also { SecureRandom().nextBytes(it) }.let(::base64Url)
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val redirect = api.authorize(
            clientId, challenge, OidcService.redirectUri(clientId), "S256", "openid", "code", "none",
            "APP", session.sessionId, emptyMap(), emptyMap()
        ).execute().raw().header("Location")?.let(Uri::parse)
        val code = redirect?.getQueryParameter("code")
            ?: return ClientAuthException("The session of ${session.accountName} was refused: ${redirect?.getQueryParameter("error")}", null)
        oidcService.exchangeCode(code, verifier)
        ssoSessions.saveSession(session)
        return getCurrentSession()
    }

    /** Reports the login's failure [error] to its caller. */
    fun reportError(error: Throwable) = onCustomTabLoginResult(error)

    /**
     * The login page of [url] in a WebView for the SDK's login screen in [activity]: its client
     * exchanges the redirect's code with [codeVerifier]; [callback] gets the login's failure, or the
     * session once the code is exchanged. Without an installed WebView, MissingWebViewPackageException.
     */
    fun createWebView(activity: Activity, url: URL, codeVerifier: String, callback: (Any?) -> Unit): WebView {
        loginScreenCallback = callback
        // Creating the view with the activity can fail, so other errors fall back to the
        // application context.
        val view = try {
            WebView(activity)
        } catch (e: Exception) {
            val message = e.message
            if (message != null && (message.contains("MissingWebViewPackageException") || message.contains("No WebView installed"))) {
                throw MissingWebViewPackageException(message)
            }
            WebView(activity.applicationContext)
        }
        view.settings.javaScriptEnabled = true
        view.settings.setSupportMultipleWindows(true)
        view.webViewClient = LoginWebViewClient(QuaroZoHelper(oidcService, clientId), codeVerifier) { callback(it) }
        view.webChromeClient = LoginChromeClient { callback(it) }
        view.loadUrl(url.toString())
        return view
    }

    /** The redirect's code has been exchanged: the session goes to the login screen, or to the login's caller. */
    fun onCodeExchanged() {
        val session = getCurrentSession()
        (loginScreenCallback ?: ::onCustomTabLoginResult).invoke(session)
        loginScreenCallback = null
    }

    /** The login redirect [redirect] reached the SDK's login screen (custom tab): its code is exchanged, a failure reported. */
    fun completeLogin(redirect: Uri) {
        QuaroZoHelper.handleOidcCallback(QuaroZoHelper(oidcService, clientId), redirect, clientId, codeVerifier.orEmpty(), ::reportError)
    }

    /** Logs the account out at the login host and drops the stored tokens, whatever the answer. */
    @Synchronized
    fun logoutAndForgetDevice() {
        val stored = tokens.getTokens() ?: return
        try {
            api.logout("Bearer ${stored.accessToken}").execute()
        } finally {
            tokens.clearTokens()
        }
    }

    private fun isExpired(accessToken: String): Boolean {
        val expiry = JWTParser.parse(accessToken).jwtClaimsSet.expirationTime
        return expiry != null && !expiry.after(Date())
    }

    private fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
