/*
 * Holds one podcast show decoded by kotlinx serialization; it also implements java.io.Serializable
 * so it can go through Java object serialization.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.dto

import java.io.Serializable

import kotlinx.serialization.Serializable as KSerializable

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * Missing JSON keys take the defaults: empty strings for text fields, null for the rest.
 */
@KSerializable
data class AmaliaPodcastShow(
    val description: String? = "",
    val image: Image? = null,
    val title: String? = "",
    val id: String? = "",
    val numberOfClips: Int? = null,
    val urn: String? = null,
    val followable: Boolean? = null,
) : Serializable
