@file:JvmName("ScreenScaffold")

package app.design

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scaffold.AppScaffold

/**
 * Used by its caller (app/edition/ui/EditionScreen, which
 * calls it in its compiled form: twelve parameters, the composer, two changed words and the
 * default mask 1759, so that only [onBack], [topBar] and [content] are given): the screen frame
 * of the library's Compose screens, the app's frame (scaffold.AppScaffold) with [topBar] given the
 * bar's scroll behaviour and [content] the padding that keeps it clear of the bar; [onBack]
 * answers the system back while the screen shows. The caller gives no other parameter, so what
 * they stand for is not told: they are taken and left unused.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    flag1: Boolean = false,
    flag2: Boolean = false,
    flag3: Boolean = false,
    extra1: Any? = null,
    onBack: (() -> Unit)?,
    extra2: Any? = null,
    extra3: Long = 0L,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit,
    extra4: Any? = null,
    flag4: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) {
    if (onBack != null) BackHandler(onBack = onBack)
    AppScaffold(modifier = modifier, topBar = topBar, content = content)
}
