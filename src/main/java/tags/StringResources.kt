package tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Tags a screen's modifier with the name that tests find it by (used by app.upsell.UpsellSheet).
 */
object StringResources {
    fun tagged(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
