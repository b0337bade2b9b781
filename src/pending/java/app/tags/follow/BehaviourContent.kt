/*
 * Lays out a frame for behaviour whose shape follows ScreenLayout.windowInfo. A large window gets
 * LayoutWithSlots with a CookieBlockContent title slot and a ThemedContentLambda slot that holds
 * every other constructor value. A narrow window gets only a Toolbar with behaviour and title. The
 * instance is itself the function called with behaviour, a Composer and a change mask.
 */
package app.tags.follow

import app.cookies.CookieBlockContent
import app.ui.FlowScreenLayout
import player.PlayerLayout
import app.puzzle.ui.ThemedContentLambda
import screen.ScreenLayout
import style.Style
import thumbnail.ThumbnailSource
import toolbar.Toolbars
import app.privovan.result.Failure
import app.privovan.result.Result

class BehaviourContent(
    val source: Result,
    val title: String,
    val label: String,
    val actions: Style,
    val detailsProvider: ThumbnailSource?,
    val fullScreen: Boolean,
    val playerState: PlayerLayout,
    val onDismiss: () -> Unit,
) : (f1.q2_2, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(behaviour: f1.q2_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        var flags = changed
        // Runs only when bits 6 of changed are clear, and adds 4 if composer.f(behaviour) is true,
        // else 2.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.f(behaviour)) 4 else 2
        }
        if (composer.N(flags and 1, (flags and 0x13) != 18)) {
            val isLarge = ScreenLayout.windowInfo(composer).isLarge
            if (isLarge) {
                // Large layout - title slot and details slot
                composer.startReplaceGroup(-1443786339)
                // Success and Loading both pass true; only a Failure source passes false.
                val loaded = source !is Failure
                FlowScreenLayout.LayoutWithSlots(
                    r1.d_2.e(488488721, CookieBlockContent(title, 14), composer),
                    r1.d_2.e(
                        -2045261904,
                        ThemedContentLambda(behaviour, label, actions, detailsProvider, fullScreen, playerState, onDismiss),
                        composer
                    ),
                    null,
                    loaded,
                    composer,
                    54,
                    4
                )
                composer.p(false)
            } else {
                // Narrow layout - toolbar only
                composer.startReplaceGroup(-1443031923)
                // (flags shl 3) and 0x70 lifts the low mask bits: flags 4 gives 0x20 and flags 2
                // gives 0x10.
                Toolbars.Toolbar(
                    null, behaviour, title, false, null, null, null, null, null,
                    composer, (flags shl 3) and 0x70, 505
                )
                composer.p(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
