/*
 * Builds an ActivityReaderBinding from the reader activity layout, and works as a plain function
 * from LayoutInflater to binding so it can be passed wherever such a function is expected. It
 * resolves the close button first and then the error view, and throws if either child is missing.
 */
package app.reader3

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityReaderBinding
import androidx.viewbinding.ViewBindings

object ActivityReaderBindingInflater : (LayoutInflater) -> ActivityReaderBinding {

    override fun invoke(inflater: LayoutInflater): ActivityReaderBinding {
        // The layout is inflated with no parent, so its root becomes the binding's root view.
        val view = inflater.inflate(R.layout.activity_reader, null, false)
        // Holds the id of the view that is looked up, so a missing one can be reported.
        var id = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<android.view.View>(view, id) as ReaderButton?
        if (closeButton != null) {
            val rootView = view as ConstraintLayout
            id = R.id.error_view
            val errorView = ViewBindings.findChildViewById<android.view.View>(view, id) as ErrorView?
            if (errorView != null) {
                return ActivityReaderBinding(rootView, closeButton, errorView)
            }
        }
        // Reached when either lookup fails; id still holds the id of the view that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
