package app.player.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.playback.actions.TypeTagKind

/**
 * The constructor fixes the mode. Kind 0 draws TypeTagIcon for the range. Kind 1 returns a
 * modifier that bounds height by the min and max line counts.
 */
class ContentLambda : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    val rangeStart: Int
    val rangeEnd: Int
    val state: Any

    constructor(state: TypeTagKind, rangeStart: Int, rangeEnd: Int) {
        kind = 0
        this.state = state
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // When bit 0x10 is set, bit 0x01 is clear and composer.skipping holds, the content is
            // skipped through composer.skipToGroupEnd(). Otherwise it is drawn again.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.ui.Modifier
                (@Composable { TypeTagIcon(state as TypeTagKind, rangeStart, rangeEnd, modifier) } as (Composer, Int) -> Unit)(composer, 3072)
            }
            return Unit
        }
            // Kind 1 (its constructor and body) waits in ContentLambdaWaiting.kt.
            else -> throw AssertionError(kind)
        }
    }
}
