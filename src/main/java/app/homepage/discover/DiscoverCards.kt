package app.homepage.discover

import app.feed.model.DiscoverImage
import app.homepage.Game
import model.PostLink

/*
 * The discover feed's content as the discover view model (app.homepage.DiscoverViewModel) reads
 * it: cards, tiles and carousels, the destinations they open and the actions taken on them. Used by
 * the view model's calls. Its quiz card is the first
 * commit's app.homepage.QuizCard (a Card here). HomepageContent, Tile and Carousel stand here beside
 * app.homepage's of those names: the view model's card_served `when` over HomepageContent has no
 * else, so these three are one sealed family, whose members must stand in one package; app.homepage's
 * HomepageContent is another thing (a page's title, items, subtitle and footer), and its Tile and
 * Carousel (the adapter's rows, on HomepageModel) can't join a sealed family of this package.
 */

/** A row of the discover feed: a card, a tile or a carousel. */
sealed interface HomepageContent

/** A card of the feed, with the category its title bar opens (its title and post ids). */
interface Card : HomepageContent {
    val id: String
    val title: String?
    val trackingId: String?
    val callToAction: String?
    val categoryTitle: String?
    val categoryIds: List<Int>
}

data class PollCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
    val question: String?,
) : Card

data class QuestionCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
) : Card

/** A post; without a destination of its own its click opens its primary link. */
data class PostCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
    val destination: Destination?,
    val links: List<PostLink>?,
) : Card

/** A card of an outside source: its click hands its id on as it is. */
data class ExternalCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
) : Card

/** A comic's card; its title bar opens the comic's details with its largest image. */
data class ComicCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
    val comicId: String,
    val image: List<DiscoverImage>?,
    val destination: Destination?,
) : Card

/** The page's banner (position 0 when served). */
data class BannerCard(
    override val id: String,
    override val title: String?,
    override val trackingId: String?,
    override val callToAction: String?,
    override val categoryTitle: String?,
    override val categoryIds: List<Int>,
    val destination: Destination?,
) : Card

/** A tile of the feed: a titled image with the tags it stands for. */
sealed class Tile : HomepageContent {
    abstract val title: String?
    abstract val tags: List<String>
    abstract val trackingId: String?
}

/** A promotion tile: opens its destination (a restricted one opens the overview or tells so). */
data class PromoTile(
    override val title: String?,
    override val tags: List<String>,
    override val trackingId: String?,
    val destination: Destination?,
    val isRestricted: Boolean,
    val headline: String?,
    val imageUrl: String?,
    val subtitle: String?,
) : Tile()

/** The kind of posts a category tile opens. */
enum class CategoryKind { Quizzes, Polls, Questions, Posts }

data class CategoryTile(
    override val title: String?,
    override val tags: List<String>,
    override val trackingId: String?,
    val kind: CategoryKind,
    val categoryTitle: String?,
    val postIds: List<Int>,
) : Tile()

/** A tile of an app feature (the achievements, by its name). */
data class FeatureTile(
    override val title: String?,
    override val tags: List<String>,
    override val trackingId: String?,
    val feature: String,
) : Tile()

data class GiveawayTile(
    override val title: String?,
    override val tags: List<String>,
    override val trackingId: String?,
    val giveawayId: String,
    val giveawayTitle: String?,
) : Tile()

/** A carousel of the feed: a titled row of items. */
sealed class Carousel : HomepageContent {
    abstract val title: String?
    abstract val callToAction: String?
    abstract val trackingId: String?
}

/** A comic's carousel; its title bar opens the comic's details with its largest image. */
data class ComicCarousel(
    override val title: String?,
    override val callToAction: String?,
    override val trackingId: String?,
    val comicId: String?,
    val image: List<DiscoverImage>?,
) : Carousel()

data class EditionCarousel(override val title: String?, override val callToAction: String?, override val trackingId: String?) : Carousel()

data class LastReadCarousel(override val title: String?, override val callToAction: String?, override val trackingId: String?) : Carousel()

data class FollowedCarousel(override val title: String?, override val callToAction: String?, override val trackingId: String?) : Carousel()

data class MostReadCarousel(override val title: String?, override val callToAction: String?, override val trackingId: String?) : Carousel()

/** A carousel of characters or themes. */
data class TopicCarousel(
    override val title: String?,
    override val callToAction: String?,
    override val trackingId: String?,
    val kind: carousel.TopicCarouselKind,
) : Carousel()

/** Where a card or tile leads. */
sealed interface Destination

data class GameDestination(val game: Game) : Destination

data class ComicDestination(val comicId: String?) : Destination

data class EditionDestination(val editionId: String?) : Destination

data class PodcastDestination(val podcastId: String?) : Destination

/** The reader's recommendations of the tile's first tag. */
data object RecommendationDestination : Destination

/** A theme's or character's page. */
data object TopicDestination : Destination

data object LoginDestination : Destination
