/*
 * Enumerates nine achievement kinds; @Keep on the enum and each constant preserves their names
 * under shrinking.
 */
package nl.garnolin.donaldduck.domain.achievements

import androidx.annotation.Keep

@Keep
enum class `Achievement$Type` {
    @Keep GROUP,
    @Keep TIERED,
    @Keep TRIGGER,
    @Keep OBJECTIVE,
    @Keep SINGLE,
    @Keep META,
    @Keep ROOT,
    @Keep BOARD,
    @Keep UNKNOWN
}
