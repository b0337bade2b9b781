package app.config3

import analytics.AnalyticsService
import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.WebView
import app.analytics2.TaggedHolder
import app.auth.ParallelCollector
import app.auth.TokenStore
import app.auth6.CurrentSessionResult
import app.auth6.CustomTabLoginResult
import app.auth6.ExpiredSession
import app.auth6.NoSession
import app.auth6.ValidSession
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
    lateinit var storageHelper: TaggedHolder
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
    fun init(r: ModuleDispatcher, context: Context) {
        val config = ConfigBuilder()
            .apply(r::configure)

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

        storageHelper = TaggedHolder(context)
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
}
