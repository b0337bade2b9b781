/*
 * Renders a quest's details as a centered, vertically scrolling column. The column holds a header
 * image, title, subtitle, an optional read-only rating, a row pairing the description with the
 * footer, and an optional grid of items. All values come from one QuestState, and text that needs
 * a Context is resolved or formatted inline. Grid items are either objectives, each drawn with a
 * check icon, or images. They are split into rows by a column count read from an integer resource.
 * The same drawable serves as both placeholder and error image for every image.
 */
package app.quest.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.quest.model.ImageItem
import app.quest.model.ObjectiveItem
import app.quest.model.QuestState
import app.image.PlaceholderImage
import app.ui.modifier.accessibilityLabel
import app.ui.modifier.groupSemantics
import app.ui.modifier.hideFromAccessibility
import app.ui.placeholder.shimmer
import app.ui.rating.RatingBar
import app.ui.text.LoadingText
import app.ui.theme.AccentColor
import app.ui.theme.bodyStyle
import app.ui.theme.captionStyle
import app.ui.theme.mediumSpacing
import app.ui.theme.smallSpacing
import app.ui.theme.subtitleStyle
import app.ui.theme.titleStyle
import nl.garnolin.donaldduck.presentation.R

/**
 * Nullable text fields such as title, subtitle and footer are passed to LoadingText as null rather
 * than skipped, while a null rating or null items removes that whole section.
 */
@Composable
internal fun QuestScreen(
    metadata: QuestState,
    @DrawableRes placeholderRes: Int,
) {
    // The Context resolves title, subtitle and footer, formats the description, and reads the
    // column-count integer resource.
    val context = LocalContext.current
    // Read once because it decides both whether the RatingBar appears and how the description row
    // below is arranged.
    val rating = metadata.rating
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = mediumSpacing() * 2)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(smallSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is a square image 40% of the column width, hidden from accessibility
        // services.
        PlaceholderImage(
            image = metadata.image,
            modifier = Modifier
                .shimmer()
                .fillMaxWidth(0.4f)
                .aspectRatio(1f)
                .hideFromAccessibility(),
            placeholder = painterResource(placeholderRes),
            error = painterResource(placeholderRes),
        )
        LoadingText(
            modifier = Modifier.shimmer(),
            text = metadata.title?.resolve(context),
            style = titleStyle(),
        )
        LoadingText(
            modifier = Modifier.shimmer(),
            text = metadata.subtitle?.resolve(context),
            style = subtitleStyle(),
        )
        // Shown only when a rating exists, as a non-editable bar with 16dp stars.
        if (rating != null) {
            RatingBar(
                rating = rating,
                modifier = Modifier.shimmer(),
                isEditable = false,
                starSize = 16.dp,
            )
        }
        // When a rating exists, the description and footer are pushed to opposite edges. Without
        // one, they sit together in the center.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (rating != null) Arrangement.SpaceBetween else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Formatted first so that both a null and an empty result can be checked. Either case
            // puts a mediumSpacing-wide Spacer in the description's place.
            val description = metadata.description?.format(context)
            if (!description.isNullOrEmpty()) {
                LoadingText(
                    modifier = Modifier.shimmer(),
                    text = description,
                    style = bodyStyle().copy(fontWeight = FontWeight.Bold),
                )
            } else {
                Spacer(Modifier.width(mediumSpacing()))
            }
            LoadingText(
                modifier = Modifier.shimmer(),
                text = metadata.footer?.resolve(context),
                style = captionStyle(),
            )
        }

        val items = metadata.items
        if (items != null) {
            // When maxColumns is set, its value is a resource id read with getInteger. Otherwise
            // the grid has one column. For example, 7 items in 3 columns are chunked into rows of
            // 3, 3 and 1.
            val columns = metadata.maxColumns?.let { context.resources.getInteger(it.value) } ?: 1
            Column(
                modifier = Modifier.groupSemantics(),
                verticalArrangement = Arrangement.spacedBy(mediumSpacing()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                items.chunked(columns).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        rowItems.forEach { item ->
                            if (item is ObjectiveItem) {
                                // A reached objective's label comes from objective_reached,
                                // formatted with its text or with an empty string when the text is
                                // null. An unreached objective uses its raw text, which may be
                                // null.
                                val label = if (item.reached) {
                                    stringResource(R.string.objective_reached, item.text ?: "")
                                } else {
                                    item.text
                                }
                                // The label sits on the whole row, and the icon and text inside
                                // are hidden from accessibility, so each objective is announced
                                // once.
                                Row(
                                    modifier = Modifier
                                        .accessibilityLabel(label)
                                        .shimmer(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The check icon is always laid out but fully transparent when
                                    // unreached, so reached and unreached texts start at the same
                                    // offset.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_check),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .hideFromAccessibility()
                                            .alpha(if (item.reached) 1f else 0f),
                                        tint = AccentColor,
                                    )
                                    // Unreached objective text is dimmed to 40% opacity.
                                    LoadingText(
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .hideFromAccessibility()
                                            .alpha(if (item.reached) 1f else 0.4f),
                                        text = item.text,
                                        style = subtitleStyle().copy(textAlign = TextAlign.Start),
                                    )
                                }
                            } else {
                                // Any item that is neither an ObjectiveItem nor an ImageItem gets
                                // a null url. With weight(1f), each image cell takes an equal
                                // share of the row width.
                                val url = (item as? ImageItem)?.url
                                PlaceholderImage(
                                    image = url,
                                    modifier = Modifier
                                        .shimmer()
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .padding(4.dp)
                                        .hideFromAccessibility(),
                                    placeholder = painterResource(placeholderRes),
                                    error = painterResource(placeholderRes),
                                )
                            }
                        }
                        // Fills the remaining cells of a short row so every cell keeps the same width.
                        repeat(columns - rowItems.size) {
                            // With 7 items in 3 columns, the last row gets 2 of these spacers.
                            // With one column, the count is always 0. The spacers share the image
                            // cells' weight, aspect ratio and padding.
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .aspectRatio(1f)
                                    .padding(4.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
