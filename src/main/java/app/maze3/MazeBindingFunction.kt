/*
 * Builds a MazeBinding from an inflated maze layout by looking up each required child view by id
 * and failing fast if one is absent. The companion's BINDER is the entry point: callers pass the
 * root view as its single untyped argument and get the binding back as Any?. Lookups run in a
 * fixed order, and the first missing id aborts the whole bind, so a partial binding is never
 * returned.
 */
package app.maze3

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.binding.MazeBinding

import kotlin.jvm.internal.FunctionReferenceImpl

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * Extends Kotlin's function-reference base so the binder can be passed around as a plain
 * one-argument function while still carrying the name and signature given in BINDER.
 */
class MazeBindingFunction(
    arity: Int,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, ownerClass, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a View throws ClassCastException here, before any lookup.
        val rootView = p1 as View
        val id: Int
        id = R.id.close_button
        // Each lookup that finds nothing throws NullPointerException naming the resource entry, so
        // a layout lacking the view fails at bind time rather than at first use.
        val closeButton = ViewBindings.findChildViewById<ReaderButton>(rootView, id) ?: run {
            val resourceName = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val id2: Int = R.id.content_view
        val contentView = ViewBindings.findChildViewById<DuckMazeView>(rootView, id2) ?: run {
            val resourceName2 = rootView.getResources().getResourceName(id2)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }
        val id3: Int = R.id.error_view
        val errorView = ViewBindings.findChildViewById<ErrorView>(rootView, id3) ?: run {
            val resourceName3 = rootView.getResources().getResourceName(id3)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        // The root must be a ConstraintLayout; any other root type throws ClassCastException after
        // the first three lookups succeed.
        rootView as ConstraintLayout
        val id4: Int = R.id.horizontal_guideline
        // The guideline is only checked for presence and is not stored in the binding, so removing
        // it from the layout still makes binding fail.
        ViewBindings.findChildViewById<Guideline>(rootView, id4) ?: run {
            val resourceName4 = rootView.getResources().getResourceName(id4)
            throw NullPointerException("Missing required view with ID: " + resourceName4)
        }
        val id5: Int = R.id.loading_bar
        val loadingBar = ViewBindings.findChildViewById<DuckProgressBar>(rootView, id5) ?: run {
            val resourceName5 = rootView.getResources().getResourceName(id5)
            throw NullPointerException("Missing required view with ID: " + resourceName5)
        }
        val id6: Int = R.id.restart_button
        val restartButton = ViewBindings.findChildViewById<ReaderButton>(rootView, id6) ?: run {
            val resourceName6 = rootView.getResources().getResourceName(id6)
            throw NullPointerException("Missing required view with ID: " + resourceName6)
        }
        val id7: Int = R.id.timer
        val timer = ViewBindings.findChildViewById<TimerTextView>(rootView, id7) ?: run {
            val resourceName7 = rootView.getResources().getResourceName(id7)
            throw NullPointerException("Missing required view with ID: " + resourceName7)
        }
        val id8: Int = R.id.timer_label
        val timerLabel = ViewBindings.findChildViewById<DuckTextView>(rootView, id8) ?: run {
            val resourceName8 = rootView.getResources().getResourceName(id8)
            throw NullPointerException("Missing required view with ID: " + resourceName8)
        }
        val id9: Int = R.id.victory_view
        // The victory view is looked up inline as the last argument, so its absence is reported
        // only after every other view was found.
        return MazeBinding(
            closeButton = closeButton,
            contentView = contentView,
            errorView = errorView,
            loadingBar = loadingBar,
            restartButton = restartButton,
            timer = timer,
            timerLabel = timerLabel,
            victoryView = ViewBindings.findChildViewById<DuckVictoryView>(rootView, id9) ?: run {
                val resourceName9 = rootView.getResources().getResourceName(id9)
                throw NullPointerException("Missing required view with ID: " + resourceName9)
            },
        )
    }

    companion object {
        /**
         * One shared binder serves every bind, since invoke keeps no state between calls.
         */
        val BINDER: (Any?) -> Any? = MazeBindingFunction(
            arity = 1,
            ownerClass = MazeBinding::class.java,
            name = "bind",
            signature = "bind(Landroid/view/View;)Lnl/garnolin/donaldduck/presentation/databinding/FragmentMazeBinding;",
            flags = 0,
        )
    }
}
