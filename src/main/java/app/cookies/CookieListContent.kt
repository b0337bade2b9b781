/*
 * Renders the cookie information list and the skeleton placeholders for a lazy grid.
 * CookieSettingsContent walks the map's keys in iteration order, showing each key as a section
 * title with the value stored under that key as its body, both resolved against the current
 * Context. skeletonItems adds one placeholder cell per list entry and picks a circle or a
 * rectangle from the given shape.
 */
package app.cookies

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.AppText
import dimens.screenPadding
import kotlinx.collections.immutable.ImmutableMap
import placeholder.CircleSkeleton
import placeholder.RectangleSkeleton
import skeleton.SkeletonShape
import ui.text.StringResource
import typography.bodyTextStyle
import typography.titleTextStyle

@Composable
internal fun CookieSettingsContent(
    cookieSections: ImmutableMap<StringResource, StringResource>,
) {
    LazyColumn {
        // Keys are copied to a list so each row gets an index for the last-section check below;
        // with nine sections, only index 8 equals size - 1.
        itemsIndexed(cookieSections.keys.toList()) { index, title ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = screenPadding(),
                        end = screenPadding(),
                        top = screenPadding(),
                        // Only the last section keeps space below it
                        bottom = screenPadding().takeIf { index == cookieSections.keys.size - 1 } ?: 0.dp,
                    ),
            ) {
                AppText(
                    style = titleTextStyle().copy(textAlign = TextAlign.Start),
                    modifier = Modifier.padding(bottom = 4.dp),
                    text = title.resolve(LocalContext.current),
                )
                // The body is looked up by the same key; a missing value makes the safe call pass
                // null text to AppText.
                AppText(
                    style = bodyTextStyle().copy(textAlign = TextAlign.Start),
                    modifier = Modifier.padding(top = 4.dp),
                    text = cookieSections[title]?.resolve(LocalContext.current),
                )
            }
        }
    }
}

internal fun LazyGridScope.skeletonItems(placeholders: List<Int>, shape: SkeletonShape) {
    // The Int values are never read; the list's size alone sets the cell count, so listOf(1, 2, 3)
    // gives three cells and an empty list gives none.
    items(placeholders) {
        // Any shape other than CIRCLE falls back to a rectangle.
        if (shape == SkeletonShape.CIRCLE) {
            CircleSkeleton()
        } else {
            RectangleSkeleton()
        }
    }
}
