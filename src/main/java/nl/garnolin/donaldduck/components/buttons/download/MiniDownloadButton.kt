/*
 * A compact download button that swaps between a tinted button and a progress bar according to a
 * ButtonState. Assigning state runs setStyle, which reads that state's id, text, colour attributes
 * and icons and applies them to the two views held in binding. Clicks on either child go to one
 * stored listener with this layout as the source, so callers register through setOnClickListener
 * on the whole view. The binding must exist before state is assigned, and the init block builds it
 * first.
 */
package nl.garnolin.donaldduck.components.buttons.download

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.ButtonProgressBinding
import app.ui.buttons.ButtonState
import app.ui.buttons.DownloadButton
import app.ui.buttons.LoadingButton
import drawables.loadDrawable
import drawables.resizeDrawable
import nl.garnolin.donaldduck.style.R
import app.ui.ThemeColors
import androidx.viewbinding.ViewBindings.findChildViewById

class MiniDownloadButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    val binding: ButtonProgressBinding

    /**
     * The initializer stores the default without running the setter, so the default style is only
     * applied by the later assignment in init.
     */
    var state: ButtonState = DownloadButton.INSTANCE
        set(value) {
            field = value
            setStyle(value)
        }

    /**
     * The listener is kept here rather than on the layout itself, so both children can report
     * their clicks as coming from this view.
     */
    private var onClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_mini_download_button, this)

        // Both children of the inflated layout are required
        val button = findChildViewById<android.view.View>(this, R.id.button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
        val progressBar = findChildViewById<android.view.View>(this, R.id.progress_bar) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.progress_bar))
        binding = ButtonProgressBinding(button, progressBar)

        // This runs setStyle now that binding exists; without it the views keep their layout
        // defaults until the first state change.
        state = DownloadButton.INSTANCE

        binding.button.setOnClickListener { onClickListener?.onClick(this) }
        binding.progressBar.setOnClickListener { onClickListener?.onClick(this) }

        // Both dimensions are truncated by toInt, so a 7.8px value becomes 7px; setStyle never
        // changes padding, so this stays for every state.
        val buttonPadding = context.resources.getDimension(R.dimen.small_button_horizontal_padding).toInt()
        val buttonVerticalPadding = context.resources.getDimension(R.dimen.mini_button_vertical_padding).toInt()
        binding.button.setPadding(buttonPadding, buttonVerticalPadding, buttonPadding, buttonVerticalPadding)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    /**
     * A nullable field left null in the state keeps the button's previous text, tint, text colour
     * or icons.
     */
    private fun setStyle(value: ButtonState) {
        with(binding) {
            button.id = value.buttonId
            // INVISIBLE rather than GONE keeps the space of both views in the layout, so the
            // control keeps its size when it switches to or from loading.
            progressBar.visibility = if (value is LoadingButton) View.VISIBLE else View.INVISIBLE
            button.visibility = if (value is LoadingButton) View.INVISIBLE else View.VISIBLE

            // A non-loading state resets the bar, so a LoadingButton at 45 shows 45 and a later
            // DownloadButton shows 0.
            progressBar.progress = (value as? LoadingButton)?.percentage ?: 0

            value.textRes?.let { button.text = context.getString(it) }

            // tintColor is a theme attribute id, resolved to a colour and wrapped in a one-entry
            // list keyed on the enabled state.
            value.tintColor?.let {
                button.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(
                        ThemeColors.resolveColor(
                            context = context,
                            attributeResId = it
                        )
                    )
                )
            }

            // backgroundColor is also an attribute id and colours both the text and the icons;
            // iconRes goes at the start and secondaryIconRes at the end, each resized to
            // small_icon_size, and a null drawable leaves that side empty.
            value.backgroundColor?.let {
                button.setTextColor(
                    ThemeColors.resolveColor(
                        context = context,
                        attributeResId = it
                    )
                )

                button.setCompoundDrawables(
                    loadDrawable(
                        context, value.iconRes,
                        ThemeColors.resolveColor(
                            context = context,
                            attributeResId = it
                        )
                    )?.resizeDrawable(context.resources, context.resources.getDimension(R.dimen.small_icon_size)),
                    null,
                    loadDrawable(
                        context, value.secondaryIconRes,
                        ThemeColors.resolveColor(
                            context = context,
                            attributeResId = it
                        )
                    )?.resizeDrawable(context.resources, context.resources.getDimension(R.dimen.small_icon_size)),
                    null
                )
            }
        }
    }
}
