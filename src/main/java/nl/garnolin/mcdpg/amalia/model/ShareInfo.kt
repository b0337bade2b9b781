/*
 * A share URL and title, both required, serializable by both kotlinx.serialization and Java.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareInfo(val url: String, val title: String) : java.io.Serializable
