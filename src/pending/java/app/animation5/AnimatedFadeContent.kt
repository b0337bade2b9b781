/*
 * Captures the arguments of one b_2.d call and repeats it when invoked with a composer and an
 * integer. The integer is cast to Number and dropped.
 */
package app.animation5

import androidx.compose.animation.b_2
import app.compose.internal.ComposeStyle
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import runtime.ComposerHandle

/**
 * changed is a plain constructor parameter, not a property, so invoke has no way to read it.
 */
public class AnimatedFadeContent(
    val visible: Boolean,
    val modifier: Modifier,
    val enter: EnterTransition,
    val exit: ExitTransition,
    val label: String,
    val alignment: ComposeStyle,
    changed: Int,
) : Lambda<Any?>(2), Function2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerHandle
        (o1 as Number).toInt()
        // The passed-in flags are ignored; a fixed value is forwarded instead
        val flags = ChangedFlags.update(1600519)
        b_2.d(visible, modifier, enter, exit, label, alignment, composer, flags)
        return Unit
    }
}
