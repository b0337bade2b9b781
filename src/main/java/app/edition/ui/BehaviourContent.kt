/*
 * Builds a top app bar for a scroll behaviour as a function of three untyped arguments: the
 * behaviour, a Compose Composer and an Int of changed flags. One of five branches runs, chosen by
 * variant. Every branch performs the same steps and differs only in the composableLambda keys and
 * in the variant numbers passed to TitleContent and BarContent. Within a branch, the flags first
 * record whether the behaviour changed, then decide between calling TopBars.topBar and skipping to
 * the end of the group.
 */
package app.edition.ui

import app.edition.lambdas.BarContent
import app.edition.lambdas.TitleContent
import app.privovan.result.Failure
import app.privovan.result.Result
import app.topbar.TopBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/**
 * Top bar content driven by a scroll behaviour; [variant] selects the composable keys
 * and inner content variants. The bar is enabled unless [state] is a failure.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BehaviourContent(
    @JvmField val state: Result<*>,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val variant: Int,
) : Function3<Any, Any?, Any?, Any> {

    /**
     * Arguments arrive as Any because the class implements Function3, so anything other than a
     * TopAppBarScrollBehavior, a Composer and an Int makes the casts below throw. The result is
     * Unit on every path.
     */
    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any {
        val behaviour = p1 as TopAppBarScrollBehavior
        val composer = p2 as Composer
        // changed is a local copy, so bits set here only steer the skip test in this call and
        // never reach the caller.
        var changed = p3 as Int
        // Values above 3, and negative ones, fall to the else branch, so every Int selects a bar.
        when (variant) {
            0 -> {
                // When bits 2 and 4 of changed are both clear, one of them is set from
                // composer.changed(behaviour): 4 if it returns true, else 2. Starting from 0 this gives
                // 4 or 2.
                if ((changed and 6) == 0) {
                    // Worked case: changed = 16 becomes 20 when the behaviour changed, and 20 and
                    // 0x13 is 16, so the bar is drawn. Otherwise it becomes 18, which skips if the
                    // composer is skipping.
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                // (changed and 0x13) equals 18 only when bits 16 and 2 are set and bit 1 is clear,
                // e.g. changed = 18 or 22. Only then, and while the composer is skipping, is the bar skipped.
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // state is a constructor field, so enabled can differ only between instances,
                    // never between calls on one instance.
                    val enabled = state !is Failure
                    // Title content receives only the title, and bar content receives the
                    // behaviour and the subtitle; both go through composableLambda with keys fixed
                    // for this branch.
                    TopBars.topBar(
                        composableLambda(composer, -173900407, true, TitleContent(title, 3)),
                        composableLambda(composer, -2130047320, true, BarContent(behaviour, subtitle, 2)),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    // No bar is emitted on this pass; the group is skipped instead.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same steps as variant 0, with title variant 4 and bar variant 3 under their own
            // keys.
            1 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        composableLambda(composer, -1452024237, true, TitleContent(title, 4)),
                        composableLambda(composer, 643811314, true, BarContent(behaviour, subtitle, 3)),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Title variant 8 and bar variant 7, each under its own key.
            2 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        composableLambda(composer, -1867640525, true, TitleContent(title, 8)),
                        composableLambda(composer, 2084442962, true, BarContent(behaviour, subtitle, 7)),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Here the title and the bar both use variant 10.
            3 -> {
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        composableLambda(composer, 972472616, true, TitleContent(title, 10)),
                        composableLambda(composer, -1183654807, true, BarContent(behaviour, subtitle, 10)),
                        null, enabled, composer, 54, 4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every other variant uses title variant 12 and bar variant 11.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(behaviour)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val enabled = state !is Failure
                    TopBars.topBar(
                        composableLambda(composer, 1102467688, true, TitleContent(title, 12)),
                        composableLambda(composer, -1846745401, true, BarContent(behaviour, subtitle, 11)),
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
