/*
 * Sealed base for widget classes; every subtype must supply a string value.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep

@Keep
sealed class WidgetClass {
    abstract val value: String
}
