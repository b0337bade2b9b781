/*
 * Inflates the post preview layout without a parent and binds its close button, image view and
 * shimmer container into an ActivityPostPreviewBinding. It throws with the name of the first
 * required view that is not found.
 */
package app.di.activities

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ActivityPostPreviewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.R

object PostPreviewBindingInflater : (LayoutInflater) -> ActivityPostPreviewBinding {

    override fun invoke(inflater: LayoutInflater): ActivityPostPreviewBinding {
        // Passing a null root with attachToRoot false returns the detached layout root. The caller
        // must then attach it, for example as the activity's content view.
        val view = inflater.inflate(/* layout */ R.layout.activity_post_preview, /* root */ null, /* attachToRoot */ false);
        // Like id in the differences inflater, this id is updated before each lookup, so the error
        // message names the view that was missing.
        var id = R.id.close_button;
        val closeButton = ViewBindings.findChildViewById<ReaderButton>(view, /* id */ id);
        if (closeButton != null) {
            id = R.id.image;
            val image: DuckReaderView? = ViewBindings.findChildViewById<DuckReaderView>(view, /* id */ id);
            if (image != null) {
                id = R.id.shimmer_container;
                val shimmerContainer: ShimmerFrameLayout? = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, /* id */ id);
                if (shimmerContainer != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // fails here with a ClassCastException.
                    return ActivityPostPreviewBinding(/* root */ view as ConstraintLayout, /* closeButton */ closeButton, /* image */ image, /* shimmerContainer */ shimmerContainer);
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id);
        throw NullPointerException(("Missing required view with ID: " + resourceName));
    }
}
