/*
 * Wraps a speed value string as a Marker whose equality and hash depend only on that string.
 */
package app.model

class PlaybackSpeed(
    val value: String
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A Speed with the same value is not equal here, though both print alike.
        if (other !is PlaybackSpeed) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Speed(value=$value)"
    }
}
