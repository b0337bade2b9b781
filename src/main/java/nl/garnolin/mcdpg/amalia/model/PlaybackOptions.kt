/*
 * Playback settings that kotlinx.serialization can encode and that can also travel as a
 * java.io.Serializable object.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null flags mean unset, but persistentPosition defaults to false and brand to "default".
 */
@Serializable
@Keep
data class PlaybackOptions(
    val autoPlay: Boolean? = null,
    val autoMute: Boolean? = null,
    val loop: Boolean? = null,
    val singlePlay: Boolean? = null,
    val sticky: Boolean? = null,
    val brand: String = "default",
    val persistentPosition: Boolean? = false,
) : java.io.Serializable
