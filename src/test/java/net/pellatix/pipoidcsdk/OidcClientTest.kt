package net.pellatix.pipoidcsdk

import androidx.test.core.app.ApplicationProvider
import app.auth.TokenStore
import auth.AuthApi
import com.squareup.moshi.Moshi
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorResponse
import net.pellatix.pipoidcsdk.client.oidc.TokenRefreshErrorResponse
import net.pellatix.pipoidcsdk.client.ooas.AccountInfoClient
import net.pellatix.pipoidcsdk.client.ooas.LoggedInResult
import net.pellatix.pipoidcsdk.client.ooas.NotLoggedInException
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.signin.SignInStub
import java.security.MessageDigest
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class OidcClientTest {
    private val stub = SignInStub()
    private val moshi = Moshi.Builder().build()
    private val retrofit = Retrofit.Builder().baseUrl(stub.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val api = retrofit.create(AuthApi::class.java)
    private val store = TokenStore(ApplicationProvider.getApplicationContext(), "client-1")
    private val redirect = "pipoidc://callback/client-1"

    @After fun stop() = stub.stop()

    private fun authorize(verifier: String): String? {
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val location = api.authorize("client-1", challenge, redirect, "S256", "openid email", "code", "login",
            "APP", "", emptyMap(), emptyMap()).execute().raw().header("Location")!!
        return ("http://x/?" + location.substringAfter('?')).toHttpUrl().queryParameter("code")
    }

    private fun signIn(): String {
        stub.signInAs("anna@example.test")
        val code = authorize("verifier-0123456789")!!
        val tokens = api.exchangeCode(code, "verifier-0123456789", "client-1", redirect, "authorization_code").execute().body()!!
        store.saveTokens(tokens.accessToken, tokens.refreshToken, tokens.userinfoToken)
        return tokens.idToken
    }

    @Test fun codeExchangeStoresTokensAndRefusesAWrongVerifier() {
        signIn()
        assertTrue(store.getTokens()!!.accessToken.isNotEmpty())
        val code = authorize("verifier-0123456789")!!
        val refused = api.exchangeCode(code, "another-verifier", "client-1", redirect, "authorization_code").execute()
        val error = moshi.adapter(OidcErrorResponse::class.java).fromJson(refused.errorBody()!!.source())!!
        assertEquals("invalid_grant", error.error)
    }

    @Test fun refusedLoginGivesNoCode() {
        stub.signInAs(null)
        assertNull(authorize("verifier-0123456789"))
    }

    @Test fun refreshRotatesTheRefreshToken() {
        signIn()
        val old = store.getTokens()!!
        val fresh = api.refreshToken(old.refreshToken, "client-1", "refresh_token").execute().body()!!
        store.saveTokens(fresh.accessToken, fresh.refreshToken, fresh.userinfoToken)
        assertTrue(fresh.refreshToken != old.refreshToken)
        val again = api.refreshToken(old.refreshToken, "client-1", "refresh_token").execute()
        assertEquals("invalid_grant", moshi.adapter(TokenRefreshErrorResponse::class.java).fromJson(again.errorBody()!!.source())!!.error)
    }

    @Test fun accountInfoThenLogout() {
        signIn()
        val access = store.getTokens()!!.accessToken
        val client = AccountInfoClient(stub.baseUrl)
        assertEquals("anna@example.test", (client.getAccountInfo(access) as LoggedInResult).emailInfo.email)
        assertTrue(api.logout("Bearer $access").execute().isSuccessful)
        store.clearTokens()
        assertNull(store.getTokens())
        assertTrue(client.getAccountInfo(access) is NotLoggedInException)
    }
}
