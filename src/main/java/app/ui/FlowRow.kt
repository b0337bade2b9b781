package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Compose foundation's FlowRow in the form the profile overview's sections call it: a null overflow
 * is the library's default, and no line limit is given as 0.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRow(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    overflow: FlowRowOverflow?,
    maxItemsInEachRow: Int,
    maxLines: Int,
    content: @Composable FlowRowScope.() -> Unit,
) = androidx.compose.foundation.layout.FlowRow(
    modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow,
    if (maxLines > 0) maxLines else Int.MAX_VALUE, overflow ?: FlowRowOverflow.Clip, content,
)
