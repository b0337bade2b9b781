/*
 * Empty-state view that inflates duck_empty_carousel and binds a button, an illustration, a
 * subtitle and a title. Assigning resources copies the four fields of a CoverContent into those
 * views. Click listeners set on this view go to the button only.
 */
package nl.garnolin.donaldduck.components.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import errors.CoverContent
import errors.EmptyLastReadCarousel
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.ActionButtonBinding

/**
 * View to be used inside a [DuckCarousel] to display an empty view state.
 */
public class DuckEmptyCarouselView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * The guideline is required in the layout but is not kept here.
     */
    private val binding: ActionButtonBinding

    /**
     * The error content to be displayed in carousel.
     */
    public var resources: CoverContent = EmptyLastReadCarousel(context) // default view
        set(value) {
            // The EmptyLastReadCarousel default is stored by the property initializer without
            // running this setter, so the views show layout defaults until resources is assigned.
            field = value
            binding.button.setText(value.buttonText)
            // The content's title goes to the error_title view and its subtitle to the
            // error_subtitle view.
            binding.secondaryText.setText(value.title)
            binding.primaryText.setText(value.subtitle)
            binding.image.setImageDrawable(value.image)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_empty_carousel, this)
        // Look up the views of the inflated layout and fail on the first one that is missing:
        binding = run {
            var missingId = R.id.error_button
            val button = ViewBindings.findChildViewById<Button>(this, missingId)
            if (button != null) {
                missingId = R.id.error_illustration
                val image = ViewBindings.findChildViewById<ImageView>(this, missingId)
                if (image != null) {
                    missingId = R.id.error_subtitle
                    val primaryText = ViewBindings.findChildViewById<DuckTextView>(this, missingId)
                    if (primaryText != null) {
                        missingId = R.id.error_title
                        val secondaryText = ViewBindings.findChildViewById<DuckTextView>(this, missingId)
                        if (secondaryText != null) {
                            missingId = R.id.error_vertical_guideline
                            if (ViewBindings.findChildViewById<Guideline>(this, missingId) != null) {
                                return@run ActionButtonBinding(button, image, primaryText, secondaryText)
                            }
                        }
                    }
                }
            }
            // getResources() is called explicitly because resources inside this class means the
            // CoverContent property.
            throw NullPointerException("Missing required view with ID: " + getResources().getResourceName(missingId))
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Only the button receives the listener, so taps elsewhere on the view are not delivered
        // to it.
        binding.button.setOnClickListener(l)
    }
}
