/*
 * Binds an already inflated advent calendar fragment view. It looks up the close button, error
 * view, loading bar and reader view by id, in that order, and builds the binding from them. The
 * first lookup that finds nothing throws a NullPointerException naming that id's resource, so a
 * layout missing any of the four views fails here at bind time.
 */
package advent.calendar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.FragmentAdventCalendarBinding
import androidx.viewbinding.ViewBindings

object FragmentAdventCalendarBindingInflater : (View) -> FragmentAdventCalendarBinding {
    override fun invoke(p1: View): FragmentAdventCalendarBinding {
        val id = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<ReaderButton>(p1, id)
        if (closeButton != null) {
            // The root is cast only after the first lookup succeeds; a root of any other type
            // throws ClassCastException.
            p1 as ConstraintLayout
            val id = R.id.error_view
            val errorView = ViewBindings.findChildViewById<ErrorView>(p1, id)
            if (errorView != null) {
                val id = R.id.loading_bar
                val loadingBar = ViewBindings.findChildViewById<DuckProgressBar>(p1, id)
                if (loadingBar != null) {
                    val id = R.id.reader_view
                    val readerView = ViewBindings.findChildViewById<DuckReaderView>(p1, id)
                    if (readerView != null) {
                        // Reached only when all four lookups found their view.
                        return FragmentAdventCalendarBinding(
                            closeButton, errorView, loadingBar, readerView
                        )
                    } else {
                        // Each nested val id shadows the one outside it, so every throw reports
                        // the lookup that just failed: reader_view here, close_button in the
                        // outermost else.
                        throw NullPointerException(
                            "Missing required view with ID: " + p1.resources.getResourceName(id)
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " + p1.resources.getResourceName(id)
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " + p1.resources.getResourceName(id)
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: " + p1.resources.getResourceName(id)
            )
        }
    }
}
