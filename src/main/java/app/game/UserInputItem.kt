/*
 * A cell value pairing its own number with an optional second number, inputValue, compared field
 * by field.
 */
package app.game

class UserInputItem(
    override val value: Int,
    val inputValue: Int?
) : CellValue() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInputItem) return false

        if (value != other.value) return false
        if (inputValue != other.inputValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value
        // A null inputValue hashes like 0. For example, value 3 gives 31 × 3 + 0 = 93 whether
        // inputValue is null or 0, yet equals still tells them apart.
        result = 31 * result + (inputValue ?: 0)
        return result
    }

    override fun toString(): String = "UserInputItem(value=$value, inputValue=$inputValue)"
}
