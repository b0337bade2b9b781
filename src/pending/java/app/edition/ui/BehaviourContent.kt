package app.edition.ui

import app.edition.lambdas.BarContent
import app.edition.lambdas.TitleContent
import app.privovan.result.Failure
import app.privovan.result.Result
import app.topbar.TopBars
import app.compose.content.q2_2
import androidx.compose.runtime.Composer

/**
 * Top bar content driven by a scroll behaviour; [variant] selects the composable keys
 * and inner content variants. The bar is enabled unless [state] is a failure.
 */
class BehaviourContent(
    @JvmField val state: Result,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val variant: Int,
) : Function3<Any, Any?, Any?, Any> {

    /**
     * All variants share one flow and differ only in group keys and content variants. For example,
     * variant 2 pairs TitleContent 8 with BarContent 7.
     */
    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any {
        val behaviour = p1 as q2_2
        val composer = p2 as Composer
        var changed = p3 as Int
        when (variant) {
            0 -> {
                // When bits 2 and 4 of changed are both clear, one of them is set from
                // composer.f(behaviour): 4 if it returns true, else 2. Starting from 0 this gives
                // 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(behaviour)) 4 else 2
                }
                // (changed and 0x13) equals 18 only when bits 16 and 2 are set and bit 1 is clear,
                // e.g. changed = 18 or 22. In that case the second argument is false.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    // Loading and Success both leave the bar enabled. Only Failure disables it.
                    val enabled = state !is Failure
                    TopBars.topBar(
                        r1.d_2.e(-173900407, TitleContent(title, 3), composer),
                        r1.d_2.e(-2130047320, BarContent(behaviour, subtitle, 2), composer),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    // No bar is emitted on this pass; Q runs instead.
                    composer.skipToGroupEnd()
                }
                // Function3 must return a value, so Unit is returned.
                return Unit
            }
            1 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(behaviour)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        r1.d_2.e(-1452024237, TitleContent(title, 4), composer),
                        r1.d_2.e(643811314, BarContent(behaviour, subtitle, 3), composer),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(behaviour)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        r1.d_2.e(-1867640525, TitleContent(title, 8), composer),
                        r1.d_2.e(2084442962, BarContent(behaviour, subtitle, 7), composer),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(behaviour)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        r1.d_2.e(972472616, TitleContent(title, 10), composer),
                        r1.d_2.e(-1183654807, BarContent(behaviour, subtitle, 10), composer),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(behaviour)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        r1.d_2.e(1102467688, TitleContent(title, 12), composer),
                        r1.d_2.e(-1846745401, BarContent(behaviour, subtitle, 11), composer),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
