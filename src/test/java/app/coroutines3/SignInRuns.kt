package app.coroutines3

import android.content.Context
import app.auth.TokenStore
import auth.AuthApi
import java.security.MessageDigest
import java.util.Base64
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.signin.SignInStub

/** The client id that the app configures the sign-in SDK with (ModuleDispatcher kind 22). */
const val APP_CLIENT_ID = "YOUR_CLIENT_ID"

/**
 * Points the sign-in SDK at [stub] (its base-URL setting) and signs [email] in there by the
 * SDK's code exchange (authorize, then /token), keeping the issued tokens in the SDK's token
 * storage, as an earlier login on this device leaves them; the stub forgets that login's calls.
 */
fun signInOnDevice(context: Context, stub: SignInStub, email: String) {
    System.setProperty("pipoidc.baseUrl", stub.baseUrl)
    val api = Retrofit.Builder().baseUrl(stub.baseUrl).addConverterFactory(MoshiConverterFactory.create())
        .build().create(AuthApi::class.java)
    val verifier = "earlier-login-verifier-0123456789"
    val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    val redirect = "pipoidc://callback/$APP_CLIENT_ID"
    val before = stub.signedInEmail
    stub.signInAs(email)
    val location = api.authorize(APP_CLIENT_ID, challenge, redirect, "S256", "openid", "code", "login", "APP", "",
        emptyMap(), emptyMap()).execute().raw().header("Location")!!
    stub.signInAs(before)
    val code = location.substringAfter("code=")
    val tokens = api.exchangeCode(code, verifier, APP_CLIENT_ID, redirect, "authorization_code").execute().body()!!
    TokenStore(context, APP_CLIENT_ID).saveTokens(tokens.accessToken, tokens.refreshToken, tokens.userinfoToken)
    synchronized(stub) { stub.requests.clear() }
}
