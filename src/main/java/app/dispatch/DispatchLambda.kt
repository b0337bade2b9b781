package app.dispatch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import nl.garnolin.donaldduck.presentation.library.edition.year.EditionYearOverviewFragment
import presentation.OverviewViewModel
import app.edition.ui.EditionScreen
import app.advent.DiscoverCategoryViewModel
import app.util3.DiscoverScreenKt
import app.edition.ui.EditionsOverviewViewModel
import androidx.core.graphics.drawable.toBitmap
import appshell.AppShellComposables
import mainactions.MainActivityAction
import spans.SpanLambda
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView

/**
 * One function object serves many callbacks, choosing its behaviour by kind. Each kind casts
 * captured and the two arguments to its own expected types, so a mismatch throws
 * ClassCastException. Kinds whose classes are not in the build yet wait in
 * DispatchLambdaWaiting.kt; the final branch (kind 29 and any other kind) expects a MainActivity
 * and composes its player.
 */
class DispatchLambda(val kind: Int, val captured: Any?) : (Any?, Any?) -> Any? {

    // The first argument only tells this constructor apart from the two-argument one.
    constructor(tag: Int, kind: Int, captured: Any?) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // EditionOverviewModel and EditionOverviewComposables.editionOverviewScreen are the
            // editions of a year's view model and screen (app/edition/ui EditionScreen.Screen):
            // kind 8 is the fragment's content (its viewModelLazy.value: the fragment's view model),
            // kind 9 the screen's restart
            8 -> {
                val fragment = captured as EditionOverviewFragment
                val composer = p1 as Composer
                val flags = p2 as Int
                if ((flags and 3) != 2 || !composer.skipping) {
                    EditionScreen.Screen(
                        fragment.viewModel, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val model = captured as EditionsOverviewViewModel
                val composer = p1 as Composer
                // ChangedFlags.update(1): the runtime's updateChangedFlags (internal to it), which
                // keeps the force bit 1 as it is
                EditionScreen.Screen(model, composer, 1)
                Unit
            }
            // The discover category's screen's restart (PostCategoryModel and postCategoryScreen:
            // app.advent.DiscoverCategoryViewModel and app.util3.DiscoverScreenKt.DiscoverScreen)
            25 -> {
                val model = captured as DiscoverCategoryViewModel
                val composer = p1 as Composer
                DiscoverScreenKt.DiscoverScreen(model, composer, 1)
                Unit
            }
            // The year overview (app.util3.EditionComposables.editionYearScreen; EditionYearModel is
            // presentation.OverviewViewModel): kind 11 is EditionYearOverviewFragment's content,
            // kind 12 the screen's restart. The screen is Kotlin @Composable source, called here in
            // its compiled shape (view model, composer, changed) through YearScreenCall.
            11 -> {
                val fragment = captured as EditionYearOverviewFragment
                val composer = p1 as Composer
                val flags = p2 as Int
                if ((flags and 3) != 2 || !composer.skipping) {
                    YearScreenCall.call(
                        fragment.viewModel, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val model = captured as OverviewViewModel
                val composer = p1 as Composer
                YearScreenCall.call(model, composer, 1)
                Unit
            }
            26 -> {
                val view = captured as DuckTouchImageView
                val width = p1 as Int
                val height = p2 as Int
                val hasSize = width != 0 && height != 0
                val hasDrawable = view.drawable != null && view.drawable.intrinsicWidth > 0 &&
                    view.drawable.intrinsicHeight > 0
                // Nothing is cleared when the size is zero, the drawable is missing or empty, or
                // no bitmap can be made. In those cases the listener stays registered, so a later
                // call can try again.
                if (hasSize && hasDrawable) {
                    val drawable: Drawable = view.drawable
                    val bitmap: Bitmap? = drawable.toBitmap()
                    if (bitmap != null) {
                        val onMeasured = view.drawableListener
                        if (onMeasured != null) {
                            // The callback receives the view size first and then the bitmap size.
                            onMeasured.invoke(width, height, bitmap.width, bitmap.height)
                        }
                        // Clearing the callback and removing the pre-draw listener makes the
                        // measurement report at most once.
                        view.drawableListener = null
                        val listener = view.preDrawListener
                        if (listener != null) {
                            view.viewTreeObserver.removeOnPreDrawListener(listener)
                        }
                    }
                }
                Unit
            }
            else -> {
                val activity = captured as MainActivity
                val composer = p1 as Composer
                val flags = p2 as Int
                if ((flags and 3) != 2 || !composer.skipping) {
                    val controller = activity.controller
                    val changed = composer.changedInstance(activity)
                    // Remembered slots are read by position, so these four reads must keep this
                    // order on every composition. The action is rebuilt whenever the activity
                    // instance changes. The three SpanLambda values are created once, when their
                    // slot is empty, and are never replaced afterwards.
                    var action = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (changed || action === empty) {
                        action = MainActivityAction(activity, 0)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as (Any?) -> Unit
                    var first = composer.rememberedValue()
                    if (first === empty) {
                        first = SpanLambda(11)
                        composer.updateRememberedValue(first)
                    }
                    val onFirst = first as (Any?) -> Unit
                    var second = composer.rememberedValue()
                    if (second === empty) {
                        second = SpanLambda(12)
                        composer.updateRememberedValue(second)
                    }
                    val onSecond = second as (Any?) -> Unit
                    var third = composer.rememberedValue()
                    if (third === empty) {
                        third = SpanLambda(13)
                        composer.updateRememberedValue(third)
                    }
                    AppShellComposables.appShell(
                        controller, onAction, onFirst, onSecond, third as (Any?) -> Unit, composer, 28040
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
