package nl.garnolin.donaldduck.components.puzzle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.ImageRequestBuilder
import app.media.ImageRequests
import app.semantics.ClickAreaLambda
import imageloading.DefaultPictureLoader
import imageloading.PictureLoaders
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.ImageTwoTextBinding
import coil3.request.placeholder

public class DuckVictoryView public constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    public val binding: ImageTwoTextBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_victory_view, this)
        val root = this
        val image = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.victory_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_image))
        val subtitle = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.victory_subtitle) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_subtitle))
        val title = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.victory_title) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.victory_title))
        binding = ImageTwoTextBinding(image, subtitle, title)
    }

    /**
     * The title goes to secondaryText and the subtitle to primaryText. The image loads from url,
     * with puzzle_complete_illustration as the placeholder.
     */
    public fun showVictory(title: String?, subtitle: String?, url: String?) {
        binding.also { binding ->
            binding.secondaryText.text = title
            binding.primaryText.text = subtitle
            val image = binding.image
            // The cast below requires PictureLoaders.get to return a DefaultPictureLoader; any
            // other loader throws ClassCastException.
            val loader = PictureLoaders.get(image.context)
            val builder = ImageRequestBuilder(image.context)
            builder.data = url
            ImageRequests.into(builder, image)
            builder.placeholder(R.drawable.puzzle_complete_illustration)
            builder.event = ClickAreaLambda(R.drawable.puzzle_complete_illustration, 6)
            val request = builder.build()
            (loader as DefaultPictureLoader).enqueue(request)
            // Visibility is set once the request is enqueued, not when the image finishes loading.
            visibility = View.VISIBLE
        }
    }
}
