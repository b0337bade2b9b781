/*
 * A card built on DuckCard that shows a title, subtitle, description, tag, answer and an image,
 * with the image above or below the text content. The text setters hide their view when the value
 * is null or blank. imagePosition rewires the card's layout constraints, and it picks a top margin
 * from whether the subtitle, description or tag has text. The init block reads the XML attributes
 * in an order that lets imagePosition see those texts, and reset returns a reused card to an empty
 * state with the image on top.
 */
package nl.garnolin.donaldduck.components.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import callbacks.ClickAction
import app.ui.listeners.DuckCard
import app.ui.listeners.EdgePosition
import nl.garnolin.donaldduck.style.R
import androidx.core.content.res.use

class DuckItemCard(
    context: Context,
    attrs: AttributeSet?
) : DuckCard(context, attrs) {

    var imagePosition: EdgePosition = EdgePosition.TOP
        set(value) {
            // With any of the three texts present the margin is default_card_top_margin, and
            // otherwise it is 0; a card with only a title gets 0, and one with subtitle "x" gets
            // the dimension.
            val marginTop = when {
                !subtitle.isNullOrBlank() || !description.isNullOrBlank() || !tagLabel.isNullOrBlank() ->
                    resources.getDimension(R.dimen.default_card_top_margin).toInt()
                else -> DEFAULT_VALUE
            }

            // Each branch clones the current constraints, so connections not set here are kept;
            // only the edges named below are replaced.
            when (value) {
                // The order becomes title, content, image, with the image pinned to the card's
                // bottom edge.
                EdgePosition.BOTTOM -> {
                    ConstraintSet().apply {
                        clone(binding.itemCardLayout)
                        connect(
                            binding.itemCardImage.id, ConstraintSet.TOP,
                            binding.itemCardContent.id, ConstraintSet.BOTTOM, marginTop
                        )
                        connect(
                            binding.itemCardImage.id, ConstraintSet.BOTTOM,
                            id, ConstraintSet.BOTTOM, 0
                        )
                        connect(
                            binding.itemCardContent.id, ConstraintSet.TOP,
                            binding.itemCardTitle.id, ConstraintSet.BOTTOM, marginTop
                        )
                        applyTo(binding.itemCardLayout)
                    }
                }
                // The order becomes title, image, content; the image bottom and the content top
                // are each connected to the other with the same margin.
                EdgePosition.TOP -> {
                    ConstraintSet().apply {
                        clone(binding.itemCardLayout)
                        connect(
                            binding.itemCardImage.id, ConstraintSet.TOP,
                            binding.itemCardTitle.id, ConstraintSet.BOTTOM, 0
                        )
                        connect(
                            binding.itemCardImage.id, ConstraintSet.BOTTOM,
                            binding.itemCardContent.id, ConstraintSet.TOP, marginTop
                        )
                        connect(
                            binding.itemCardContent.id, ConstraintSet.TOP,
                            binding.itemCardImage.id, ConstraintSet.BOTTOM, marginTop
                        )
                        applyTo(binding.itemCardLayout)
                    }
                }
            }
            // The field is stored only after the constraints are applied, so the getter reports
            // the position the layout already shows.
            field = value
        }

    init {
        binding.itemCardContent.visibility = View.VISIBLE

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DuckCard,
            0,
            0
        ).use { typedArray ->
            description = typedArray.getText(R.styleable.DuckCard_description)
            subtitle = typedArray.getText(R.styleable.DuckCard_subtitle)
            setTag(typedArray.getText(R.styleable.DuckCard_tagLabel))
            // This runs last so the margin check sees the texts read just above; the integer is an
            // ordinal into EdgePosition, it defaults to the first constant, and a value past the
            // last ordinal throws.
            imagePosition = EdgePosition.values()[typedArray.getInt(R.styleable.DuckCard_imagePosition, 0)]
        }
    }

    var description: CharSequence?
        get() = binding.itemCardDescription.text
        set(value) {
            binding.itemCardDescription.visibility = if (value == null || value.isBlank()) View.GONE else View.VISIBLE
            // Unlike subtitle and tag, a null value is stored here as an empty string.
            binding.itemCardDescription.text = value ?: ""
        }

    var subtitle: CharSequence?
        get() = binding.itemCardSubtitle.text
        set(value) {
            binding.itemCardSubtitle.visibility = if (value == null || value.isBlank()) View.GONE else View.VISIBLE
            binding.itemCardSubtitle.text = value
        }

    val tagLabel: CharSequence?
        get() = binding.itemCardTag.text

    fun setTag(value: CharSequence?) {
        binding.itemCardTag.visibility = if (value == null || value.isBlank()) View.GONE else View.VISIBLE
        binding.itemCardTag.text = value
    }

    /**
     * The setter always hides the answer view, whatever value it is given.
     */
    var answer: CharSequence?
        get() = binding.answer.text
        set(value) {
            binding.answer.visibility = View.GONE
            binding.answer.text = value
        }

    /**
     * This clears every field a bound item might have set, so the card can be reused. A
     * description longer than its trim length is first switched back to collapsed, its read-more
     * listener is notified and its text is refreshed.
     */
    fun reset() {
        with(binding.itemCardDescription) {
            if (fullText.length > trimLength) {
                showTrimCollapsed = true
                readMoreListener?.invoke()
                updateText()
            }
        }

        title = null
        subtitle = null
        description = null
        setTag(null)
        answer = null
        moreButton = null
        showTitle = true
        setLoading(false)

        // This is set after the texts are cleared, so the image goes to the top with a margin of
        // 0.
        imagePosition = EdgePosition.TOP
        binding.itemCardImage.setImageDrawable(null)
    }

    fun setOnReadMoreClickListener(listener: ClickAction) {
        binding.itemCardDescription.setOnReadMoreClickListener(listener::invoke)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
