package ui

import android.content.Context

/**
 * A colour given either as a resource or as a value, resolved to a colour int through a context.
 */
abstract class ColorSource {
    abstract fun resolve(context: Context): Int
}
