/*
 * Declares a Retrofit call that posts username, password, client id and grant type as a form to
 * /token and returns the raw Response wrapping an AuthenticateResponse body.
 */
package app.auth4

import nl.garnolin.donaldduck.data.authentication.AuthenticateResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface TokenService {

    @FormUrlEncoded
    @POST("/token")
    suspend fun requestToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
    ): Response<AuthenticateResponse>
}
