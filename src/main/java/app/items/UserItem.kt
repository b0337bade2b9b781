/*
 * Holds a user's board entry (an id, a value, a uri and whether it is correct), with equality,
 * hashing and text form built from all four values.
 */
package app.items

import items.BoardItem

class UserItem(private val id: Int, private val value: Int, val uri: String, val isCorrect: Boolean) : BoardItem() {
    override fun equals(other: Any?): Boolean {
        // Two entries are equal only if all four fields match. The int fields are checked first
        // and the flag last.
        return if (this === other) {
            true
        } else if (other !is UserItem) {
            false
        } else if (this.id != other.id) {
            false
        } else if (this.value != other.value) {
            false
        } else if (this.uri != other.uri) {
            false
        } else {
            this.isCorrect == other.isCorrect
        }
    }

    override fun getId(): Int {
        return this.id
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31. The flag adds 1231 for true or 1237 for
        // false, so two entries that differ only in isCorrect get different hashes.
        return ((this.id * 31 + this.value) * 31 + this.uri.hashCode()) * 31 + (if (this.isCorrect) 1231 else 1237)
    }

    override fun toString(): String {
        return "UserItem(" + "id=" + this.id + ", value=" + this.value + ", uri=" + this.uri + ", isCorrect=" + this.isCorrect + ")"
    }
}
