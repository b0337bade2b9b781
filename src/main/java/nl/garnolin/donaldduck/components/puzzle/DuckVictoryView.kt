/*
 * Shows a puzzle completion screen built from the duck_victory_view layout. It inflates the layout
 * into itself and keeps its image and two text views in an ImageTwoTextBinding. showVictory fills
 * both texts at once and hands the image to Coil's image loader, which loads it in the background.
 * The view is made visible before the image finishes loading.
 */
package nl.garnolin.donaldduck.components.puzzle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.target
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.ImageTwoTextBinding
import coil3.request.placeholder
import androidx.viewbinding.ViewBindings

public class DuckVictoryView public constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    public val binding: ImageTwoTextBinding

    init {
        // Inflating with this as the parent places the layout's views directly under this view, so
        // the lookups below can search this.
        LayoutInflater.from(context).inflate(R.layout.duck_victory_view, this)
        val root = this
        // Each lookup throws a NullPointerException naming the missing resource, so construction
        // fails if the layout lacks any of the three IDs.
        val image = ViewBindings.findChildViewById(root, R.id.victory_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_image))
        val subtitle = ViewBindings.findChildViewById(root, R.id.victory_subtitle) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_subtitle))
        val title = ViewBindings.findChildViewById(root, R.id.victory_title) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_title))
        binding = ImageTwoTextBinding(image, subtitle, title)
    }

    /**
     * The title goes to secondaryText and the subtitle to primaryText. The image loads from url,
     * with puzzle_complete_illustration as the placeholder and in place of an image that fails.
     */
    public fun showVictory(title: String?, subtitle: String?, url: String?) {
        // The texts change at once, but the image arrives later. Until it loads, the placeholder
        // illustration is shown.
        binding.also { binding ->
            binding.secondaryText.text = title
            binding.primaryText.text = subtitle
            val image = binding.image
            val loader = image.context.imageLoader
            val builder = ImageRequest.Builder(image.context)
            builder.data(url)
            // With an ImageView as the target, Coil ties the request to that view, so a newer
            // showVictory call supersedes an earlier load still in flight.
            builder.target(image)
            builder.placeholder(R.drawable.puzzle_complete_illustration)
            builder.error(R.drawable.puzzle_complete_illustration)
            val request = builder.build()
            // enqueue returns immediately. Coil sets the drawable on the target when the request
            // succeeds or fails.
            loader.enqueue(request)
            visibility = View.VISIBLE
        }
    }
}
