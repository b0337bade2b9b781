package oidc

import app.auth.ParallelCollector
import app.auth.TokenStore
import app.auth6.ServerAuthException
import auth.AuthApi
import com.squareup.moshi.Moshi
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The sign-in SDK's OIDC service: it exchanges the code that the login page's redirect carries
 * for the account's tokens at the login host, and keeps them in [pipOidcTokensStorageRepository].
 *
 * The login host is the configured base URL; the system property `pipoidc.baseUrl`, when set,
 * points it elsewhere (a run's sign-in stand-in on this machine), as for the rest of the SDK.
 */
class OidcService(
    val clientId: String,
    val configuration: ParallelCollector,
    val pipOidcTokensStorageRepository: TokenStore,
) {
    private val moshi = Moshi.Builder().build()

    private val api = Retrofit.Builder()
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

    companion object {
        /** The redirect of [clientId]'s logins: the login screens take pipoidc://callback/<client id>. */
        fun redirectUri(clientId: String): String = "pipoidc://callback/$clientId"
    }
}
