/*
 * Pairs a giveaway outcome with a nullable prize, so callers must handle a missing prize.
 */
package nl.garnolin.donaldduck.data.giveaway.remote

import androidx.annotation.Keep

import nl.garnolin.donaldduck.data.discover.remote.model.GiveawayPrize

@Keep
data class GiveawayResult(
    val outcome: GiveawayOutcome,
    val prize: GiveawayPrize?
)
