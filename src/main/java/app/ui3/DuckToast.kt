package app.ui3

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.style.R
import styles.ItemActionLambda

object DuckToast {
    /**
     * Shows a toast with configurable icon and tint.
     *
     * @param context context.
     * @param message string for message.
     * @param icon icon for toast.
     * @param tintRes tint resource of color.
     * @param duration toast duration.
     */
    fun showToast(
        context: Context,
        message: String,
        @DrawableRes icon: Int? = null,
        @ColorRes tintRes: Int? = null,
        duration: ItemActionLambda = DefaultDuration,
    ) {
        // Null when no icon resource is given, which hides the icon view.
        val toastIcon = icon?.let { AppCompatResources.getDrawable(context, it) }
        makeToast(
            context = context,
            message = message,
            icon = toastIcon,
            tint = tintRes,
            duration = duration,
        )
    }

    /**
     * Shows a toast with configurable icon and tint.
     *
     * @param context context.
     * @param message string for message.
     * @param icon icon for toast.
     * @param sizeStyle toast icon size.
     * @param tint tint of icon.
     * @param duration toast duration.
     */
    fun makeToast(
        context: Context,
        message: String,
        icon: Drawable?,
        sizeStyle: ItemActionLambda = DefaultIconSize,
        @ColorRes tint: Int? = null,
        duration: ItemActionLambda = DefaultDuration,
    ): Toast {
        // The value is used as a dimension resource id for both the icon width and height.
        val sizeDim: Int = sizeStyle.value
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.duck_message,
            null,
            false
        )
        val container = view.findViewById<LinearLayoutCompat>(R.id.toast_container)
        if (container != null) {
            // mutate gives this background its own state, so other users of the same drawable are
            // not affected.
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_toast)?.mutate()
            container.run {
                background = drawable
            }
        }
        // An assertive live region makes screen readers announce the message straight away.
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE

        view.findViewById<DuckTextView>(R.id.message)?.let {
            it.text = message
        }

        view.findViewById<AppCompatImageView>(R.id.icon)?.let { iconView ->
            iconView.isVisible = icon != null
            if (icon != null) {
                iconView.setImageDrawable(icon)
            }

            iconView.run {
                layoutParams = (layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    width = context.resources.getDimension(sizeDim).toInt()
                    height = context.resources.getDimension(sizeDim).toInt()
                }
                if (tint != null) {
                    setColorFilter(
                        context.getColor(tint),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // The toast is shown before it is returned. duration.value is passed on as the toast
        // duration.
        return Toast(context.applicationContext).apply {
            setDuration(duration.value)
            setView(view)
            show()
        }
    }
}
