/*
 * Holds an already formatted remaining-duration string as a Marker; equality and hash compare that
 * text only, so the same duration formatted two ways counts as unequal.
 */
package app.model

class RemainingDuration(
    val formattedDuration: String
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemainingDuration) return false

        if (formattedDuration != other.formattedDuration) return false

        return true
    }

    override fun hashCode(): Int {
        return formattedDuration.hashCode()
    }

    override fun toString(): String {
        return "RemainingDuration(formattedDuration=$formattedDuration)"
    }
}
