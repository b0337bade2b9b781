package theme

import android.content.Context

/** True when this context shows the night (dark) theme: [isNightMode] under SubHomepageFragment's name. */
fun Context.isDarkTheme(): Boolean = isNightMode(this)
