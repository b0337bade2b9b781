/*
 * Holds an answer's text and id with no percentage; getName returns the answer and getTimestamp
 * returns the id.
 */
package app.feed.model

class Unanswered(val id: Long, val answer: String) : ClaimInfo() {
    override fun getName(): String = answer
    override fun getTimestamp(): Long = id

    /**
     * Equal only to another Unanswered with the same id and answer, the two fields hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Unanswered) return false

        if (id != other.id) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + answer.hashCode()
        return result
    }

    override fun toString(): String {
        return "Unanswered(id=$id, answer=$answer)"
    }
}
