package app.config3

import analytics.AnalyticsService
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import app.auth.ParallelCollector
import app.auth.TokenStore
import app.auth6.ClientAuthException
import app.auth6.CurrentSessionResult
import app.auth6.CustomTabLoginResult
import app.auth6.ExpiredSession
import app.auth6.NoSession
import app.auth6.ValidSession
import app.interactive2.Interactive
import app.login.webview.AnalyticsBridge
import app.login.webview.LoginChromeClient
import app.login.webview.LoginWebViewClient
import app.modules2.ModuleDispatcher
import app.quarozo.QuaroZoHelper
import auth2.TimeHolder
import auth3.ExpiredToken
import auth3.LoginResult
import auth3.NoToken
import auth3.TokenStatus
import auth3.ValidToken
import com.nimbusds.jwt.JWTParser
import kotlinx.coroutines.sync.Mutex
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import oidc.OidcService
import tokens.TokenParser
import tokens.TokenState
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date

internal const val LOG_TAG_MODULE = "PIPOIDC_MODULE"

/**
 * The lateinit properties throw until init has assigned them, so init must run before any other
 * member is used.
 */
object PipOidcClient {
    lateinit var analyticsService: AnalyticsService
    lateinit var ssoSessionService: QuaroZoHelper
    lateinit var ssoBackoffManager: TokenStore
    lateinit var pipOidcTokensStorageRepository: TokenStore
    var ssoStorageRepository: TokenStore? = null
    lateinit var oidcWebViewBuilder: QuaroZoHelper
    lateinit var oidcService: OidcService
    lateinit var ssoSessionDialogResultCallback: (LoginResult) -> Unit
    /**
     * This mutex is shared by SessionTokenSuspend, so token refreshes are serialized across
     * callers.
     */
    val sessionMutex = Mutex()
    /**
     * A blank clientId means init has not run yet. checkInitialized depends on this.
     */
    var clientId = ""
    var countryCode = ""
    var baseUrl = ""
    var redirectUri = ""

    init {
        // The lazy holder is created here but its value is never read.
        lazy(PlatformInstanceFactory())
    }

    // region Initialization
    fun init(configurator: ModuleDispatcher, context: Context) {
        val config = ConfigBuilder()
            .apply(configurator::configure)

        // All checks run before any field is assigned, so a rejected config leaves clientId blank.
        require(config.baseUrl.isNotBlank()) { "'baseURL' cannot be empty" }
        require(config.clientId.isNotBlank()) { "A valid 'clientId' is required" }
        // This match is case-sensitive and only accepts "BE" or "NL". "nl" fails.
        require("^(BE|NL)$".toRegex().matches(config.countryCode)) { "A valid 'countryCode' NL or BE is required" }

        // Once clientId is set, checkInitialized passes, even if a later constructor in init
        // throws.
        clientId = config.clientId
        countryCode = config.countryCode
        baseUrl = config.baseUrl
        redirectUri = config.appVersion

        analyticsService = AnalyticsService(9)

        val countrySpecificUrl = QuaroZoHelper(context, countryCode)
        val appPackageName = context.applicationInfo.packageName

        ssoSessionService = QuaroZoHelper(countrySpecificUrl, appPackageName, 5)
        ssoBackoffManager = TokenStore(context, 2)

        pipOidcTokensStorageRepository = TokenStore(context, clientId)

        pipOidcTokensStorageRepository = TokenStore(context, clientId)
        // This is reset to null on every init.
        ssoStorageRepository = null

        val oidc = OidcService(clientId, ParallelCollector(baseUrl, clientId, redirectUri), ssoSessionService,
            ssoBackoffManager, analyticsService, pipOidcTokensStorageRepository, TimeHolder(),
            ssoStorageRepository)

        oidcService = oidc

        oidcWebViewBuilder = QuaroZoHelper(oidcService, clientId)
    }
    // endregion

    fun checkInitialized() {
        if (clientId.isBlank()) {
            throw IllegalStateException("You need to call the 'init' method before calling this method")
        }
    }

    fun getCurrentSession(): CurrentSessionResult {
        checkInitialized()
        Log.d(LOG_TAG_MODULE, "Checking for current session in storage.")
        val service = oidcService
        val tokensStorage = service.pipOidcTokensStorageRepository
        val tokens = tokensStorage.getOidcTokens()
        // NoToken is the default for both missing and invalid stored tokens.
        var tokenStatus: TokenStatus = NoToken
        if (tokens == null) {
            Log.d(LOG_TAG_MODULE, "No access token in storage for currentClientId.")
            // Tokens stored under the old client id are reported as expired, with the current time
            // as the expiry date. They are not copied into current storage.
            val oldClientTokens = service.oldClientIdStorageRepository?.getOidcTokens()
            if (oldClientTokens != null) {
                Log.d(LOG_TAG_MODULE, "Found tokens for the old client Id. returning with expired.")
                tokenStatus = ExpiredToken(Date(), TokenParser.parseUser(oldClientTokens.idToken))
            } else {
                Log.d(LOG_TAG_MODULE, "Returning no access token")
            }
        } else {
            when (TokenParser.getTokenState(tokens.accessToken)) {
                TokenState.VALID -> {
                    Log.d(LOG_TAG_MODULE, "Valid access token found.")
                    tokenStatus = ValidToken(TokenParser.parseUser(tokens.idToken))
                }
                TokenState.INVALID -> {
                    Log.e(LOG_TAG_MODULE, "Invalid access token in storage. Clearing all token and returning no Valid access token.")
                    // Storage is cleared and tokenStatus stays NoToken, so the caller gets
                    // NoSession.
                    tokensStorage.clearTokens()
                }
                TokenState.EXPIRED -> {
                    Log.d(LOG_TAG_MODULE, "Expired access token found.")
                    val token = tokens.accessToken
                    // The expiry comes from the access token's exp claim.
                    val expirationDate: Date = JWTParser.parse(token).jwtClaimsSet.expirationTime
                    tokenStatus = ExpiredToken(expirationDate, TokenParser.parseUser(tokens.idToken))
                }
            }
        }
        return when (val status = tokenStatus) {
            is ValidToken -> ValidSession(status.user)
            is ExpiredToken -> ExpiredSession(status.expirationDate, status.user)
            is NoToken -> NoSession
        }
    }

    fun handleSessionDialogResult(loginResult: LoginResult) {
        Log.e(LOG_TAG_MODULE, "handleSessionDialogResult called while handleSessionDialogResult has not been set")
    }

    fun handleCustomTabLoginResult(loginResult: CustomTabLoginResult) {
        Log.e(LOG_TAG_MODULE, "No callback set for custom tab login")
    }

    // region WebView Configuration
    fun createLoginWebView(activity: Activity, url: URL, codeVerifier: String, callback: (CustomTabLoginResult) -> Unit): WebView {
        val webViewBuilder = oidcWebViewBuilder
        // Creating the view with the activity can fail, so other errors fall back to the
        // application context below.
        val view = try {
            WebView(activity)
        } catch (e: Exception) {
            val message = e.message
            // A missing WebView is detected only by the text of the exception message, and it is
            // rethrown instead of falling back.
            if (message != null && (message.contains("MissingWebViewPackageException")
                        || message.contains("No WebView installed"))) {
                Log.e(LOG_TAG_MODULE, "Error creating login WebView, no WebView package is installed")
                throw MissingWebViewPackageException(message)
            }
            Log.e(LOG_TAG_MODULE, "Error creating login WebView, fallback to app context WebView", e)
            WebView(activity.applicationContext)
        }
        view.settings.javaScriptEnabled = true
        view.settings.setSupportMultipleWindows(true)
        // The same callback goes to both clients, so either one can report the login result.
        view.webViewClient = LoginWebViewClient(webViewBuilder, codeVerifier, callback)
        view.webChromeClient = LoginChromeClient(callback)
        // Page scripts reach the bridge through the name "MobileAnalytics".
        view.addJavascriptInterface(AnalyticsBridge(activity), "MobileAnalytics")
        view.loadUrl(url.toString())
        return view
    }
    // endregion
    // region Members that callers use
    // The members that the sign-in
    // state (IdentitySessionManager, which names this object HeartbeatManager), the SDK's login
    // screen (LoginLambda, which names it LoginFlow) and its single sign-on dialogs call.

    /** Who gets the outcome of the login screen's login: the caller of the login started last. */
    var customTabLoginResultCallback: (CustomTabLoginResult) -> Unit = ::handleCustomTabLoginResult

    /** The code verifier of the interactive login started last, whose challenge its page got. */
    private var codeVerifier: String? = null

    // The SDK's App Startup initializer's names (config.PipConfig) of fields that init sets, and
    // of the OIDC service it builds (which that initializer reads back through build()).
    var fallbackStorage by ::ssoStorageRepository
    var components by ::oidcService
    var tokenRepository by ::oidcWebViewBuilder
    fun build() = oidcService

    /** IdentitySessionManager's name of [init]. */
    fun instance(configurator: ModuleDispatcher, context: Context) = init(configurator, context)

    /** A valid access token (refreshed where it has run out), or the not-logged-in status. */
    suspend fun getSessionToken() = SessionTokenSuspend.refreshSession()

    /**
     * Opens the SDK's login screen (PipLoginActivity) for the login host's authorize page (code
     * flow with PKCE), in the appearance [interactive] asks for. The screen's outcome, and that of
     * a single sign-on dialog, go to [callback]; when the screen can't be opened, the failure.
     */
    fun startInteractiveSession(interactive: Interactive, callback: (Any?) -> Unit, activity: Activity) {
        checkInitialized()
        val (loginUrl, verifier) = loginPage("customtab")
        customTabLoginResultCallback = callback
        ssoSessionDialogResultCallback = callback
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

    /** The login host's authorize page (code flow with PKCE) for [sdkLoginType], with the code verifier of its challenge. */
    fun loginPage(sdkLoginType: String): Pair<URL, String> {
        val verifier = ByteArray(48).also { SecureRandom().nextBytes(it) }.let(::base64Url)
        val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val loginUrl = oidcService.api.authorize(
            clientId, challenge, oidcService.redirectUri, "S256", "openid", "code", "login",
            sdkLoginType, "", emptyMap(), emptyMap()
        ).request().url.toUrl()
        return Pair(loginUrl, verifier)
    }

    /** The outcome of the SDK's login screen: a failure, or the session of a completed login. */
    fun onCustomTabLoginResult(result: CustomTabLoginResult) = customTabLoginResultCallback(result)

    /**
     * The result of one of the SDK's single sign-on dialogs, handed to the login's caller; a
     * dialog's login answers once, so a later result of the same login goes to
     * [handleSessionDialogResult].
     */
    fun emitResult(result: LoginResult) {
        val callback = if (::ssoSessionDialogResultCallback.isInitialized) ssoSessionDialogResultCallback else ::handleSessionDialogResult
        ssoSessionDialogResultCallback = ::handleSessionDialogResult
        callback(result)
    }

    /** The login screen's name (LoginFlow.reportError) of [onCustomTabLoginResult] for a failure. */
    fun reportError(error: Throwable) = onCustomTabLoginResult(error)

    /**
     * The login screen's name (LoginFlow.createWebView) of [createLoginWebView]: the login page in
     * a WebView whose clients exchange the redirect's code with [codeVerifier], the screen's
     * extra (which it has checked).
     */
    fun createWebView(activity: Activity, url: URL, codeVerifier: String?, callback: (CustomTabLoginResult) -> Unit): WebView =
        createLoginWebView(activity, url, codeVerifier!!, callback)

    /** The login redirect [redirect] reached the login screen (custom tab): its code is exchanged. */
    fun completeLogin(redirect: Uri) {
        // The login's callback takes the session too (OidcCodeLambda), so it is passed as a value of
        // its own type.
        val callback: (CustomTabLoginResult) -> Unit = ::onCustomTabLoginResult
        QuaroZoHelper.handleOidcCallback(oidcWebViewBuilder, redirect, clientId, codeVerifier.orEmpty(), callback)
    }

    /** Logs the account out at the login host and drops the stored tokens, whatever the answer. */
    fun logoutAndForgetDevice() {
        checkInitialized()
        val stored = pipOidcTokensStorageRepository.getTokens() ?: return
        try {
            oidcService.api.logout("Bearer ${stored.accessToken}").execute()
        } finally {
            pipOidcTokensStorageRepository.clearTokens()
        }
    }

    internal fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    // endregion
}
