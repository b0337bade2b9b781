/*
 * Runs one of a fixed set of actions on its single argument, chosen by the constant E given at
 * construction. Some branches only cast and return Unit or a constant, one halves a Float, one
 * makes a WebView fill its parent, and others run SQLite statements on the comics or achievements
 * table. Each database branch prepares a statement, steps it and closes it in finally, so the
 * statement is released even when binding or stepping throws.
 */
package a0

import android.webkit.WebView
import android.widget.FrameLayout

/**
 * E picks the branch that c runs. Each branch casts its input first, so an input of the wrong type
 * throws ClassCastException even where the value is not used. An unknown E throws AssertionError.
 */
class r0_2(@JvmField val E: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (E) {
            1 -> {
                input as Long
                return Unit
            }
            12 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                // Counts the comics rows whose is_downloaded_separately column equals the value
                // bound below, which is 1.
                val statement = connection.prepare("SELECT COUNT(id) FROM comics WHERE is_downloaded_separately = ?")
                val count = try {
                    statement.bindLong(1, 1L)
                    // When step() yields no row, the count falls back to 0; otherwise column 0
                    // holds the count, narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    // Closing here runs on both the normal path and the throwing path, before the
                    // count is returned.
                    statement.close()
                }
                return count
            }
            13 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                // With no WHERE clause, this single step removes every row of the comics table.
                val statement = connection.prepare("DELETE FROM comics")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            14 -> {
                // For example, an input of 3.0f gives 1.5f; a non-Float input throws
                // ClassCastException.
                return (input as Float) / 2.0f
            }
            16 -> {
                input as Int
                return Float.NaN
            }
            17 -> {
                return true
            }
            18 -> {
                input as Float
                return Unit
            }
            25 -> {
                (input as WebView).setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                return Unit
            }
            27 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                // Like the comics delete, this removes every row of the achievements table in one
                // step.
                val statement = connection.prepare("DELETE FROM achievements")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> throw AssertionError(E)
        }
    }
}
