package placeholders

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * What an image view shows while its first image loads (DuckDifferencesImageView.loadImage). A
 * light grey area.
 */
fun defaultPlaceholder(context: Context): Drawable = ColorDrawable(0xFFEEEEEE.toInt())
