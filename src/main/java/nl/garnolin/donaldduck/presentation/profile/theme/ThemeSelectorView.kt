/*
 * Shows three theme choices (light, dark, automatic) as rows and keeps exactly one of them marked.
 * Construction inflates the layout, binds each row and its image, and wires each row's click to
 * restyle the rows through setSelection and then report the chosen AppTheme to listener. Callers
 * push the current theme in through activeTheme, whose setter uses the same setSelection but never
 * calls listener, so outside updates don't come back as clicks.
 */
package nl.garnolin.donaldduck.presentation.profile.theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ThemeSelectorViewBinding
import nl.garnolin.donaldduck.components.RippleShapeableImageView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.domain.apptheme.AppTheme

class ThemeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Resolved on first use, at the first setSelection call, so the colour lookup stays out of
     * construction; this colour outlines the chosen option's image.
     */
    private val activeStrokeColor by lazy { context.getColor(R.color.circulation_duck_egg_blue) }

    private val inactiveStrokeColor by lazy { context.getColor(R.color.white_35) }

    private val binding: ThemeSelectorViewBinding
    /**
     * Receives the theme after a row click has already restyled the rows; while it is null, clicks
     * only change the display.
     */
    var listener: ((AppTheme) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.theme_selector_view, this)

        // Every child view is required; the first one that is missing is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A child of the wrong view type fails the cast with ClassCastException instead of the
        // missing-view error.
        binding = ThemeSelectorViewBinding(
            this,
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.automatic) as LinearLayout?
                ?: throw missingView(R.id.automatic),
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.automatic_image) as RippleShapeableImageView?
                ?: throw missingView(R.id.automatic_image),
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.dark) as LinearLayout?
                ?: throw missingView(R.id.dark),
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.dark_image) as RippleShapeableImageView?
                ?: throw missingView(R.id.dark_image),
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.light) as LinearLayout?
                ?: throw missingView(R.id.light),
            androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.light_image) as RippleShapeableImageView?
                ?: throw missingView(R.id.light_image)
        )

        // The rows are restyled before the callback runs, so the listener sees the view already
        // showing the new choice.
        binding.light.setOnClickListener {
            setSelection(AppTheme.LIGHT)
            listener?.invoke(AppTheme.LIGHT)
        }

        binding.dark.setOnClickListener {
            setSelection(AppTheme.DARK)
            listener?.invoke(AppTheme.DARK)
        }

        binding.automatic.setOnClickListener {
            setSelection(AppTheme.AUTOMATIC)
            listener?.invoke(AppTheme.AUTOMATIC)
        }
    }

    /**
     * The initializer writes the field without running the setter, so no row is styled until a
     * caller assigns activeTheme.
     */
    var activeTheme: AppTheme = AppTheme.AUTOMATIC
        set(value) {
            field = value
            setSelection(value)
        }

    /**
     * Each comparison is true for only one row, so exactly one row is selected; for DARK, dark is
     * selected with the active stroke while light and automatic get the inactive one.
     */
    private fun setSelection(theme: AppTheme) = with(binding) {
        light.isSelected = theme == AppTheme.LIGHT
        dark.isSelected = theme == AppTheme.DARK
        automatic.isSelected = theme == AppTheme.AUTOMATIC

        lightImage.strokeColor = ColorStateList.valueOf(if (theme == AppTheme.LIGHT) activeStrokeColor else inactiveStrokeColor)
        darkImage.strokeColor = ColorStateList.valueOf(if (theme == AppTheme.DARK) activeStrokeColor else inactiveStrokeColor)
        automaticImage.strokeColor = ColorStateList.valueOf(if (theme == AppTheme.AUTOMATIC) activeStrokeColor else inactiveStrokeColor)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
