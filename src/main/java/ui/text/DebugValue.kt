package ui.text

import android.content.Context

/**
 * A text shown to the user, read from resources or given as is; [resolve] gives the string
 * (null when there is none).
 */
sealed class DebugValue {
    abstract fun resolve(context: Context): String?

    /** The text, empty when there is none (app.util3.EditionComposables reads the year overview's titles so). */
    fun get(context: Context): String = resolve(context).orEmpty()

    /** The text as shown (the quest screen's description reads it so). */
    fun format(context: Context): String? = resolve(context)
}
