package app.edition.ui

import app.background.BackgroundViewItem
import app.edition.EditionItem
import app.edition.EditionYear
import app.profile3.BackgroundSettingsItem
import app.profile3.DetailsState
import app.profile3.NavigationItem
import app.profile3.ToggleItem
import app.profile3.ActionState
import app.puzzle5.PuzzleItem2

// Shared body of several small lambdas; kind selects which one runs.
class DeferredDispatcher(val primary: Any?, val secondary: Any?, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Kinds are not listed in numeric order. Each branch passes secondary to primary after a
     * cast to one item type, so a mismatched pairing throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as EditionItem)
                return kotlin.Unit
            }

            4 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as ToggleItem)
                return kotlin.Unit
            }

            5 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as DetailsState)
                return kotlin.Unit
            }

            7 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as NavigationItem)
                return kotlin.Unit
            }

            8 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as BackgroundSettingsItem)
                return kotlin.Unit
            }

            15 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as BackgroundViewItem)
                return kotlin.Unit
            }

            1 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as EditionYear)
                return kotlin.Unit
            }

            6 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as ActionState)
                return kotlin.Unit
            }

            22 -> {
                (primary as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(secondary as PuzzleItem2)
                return kotlin.Unit
            }

            // The other kinds wait in DeferredDispatcherWaiting.kt; until they come back they throw.
            else -> throw IllegalStateException("DeferredDispatcher kind $kind waits (DeferredDispatcherWaiting.kt)")
        }
    }
}
