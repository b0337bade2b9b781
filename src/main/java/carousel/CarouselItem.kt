package carousel

import app.homepage.Game

/*
 * A discover carousel's item and what it stands for, as the discover view model reads them.
 */

/** An item of a discover carousel: its id (a post's a number), title and image. */
data class CarouselItem(val id: String, val title: String?, val imageUrl: String?, val type: CarouselItemType)

sealed interface CarouselItemType

data object PostsItemType : CarouselItemType

data object ComicItemType : CarouselItemType

data object EditionItemType : CarouselItemType

data object CharacterItemType : CarouselItemType

data object TopicItemType : CarouselItemType

data class GameItemType(val game: Game) : CarouselItemType

/** What a topic carousel shows: characters, or themes. */
enum class TopicCarouselKind { Character, Theme }
