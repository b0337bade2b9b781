package auth

import net.pellatix.pipoidcsdk.client.oidc.DevicePollResponse
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for the device login: start it, then poll /token with the device code until the
 * user has signed in on another device.
 */
interface DeviceAuthApi {
    @FormUrlEncoded
    @POST("/device/authorize")
    fun startDeviceLogin(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String
    ): Call<StartDeviceLoginResponse.Success>

    /**
     * Until the user has signed in, the answer is an error body whose error is authorization_pending.
     */
    @FormUrlEncoded
    @POST("/token")
    fun pollDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String
    ): Call<DevicePollResponse.Success>
}
