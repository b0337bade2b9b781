/*
 * A compact button that toggles between a favourite and an unfavourite look. setFavourite maps the
 * boolean to one of two FavouriteButtonState singletons, and setStyle applies that state's id,
 * text, tint, text colour and start icon to the single button in binding. Clicks on the button go
 * to a stored listener with this layout as the source.
 */
package nl.garnolin.donaldduck.components.buttons.favourite

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.ButtonBinding
import app.ui.buttons.FavouriteButton
import app.ui.buttons.FavouriteButtonState
import app.ui.buttons.UnfavouriteButton
import drawables.loadDrawable
import drawables.resizeDrawable
import nl.garnolin.donaldduck.style.R
import app.ui.ThemeColors
import androidx.viewbinding.ViewBindings.findChildViewById

class MiniFavouritesButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    val binding: ButtonBinding

    private var onClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_mini_favourite_button, this)

        // The button is a required child of the inflated layout
        val button = findChildViewById<android.view.View>(this, R.id.button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
        binding = ButtonBinding(button)
        // This starts the button in the unfavourite style; it has to follow the binding assignment
        // because setStyle reads binding.
        setFavourite(false)

        binding.button.setOnClickListener { onClickListener?.onClick(this) }

        // This uses the same padding dimensions as the mini download button, each truncated to
        // whole pixels.
        binding.button.setPadding(
            context.resources.getDimension(R.dimen.small_button_horizontal_padding).toInt(),
            context.resources.getDimension(R.dimen.mini_button_vertical_padding).toInt(),
            context.resources.getDimension(R.dimen.small_button_horizontal_padding).toInt(),
            context.resources.getDimension(R.dimen.mini_button_vertical_padding).toInt()
        )
    }

    fun setFavourite(value: Boolean) {
        if (value) setStyle(FavouriteButton.INSTANCE) else setStyle(UnfavouriteButton.INSTANCE)
    }

    /**
     * Unlike the download button's state, every field here is applied without a null check, so
     * each call fully replaces the previous look.
     */
    private fun setStyle(value: FavouriteButtonState) {
        with(binding) {
            button.id = value.buttonId

            value.textRes.let { button.text = context.getString(it) }
            value.tintColor.let {
                button.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(ThemeColors.resolveColor(context = context, attributeResId = it))
                )
            }

            value.backgroundColor.let {
                button.setTextColor(ThemeColors.resolveColor(context = context, attributeResId = it))

                val buttonIconValue = loadDrawable(
                    context,
                    value.iconRes,
                    ThemeColors.resolveColor(context = context, attributeResId = it)
                )?.resizeDrawable(context.resources, context.resources.getDimension(R.dimen.small_icon_size))

                // Only the start slot gets a drawable; top, end and bottom are cleared, and a null
                // icon clears the start slot too.
                button.setCompoundDrawables(buttonIconValue, null, null, null)
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }
}
