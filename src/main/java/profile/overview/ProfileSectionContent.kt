/*
 * Lays out profile entries in two passes. A first call with index 0 or 1 builds a padded, centered
 * BoxWithConstraints and invokes a second instance inside it with index 3 or 2. That second call
 * reads the box's width from the scope, splits it into equal cells and hands the entries to
 * ProfileFlowContent inside a FlowRow. The indexes map through so that outer index 0 ends with
 * flow index 0, and outer index 1 ends with flow index 1.
 */
package profile.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.semantics.ItemCountSemantics
import bp.AnswerClickListener
import app.ui.FlowRow
import app.database3.defaultSpacing

@OptIn(ExperimentalLayoutApi::class)
class ProfileSectionContent(
    val spacing: Int,
    val items: List<ProfileListItem>,
    val editing: Boolean,
    val onProfileAction: (ProfileListItem) -> Unit,
    val isReadOnly: Boolean,
    val index: Int
) : AnswerClickListener {
    @Composable
    override operator fun invoke(content: Any) {
        when (index) {
            0, 1 -> {
                // The padded box hosts the grid variant that belongs to this variant
                val gridIndex = if (index == 0) 3 else 2
                BoxWithConstraints(
                    modifier = Modifier.padding(
                        start = defaultSpacing(),
                        end = defaultSpacing(),
                        top = defaultSpacing()
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // The box scope is passed as content, and this is what lets the else branch
                    // read maxWidth.
                    ProfileSectionContent(spacing, items, editing, onProfileAction, isReadOnly, gridIndex)(this)
                }
            }
            else -> {
                val flowIndex = if (index == 2) 1 else 0
                // Content must be a BoxWithConstraintsScope or the cast throws, and spacing must
                // be at least 1. For example, a maxWidth of 360dp, a spacing of 3 and a
                // defaultSpacing of 16dp give (360 − 32) / 3 ≈ 109.3dp per item.
                val boxScope = content as BoxWithConstraintsScope
                // Width of one item when the row holds `spacing` items with gaps between them
                val itemWidth = (boxScope.maxWidth - defaultSpacing() * (spacing - 1)) / spacing
                FlowRow(
                    Modifier.semantics(mergeDescendants = false, properties = ItemCountSemantics(items.size, 1)),
                    Arrangement.spacedBy(defaultSpacing(), Alignment.CenterHorizontally),
                    Arrangement.spacedBy(defaultSpacing(), Alignment.Top),
                    null,
                    spacing,
                    0
                ) {
                    // isReadOnly is passed on as hideAction, so read-only sections show
                    // placeholders instead of avatars.
                    ProfileFlowContent(items, editing, itemWidth, onProfileAction, isReadOnly, flowIndex)(this)
                }
            }
        }
    }
}
