package giveaway.api

import mj0.r0_2

import nl.garnolin.donaldduck.data.giveaway.remote.GiveawayResult

import pj0.f_2
import pj0.s_2

/**
 * Claims the giveaway whose id fills the {id} path segment.
 */
interface GiveawayApi {

    @f_2("/api/v1/giveaway/claim/{id}")
    suspend fun claimGiveaway(@s_2("id") id: String): r0_2<GiveawayResult>

}
