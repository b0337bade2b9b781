/*
 * Shows text converted from markup in one of two ways: cut to trimLength characters with a
 * coloured collapsed label, or whole with a coloured expanded label. setText keeps the converted
 * text in fullText, and getText returns it, so updateText always works from the untrimmed text and
 * only the displayed copy is shortened. Changes to trimLength and to the text both run updateText.
 */
package nl.garnolin.donaldduck.components.text

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.TransitionManager
import nl.garnolin.donaldduck.style.R
import app.richtext.RichTextConverter.fromMarkup
import ui.applyAttributes

@SuppressLint("UseDuckTextView")
class ReadMoreTextView(context: Context, attributes: AttributeSet?) : AppCompatTextView(context, attributes) {

  var fullText: CharSequence = ""
    private set
  /**
   * This is the type from the last setText call, reused when updateText redisplays; it is null
   * before any text is set.
   */
  private var bufferType: BufferType? = null

  /**
   * Any negative value turns trimming off; the setter redisplays at once, even when the attribute
   * is applied during construction.
   */
  var trimLength = -1
    set(value) {
      field = value
      updateText()
    }
  var trimCollapsedText: CharSequence = ""
  var trimExpandedText: CharSequence = ""
  @ColorInt
  var colorClickableText: Int = -1

  var showTrimExpanded = false
  var showTrimCollapsed = true
  var readMoreListener: (() -> Unit)? = null
    private set

  init {
    val a = context.obtainStyledAttributes(attributes, R.styleable.ReadMoreTextView)
    a.applyAttributes {
      withString(R.styleable.ReadMoreTextView_trimCollapsedText) { trimCollapsedText = this }
      withString(R.styleable.ReadMoreTextView_trimExpandedText) { trimExpandedText = this }
      withColor(R.styleable.ReadMoreTextView_colorClickableText) { colorClickableText = this }
      withInt(R.styleable.ReadMoreTextView_trimLength) { trimLength = this }
    }
  }

  // Shows the text trimmed with the collapsed label, or in full with the expanded label
  fun updateText() {

    // Link handling is off when neither label can be shown. Setting a movement method sets the
    // text again (and so comes back here): it is set only when its kind changes, as the one
    // shared LinkMovementMethod instance would be set once.
    val method =
      if (!showTrimCollapsed && !showTrimExpanded)
        null
      else
        LinkMovementMethod.getInstance()
    if (movementMethod?.javaClass != method?.javaClass) {
      // The re-entrant setText would store the displayed, possibly trimmed text as fullText, so
      // the whole text is saved and put back.
      val current = fullText
      movementMethod = method
      fullText = current
    }

    // Alter the layout of the Text View
    (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, null) }

    // Example: trimLength 10, a 25-character text and a 9-character collapsed label give 11
    // characters, "... " and the label, 24 in all, with the colour span on 15 to 24.
    val displayText = if (trimLength >= 0 && fullText.length > trimLength) {
      if (showTrimCollapsed) {
        // Here text resolves to the overridden getText, that is fullText, and trimLength + 1
        // characters are kept.
        SpannableStringBuilder(
          text,
          0, trimLength + 1
        )
          .append("... ")
          .append(trimCollapsedText)
          .apply {
            setSpan(
              ForegroundColorSpan(colorClickableText),
              this.length - trimCollapsedText.length, this.length,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
      } else if (showTrimExpanded) {
        SpannableStringBuilder(text, 0, text.length)
          .append(" $trimExpandedText")
          .apply {
            setSpan(
              ForegroundColorSpan(colorClickableText),
              this.length - trimExpandedText.length, this.length,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
      } else {
        text
      }
    } else {
      text
    }
    // Calls the superclass directly so the displayed copy does not pass through the override and
    // replace fullText.
    super.setText(displayText, bufferType)
  }

  override fun getText(): CharSequence {
    return fullText
  }

  fun setOnReadMoreClickListener(listener: () -> Unit) {
    readMoreListener = listener
  }

  override fun setText(text: CharSequence, type: BufferType) {
    if (fullText != text) {
      fullText = fromMarkup(text.toString())
    }
    bufferType = type
    updateText()
  }
}
