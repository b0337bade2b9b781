/*
 * Compound download button that adds an inflated layout as its child and restyles it on every
 * state assignment. The setter stores the new state before styling. A progress state hides the
 * button (keeping its space) and shows a bar filled to the state's progress; the downloading state
 * marks the view selected and swaps in the secondary icon. Optional text, icons and colour are
 * applied only when present.
 */
package nl.garnolin.donaldduck.components.buttons.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import buttonstate.DownloadButtonDownloadingState
import buttonstate.DownloadButtonInitialState
import buttonstate.DownloadButtonProgressState
import buttonstate.DownloadButtonState
import colors.resolveColor
import componentsbinding.DuckDownloadButtonBinding
import componentsbinding.DuckFunnelButtonBinding
import drawables.getDrawableCompat
import nl.garnolin.donaldduck.style.R

internal class DownloadButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    private val binding: DuckDownloadButtonBinding
    var state: DownloadButtonState = DownloadButtonInitialState
        set(value) {
            field = value
            setStyle(value)
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.duck_download_button, this, false)
        // Inflated without attaching, then added explicitly, so the binding root is that child
        // view.
        addView(view)
        val button = ViewBindings.findChildViewById<View>(view, R.id.button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.button)
            )
        val buttonBinding = DuckFunnelButtonBinding.bind(button)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar)
            )
        binding = DuckDownloadButtonBinding(view as ConstraintLayout, buttonBinding, progressBar)
        // Runs after binding is set, since the setter styles through it.
        state = DownloadButtonInitialState
    }

    private fun setStyle(value: DownloadButtonState) {
        val isDownloading = value == DownloadButtonDownloadingState

        with(binding) {
            root.id = value.viewId

            isSelected = isDownloading
            button.icon.isVisible = !isDownloading
            button.secondaryIcon.isVisible = isDownloading
            // Only a progress state shows the bar; every other state shows the button.
            progressBar.isInvisible = value !is DownloadButtonProgressState
            button.root.isInvisible = value is DownloadButtonProgressState
            // Null text, icons or colour leave the previous values in place.
            value.text?.also { text -> button.label.text = context.getString(text.toInt()) }
            value.icon?.also { icon -> button.icon.setImageDrawable(context.getDrawableCompat(icon.toInt())) }
            value.secondaryIcon?.also { icon ->
                button.secondaryIcon.setImageDrawable(context.getDrawableCompat(icon.toInt()))
            }
            value.color?.also { color ->
                val stateColor = context.resolveColor(color.toInt())
                button.label.setTextColor(stateColor)
                button.icon.setColorFilter(stateColor)
                button.secondaryIcon.setColorFilter(stateColor)
            }
            // For example, a progress state with 40 shows 40; any other state resets the bar to 0.
            progressBar.progress = (value as? DownloadButtonProgressState)?.progress ?: 0
        }
    }
}
