/*
 * Bundles unrelated one-argument operations into a single function object picked by callSwitch:
 * list emptiness checks, a Boolean pass-through, map-entry formatting, single-character tests, and
 * counting or clearing the editions table. Callers hold the instance as (Any?) -> Any?, so whoever
 * invokes it must cast the result back.
 */
package app.collection3

import androidx.sqlite.SQLiteConnection
import java.util.Arrays

// Single-argument functions selected by callSwitch.
class MappingFunction(val callSwitch: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so a mismatched argument for a given
     * callSwitch throws ClassCastException; unknown switches fall back to the empty-list check.
     * Kinds 2, 5, 15, 16 and 17 wait in MappingFunctionWaiting.kt (they name classes the build
     * lacks) and take that fallback until they come back.
     */
    override fun invoke(value: Any?): Any? {
        when (callSwitch) {
            0 -> return (value as List<*>).isEmpty()
            1 -> {
                val list = value as List<*>
                return list.isEmpty()
            }
            3 -> {
                return value as Boolean
            }
            4 -> {
                val entry = value as Map.Entry<*, *>
                val key = entry.key as String?
                var entryValue = entry.value
                // Array values go through Arrays.toString so the text lists their elements: key
                // "a" with arrayOf(1, 2) gives "a : [1, 2]", and a null key is appended as "null".
                if (entryValue is Array<*>) {
                    entryValue = Arrays.toString(entryValue)
                }
                return StringBuilder().append(key).append(" : ").append(entryValue).toString()
            }
            6 -> {
                val character = value as Char
                return character == '-'
            }
            7 -> {
                val character = value as Char
                return character == '-'
            }
            8 -> {
                val character = value as Char
                // Accepts the letter T in either case.
                return character == 'T' || character == 't'
            }
            9 -> {
                val character = value as Char
                return character == ':'
            }
            10 -> {
                val character = value as Char
                return character == ':'
            }
            11 -> {
                val character = value as Char
                // ':' is the code point right after '9', so the range is exactly the digits '0' to
                // '9': '5' passes and ':' fails.
                return character >= '0' && character < ':'
            }
            12 -> {
                val db = value as SQLiteConnection
                val stmt = db.prepare("SELECT COUNT(id) FROM editions")
                try {
                    // COUNT returns one row, whose Long is narrowed to Int; 0 is returned only if
                    // step yields no row.
                    return if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    // Runs whether step returns or throws, so the prepared statement is released
                    // in both cases.
                    stmt.close()
                }
            }
            13 -> {
                val db = value as SQLiteConnection
                val stmt = db.prepare("DELETE FROM editions")
                try {
                    // One step executes the delete, which produces no row, so Unit is returned.
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            14 -> {
                val deletedIds = value as List<*>
                return Unit
            }
            else -> return (value as List<*>).isEmpty()
        }
    }
}
