/*
 * Compound tile view that inflates duck_tile_card into itself, looks up four child views and then
 * reads its title and image from the DuckTileWidget attributes. The title lives in a nested
 * DuckCardTitle, and the label hides itself when it is null. The image shows a shimmer placeholder
 * until either setImage overload stops and hides it. setAspectRatio rewrites the image's dimension
 * ratio in the layout's constraints.
 */
package nl.garnolin.donaldduck.components.cards.tile

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.components.cards.title.DuckCardTitle
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.CardTitleShimmerBinding

/**
 * A widget used to display a card with a tile image, a [title] and a caption [label].
 */
public class DuckTileCard(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    /**
     * Built in init before any attribute is applied, because title and setImage both go through
     * it.
     */
    private val binding: CardTitleShimmerBinding

    /**
     * The tile image view.
     */
    public val imageView: RippleShapeableImageView get() = binding.itemTileImage

    /**
     * The tile [title].
     */
    public var title: CharSequence?
        get() = binding.cardTitle.title
        set(value) {
            binding.cardTitle.title = value
        }

    /**
     * The tile [label].
     */
    public var label: CharSequence?
        get() = binding.itemLabel.text
        set(value) = with(binding.itemLabel) {
            // A null label is GONE and frees its space, while an empty string stays VISIBLE.
            visibility = if (value == null) View.GONE else View.VISIBLE
            text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_tile_card, this)
        // Look up the views of the inflated layout and fail on the first one that is missing:
        binding = run {
            // missingId always holds the id currently being looked up, so the exception below
            // names the first absent view in the order label, image, shimmer, title.
            var missingId = R.id.item_label
            val itemLabel = ViewBindings.findChildViewById<DuckTextView>(this, missingId)
            if (itemLabel != null) {
                missingId = R.id.item_tile_image
                val itemTileImage = ViewBindings.findChildViewById<RippleShapeableImageView>(this, missingId)
                if (itemTileImage != null) {
                    missingId = R.id.item_tile_image_shimmer
                    val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, missingId)
                    if (shimmer != null) {
                        missingId = R.id.item_tile_title
                        val cardTitle = ViewBindings.findChildViewById<DuckCardTitle>(this, missingId)
                        if (cardTitle != null) {
                            return@run CardTitleShimmerBinding(itemLabel, itemTileImage, shimmer, cardTitle)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.DuckTileWidget, 0, 0).run {
            try {
                // Installed before the attributes are applied, so later visibility changes in this
                // layout are animated.
                layoutTransition = LayoutTransition()
                title = getText(R.styleable.DuckTileWidget_title)
                // This runs even without an image attribute: getDrawable then yields null, and
                // setImage still stops and hides the shimmer at inflation.
                setImage(getDrawable(R.styleable.DuckTileWidget_image))

                setBackgroundColor(Color.TRANSPARENT)
                with(binding.cardTitle) {
                    setTitleTextAppearance(R.style.DuckText_H4)
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a setter above throws.
                recycle()
            }
        }
    }

    public fun setAspectRatio(relativeWidth: Float) {
        ConstraintSet().apply {
            clone(this@DuckTileCard)
            // Cloning first keeps every other constraint intact; for example, 1.5f becomes
            // "1.5:1", making the image 1.5 times as wide as it is tall.
            setDimensionRatio(binding.itemTileImage.id, "$relativeWidth:1")
            applyTo(this@DuckTileCard)
        }
    }

    public fun setImage(drawable: Drawable?) {
        binding.itemTileImage.setImageDrawable(drawable)
        binding.shimmer.stopShimmer()
        // INVISIBLE rather than GONE keeps the shimmer's space in the layout, so constraints that
        // depend on it do not collapse.
        binding.shimmer.visibility = View.INVISIBLE
    }

    public fun setImage(image: Bitmap?) {
        binding.itemTileImage.setImageBitmap(image)
        binding.shimmer.stopShimmer()
        binding.shimmer.visibility = View.INVISIBLE
    }
}
