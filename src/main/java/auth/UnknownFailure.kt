/*
 * An AuthFailure for errors that fit no other case, holding a message and an optional exception.
 * Two failures are equal only when both their messages and their exceptions are equal.
 */
package auth

import auth3.AuthFailure

class UnknownFailure(
    val message: String,
    val exception: Exception?
) : AuthFailure() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is UnknownFailure) {
            return false
        } else if (this.message != other.message) {
            return false
        } else if (this.exception != other.exception) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // The hash follows the usual 31-multiplier pattern, and a null exception adds 0, so the
        // result is then just message.hashCode() * 31.
        var res = this.message.hashCode()
        res = res * 31 + (this.exception?.hashCode() ?: 0)
        return res
    }

    override fun toString(): String {
        return "UnknownException(message=" + this.message + ", exception=" + this.exception + ")"
    }
}
