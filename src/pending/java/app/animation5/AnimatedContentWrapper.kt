/*
 * Captures the arguments of one b_2.e call and repeats that call each time it is invoked with a
 * composer and an integer. The integer is cast to Number and then dropped.
 */
package app.animation5

import androidx.compose.animation.b_2
import app.compose.internal.ComposeStyle
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags
import runtime.ComposerHandle
import y.Carousel

public class AnimatedContentWrapper(
    val transition: Carousel,
    val contentFn: Function1,
    val modifier: Modifier,
    val enter: EnterTransition,
    val exit: ExitTransition,
    val alignment: ComposeStyle,
    val changed: Int,
) : Lambda<Any?>(2), Function2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerHandle
        (o1 as Number).toInt()
        // Setting the lowest bit means a captured 6 is sent as 7, while 7 stays 7.
        val flags = ChangedFlags.update(changed or 1)
        b_2.e(transition, contentFn, modifier, enter, exit, alignment, composer, flags)
        return Unit
    }
}
