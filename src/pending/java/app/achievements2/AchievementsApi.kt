package app.achievements2

import mj0.r0_2
import pj0.b_2
import pj0.f_2
import pj0.t_2

/**
 * Every call here declares a Void body type.
 */
interface AchievementsApi {

    @f_2("api/v1/patch/achievements/all")
    suspend fun getAllAchievements(@t_2("duration") duration: String): r0_2<Void>

    @b_2("/api/v1/cache/discovery")
    suspend fun clearDiscoveryCache(): r0_2<Void>

    @b_2("/api/v1/cache/tags")
    suspend fun clearTagsCache(): r0_2<Void>

    @f_2("/api/v1/patch/achievements/profile")
    suspend fun getProfileAchievements(): r0_2<Void>
}
