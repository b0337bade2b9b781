/*
 * Declares the Retrofit calls to an OAuth-style authorization server, and each method only builds
 * a Call that the caller must execute or enqueue. authorize sends a fixed set of query parameters,
 * including a PKCE code challenge, and adds whatever extra query parameters and headers the two
 * maps hold. exchangeCode and refreshToken both post form-encoded fields to /token, with the grant
 * type chosen by the caller, and logout ends the server session.
 */
package auth

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse
import net.pellatix.pipoidcsdk.client.oidc.LogoutResponse
import net.pellatix.pipoidcsdk.client.oidc.RefreshResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AuthApi {
   @GET("/authorize")
   fun authorize(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") codeChallengeMethod: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String,
        @Query("prompt") prompt: String,
        @Query("sdkLoginType") sdkLoginType: String,
        @Query("app-to-app-sessionid") appToAppSessionId: String,
        @QueryMap additionalQueryParams: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<Any>

    @FormUrlEncoded
    @POST("/token")
    fun exchangeCode(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String
    ): Call<CodeExchangeResponse.Success>

    @FormUrlEncoded
    @POST("/token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String
    ): Call<RefreshResponse.Success>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root; the bearer string is sent exactly as given, so it must already carry its
     * scheme prefix.
     */
    @DELETE("oauth/logout")
    @Headers(value = ["Accept: application/json", "Content-Type: application/json"])
    fun logout(
        @Header("Authorization") bearer: String
    ): Call<LogoutResponse.Success>
}
