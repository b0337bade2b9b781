/*
 * An AuthResult that carries the code returned by a successful authorization. Equality and the
 * hash code depend only on that code string.
 */
package auth

import auth3.AuthResult

class SuccessResult(val code: String) : AuthResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SuccessResult) {
            return false
        } else if (this.code != other.code) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "Success(code=" + this.code + ")"
    }
}
