/*
 * Builds a card from the duck_overview_card layout, holding a badge image, a main image and a
 * title text, and exposes the image, the title and a loading look. The views are looked up once at
 * construction and kept in binding, and a missing view makes construction fail.
 */
package nl.garnolin.donaldduck.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import viewbinding.ImagePairTextBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

/**
 * Both style arguments are DEFAULT_FLAGS, so no default style attribute or resource is applied.
 */
class DuckOverviewCard(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

    val binding: ImagePairTextBinding

    val overviewCardImage: ShapeableImageView get() = binding.overviewCardImage

    var title: CharSequence?
        get() = binding.text.text
        set(value) {
            binding.text.text = value
        }

    init {
        // With this as root, the layout's children are added straight to the card, which is why
        // the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.duck_overview_card, this)

        // Look up the views of the inflated layout; the id of the first missing one is reported
        var viewId = R.id.overview_card_badge
        val badge = ViewBindings.findChildViewById<ShapeableImageView>(this, viewId)
        var image: ShapeableImageView? = null
        var titleView: DuckTextView? = null
        if (badge != null) {
            viewId = R.id.overview_card_image
            image = ViewBindings.findChildViewById<ShapeableImageView>(this, viewId)
            if (image != null) {
                viewId = R.id.overview_card_title
                titleView = ViewBindings.findChildViewById<DuckTextView>(this, viewId)
            }
        }
        if (badge == null || image == null || titleView == null) {
            // The lookups are nested, so viewId holds the id of the first view not found; if the
            // badge exists but the image does not, the message names overview_card_image.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        }
        binding = ImagePairTextBinding(badge, image, titleView)

        // Its styled attributes are not read, and it has no setBadgeImage.
    }

    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.text.setBackgroundColor(ContextCompat.getColor(context, R.color.duck_shimmer_background_color))
        } else {
            // Clearing removes the background entirely, so a background set in the layout is also
            // gone after a loading cycle.
            binding.text.background = null
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
