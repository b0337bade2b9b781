/*
 * An AuthFailure that reports there is no session, with the server's error description. Equality
 * and hashing use only that description, so two failures carrying the same text are equal.
 */
package auth

import auth3.AuthFailure

class NoSessionFailure(val errorDescription: String) : AuthFailure() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is NoSessionFailure) {
            return false
        } else if (this.errorDescription != other.errorDescription) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.errorDescription.hashCode()
    }

    override fun toString(): String {
        return "NoSessionException(errorDescription=" + this.errorDescription + ")"
    }
}
