package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.semantics.loadingSemantics

/**
 * Modifiers of a header's loading state and of its thumbnail (app.toolbar.Toolbar's): content
 * still loading is announced so, with a label when given; loaded content adds nothing; a
 * thumbnail's corners are rounded.
 */
object ParcelReader {
    fun loaded(modifier: Modifier): Modifier = modifier

    fun loading(modifier: Modifier, label: String?): Modifier =
        modifier.loadingSemantics().then(if (label != null) Modifier.semantics { contentDescription = label } else Modifier)

    fun rounded(modifier: Modifier): Modifier = modifier.clip(RoundedCornerShape(8.dp))
}
