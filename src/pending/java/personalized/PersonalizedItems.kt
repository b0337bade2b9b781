/*
 * Renders a feed item as a composable card. Only HomeCard items produce output; any other Item
 * composes nothing. Each card first builds one illustration from the item's first image. The
 * concrete card type then picks a poll list, quiz list or content header. Every click reports the
 * whole item to onItemClick. Click lambdas are remembered with onItemClick and the item as keys,
 * so they stay the same object across recompositions until either changes.
 */
package personalized

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.ContentHeader
import cards.QuizSectionList
import app.ui.SectionList
import cards.firstImage
import ui.header.Header
import app.homepage.CardBlockState
import homepage.DefaultCard
import app.homepage.GiveawayCard
import app.homepage.HomeCard
import homepage.Item
import app.homepage.Poll
import app.homepage.QuizCard
import app.illustration.Illustration
import media.Style
import nl.garnolin.donaldduck.presentation.R

@Composable
fun Item.renderItem(onItemClick: (Item) -> Unit) {
    val item = this
    when {
        item is HomeCard -> {
            val onClickCallback = remember(onItemClick, item) { { onItemClick(item) } }
            // Null images give a null image, so the style's url, width and height are all null.
            val image = item.images?.let { firstImage(it) }
            val style = Style(
                url = image?.uri,
                contentDescription = null,
                width = image?.width,
                height = image?.height,
            )
            val illustrationStyle = Illustration(
                loading = false,
                style = style,
            )
            val header = Header.EMPTY
            // The first matching type check wins. An item matching several branches renders as the
            // earliest one, and the fallback branch passes the empty header in every case.
            when {
                // The poll question becomes the image's content description. The handler's
                // argument is ignored, so choosing any answer reports the whole poll.
                item is Poll -> SectionList(
                    header = header,
                    illustration = illustrationStyle.copy(
                        style = style.copy(contentDescription = item.question),
                    ),
                    body = item.answers,
                    onItemClick = null,
                    onClick = remember(onItemClick, item) { { _ -> onItemClick(item) } },
                )

                // Both selection arguments are ignored, so any answer reports the whole quiz card.
                item is QuizCard -> QuizSectionList(
                    header = header,
                    illustration = illustrationStyle.copy(
                        style = style.copy(contentDescription = item.question),
                    ),
                    body = item.answers,
                    onItemClick = null,
                    onSelect = remember(onItemClick, item) { { _, _ -> onItemClick(item) } },
                )

                item is CardBlockState -> {
                    // A locked card shows lockedSubtitle and hides its description. An unlocked
                    // card shows the description and no subtitle.
                    val showAnnotation = !item.locked
                    val showLockedSubtitle = item.locked
                    ContentHeader(
                        header = header,
                        illustration = illustrationStyle.copy(
                            style = style.copy(contentDescription = item.title),
                        ),
                        title = item.title,
                        description = if (showAnnotation) {
                            item.description
                        } else {
                            null
                        },
                        subtitle = if (showLockedSubtitle) {
                            item.lockedSubtitle
                        } else {
                            null
                        },
                        showIcon = true,
                        onClick = remember(onItemClick, item) { { onItemClick(item) } },
                    )
                }

                item is GiveawayCard -> {
                    val loading = item.loading
                    // Checks run in order, so lost beats won, and won beats loading. An item both
                    // lost and won shows the lost text.
                    val description = stringResource(
                        when {
                            item.lost -> R.string.giveaway_card_lost
                            item.won != null -> R.string.giveaway_card_won
                            loading -> R.string.giveaway_card_loading
                            else -> R.string.giveaway_card_unclaimed
                        },
                    )
                    // The test tag is the resolved text, so it follows the device language. The
                    // illustration's loading flag mirrors the item, and its content description
                    // stays null.
                    ContentHeader(
                        header = header,
                        illustration = illustrationStyle.copy(
                            loading = loading,
                        ),
                        rootModifier = Modifier.testTag(description),
                        title = item.title,
                        subtitle = item.subtitle,
                        onClick = remember(onItemClick, item) { { onItemClick(item) } },
                    )
                }

                else -> ContentHeader(
                    header = (if (item is DefaultCard) null else header) ?: header,
                    illustration = illustrationStyle,
                    title = item.title,
                    subtitle = item.subtitle,
                    description = item.description,
                    onClick = remember(onItemClick, item) { { onItemClick(item) } },
                )
            }
        }
    }
}
