package oidc

import analytics.AnalyticsService
import app.auth.ParallelCollector
import app.auth.TokenStore
import app.auth6.AuthStatusBase
import app.auth6.NotLoggedInStatus
import app.auth6.ServerAuthException
import app.quarozo.QuaroZoHelper
import app.session.AuthSession
import auth.AuthApi
import auth2.TimeHolder
import auth3.NoToken
import auth3.TokenStatus
import auth3.ValidToken
import com.squareup.moshi.Moshi
import java.io.IOException
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tokens.TokenParser
import tokens.TokenState

/**
 * The sign-in SDK's OIDC service, as PipOidcClient.init builds it: it exchanges the code that the
 * login page's redirect carries for the account's tokens at the login host, keeps them in
 * [pipOidcTokensStorageRepository], and refreshes the access token when it has run out. It is
 * handed the SDK's single sign-on session service and backoff store, its analytics service and a
 * time holder, which no member here reads; [oldClientIdStorageRepository] holds the tokens of a
 * former client id (none is configured: PipOidcClient passes null).
 *
 * The login host is the configured base URL; the system property `pipoidc.baseUrl`, when set,
 * points it elsewhere (a run's sign-in stand-in on this machine), as for the rest of the SDK.
 */
class OidcService(
    val clientId: String,
    val configuration: ParallelCollector,
    val ssoSessionService: QuaroZoHelper,
    val ssoBackoffManager: TokenStore,
    val analyticsService: AnalyticsService,
    val pipOidcTokensStorageRepository: TokenStore,
    val timeHolder: TimeHolder,
    val oldClientIdStorageRepository: TokenStore?,
) {
    private val moshi = Moshi.Builder().build()

    /** The login host's OIDC API (authorize, token, logout). */
    val api: AuthApi = Retrofit.Builder()
        .baseUrl(System.getProperty("pipoidc.baseUrl") ?: configuration.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(AuthApi::class.java)

    /** Where the login page sends the browser back to, which the login screens intercept. */
    val redirectUri: String get() = redirectUri(clientId)

    /**
     * Exchanges [code] with the [codeVerifier] whose challenge the login started with, and stores
     * the tokens. A code the host refuses throws [ServerAuthException] with the host's error; a
     * failure to reach it throws its IOException.
     */
    fun exchangeCode(code: String, codeVerifier: String) {
        val response = api.exchangeCode(code, codeVerifier, clientId, redirectUri, "authorization_code").execute()
        val tokens = response.body()
        if (!response.isSuccessful || tokens == null) {
            val error = response.errorBody()?.let { body ->
                runCatching { moshi.adapter(OidcErrorResponse::class.java).fromJson(body.source()) }.getOrNull()
            }
            throw ServerAuthException("Code exchange failed with HTTP ${response.code()}: ${error?.error} ${error?.description}", null)
        }
        pipOidcTokensStorageRepository.saveTokens(tokens.accessToken, tokens.refreshToken, tokens.userinfoToken)
    }

    /**
     * A valid access token, the stored one or, when it has expired, a new one (the refresh token is
     * exchanged at the login host and the new tokens stored) (used by
     * SessionTokenSuspend.refreshSession, which the sign-in state's token request reaches). No
     * stored session, an unreadable access token or a refresh the host refuses (which ends the
     * session) gives the not-logged-in status; a failure to reach the host throws.
     */
    fun getAuthStatus(): AuthStatusBase {
        val stored = pipOidcTokensStorageRepository.getTokens() ?: return NotLoggedInStatus()
        return when (TokenParser.getTokenState(stored.accessToken)) {
            TokenState.VALID -> AuthSession(stored.accessToken)
            TokenState.INVALID -> {
                pipOidcTokensStorageRepository.clearTokens()
                NotLoggedInStatus()
            }
            TokenState.EXPIRED -> refresh(stored.refreshToken)?.let(::AuthSession) ?: NotLoggedInStatus()
        }
    }

    /**
     * The stored session's status after [getAuthStatus] has refreshed it where needed: valid, with
     * its account, or no token (used by SessionTokenSuspend.refreshTokens).
     */
    fun getTokenStatus(): TokenStatus {
        if (getAuthStatus() !is AuthSession) return NoToken
        val stored = pipOidcTokensStorageRepository.getTokens() ?: return NoToken
        return ValidToken(TokenParser.parseUser(stored.userinfoToken))
    }

    /** The new access token of [refreshToken], the new tokens stored; null when the host refuses it. */
    private fun refresh(refreshToken: String): String? {
        val response = api.refreshToken(refreshToken, clientId, "refresh_token").execute()
        val refreshed = response.body()
        if (!response.isSuccessful || refreshed == null) {
            if (response.code() in 400..499) {
                pipOidcTokensStorageRepository.clearTokens()
                return null
            }
            throw IOException("Refreshing the session failed with HTTP ${response.code()}")
        }
        pipOidcTokensStorageRepository.saveTokens(refreshed.accessToken, refreshed.refreshToken, refreshed.userinfoToken)
        return refreshed.accessToken
    }

    companion object {
        /** The redirect of [clientId]'s logins: the login screens take pipoidc://callback/<client id>. */
        fun redirectUri(clientId: String): String = "pipoidc://callback/$clientId"
    }
}
