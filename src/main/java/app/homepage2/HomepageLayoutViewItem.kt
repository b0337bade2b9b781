/*
 * Carries a homepage layout: functions that build the main and toolbar item lists from a Context
 * and optional listener, plus header image and confetti flags.
 */
package app.homepage2

import android.content.Context
import kotlin.jvm.functions.Function2
import app.homepage.HomepageViewImage

data class HomepageLayoutViewItem(
    val mainItems: Function2<Context, ViewRequestListener?, List<Any>>,
    val toolbarItems: Function2<Context, ViewRequestListener?, List<Any>>,
    val headerImage: HomepageViewImage?,
    val headerImageHasBorder: Boolean,
    val headerImageIsFullWidth: Boolean,
    val hasConfettis: Boolean,
)
