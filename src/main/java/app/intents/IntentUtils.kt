/*
 * Builds intents from a map of extras, putting each non-null value through the putExtra overload
 * chosen by its runtime type. createIntent targets a given activity class; createViewIntent
 * targets a URL restricted to this app's package.
 */
package app.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import java.io.Serializable

/**
 * A method used to help to build the intent.
 */
@SuppressWarnings("CyclomaticComplexMethod")
fun <T: Any> createIntent(context: Context, activityClass: Class<T>, action: String? = null,
                          flags: Int? = null, extras: Map<String, Any?> = emptyMap()): Intent {
    return Intent(context, activityClass).apply {
        extras.keys.forEach {
            // Order matters here. String, the primitive arrays and other specific types are
            // matched before Serializable, because they are also Serializable. A value that is
            // both Serializable and Parcelable goes through Serializable. Anything else, such as a
            // plain object, throws, and no intent is returned.
            when (val value = extras[it]) {
                // Null values are skipped, so their keys are absent from the extras.
                null -> {}
                is Int -> putExtra(it, value)
                is Byte -> putExtra(it, value)
                is Char -> putExtra(it, value)
                is Short -> putExtra(it, value)
                is Float -> putExtra(it, value)
                is Long -> putExtra(it, value)
                is Double -> putExtra(it, value)
                is Boolean -> putExtra(it, value)
                is String -> putExtra(it, value)
                is CharSequence -> putExtra(it, value)
                is IntArray -> putExtra(it, value)
                is ByteArray -> putExtra(it, value)
                is CharArray -> putExtra(it, value)
                is ShortArray -> putExtra(it, value)
                is FloatArray -> putExtra(it, value)
                is LongArray -> putExtra(it, value)
                is DoubleArray -> putExtra(it, value)
                is BooleanArray -> putExtra(it, value)
                is Serializable -> putExtra(it, value)
                is Parcelable -> putExtra(it, value)
                else -> throw RuntimeException("Unknown intent param type!")
            }
        }

        if (action != null) {
            this.action = action
        }

        if (flags != null) {
            // Replaces the flags outright rather than combining them with any others.
            this.flags = flags
        }
    }
}

/**
 * A method used to help to build the VIEW intent.
 */
fun createViewIntent(
    context: Context,
    url: String,
    extras: Map<String, Any?> = emptyMap(),
    flags: Int? = null
): Intent {
    // Uses ACTION_VIEW with the URL parsed as the data URI. No component is set, so resolution
    // depends on the package set below.
    return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        extras.keys.forEach {
            when (val value = extras[it]) {
                // Same type dispatch and ordering as in createIntent.
                null -> {}
                is Int -> putExtra(it, value)
                is Byte -> putExtra(it, value)
                is Char -> putExtra(it, value)
                is Short -> putExtra(it, value)
                is Float -> putExtra(it, value)
                is Long -> putExtra(it, value)
                is Double -> putExtra(it, value)
                is Boolean -> putExtra(it, value)
                is String -> putExtra(it, value)
                is CharSequence -> putExtra(it, value)
                is IntArray -> putExtra(it, value)
                is ByteArray -> putExtra(it, value)
                is CharArray -> putExtra(it, value)
                is ShortArray -> putExtra(it, value)
                is FloatArray -> putExtra(it, value)
                is LongArray -> putExtra(it, value)
                is DoubleArray -> putExtra(it, value)
                is BooleanArray -> putExtra(it, value)
                is Serializable -> putExtra(it, value)
                is Parcelable -> putExtra(it, value)
                else -> throw RuntimeException("Unknown intent param type!")
            }
        }
        // Limits resolution to activities in the calling app's own package.
        setPackage(context.packageName)
        flags?.let { this.flags = it }
    }
}
