/*
 * Wraps one range of a spannable text in a ClickableSpan. A tap on it is forwarded to an
 * ActionClickListener built from the action and the delegates, and its look follows the given
 * style class.
 */
package actions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import listeners.ActionClickListener

/**
 * Makes a range of a text clickable with an action, keeping the range's own colour and underline.
 */
object ActionSpanHelper {
    fun attachAction(
        span: SpannableStringBuilder,
        action: Action,
        actionDelegate: ActionDelegate,
        start: Int,
        end: Int,
        analyticsDelegate: AnalyticsDelegate?,
        style: TStyleClass,
    ) {
        // The listener is built once per call, and every tap on this span shares it.
        val listener = ActionClickListener(actionDelegate, action, analyticsDelegate)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // A null textColor leaves the paint's colour unchanged. Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                style.textColor?.let { ds.color = Color.parseColor(it) }
                // The text is underlined only when textUnderline is true; null and false both turn
                // the underline off, replacing ClickableSpan's default underline.
                ds.isUnderlineText = style.textUnderline == true
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
