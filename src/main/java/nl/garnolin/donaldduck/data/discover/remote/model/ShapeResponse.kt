/*
 * The shapes a remote model can name: round, square or rectangle.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
enum class ShapeResponse {
    @Keep
    ROUND,

    @Keep
    SQUARE,

    @Keep
    RECTANGLE
}
