/*
 * Models a region given by four float bounds; every other field is nullable, covering entity
 * details, text, tags, objective link and decisions.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class DiscoverInteractiveArea(
        val boundX: Float,
        val boundY: Float,
        val boundWidth: Float,
        val boundHeight: Float,
        val entityCode: String?,
        val entityType: String?,
        val publishedDate: Date?,
        val title: String?,
        val name: String?,
        val tags: List<String>?,
        val decisions: List<InteractiveAreaDecision>?,
        val content: String?,
        val objectiveId: String?,
) {

    /**
     * Each decision reuses DiscoverObjective's direction enum for where its connector starts.
     */
    @Keep
    data class InteractiveAreaDecision(
            val destination: String,
            val connectorStart: DiscoverObjective.ObjectiveDirection,
    )
}
