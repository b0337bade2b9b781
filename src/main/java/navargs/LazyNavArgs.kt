package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import kotlin.reflect.KClass

/**
 * The screen's arguments of class [navArgsClass], read by its fromBundle from the bundle
 * [argumentProducer] gives, the first time they are asked for (used by AdventCalendarActivity:
 * `val args: XArgs by LazyNavArgs(XArgs::class, ItemActionLambda(4, this))`).
 */
class LazyNavArgs<Args : NavArgs>(
    navArgsClass: KClass<Args>,
    argumentProducer: () -> Bundle,
) : Lazy<Args> by NavArgsLazy(navArgsClass, argumentProducer)
