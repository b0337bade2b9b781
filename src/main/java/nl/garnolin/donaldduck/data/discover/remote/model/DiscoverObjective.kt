/*
 * Models an objective with a required id and title plus optional metadata holding a nullable
 * direction and a nullable integer location.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
data class DiscoverObjective(
        val id: String,
        val title: String,
        val meta: ObjectiveMetadata?,

        ) {

    @Keep
    data class ObjectiveMetadata(
            val direction: ObjectiveDirection?,
            val location: ObjectiveLocation?,
    )

    /**
     * Integer coordinates, unlike the float bounds of interactive areas.
     */
    @Keep
    data class ObjectiveLocation(
            val x: Int,
            val y: Int,
    )

    /**
     * Eight compass points, also used for where interactive-area decision connectors start.
     */
    @Keep
    enum class ObjectiveDirection {
        @Keep
        EAST,

        @Keep
        WEST,

        @Keep
        SOUTH,

        @Keep
        NORTH,

        @Keep
        NORTH_WEST,

        @Keep
        NORTH_EAST,

        @Keep
        SOUTH_WEST,

        @Keep
        SOUTH_EAST,
    }
}
