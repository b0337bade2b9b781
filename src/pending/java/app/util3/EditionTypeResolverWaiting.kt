/*
 * Sets or clears a view's tooltip text: from API 26 the work goes to p3_2.a, and below that an
 * empty text drops the view's long-click and hover listeners, while any other text builds an r3_2
 * over the view.
 */
package app.util3

import android.os.Build
import android.text.TextUtils
import android.view.View
import q.p3_2
import q.r3_2

fun View.setTooltipText(tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        p3_2.a(this, tooltipText)
        return
    }
    val pending = r3_2.O
    if (pending != null && pending.E === this) {
        r3_2.b(null)
    }
    if (TextUtils.isEmpty(tooltipText)) {
        val active = r3_2.P
        if (active != null && active.E === this) {
            active.a()
        }
        setOnLongClickListener(null)
        isLongClickable = false
        setOnHoverListener(null)
        return
    }
    r3_2(this, tooltipText)
}
