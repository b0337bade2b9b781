/*
 * Adds authorization, profile and tier headers to outgoing requests and reacts to auth failures in
 * the response. intercept builds the request through addAuthHeaders, proceeds, then sorts the
 * result by status and www-authenticate reason. An expired token is refreshed and retried once,
 * and other 401/403 responses end the session. A not-entitled 403, or a 400 with error code 8,
 * runs a throttled action. Suspending calls are bridged with runBlocking, so the calling thread
 * blocks.
 */
package app.auth3

import app.auth.flow.AuthSessionManager
import app.auth.flow.NoSubscriptionAction
import app.auth.flow.ProfileInvalidAction
import app.dispatch6.MultiTypeHandler
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.authentication.BFMError
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor(
    private val sessionManager: SessionManager2,
    private val profileStore: MultiTypeHandler,
    private val keyValueStore: AuthSessionManager,
    private val moshi: Moshi
) : Interceptor {

    @Suppress("LongLine")
    override fun intercept(chain: Interceptor.Chain): Response {
        // Passing this token on keeps addAuthHeaders from looking it up a second time.
        var token = runBlocking { sessionManager.refreshIfNeeded() }
        val permanentRequest = addAuthHeaders(chain.request(), token)
        var response = chain.proceed(permanentRequest)
        // Example: a 401 without reason=token-expired, or a 403 without reason=not-entitled, lands
        // here, while those two tagged cases go to their own branches below.
        if ((response.code == 401 || response.code == 403) &&
            response.isNotEntitled().not() &&
            response.isTokenExpired().not()
        ) {
            runBlocking { keyValueStore.handleSessionExpired() }
            return response
        }

        if (response.isTokenExpired()) {
            // True when no access token is stored. With a stored token, the session is ended
            // instead, and the 401 is returned at the end.
            val isLoggedOut = runBlocking { sessionManager.isLoggedOut() }
            if (isLoggedOut) {
                // The token the server rejected, stripped of its Bearer prefix.
                val authHeader = response.request.headers["Authorization"]?.removePrefix("Bearer ")
                // Refresh only when the rejected token is still the current one
                synchronized(sessionManager) {
                    // Holding the lock while rereading means concurrent 401s for one token trigger
                    // a single refresh, and later threads see the new token and skip it.
                    token = runBlocking { sessionManager.refreshIfNeeded() }
                    if (authHeader == token || token == null || token.isNullOrBlank()) {
                        runBlocking { sessionManager.oauthStore.refreshAccessToken() }
                    }
                }

                token = runBlocking { sessionManager.refreshIfNeeded() }
                // Releases the rejected response before the single retry, whose response is
                // returned as is, even if it is another 401.
                response.close()
                val newRequest = addAuthHeaders(chain.request(), token)
                return chain.proceed(newRequest)
            } else {
                runBlocking { keyValueStore.handleSessionExpired() }
            }
        } else if (response.isNotEntitled()) {
            runBlocking {
                keyValueStore.runIfIntervalElapsed(
                    "no_subscription_key",
                    NoSubscriptionAction(keyValueStore)
                )
            }

            return response
        } else if (response.code == 400) {
            try {
                // Returns the response unchanged when there is no body or the body is the JSON
                // literal null. The body is read through a peek, so the caller still reads it.
                val errorType = response.body?.source()?.peek()?.readUtf8()?.let {
                    moshi.adapter(BFMError::class.java).fromJson(it)
                } ?: return response
                // Other 400 error codes pass through untouched.
                if (errorType.errorCode == 8) {
                    runBlocking {
                        keyValueStore.runIfIntervalElapsed(
                            "profile_invalid_key",
                            ProfileInvalidAction(keyValueStore)
                        )
                    }
                }
                return response
            } catch (e: JsonDataException) {
                Timber.e(e)
                return response
            } catch (e: JsonEncodingException) {
                Timber.e(e)
                return response
            }
        }

        return response
    }

    /**
     * Authorization is set only for a non-null token, and X-Profile only for a non-null profile
     * value, while sample is always sent as 1 or 0. header() replaces earlier values, so a rebuilt
     * retry carries no stale token.
     */
    private fun addAuthHeaders(request: Request, accessToken: String? = null): Request {
        return request.newBuilder().also { builder ->
            val token = accessToken ?: runBlocking { sessionManager.refreshIfNeeded() }
            if (token != null) {
                builder.header("Authorization", "Bearer $token")
            }
            val profileId = runBlocking { profileStore.fetchName() }
            if (profileId != null) builder.header("X-Profile", profileId)

            val isTier = runBlocking { (sessionManager.authenticationStorage as TokenStore).getTierFlag() }
            builder.header("sample", if (isTier) "1" else "0")
        }.build()
    }

    companion object {
        private fun Response.isTokenExpired() =
            code == 401 && headers["www-authenticate"]?.contains("reason=token-expired", false) == true

        private fun Response.isNotEntitled() =
            code == 403 && headers["www-authenticate"]?.contains("reason=not-entitled", false) == true
    }
}
