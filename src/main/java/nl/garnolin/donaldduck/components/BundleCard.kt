/*
 * Builds a card view from the bundle_card layout that shows an image and a title, both taken from
 * XML attributes or set later in code. The constructor inflates the layout into itself, binds the
 * required children, then applies the styled attributes; imageView and title read and write
 * through that binding.
 */
package nl.garnolin.donaldduck.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.BundleCardBinding
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R

class BundleCard(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    val binding: BundleCardBinding

    init {
        // Inflating with this as root attaches the layout's views as children, which createBinding
        // then searches, so the binding exists before the attribute block uses it.
        LayoutInflater.from(context).inflate(R.layout.bundle_card, this)
        binding = createBinding()

        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BundleCard, 0, 0
        )
        // Recycling in finally returns the TypedArray even if reading an attribute or setting the
        // image throws.
        try {
            binding.bundleCardTitle.setText(styledAttrs.getText(R.styleable.BundleCard_title))
            imageView.setImageDrawable(styledAttrs.getDrawable(R.styleable.BundleCard_image))
        } finally {
            styledAttrs.recycle()
        }
    }

    // Looks up the inflated child views; every one of them is required.
    private fun createBinding(): BundleCardBinding {
        // id moves forward before each lookup, so a failed check leaves it on the missing view's
        // ID for the exception message; the label and stack views are required but not kept.
        var id = R.id.bundle_card_image
        val image = ViewBindings.findChildViewById<ImageView>(this, id)
        if (image != null) {
            id = R.id.bundle_card_label
            if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
                id = R.id.bundle_card_stack
                if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
                    id = R.id.bundle_card_title
                    val titleView = ViewBindings.findChildViewById<DuckTextView>(this, id)
                    if (titleView != null) {
                        return BundleCardBinding(image, titleView)
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val imageView: ImageView get() = binding.bundleCardImage

    var title: CharSequence?
        get() = binding.bundleCardTitle.text
        set(value) = binding.bundleCardTitle.setText(value)
}
