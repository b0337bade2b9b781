/*
 * A rectangle given as an x and y position plus width and height, all floats.
 */
package nl.garnolin.donaldduck.data.interaction.remote.model

import androidx.annotation.Keep

@Keep
data class DecisionBoundsResponse(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
