package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** Held nowhere in the first commit; written from its caller (AchievementDetailsFragment): the drawable [id], vectors included. */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)
