/*
 * Models an access tier as a parcelable sealed class whose three subclasses each fix a numeric
 * rank and a name. compareTo orders them Free (0) < Auth (1) < Subscribed (2), and fromName maps
 * names back to new instances.
 */
package nl.garnolin.mcdpg.amalia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthLevel(private val level: Int, val name: String) : Parcelable {
    /**
     * Auth status
     */
    @Parcelize
    class Auth : AuthLevel(1, AUTH)

    /**
     * Subscribed is a superset of Auth
     */
    @Parcelize
    class Subscribed : AuthLevel(2, SUBSCRIBED)

    /**
     * Free
     */
    @Parcelize
    class Free : AuthLevel(0, FREE)

    fun compareTo(other: AuthLevel): Int {
        return level.compareTo(other.level)
    }

    companion object {
        const val AUTH = "authenticated"
        const val SUBSCRIBED = "subscribed"
        const val FREE = "free"

        /**
         * Null or unrecognised names, such as "premium", fall back to Free rather than failing.
         */
        fun fromName(name: String?): AuthLevel {
            return when (name) {
                "authenticated" -> Auth()
                "subscribed" -> Subscribed()
                else -> Free()
            }
        }
    }
}
