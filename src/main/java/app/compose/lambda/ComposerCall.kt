package app.compose.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs the composable call in [content] in this composer's composition, with no changed flags, as
 * the compiled form of a composable call does: the dispatcher kinds get their composer as an
 * argument, and a Kotlin call can't pass it to a composable function.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
