package app.util3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import nl.garnolin.donaldduck.style.R

/**
 * What an image shows while it loads: the shimmer colour (as DuckOverviewCard's loading title).
 * The carousel's rectangle item names it UriHelper.placeholderDrawable, a member that the first
 * commit's app.util3.UriHelper (waiting) does not hold.
 */
fun placeholderDrawable(context: Context): Drawable =
    ColorDrawable(ContextCompat.getColor(context, R.color.duck_shimmer_background_color))
