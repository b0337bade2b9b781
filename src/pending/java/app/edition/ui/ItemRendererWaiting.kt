// ItemRenderer (src/main/java/app/edition/ui/ItemRenderer.kt): its kinds but 5 (the developer menu's rows,
// in), moved here unchanged with the imports they name: 0 a found hoedzoeker, 1 a collection item, 2 a
// homepage model, 3 a gallery image, 4 a game, 6 a catalog item, 7 an avatar and the comic branch (any
// other code) draw on card, image and item names held nowhere (`cards.*`, `content.ImageContent`/
// `EmptyContent`, `media.TitledImage`, `image.ImageSource` of three arguments, `design.*`, `graphics.ShapedImage`,
// `selection.SelectableImage`, `personalized.PersonalizedItem`, `collection.FoundItem`, `gallery.GalleryItem`,
// `games.GameItem`, `catalog.CatalogItem`...; kind 7's `avatars.AvatarItem` is the build's
// nl.garnolin.donaldduck.domain.avatar.AvatarItem); no file of the build makes those kinds.
// Imports, as they stood:
import androidx.compose.ui.res.stringResource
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
import design.CardContent
import design.completedBadge
import design.emphasized
import gallery.GalleryItem
import games.GameItem
import graphics.ShapedImage
import app.homepage.HomepageModel
import image.ImageSource
import interaction.clickableItem
import media.TitledImage
import modifiers.itemFrame
import nl.garnolin.donaldduck.style.R
import personalized.PersonalizedItem
import selection.SelectableImage
import shape.ImageShape
import typography.cardTextStyle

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
