/*
 * Wraps a speed value string as a Marker, equal to another Speed only when the strings match.
 */
package app.model

class Speed(
    val value: String
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Speed) return false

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
