/*
 * Compound button that inflates its layout into itself, binds the inner button and progress bar,
 * and restyles both whenever state is assigned. Loading shows the progress bar in place of the
 * button; other states apply the state's text, tint, colours and icons. Clicks on the inner button
 * are forwarded to the listener set through setOnClickListener, with this view reported as the
 * source.
 */
package nl.garnolin.donaldduck.components.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import buttonstate.FollowingButtonInitialState
import buttonstate.FollowingButtonLoadingState
import buttonstate.FollowingButtonState
import colors.resolveColor
import componentsbinding.FollowingButtonBinding
import contextextensions.getTintedDrawable
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.style.R

internal class FollowingButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0, 0) {
    var state: FollowingButtonState = FollowingButtonInitialState
        set(value) {
            // setStyle runs before the field is stored, so inside it state still holds the
            // previous value.
            setStyle(value)
            field = value
        }
    private val binding: FollowingButtonBinding
    private var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.following_button, this)
        // Missing views fail fast with the resource name instead of failing later on use.
        val button = ViewBindings.findChildViewById<Button>(this, R.id.following_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.following_button)
            )
        val progressBar = ViewBindings.findChildViewById<DuckProgressBar>(this, R.id.progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.progress_bar)
            )
        binding = FollowingButtonBinding(button, progressBar)
        // Must follow the binding assignment, because the setter's setStyle reads binding.
        state = FollowingButtonInitialState

        button.setOnClickListener {
            clickListener?.onClick(this)
        }
    }

    private fun setStyle(value: FollowingButtonState) {
        // The inner button's id changes with each state, so lookups by the layout id stop matching
        // after the first change.
        binding.followingButton.id = value.viewId

        binding.progressBar.isVisible = value == FollowingButtonLoadingState
        // isInvisible keeps the button's space, so the view's size stays the same while loading.
        binding.followingButton.isInvisible = value == FollowingButtonLoadingState

        binding.followingButton.setPadding(
            context.resources.getDimension(R.dimen.following_button_horizontal_padding).toInt(),
            context.resources.getDimension(R.dimen.following_button_vertical_padding).toInt(),
            context.resources.getDimension(R.dimen.following_button_horizontal_padding).toInt(),
            context.resources.getDimension(R.dimen.following_button_vertical_padding).toInt(),
        )
        applyStateResources()

        // Applied again before the next draw, when the new state has been stored.
        binding.followingButton.doOnPreDraw { applyStateResources() }
    }

    private fun applyStateResources() {
        // Each resource is applied only when the state provides it; a null leaves the previous
        // value in place.
        state.text?.also { text ->
            binding.followingButton.text = context.getString(text.toInt())
        }

        state.backgroundTint?.also { backgroundTint ->
            binding.followingButton.backgroundTintList = context.resources.getColorStateList(
                backgroundTint.toInt(),
                context.theme,
            )
        }

        state.contentColor?.also { color ->
            binding.followingButton.setTextColor(context.resolveColor(color.toInt()))
            // Both icons get the content colour; the top and bottom slots are always cleared.
            binding.followingButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getTintedDrawable(
                    state.startIcon,
                    context.resolveColor(color.toInt()),
                ),
                null,
                context.getTintedDrawable(
                    state.endIcon,
                    context.resolveColor(color.toInt()),
                ),
                null,
            )
        }
    }

    /**
     * Only stores the listener, which is then reached only through the inner button's click.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }
}
