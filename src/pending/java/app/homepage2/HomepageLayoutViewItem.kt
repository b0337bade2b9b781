package app.homepage2

import android.content.Context
import app.coroutines.SuspendFunction2
import app.homepage.HomepageViewImage

/**
 * Equality also compares the two builder functions, using their own equals.
 */
data class HomepageLayoutViewItem(
    val mainItems: SuspendFunction2<Context, ViewRequestListener?, List<Any>>,
    val toolbarItems: SuspendFunction2<Context, ViewRequestListener?, List<Any>>,
    val headerImage: HomepageViewImage?,
    val headerImageHasBorder: Boolean,
    val headerImageIsFullWidth: Boolean,
    val hasConfettis: Boolean,
)
