package app.edition.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import avatars.AvatarItem
import cards.BadgeCard
import cards.ImageCard
import cards.LabelCard
import cards.TileCard
import catalog.CatalogItem
import collection.CollectionItem
import collection.FoundItem
import comic.ComicItem
import content.EmptyContent
import content.ImageContent
import debug.DebugItem
import debug.FeatureFlagItem
import debug.HeaderSettingsItem
import debug.SelectableDebugItem
import design.CardContent
import design.completedBadge
import design.emphasized
import device.isTablet
import divider.ListDivider
import gallery.GalleryItem
import games.GameItem
import graphics.ShapedImage
import app.homepage.HomepageModel
import image.ImageSource
import interaction.clickableItem
import label.StyledText
import media.TitledImage
import modifiers.fullWidth
import modifiers.itemFrame
import nl.garnolin.donaldduck.style.R
import personalized.PersonalizedItem
import selection.SelectableImage
import settings.SettingsRow
import shape.ImageShape
import typography.cardTextStyle
import typography.messageTextStyle

/** Renders the item at an index of [items] in the item style chosen by [type]. */
class ItemRenderer(
    val items: List<*>,
    val onItemClick: (Any) -> Unit,
    val type: Int
) {

    /**
     * The type code picks which class every entry of items is cast to, so all entries must match
     * it or the cast throws ClassCastException. Index must lie within items.
     */
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Any code other than 0 to 7, negative ones included, falls to the comic branch.
        when (type) {
            0 -> {
                val item = items[index] as FoundItem
                val title = item.title
                val image = ImageContent(TitledImage(ImageSource(12, item.image, title), title))
                val badge = completedBadge(item.isFound, stringResource(R.string.found_hoedzoeker_description))
                BadgeCard(image = image, badge = badge, onClick = { onItemClick(item) })
            }
            1 -> {
                val item = items[index] as CollectionItem
                val title = item.title
                val image = ImageContent(TitledImage(ImageSource(12, item.image, title), title))
                TileCard(image = image, onClick = { onItemClick(item) })
            }
            2 -> {
                val item = items[index] as HomepageModel
                PersonalizedItem(item, onItemClick)
            }
            3 -> {
                val item = items[index] as GalleryItem
                val image = ImageContent(ImageSource(12, item.image, item.title))
                val isSelected = item.isSelected
                val modifier = Modifier.clickableItem(null) { onItemClick(item) }
                SelectableImage(modifier.itemFrame(), image, isSelected)
            }
            4 -> {
                val item = items[index] as GameItem
                val image = ImageContent(TitledImage(ImageSource(14, item.image, null), item.title))
                val textStyle = emphasized(cardTextStyle())
                LabelCard(image = image, onClick = { onItemClick(item) }, textStyle = textStyle)
            }
            5 -> {
                val item = items[index] as DebugItem
                val isHeader = item is HeaderSettingsItem
                val context = LocalContext.current
                Column {
                    // Feature flags show their current value; selectable entries show an optional
                    // subtitle and a chevron, and hide the row's own divider.
                    if (item is FeatureFlagItem) {
                        SettingsRow(
                            title = item.title.resolve(context),
                            onClick = { onItemClick(item) },
                            value = item.value,
                            icon = painterResource(item.icon)
                        )
                    } else if (item is SelectableDebugItem) {
                        val title = item.title.resolve(context)
                        val subtitle = item.subtitle?.resolve(context)
                        val icon = painterResource(item.icon)
                        SettingsRow(
                            title = title,
                            onClick = { onItemClick(item) },
                            subtitle = subtitle,
                            showChevron = true,
                            showDivider = false,
                            icon = icon
                        )
                    } else {
                        // Plain text rows get 32dp of padding on tablets and 16dp elsewhere, and
                        // span the full width.
                        val modifier = Modifier.padding(if (isTablet()) 32.dp else 16.dp).fullWidth()
                        StyledText(
                            messageTextStyle().copy(textAlign = TextAlign.Start),
                            modifier,
                            item.title.resolve(context)
                        )
                    }
                    // Headers are not followed by a divider
                    if (!isHeader) {
                        ListDivider()
                    }
                }
            }
            6 -> {
                val item = items[index] as CatalogItem
                val title = item.title
                val image = ImageContent(TitledImage(ImageSource(12, item.image, title), title))
                ImageCard(image = image, onClick = { onItemClick(item) })
            }
            7 -> {
                val item = items[index] as AvatarItem
                val modifier = Modifier.clickableItem(null) { onItemClick(item) }
                val image = ImageContent(ImageSource(12, item.image, item.title))
                ShapedImage(ImageShape.CIRCLE, modifier, image)
            }
            else -> {
                val item = items[index] as ComicItem
                val title = item.title
                val image = ImageContent(TitledImage(ImageSource(12, item.image, title), title))
                // The icon is only set for fully read comics; otherwise it stays null and the
                // badge falls back to EmptyContent, so the card always gets a badge slot.
                val icon = nl.garnolin.donaldduck.presentation.R.drawable.ic_game_correct.takeIf { item.isFullyRead }
                // The description is resolved even when no icon is shown, because stringResource
                // is composable and is called unconditionally here.
                val description = stringResource(nl.garnolin.donaldduck.presentation.R.string.fully_read_comic_description)
                val badge: CardContent = if (icon != null) {
                    ImageContent(ImageSource(12, icon, description))
                } else {
                    EmptyContent()
                }
                BadgeCard(image = image, badge = badge, onClick = { onItemClick(item) })
            }
        }
    }
}
