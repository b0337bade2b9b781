package app.collection3

import b9.a_2
import c3.m_2
import c3.x_2
import c3.y_2
import c3.z_2
import textinput.j_2
import y.h_2
import app.image.subcompose.g_2
import java.util.Arrays

// Single-argument functions selected by callSwitch.
class MappingFunction(val callSwitch: Int) : kotlin.jvm.functions.Function1 {

    /**
     * Each branch casts value to the type it expects, so a mismatched argument for a given
     * callSwitch throws ClassCastException; unknown switches fall back to the empty-list check.
     */
    override fun invoke(value: Any?): Any? {
        when (callSwitch) {
            0 -> return (value as List<*>).isEmpty()
            1 -> {
                val it = value as List<*>
                return it.isEmpty()
            }
            2 -> {
                val adjustedGrids = value as h_2
                return Unit
            }
            3 -> {
                val matches = value as Boolean
                return matches
            }
            4 -> {
                val entry = value as Map.Entry<*, *>
                val key = entry.key as String?
                var value2 = entry.value
                if (value2 is Array<*>) {
                    // Arrays would otherwise print their identity hash, so their contents are
                    // formatted instead, e.g. "ids : [a, b]".
                    value2 = Arrays.toString(value2)
                }
                return StringBuilder().append(key).append(" : ").append(value2).toString()
            }
            5 -> return value as g_2
            6 -> {
                val it = value as Char
                return it == '-'
            }
            7 -> {
                val it = value as Char
                return it == '-'
            }
            8 -> {
                val it = value as Char
                return it == 'T' || it == 't'
            }
            9 -> {
                val it = value as Char
                return it == ':'
            }
            10 -> {
                val it = value as Char
                return it == ':'
            }
            11 -> {
                val it = value as Char
                // Accepts '0' through '9', since ':' is the character right after '9'.
                return it >= '0' && it < ':'
            }
            12 -> {
                val db = value as a_2
                val stmt = db.C0("SELECT COUNT(id) FROM editions")
                try {
                    // When x0 reports no row, the count is 0; the statement is closed on every
                    // path.
                    return if (stmt.x0()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
            }
            13 -> {
                val db = value as a_2
                // Removes every edition row; the statement is stepped once and closed even if that
                // step throws.
                val stmt = db.C0("DELETE FROM editions")
                try {
                    stmt.x0()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            14 -> {
                val deletedIds = value as List<*>
                return Unit
            }
            15 -> {
                val it = value as j_2
                return Unit
            }
            16 -> {
                val receiver = value as m_2
                y_2.k(receiver)
                y_2.l(receiver, 2f)
                return Unit
            }
            17 -> {
                val receiver = value as m_2
                z_2.a[0]
                x_2.a.a(receiver, true)
                return Unit
            }
            else -> return (value as List<*>).isEmpty()
        }
    }
}
