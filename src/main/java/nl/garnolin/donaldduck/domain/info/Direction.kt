package nl.garnolin.donaldduck.domain.info

import androidx.annotation.Keep

/**
 * A direction as a step along the x and y axes.
 */
@Keep
enum class Direction(val deltaX: Int, val deltaY: Int) {
    @Keep
    EAST(1, 0),

    @Keep
    WEST(-1, 0),

    @Keep
    SOUTH(0, 1),

    /**
     * Y increases southward, so northward steps use a negative deltaY.
     */
    @Keep
    NORTH(0, -1),

    @Keep
    NORTH_WEST(-1, -1),

    @Keep
    NORTH_EAST(1, -1),

    @Keep
    SOUTH_WEST(-1, 1),

    @Keep
    SOUTH_EAST(1, 1)
}
