package data.categories

import mj0.r0_2
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import nl.garnolin.donaldduck.data.push.remote.RegisterDeviceRequest
import pj0.a_2
import pj0.f_2
import pj0.p_2
import pj0.s_2

interface CategoryApi {
    @f_2("/rest/categoryGroups/{id}")
    suspend fun getCategoryGroup(@s_2("id") categoryGroupId: String): r0_2<CategoriesResponse>

    /**
     * The query is fixed in the path, so every call asks for the WIDE representation.
     */
    @f_2("/rest/devices/{token}/categoryGroups/{id}?responseRepresentation=WIDE")
    suspend fun getDeviceCategoryGroup(
        @s_2("token") token: String,
        @s_2("id") categoryGroupId: String
    ): r0_2<CategoriesResponse>

    @p_2("/rest/devices")
    suspend fun registerDevice(@a_2 request: RegisterDeviceRequest): r0_2<Void>
}
