/*
 * Exceptions that carry only a message and are handed to a logger as warnings rather than thrown.
 * Each nested data class overrides message as a constructor property, so two warnings of the same
 * kind with the same text compare equal. Two kinds supply a default text; toString gives the
 * message, or an empty string when it is null.
 */
package nl.garnolin.donaldduck.domain.logging

import java.io.PrintStream
import java.io.PrintWriter

abstract class FirebaseWarning(message: String) : Exception(message) {

    data class PrivacyGateWarning(override val message: String = "Loggin out user out because they hasnt accepted the privacy gate!") : FirebaseWarning(message)
    data class ForceUpdateWarning(override val message: String = "User was asked to force update") : FirebaseWarning(message)
    data class HomepageEmptyItemsWarning(override val message: String) : FirebaseWarning(message)

    data class RequestWarning(override val message: String) : FirebaseWarning(message)

    data class SubscriptionWarning(override val message: String) : FirebaseWarning(message)

    data class ContentWarning(override val message: String) : FirebaseWarning(message)

    data class DeprecationWarning(override val message: String) : FirebaseWarning(message)

    /**
     * Final, so every kind prints just its message, with no stack frames.
     */
    final override fun printStackTrace(s: PrintStream) {
        s.println(message)
    }

    final override fun printStackTrace(s: PrintWriter) {
        s.println(message)
    }

    override fun toString(): String {
        return message ?: ""
    }
}
