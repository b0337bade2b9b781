/*
 * Holds a prize as two required strings: its type and value.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class GiveawayPrize(
        val type: String,
        val value: String,
)
