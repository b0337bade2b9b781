/*
 * Carries one edition id; @Keep stops code shrinkers from removing or renaming it.
 */
package nl.garnolin.donaldduck.data.collection.remote

import androidx.annotation.Keep

@Keep
data class SaveEditionRequest(
    val editionId: String
)
