/*
 * Builds an error cover from the error_view layout. It inflates the layout into itself, looks up
 * four required children and keeps them in a ButtonImageTextBinding. It also paints its background
 * with the theme's colorPrimary. The static updateView later fills that binding from a
 * CoverContent, makes the view visible and wires the button to a ClickAction, so the view must be
 * constructed before updateView is called on it.
 */
package nl.garnolin.donaldduck.components.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ThemeColors
import callbacks.ClickAction
import errors.CoverContent
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.ButtonImageTextBinding

public class ErrorView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    public val binding: ButtonImageTextBinding

    init {
        // Inflating with this as the parent attaches the layout's views directly under this view,
        // so the lookups below can search this itself.
        LayoutInflater.from(context).inflate(R.layout.error_view, this)
        val root = this
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without any of the four IDs fails construction instead of leaving a null view in the
        // binding.
        val button = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.error_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_button))
        val image = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.error_illustration) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_illustration))
        val userMessage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.error_subtitle) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_subtitle))
        val message = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.error_title) as DuckTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_title))
        binding = ButtonImageTextBinding(button, image, userMessage, message)
        root.setBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorPrimary))
    }

    public companion object {

        @JvmStatic
        public fun updateView(view: ErrorView, coverContent: CoverContent, clickAction: ClickAction) {
            view.visibility = View.VISIBLE
            val binding = view.binding
            binding.secondaryText.text = coverContent.title
            binding.primaryText.text = coverContent.subtitle
            val button = binding.button
            // The button text and listener below are set even when showButton is false, so a
            // hidden button still carries the latest values.
            button.visibility = if (coverContent.showButton) View.VISIBLE else View.GONE
            button.text = coverContent.buttonText
            binding.image.setImageDrawable(coverContent.image)
            // setOnClickListener replaces any earlier listener, so after repeated updateView calls
            // only the newest clickAction runs.
            button.setOnClickListener { clickAction() }
        }

        public const val DEFAULT_FLAGS: Int = 0
    }
}
