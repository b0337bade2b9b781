/*
 * Holds a generated board entry (an id, a value and a uri) whose equality, hashing and text form
 * use all three values.
 */
package app.items

import items.BoardItem

class GeneratedItem(val uri: String, private val id: Int, private val value: Int) : BoardItem() {
    override fun equals(other: Any?): Boolean {
        // The two int fields are compared before the uri string, so most unequal pairs are
        // rejected without a string comparison.
        return if (this === other) {
            true
        } else if (other !is GeneratedItem) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.value != other.value) {
            false
        } else {
            this.uri == other.uri
        }
    }

    override fun getId(): Int {
        return this.id
    }

    override fun hashCode(): Int {
        // The two ints are folded before the uri hash. For example, id 2 and value 5 give
        // (2*31+5)*31 = 2077, and the uri's hash is then added.
        return (this.id * 31 + this.value) * 31 + this.uri.hashCode()
    }

    override fun toString(): String {
        return "GeneratedItem(" + "id=" + this.id + ", value=" + this.value + ", uri=" + this.uri + ")"
    }
}
