/*
 * Navigation content that ignores its scope, back-stack entry and change flags, and always renders
 * the edition index route with a null argument and a change value of 0.
 */
package app.auth.flow

import app.animation5.AnimatedScope
import app.dispatch.EditionScreens
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function4

object AuthNavContent : Function4<@ParameterName(name = "scope") AnimatedScope, @ParameterName(name = "it") NavBackStackEntry, Composer, Int, Unit>{
    override fun invoke(scope: AnimatedScope, it: NavBackStackEntry, composer: Composer, changed: Int) {
        EditionScreens.EditionIndexRoute(null, composer, 0)
    }
}
