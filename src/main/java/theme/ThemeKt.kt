package theme

import android.content.Context
import android.content.res.Configuration

/** True when this context shows the night (dark) theme. */
fun Context.isDarkTheme(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
