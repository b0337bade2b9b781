package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content access category, used for access control of content assets.
 */
@Serializable
enum class ContentAccessCategory {
    /**
     * The content is available without an account, no paywall is triggered.
     */
    @SerialName(Name.FREE)
    Free,

    /**
     * An account is required, a paywall is triggered.
     */
    @SerialName(Name.PAYWALL)
    PayWall,

    /**
     * Account is required, specific subscription is not.
     */
    @SerialName(Name.LOGINWALL)
    LoginWall,
    ;

    companion object {
        val default = Free

        /**
         * Matching is exact, so null, lowercase or unknown strings give default, which is Free.
         */
        fun fromString(string: String?): ContentAccessCategory {
            return when (string) {
                Name.FREE -> Free
                Name.LOGINWALL -> LoginWall
                Name.PAYWALL -> PayWall
                else -> default
            }
        }
    }

    internal object Name {
        const val FREE = "FREE"

        const val PAYWALL = "PAYWALL"

        const val LOGINWALL = "LOGINWALL"
    }
}
