package app.ui

import android.os.Build
import app.compat.api34Set
import app.feed.model.*
import app.puzzle3.*
import app.homepage.BirthdayCard
import app.homepage.FullWidthImageCard
import app.homepage.GiveawayCard
import app.homepage.HomepageViewImage
import app.homepage.QuizCard
import app.homepage.QuizInComicCard
import app.homepage.QuizItemCard
import app.homepage.ReaderCard
import app.homepage.TileTypeKind
import app.homepage.EmptyHomepage
import app.homepage.Navigation
import app.homepage.Screen
import app.homepage.Tag2
import app.homepage.TextAction
import app.homepage.ChannelAction
import app.homepage.ArticleAction
import app.homepage.Game
import app.homepage.ShareAction
import app.homepage.NoAction
import app.homepage.PageAction
import app.homepage.EmptyAction
import app.homepage.AdventCalendarCard
import app.homepage.HomepageModel
import app.homepage.Poll
import app.homepage.Content
import app.homepage.Skeleton
import app.homepage.CreatorCard
import app.homepage.PromotedCard
import app.homepage.PlainCarouselCard
import app.homepage.BatchCard
import app.homepage.FollowCard
import app.homepage.TagGroupCard
import app.homepage.ImageCard
import app.poll.PollAnswers
import app.poll.PollAnswer
import app.poll.SelectedPollState
import app.poll.UnselectedPollState
import app.poll.PendingPollState
import app.poll.ClosedPollState
import app.poll.DefaultPollState
import app.theme4.HomeItemWrapper
import app.ui.listeners.EdgePosition
import app.util3.BitmapBlurrer
import quiz.answers.*
import target.*
import nl.garnolin.donaldduck.domain.discover.DiscoverItem.Tile.Content.ContentType
import kotlin.math.roundToInt

// Picks the set that belongs to the running API level.
fun versionDependentSet() = if (Build.VERSION.SDK_INT >= 34) {
    // SDK_INT is read on every call, so the choice follows the device the code runs on.
    api34Set()
} else {
    legacySet()
}

/**
 * An index of -1 means the position is unknown. When showCallToActionSubtitle is false,
 * callToAction and buttonText are dropped on the cards that take them. Quiz, QA and poll items
 * fall back to fallbackCategory when category is null. Poll answers map pending and closed options
 * to states without a value, and any other option kind maps to DefaultPollState.
 */
fun mapContent(
    discoverItem: ClaimBase,
    index: Int = -1,
    showCallToActionSubtitle: Boolean = true,
): HomepageModel {
    // This when is used as a value and has no else branch, so every new ClaimBase subtype needs a
    // branch here or the code won't compile. UnknownTile maps to EmptyHomepage rather than
    // failing.
    return when (discoverItem) {
        is ClaimOwner -> {
            // Previews on these cards are always laid out as RECTANGLE tiles, except TagGroup,
            // which reuses its own shape. The card shape itself always comes from
            // discoverItem.shape. PlainCarousel and Follow carry no callToAction, detailPageTitle
            // or tags, and Batch carries no tags.
            when (discoverItem) {
                is Creator -> CreatorCard(
                    discoverItem.title,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    },
                    discoverItem.tags
                )
                is Promoted -> PromotedCard(
                    discoverItem.title,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    },
                    discoverItem.tags
                )
                is PlainCarousel -> PlainCarouselCard(
                    discoverItem.title,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    }
                )
                is Batch -> BatchCard(
                    discoverItem.title,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    }
                )
                is Follow -> FollowCard(
                    discoverItem.title,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    }
                )
                is TagGroup -> TagGroupCard(
                    discoverItem.title,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(discoverItem.shape).map {
                        HomeItemWrapper(content = it)
                    },
                    discoverItem.tags
                )
            }
        }
        is ClaimDetails -> when (discoverItem) {
            is ImageItem -> {
                // A null target gives the card a null action rather than EmptyAction.
                ImageCard(
                    discoverItem.target?.mapAction(),
                    discoverItem.title,
                    discoverItem.content,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.contentType,
                    discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                    discoverItem.trackingId,
                    discoverItem.category,
                    discoverItem.images?.map { it.mapOption() },
                    discoverItem.tags
                )
            }
            is GiveawayItem -> {
                // When images is non-null, first throws NoSuchElementException unless some image
                // has a tag equal, ignoring case, to the current state's tag. A null images list
                // gives a null image instead. The three state checks above are computed
                // independently from the same state.
                val claimStatusModelLong = discoverItem.state as? ClaimStatus
                val claimedLong = discoverItem.state == ClaimingState
                val lostLong = discoverItem.state is LostOutcome
                // The image shown is the first one tagged with the current state.
                val image = discoverItem.images?.map { it.mapOption() }?.first { option ->
                    option.tags.any { it.lowercase() == discoverItem.state.tag }
                }

                // The claim pair exists only when the state is a ClaimStatus. Its first value is
                // true only when claimerId matches "deeplink" ignoring case, and a null claimerId
                // gives false. callToAction is passed here even when showCallToActionSubtitle is
                // false.
                GiveawayCard(
                    discoverItem.id,
                    discoverItem.title,
                    discoverItem.callToAction,
                    discoverItem.content,
                    discoverItem.trackingId,
                    image,
                    claimedLong,
                    claimStatusModelLong?.let {
                        ((it.claimerId?.lowercase() ?: "") == "deeplink") to it.claimantName
                    },
                    lostLong
                )

            }
            is ReaderItem -> ReaderCard(
                discoverItem.contentType.mapAction(),
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.title,
                discoverItem.trackingId,
                discoverItem.detailPageTitle,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.category,
                discoverItem.content,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.tags
            )
            is FullWidthImage -> FullWidthImageCard(
                image = discoverItem.image?.mapOption(),
                isFullWidth = discoverItem.isFullWidth,
                hasBorder = discoverItem.hasBorder
            )
            is AdventCalendarItem -> AdventCalendarCard(
                discoverItem.id,
                discoverItem.title,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.detailPageTitle,
                discoverItem.tags,
                discoverItem.trackingId,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.category,
                discoverItem.content,
                discoverItem.images?.map { it.mapOption() }
            )
            is QA -> QuizCard(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.detailPageTitle,
                discoverItem.tags,
                discoverItem.category ?: discoverItem.fallbackCategory,
                discoverItem.trackingId,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answer,
                false
            )
            is BirthdayItem -> BirthdayCard(
                discoverItem.id,
                discoverItem.title,
                discoverItem.tags,
                discoverItem.content,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.trackingId,
                discoverItem.contentType,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.target?.mapAction()
            )
            is QuizItem -> QuizItemCard(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.title,
                discoverItem.tags,
                discoverItem.category ?: discoverItem.fallbackCategory,
                discoverItem.trackingId,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answers.mapCarouselItems()
            )
            is QuizInComicItem -> QuizInComicCard(
                discoverItem.id,
                discoverItem.tags,
                discoverItem.title ?: discoverItem.fallbackTitle,
                discoverItem.images.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answers.mapCarouselItems()
            )
            is PollItem -> Poll(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.title,
                discoverItem.tags,
                discoverItem.category ?: discoverItem.fallbackCategory,
                discoverItem.trackingId,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                PollAnswers(
                    discoverItem.answers.map { answer ->
                        PollAnswer(
                            answer.id,
                            answer.text,
                            when (answer) {
                                is SelectedPollOption -> SelectedPollState(answer.value)
                                is UnselectedPollOption -> UnselectedPollState(answer.value)
                                is PendingPollOption -> PendingPollState
                                is ClosedPollOption -> ClosedPollState
                                else -> DefaultPollState
                            }
                        )
                    }
                )
            )
        }
        is ClaimSummary -> when (discoverItem) {
            is TagItem -> Tag2(
                id = discoverItem.title,
                title = discoverItem.detailPageTitle,
                imageUrl = discoverItem.imageUrl,
                tagArticle = discoverItem.tags,
                discoveryConfig = discoverItem.trackingId,
                articleModel = discoverItem.contentType.mapAction(),
                numberOfArticle = discoverItem.isGroup,
            )
            is DiscoverContent -> Content(
                id = discoverItem.title,
                title = discoverItem.detailPageTitle,
                imageUrl = discoverItem.imageUrl,
                tagContent = discoverItem.tags,
                discoveryConfig = discoverItem.trackingId,
                contentType = when (discoverItem.contentType) {
                    // Every ContentType value is matched by name. A new enum value has to be added
                    // here before this compiles.
                    ContentType.QUIZ -> TileTypeKind.QUIZ
                    ContentType.POLL -> TileTypeKind.POLL
                    ContentType.QA -> TileTypeKind.QA
                    ContentType.POST -> TileTypeKind.POST
                }
            )
            is ScreenItem -> Screen(
                imageUrl = discoverItem.imageUrl,
                discoveryConfig = discoverItem.trackingId,
                screen = discoverItem.screen
            )
            is NavigationItem -> Navigation(
                id = discoverItem.title,
                imageUrl = discoverItem.imageUrl,
                discoveryConfig = discoverItem.trackingId,
                destination = discoverItem.discoveryConfig,
                title = discoverItem.detailPageTitle,
            )
            is UnknownTile -> EmptyHomepage
        }
        // Only the first two known positions get a subtitle placeholder.
        is Placeholder -> Skeleton(id = discoverItem.title, haveSubtitle = index != -1 && index < 2)
    }
}

/**
 * Width, height and tags are copied as they come. Only the image position is translated.
 */
internal fun DiscoverImage.mapOption(): HomepageViewImage {
    return HomepageViewImage(
        url = uri,
        width = width,
        height = height,
        edgePosition = when (position) {
            // Only TOP and BOTTOM exist. A new VisibilityPosition value has to be mapped here for
            // this to compile.
            VisibilityPosition.TOP -> EdgePosition.TOP
            VisibilityPosition.BOTTOM -> EdgePosition.BOTTOM
        },
        tags = tags
    )
}

/**
 * answersChosenIndex is the position of the first claimed record, or -1 when none is claimed or
 * the list is empty. answers keeps the list order, so the index points into answers.
 */
internal fun List<ClaimRecord>.mapCarouselItems(): DuckQuizAnswers {
    return DuckQuizAnswers(
        answersChosenIndex = indexOfFirst { it.isClaimed },
        answers = map {
            // Each record's subtype decides its answer state, and any other subtype falls back to
            // UnknownKind.
            DuckQuizAnswer(
                option = it.label,
                selected = when (it) {
                    is CorrectSelected -> CorrectState
                    is CorrectNotSelected -> ArticleKind
                    is WrongSelected -> PollKind
                    is WrongNotSelected -> AudioContent
                    else -> UnknownKind
                }
            )
        }
    )
}

/**
 * NoLink maps to NoAction, but every kind in the last group maps to EmptyAction, so those two
 * results are distinct. Game ids come from the metadata's toNvValue, not from a code.
 */
internal fun ClickAreaType.mapAction(): BitmapBlurrer = when (this) {
    is CharacterKey -> TextAction(id = code)
    is ThemeKey -> PageAction(pageId = code)
    is ComicKey -> ChannelAction(channelId = code)
    is EditionKey -> ArticleAction(articleId = code)
    is ShareLink -> ShareAction(url = value)
    is GameKey -> Game(gameId = metadata.toNvValue())
    is NoLink -> NoAction
    is EmptyLink,
    is SearchLink,
    is HoedzoekerKey,
    is OpBezoekBijKey,
    is DeeplinkKey,
    is DefaultType,
    is LiveLink,
    is AnchorKey -> EmptyAction
}

/**
 * progress is a fraction scaled to a whole percent, so 0.456 becomes 46 and a missing value
 * becomes 0. A NaN progress makes roundToInt throw. NoLink gives NoActionModel, while the other
 * unlinked kinds collapse to EmptyActionModel.
 */
internal fun List<Preview>.mapTiles(shape: TileShape): List<CarouselViewItem> {
    return map { item ->
        CarouselViewItem(
            id = item.code,
            image = item.thumbnail,
            title = item.title,
            progress = item.progress?.let { (it * 100).roundToInt() } ?: 0,
            articleModel = when (val contentType = item.contentType) {
                is DefaultType,
                is LiveLink,
                is AnchorKey,
                is DeeplinkKey,
                is SearchLink,
                is HoedzoekerKey,
                is OpBezoekBijKey,
                is EmptyLink -> EmptyActionModel
                is NoLink -> NoActionModel
                is CharacterKey -> WebActionModel(characterId = contentType.code)
                is ThemeKey -> ArticleActionModel(articleId = contentType.code)
                is ComicKey -> VideoActionModel(videoId = contentType.code)
                is ShareLink -> ShareActionModel(url = contentType.value)
                is EditionKey -> PollActionModel(pollId = contentType.code)
                is GameKey -> GameItem(contentType.metadata.toNvValue())
            }
        )
    }
}

internal fun TileShape.mapShape(): CarouselShape {
    return when (this) {
        // CIRCLE is the only shape whose name changes, becoming ROUND.
        TileShape.CIRCLE -> CarouselShape.ROUND
        TileShape.SQUARE -> CarouselShape.SQUARE
        TileShape.RECTANGLE -> CarouselShape.RECTANGLE
    }
}
