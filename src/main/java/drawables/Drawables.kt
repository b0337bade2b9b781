package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The drawable [resId] tinted [tint]; null when no resource is given (the mini buttons pass a
 * state's optional icon and its colour).
 */
fun loadDrawable(context: Context, resId: Int?, tint: Int): Drawable? =
    resId?.let { AppCompatResources.getDrawable(context, it) }?.mutate()?.also { DrawableCompat.setTint(it, tint) }

/** This drawable sized [size] pixels square, as compound drawables are drawn (by their bounds). */
fun Drawable.resizeDrawable(resources: Resources, size: Float): Drawable =
    apply { setBounds(0, 0, size.toInt(), size.toInt()) }

/** The drawable [id], vectors included (AchievementDetailsFragment's). */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)
