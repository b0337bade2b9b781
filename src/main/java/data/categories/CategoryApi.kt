/*
 * Retrofit interface declaring three suspending calls. Two GETs fetch a CategoriesResponse for a
 * category group: one by id alone, one scoped to a device token and asking for the wide
 * representation. A PUT registers a device. Every call returns the raw Response, so callers check
 * the status themselves.
 */
package data.categories

import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import nl.garnolin.donaldduck.data.push.remote.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface CategoryApi {
    @GET("/rest/categoryGroups/{id}")
    suspend fun getCategoryGroup(@Path("id") categoryGroupId: String): Response<CategoriesResponse>

    @GET("/rest/devices/{token}/categoryGroups/{id}?responseRepresentation=WIDE")
    suspend fun getDeviceCategoryGroup(
        @Path("token") token: String,
        @Path("id") categoryGroupId: String
    ): Response<CategoriesResponse>

    @PUT("/rest/devices")
    suspend fun registerDevice(@Body request: RegisterDeviceRequest): Response<Void>
}
