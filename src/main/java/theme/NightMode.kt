package theme

import android.content.Context
import ui.common.UiUtils.Companion.isNightMode

/** UiUtils.isNightMode under the name the tinted views import. */
fun isNightMode(context: Context): Boolean = context.isNightMode()
