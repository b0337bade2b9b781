package nl.garnolin.donaldduck.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import viewbinding.ImagePairTextBinding
import ui.common.ViewLookup
import app.util3.ColorResolver
import app.ui.StyledAttributes
import app.comic.store.ViewActionHandler
import app.dispatch5.MultiHandler
import app.media.ImageRequestBuilder
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import xa.ImageLoaders
import coil3.request.placeholder
import coil3.request.target

/**
 * Card from duck_overview_card showing a badge, a main image and a title, also reading the
 * DuckOverviewCard styled attributes.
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
        LayoutInflater.from(context).inflate(R.layout.duck_overview_card, this)

        // Look up the views of the inflated layout; the id of the first missing one is reported
        var viewId = R.id.overview_card_badge
        val badge = ViewLookup.findChildViewById<ShapeableImageView>(this, viewId)
        var image: ShapeableImageView? = null
        var titleView: DuckTextView? = null
        // Each lookup runs only if the previous view was found, so viewId still holds the id of
        // the first missing view when the check below fails.
        if (badge != null) {
            viewId = R.id.overview_card_image
            image = ViewLookup.findChildViewById<ShapeableImageView>(this, viewId)
            if (image != null) {
                viewId = R.id.overview_card_title
                titleView = ViewLookup.findChildViewById<DuckTextView>(this, viewId)
            }
        }
        if (badge == null || image == null || titleView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        }
        binding = ImagePairTextBinding(badge, image, titleView)

        // The default style attribute and resource are both 0, so only attrs and the theme supply
        // values.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DuckOverviewCard,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        )

        StyledAttributes.consume(attributes, ViewActionHandler(this, context, 7))
    }

    /**
     * Loads url into binding.primaryImage with ic_game_correct as placeholder; the listener
     * receives this card and the url.
     */
    fun setBadgeImage(url: String?) {
        val badge = binding.primaryImage
        val imageLoader = ImageLoaders.get(badge.context)
        val builder = ImageRequestBuilder(badge.context)
        builder.data = url
        builder.target(badge)
        builder.placeholder(R.drawable.ic_game_correct)
        builder.listener = MultiHandler(this, url)
        val request = builder.build()
        imageLoader.enqueue(request)
    }

    fun setLoadingState(isLoading: Boolean) {
        // While loading, the title shows the shimmer background colour. Clearing it removes any
        // background, including one set in the layout.
        if (isLoading) {
            binding.text.setBackgroundColor(ColorResolver.getColor(context, R.color.duck_shimmer_background_color))
        } else {
            binding.text.background = null
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
