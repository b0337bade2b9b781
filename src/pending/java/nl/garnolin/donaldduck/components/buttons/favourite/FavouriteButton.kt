/*
 * Favourite toggle built on the shared funnel-button layout, restyled whenever setIsFavourite is
 * called. The binding is inflated and attached in its property initializer, which runs before init
 * applies the not-favourite style. The favourite state marks the view selected; every state shows
 * the primary icon, hides the secondary one and applies the state's text, icon and colour.
 */
package nl.garnolin.donaldduck.components.buttons.favourite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import buttonstate.FavouriteButtonFavouriteState
import buttonstate.FavouriteButtonNotFavouriteState
import buttonstate.FavouriteButtonState
import colors.resolveColor
import componentsbinding.DuckFunnelButtonBinding
import drawables.getDrawableCompat
import nl.garnolin.donaldduck.style.R

class FavouriteButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    private val binding: DuckFunnelButtonBinding = DuckFunnelButtonBinding
        .bind(LayoutInflater.from(context).inflate(R.layout.duck_funnel_button, this, false).apply { addView(this) })

    private var isFavourite: Boolean = false

    init {
        setIsFavourite(false)
    }

    fun setIsFavourite(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        setStyle(
            when (isFavourite) {
                true -> FavouriteButtonFavouriteState
                false -> FavouriteButtonNotFavouriteState
            }
        )
    }

    private fun setStyle(value: FavouriteButtonState) {
        binding.root.id = value.viewId
        isSelected = value == FavouriteButtonFavouriteState
        binding.icon.isVisible = true
        // Always hidden, unlike the download button.
        binding.secondaryIcon.isVisible = false

        // These fields are read without null checks, so every favourite state must provide them.
        value.text.let { text -> binding.label.text = context.getString(text.toInt()) }
        value.icon.let { icon -> binding.icon.setImageDrawable(context.getDrawableCompat(icon.toInt())) }
        value.color.let { color ->
            val stateColor = context.resolveColor(color.toInt())
            binding.label.setTextColor(stateColor)
            binding.icon.setColorFilter(stateColor)
        }
    }
}
