package nl.garnolin.donaldduck.components.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import nl.garnolin.donaldduck.style.R
import app.richtext.RichTextConverter.fromMarkup
import app.richtext.RichTextConverter.markers as markupMarkers

/**
 * TextView component implementation. Accepts titles and markdown parsing out of the box.
 */
open class DuckTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

  private var lastTextSize = 0f

  /**
   * Callback triggered when the text size changes.
   */
  var onTextSizeChanged: ((newSize: Float) -> Unit)? = null

  private val isTitle: Boolean

  /**
   * Whether this TextView processes the markdown within the text.
   * Defaults to true. You should disable this if you intend to set the spannable yourself.
   */
  var processMarkdown = true

  /**
   * The superclass constructor sets the text before these flags are assigned, so it takes the
   * plain path. The XML text is set again below so that markdown and title handling apply.
   */
  init {
    val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DuckTextView, defStyle, 0)
    try {
      isTitle = a.getBoolean(R.styleable.DuckTextView_is_title, false)
      processMarkdown = a.getBoolean(R.styleable.DuckTextView_process_markdown, true)
    } finally {
      a.recycle()
    }

    val ar = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
    try {
      setText(ar.getString(0))
    } finally {
      ar.recycle()
    }

    lastTextSize = textSize
  }

  /**
   * Reports only sizes seen at draw time, at most once per change. The initial size is never
   * reported because init records it.
   */
  final override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (lastTextSize != textSize) {
      lastTextSize = textSize
      onTextSizeChanged?.invoke(lastTextSize)
    }
  }

  /**
   * Set the content of this text view. Uses fonts as specified, and optionally processes markdown.
   */
  final override fun setText(text: CharSequence?, type: BufferType?) {
    if (!processMarkdown) {
      super.setText(text, type)
      return
    }

    // Existing spans are kept and only trimmed. Plain text is trimmed, then parsed as markup.
    val spanned = when (text) {
      is Spannable -> text.trim()
      null -> null
      else -> fromMarkup(text.toString().trim())
    }

    if (isTitle) {
      val typeface = typeface
      val textString = text.toString()
      // A title without markup markers is drawn bold. With markers the style stays normal, so the
      // markup sets the emphasis.
      val isBold = markupMarkers.any { textString.contains(it) }
      setTypeface(typeface, if (isBold) Typeface.NORMAL else Typeface.BOLD)
    }
    // A marquee scrolls only while the view is selected.
    isSelected = marqueeRepeatLimit == -1 /* -1 repeats the marquee forever */
    super.setText(spanned, type)
  }
}
