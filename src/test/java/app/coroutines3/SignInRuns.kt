package app.coroutines3

import android.content.Context
import app.auth.TokenStore
import auth.DeviceAuthApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.signin.SignInStub

/** The client id that the app configures the sign-in SDK with (ModuleDispatcher kind 22). */
const val APP_CLIENT_ID = "YOUR_CLIENT_ID"

/**
 * Points the sign-in SDK at [stub] (its base-URL setting) and signs [email] in there by the
 * device login, keeping the issued tokens in the SDK's token storage, as an earlier login on
 * this device leaves them.
 */
fun signInOnDevice(context: Context, stub: SignInStub, email: String) {
    System.setProperty("pipoidc.baseUrl", stub.baseUrl)
    val api = Retrofit.Builder().baseUrl(stub.baseUrl).addConverterFactory(MoshiConverterFactory.create())
        .build().create(DeviceAuthApi::class.java)
    val started = api.startDeviceLogin(APP_CLIENT_ID, "openid").execute().body()!!
    stub.approveDevice(started.userCode, email)
    val tokens = api.pollDeviceLogin(started.deviceCode, APP_CLIENT_ID, "urn:ietf:params:oauth:grant-type:device_code")
        .execute().body()!!
    TokenStore(context, APP_CLIENT_ID).saveTokens(tokens.accessToken, tokens.refreshToken, tokens.userinfoToken)
}
