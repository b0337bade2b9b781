/*
 * Card title bar, themed with DuckCard_Title, that inflates duck_card_title and binds the
 * more_button view as primaryText and the title view as secondaryText. The moreButton and title
 * properties read and write those two views, and both are first set from the DuckCard_Title
 * attributes. Becoming clickable adds a rounded-top ripple foreground.
 */
package nl.garnolin.donaldduck.components.cards.title

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ui.applyAttributes
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import viewbinding.TwoTextBinding

/**
 * Displays a card title with an extra [moreButton].
 */
public class DuckCardTitle(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(ContextThemeWrapper(context, R.style.DuckCard_Title), attrs, 0, 0) {
    /**
     * primaryText is the more button and secondaryText is the title; the extras frame is only
     * checked for presence.
     */
    public val binding: TwoTextBinding

    /**
     * The more button text.
     */
    public var moreButton: CharSequence?
        get() = binding.primaryText.text
        set(value) {
            binding.primaryText.apply {
                // Null or blank text hides the button. A non-null blank value such as " " still
                // replaces the text.
                isVisible = !value.isNullOrBlank()
                // Null leaves the previous text in place, so the getter can still return old text
                // while the button is hidden.
                value?.let {
                    text = SpannableString(value).apply {
                        // The underline spans the whole text, from 0 to its length, with no flags.
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                }
            }
        }

    /**
     * The card title text.
     */
    public var title: CharSequence?
        get() = binding.secondaryText.text
        set(value) {
            binding.secondaryText.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_card_title, this)
        // Look up the views of the inflated layout and fail on the first one that is missing:
        binding = run {
            // extras must exist in the layout even though the binding does not keep it.
            var missingId = R.id.extras
            if (ViewBindings.findChildViewById<FrameLayout>(this, missingId) != null) {
                missingId = R.id.more_button
                val primaryText = ViewBindings.findChildViewById<DuckTextView>(this, missingId)
                if (primaryText != null) {
                    missingId = R.id.title
                    val secondaryText = ViewBindings.findChildViewById<DuckTextView>(this, missingId)
                    if (secondaryText != null) {
                        return@run TwoTextBinding(primaryText, secondaryText)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.DuckCard_Title, 0, 0).applyAttributes {
            moreButton = getText(R.styleable.DuckCard_Title_moreButton)
            title = getText(R.styleable.DuckCard_Title_title)
        }
    }

    public override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // View.setOnClickListener makes a view clickable, so attaching a click listener also shows
        // this ripple. Passing false removes the foreground.
        foreground = when {
            clickable -> context.getDrawable(R.drawable.duck_ripple_rounded_top)
            else -> null
        }
    }

    public fun setTitleTextAppearance(@StyleRes textAppearance: Int) {
        binding.secondaryText.apply {
            setTextAppearance(textAppearance)
            // The color is set after the text appearance, so white overrides whatever color that
            // style defines.
            setTextColor(ContextCompat.getColor(this@DuckCardTitle.context, R.color.white))
        }
    }
}
