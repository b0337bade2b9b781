/*
 * Custom ConstraintLayout that inflates a recommendation card, requires its button, texts, image,
 * shimmer and loading bar, and fills them from a ProfileSection. Setting item writes the header,
 * title and description, loads the image with a placeholder, labels the button by recommendation
 * type, and installs click listeners on the button and the image container. isLoading swaps the
 * button for the loading bar and is the one value saved and restored with the view's state. The
 * item itself is not part of the saved state.
 */
package nl.garnolin.donaldduck.components.cards

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import kotlin.jvm.functions.Function2

import app.ui.listeners.RecommendationClickListener

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView

import coil3.SingletonImageLoader


import coil3.request.ImageRequest

import app.model2.ProfileSection
import app.model2.RecommendationType

import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

import viewbinding.RecommendationBinding
import coil3.request.placeholder
import coil3.request.target
import androidx.viewbinding.ViewBindings


class RecommendationView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Keeps every required child view found in init; the setters below reach the views only
     * through it.
     */
    private val binding: RecommendationBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.recommendation, this)

        // Builds the exception thrown when a required view is missing, naming its resource, so
        // construction fails early.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The guidelines are optional and only looked up
        ViewBindings.findChildViewById<Guideline>(this, R.id.horizontal_guideline)
        val loadingBar = ViewBindings.findChildViewById<DuckProgressBar>(this, R.id.loading_bar)
            ?: throw missingView(R.id.loading_bar)
        val recommendationButton = ViewBindings.findChildViewById<Button>(this, R.id.recommendation_button)
            ?: throw missingView(R.id.recommendation_button)
        val description = ViewBindings.findChildViewById<DuckTextView>(this, R.id.recommendation_description)
            ?: throw missingView(R.id.recommendation_description)
        val header = ViewBindings.findChildViewById<DuckTextView>(this, R.id.recommendation_header)
            ?: throw missingView(R.id.recommendation_header)
        val image = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.recommendation_image)
            ?: throw missingView(R.id.recommendation_image)
        val imageContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.recommendation_image_container)
            ?: throw missingView(R.id.recommendation_image_container)
        val imageShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, R.id.recommendation_image_shimmer)
            ?: throw missingView(R.id.recommendation_image_shimmer)
        val title = ViewBindings.findChildViewById<DuckTextView>(this, R.id.recommendation_title)
            ?: throw missingView(R.id.recommendation_title)
        ViewBindings.findChildViewById<Guideline>(this, R.id.vertical_guideline)

        binding = RecommendationBinding(
            loadingBar,
            recommendationButton,
            description,
            header,
            image,
            imageContainer,
            imageShimmer,
            title
        )
    }

    /**
     * Only the setter updates the views, so until the property is first assigned they keep the
     * visibility the layout gives them.
     */
    var isLoading = false
        set(value) {
            field = value
            // While loading, the button is removed from the layout, the bar is shown and the image
            // container is disabled. When loading ends, the bar becomes INVISIBLE, so it keeps its
            // space rather than collapsing.
            binding.recommendationButton.visibility = if (!value) View.VISIBLE else View.GONE
            binding.loadingBar.visibility = if (!value) View.INVISIBLE else View.VISIBLE
            binding.imageContainer.isEnabled = !value
        }

    // Called with the recommended item's id and whether it is an edition (RecommendationClickListener).
    var onClick: ((String?, Boolean) -> Unit)? = null

    var item: ProfileSection? = null
        set(value) {
            // A null item leaves all views, the image and the click listeners as they were.
            value?.let {
                // Only EDITION gets the edition header; every other type falls back to the comic
                // header.
                binding.header.text = if (value.content == RecommendationType.EDITION) context.getString(R.string.recommendation_edition_header) else context.getString(R.string.recommendation_comic_header)
                // The section's subtitle goes into the title view, and its title goes into the
                // description view.
                binding.title.text = value.subtitle
                binding.description.text = value.title

                val image = binding.image
                val url = value.config.uri
                val imageLoader = SingletonImageLoader.get(image.context)
                val builder = ImageRequest.Builder(image.context)
                builder.data(url)
                builder.target(image)
                // The fallback thumbnail shows until the request completes.
                builder.placeholder(R.drawable.thumbnail_fallback_image)
                val request = builder.build()
                imageLoader.enqueue(request)

                // Button label per recommendation type, in the type's declaration order
                binding.recommendationButton.text = when (value.content.ordinal) {
                    0 -> context.getString(R.string.read_comic)
                    1 -> context.getString(R.string.read_edition)
                    2 -> context.getString(R.string.read_detective)
                    3 -> context.getString(R.string.read_goofy_geeft_les)
                    4 -> context.getString(R.string.read_woudlopers_handboek)
                    // An ordinal above 5 throws NoWhenBranchMatchedException, so a new
                    // RecommendationType constant needs its own branch. Reordering the type's
                    // constants changes which label each one gets.
                    5 -> context.getString(R.string.read_op_bezoek_bij)
                    else -> throw NoWhenBranchMatchedException()
                }

                // Each assignment replaces the earlier listeners. The button's listener is built
                // with 0 and the image container's with 1, and both capture the current section.
                binding.recommendationButton.setOnClickListener(RecommendationClickListener(this, value, 0))
                binding.imageContainer.setOnClickListener(RecommendationClickListener(this, value, 1))
            }
            field = value
        }

    override fun onSaveInstanceState(): Parcelable {
        // The keys must match those read in onRestoreInstanceState.
        return bundleOf(
            "super_state" to super.onSaveInstanceState(),
            "is_loading" to isLoading
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle from onSaveInstanceState; any other Parcelable fails the
        // cast.
        val bundle = state as Bundle
        BundleCompat.getParcelable(bundle, "super_state", Parcelable::class.java)?.let {
            super.onRestoreInstanceState(it)
        }
        // Assigning through the setter reapplies visibility and the enabled state, not just the
        // flag; a missing key restores false.
        isLoading = bundle.getBoolean("is_loading", false)
    }
}
