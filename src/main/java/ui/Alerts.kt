package ui

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Short alerts shown over an activity. */
object Alerts {

    /**
     * Shows [text] for a short time at [gravity] over [activity], on a [color] band with [icon]
     * before the text.
     */
    @JvmStatic
    fun show(activity: Activity, text: String, @DrawableRes icon: Int, @ColorRes color: Int, gravity: Int) {
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val view = TextView(activity)
        view.text = text
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        view.compoundDrawablePadding = padding / 2
        view.setPadding(padding, padding, padding, padding)
        view.setBackgroundColor(ContextCompat.getColor(activity, color))
        val toast = Toast(activity)
        toast.setGravity(gravity or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = view
        toast.show()
    }
}
