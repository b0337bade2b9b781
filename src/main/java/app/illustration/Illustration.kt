/*
 * Holds an image style with a loading flag, and bases equality, hashing and the text form on
 * exactly those two values.
 */
package app.illustration

import image.Style

data class Illustration(val isLoading: Boolean, val image: Style) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Illustration) {
            return false
        }
        val illustration: Illustration? = other as Illustration?
        if (this.isLoading != illustration?.isLoading || this.image != illustration?.image) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the loading
        // and loaded states of one image hash differently.
        return this.image.hashCode() + ((if (this.isLoading) 1231 else 1237) * 31)
    }

    override fun toString(): String {
        return "Illustration(isLoading=" + this.isLoading + ", image=" + this.image + ")"
    }
}
