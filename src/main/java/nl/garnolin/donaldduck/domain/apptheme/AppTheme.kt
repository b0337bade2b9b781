/*
 * Lists the three theme choices, each marked @Keep to survive code shrinking.
 */
package nl.garnolin.donaldduck.domain.apptheme

import androidx.annotation.Keep

@Keep
enum class AppTheme {
    @Keep
    LIGHT,

    @Keep
    DARK,

    @Keep
    AUTOMATIC,
}
