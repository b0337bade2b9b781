/*
 * Holds an answer's text, id and percentage; getName returns the answer and getTimestamp returns
 * the id.
 */
package app.feed.model

class ResultNotSelected(val percentage: Int, val id: Long, val answer: String) : ClaimInfo() {
    override fun getName(): String = answer
    override fun getTimestamp(): Long = id

    /**
     * Compares id, answer and percentage, the same fields hashCode mixes. The class check means it
     * never equals a ResultSelected holding the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultNotSelected) return false

        if (id != other.id) return false
        if (answer != other.answer) return false
        if (percentage != other.percentage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + percentage
        return result
    }

    override fun toString(): String {
        return "ResultNotSelected(id=$id, answer=$answer, percentage=$percentage)"
    }
}
