package tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Held nowhere in the first commit; written from its caller (app.upsell.UpsellSheet): tags a
 * screen's modifier with the name that tests find it by.
 */
object StringResources {
    fun tagged(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
