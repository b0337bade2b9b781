/*
 * Two possible outcomes of a giveaway, each kept from code shrinking by @Keep.
 */
package nl.garnolin.donaldduck.data.giveaway.remote

import androidx.annotation.Keep

@Keep
enum class GiveawayOutcome {
    @Keep WIN,

    @Keep LOSE
}
