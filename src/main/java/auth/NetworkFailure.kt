/*
 * An AuthFailure wrapping the IOException behind a failed network call. Two instances are equal
 * when their exceptions are equal, and the hash code and text form come only from that exception.
 */
package auth

import auth3.AuthFailure
import java.io.IOException

class NetworkFailure(val exception: IOException) : AuthFailure() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is NetworkFailure) {
            return false
        } else if (this.exception != other.exception) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.exception.hashCode()
    }

    override fun toString(): String {
        return "NetworkFailure(exception=" + this.exception + ")"
    }
}
