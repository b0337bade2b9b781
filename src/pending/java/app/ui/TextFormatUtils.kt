/*
 * Builds a value from two inputs, matches a parenthesized tag name, and closes a joined block.
 */
package app.ui

object TextFormatUtils {
    @JvmStatic
    fun create(t: j1.u_2, snapshot: q.f3_2): j1.x_2 {
        return j1.x_2(t, snapshot)
    }

    @JvmStatic
    fun matchesParenthesized(current: String, tagName: String?): Boolean {
        if (current == tagName) {
            return true
        }
        if (current.isEmpty()) {
            return false
        }
        var sum = 0
        // The first character must be '(' and the count may reach zero only at the last character.
        // For example, '( div )' matches 'div', while '(a)(b)' fails at its first ')'.
        current.forEachIndexed { idx, char ->
            if (idx == 0) {
                check(char == '(') { return false }
            }
            when (char) {
                '(' -> sum++
                ')' -> when (--sum) {
                    0 -> {
                        if (idx != current.length - 1) {
                            return false
                        }
                    }
                }
            }
        }
        return sum == 0 && current.substring(1, current.length - 1).trim().toString() == tagName
    }

    fun formatBlock(collection: Collection<String>): String {
        return if (collection.isNotEmpty()) {
            // For example, ['a','b'] becomes 'a,\nb},' because trimIndent drops the blank first
            // and last lines.
            collection.joinToString(",\n", prefix = "\n", postfix = "\n").trimIndent() + "},"
        } else {
            " }"
        }
    }
}
