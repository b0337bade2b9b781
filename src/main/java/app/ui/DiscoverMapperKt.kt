package app.ui

import app.feed.model.*
import app.puzzle3.*
import app.homepage.Navigation
import app.homepage.Content
import app.homepage.TileContentType as TileTypeKind
import app.feed.model.ImagePosition
import nl.garnolin.donaldduck.domain.discover.ContentType
import app.homepage.Screen
import app.homepage.ImageItem as ImageCard
import app.homepage.CardBlockState
import app.homepage.QuizCard
import app.homepage.Poll
import app.poll.DuckPollAnswer as PollAnswer
import app.poll.PollAnswers
import app.poll.LoadingNotSelected as LoadingNotSelectedType
import app.poll.LoadingSelected as LoadingSelectedType
import app.poll.ResultNotSelected as ResultNotSelectedType
import app.poll.ResultSelected as ResultSelectedType
import app.poll.Unanswered as UnansweredType
import app.homepage.AdventCalendarCard
import app.homepage.EmptyHomepage
import app.homepage.ReaderCard
import app.homepage.BirthdayCard
import app.homepage.FullWidthImageCard
import app.homepage.GiveawayCard
import app.homepage.HomepageViewImage
import app.ui.listeners.EdgePosition
// The carousel kinds and their cards under the names the lines give them.
import app.feed.model.Comics
import app.feed.model.Editions
import app.feed.model.MostRead
import app.feed.model.LastRead
import app.feed.model.Followed
import app.homepage.Comics as ComicsCard
import app.homepage.Editions as EditionsCard
import app.homepage.MostRead as MostReadCard
import app.homepage.LastRead as LastReadCard
import app.homepage.Followed as FollowedCard
import app.homepage.TagGroup as TagGroupCard
import app.puzzle3.Game as GameItem
import app.puzzle5.PuzzleItem
import app.homepage.Game
import app.homepage.Tag2
import app.util3.ArticleAction
import app.util3.BitmapBlurrer
import app.util3.ChannelAction
import app.util3.EmptyAction
import app.util3.PageAction
import app.util3.TextAction
import app.theme4.HomeItemWrapper
import quiz.answers.*
import target.*
import kotlin.math.roundToInt

/**
 * An index of -1 means the position is unknown. When showCallToActionSubtitle is false,
 * callToAction and buttonText are dropped on the cards that take them. Quiz, QA and poll items
 * fall back to fallbackCategory when category is null. Poll answers map loading options, selected
 * or not, to types without a value, and any other option kind maps to UnansweredType.
 */
fun mapContent(
    discoverItem: ClaimBase,
    index: Int = -1,
    showCallToActionSubtitle: Boolean = true,
): Any {
    // UnknownTile maps to EmptyHomepage rather than failing.
    return when (discoverItem) {
        is ClaimOwner -> {
            // Previews on these cards are always laid out as RECTANGLE tiles, except TagGroup,
            // which reuses its own shape. The card shape itself always comes from
            // discoverItem.shape. MostRead and Followed carry no callToAction, detailPageTitle
            // or tags, and LastRead carries no tags.
            when (discoverItem) {
                is Comics -> ComicsCard(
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
                is Editions -> EditionsCard(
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
                is MostRead -> MostReadCard(
                    discoverItem.title,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    }
                )
                is LastRead -> LastReadCard(
                    discoverItem.title,
                    discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    discoverItem.detailPageTitle,
                    discoverItem.shape.mapShape(),
                    discoverItem.trackingId,
                    discoverItem.previews.mapTiles(shape = TileShape.RECTANGLE).map {
                        HomeItemWrapper(content = it)
                    }
                )
                is Followed -> FollowedCard(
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
                    discoverItem.tags.map { it.toString() }
                )
                else -> EmptyHomepage.INSTANCE
            }
        }
        is ClaimDetails -> when (discoverItem) {
            is ImageItem -> {
                // The card's content type is the item's own (target.ClickAreaType); the card takes
                // the item's category as its subtitle and its content as its description.
                ImageCard(
                    id = discoverItem.id,
                    title = discoverItem.title,
                    callToAction = discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                    detailPageTitle = discoverItem.detailPageTitle,
                    tags = discoverItem.tags,
                    trackingId = discoverItem.trackingId,
                    buttonText = discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                    subtitle = discoverItem.category,
                    description = discoverItem.content,
                    images = discoverItem.images?.map { it.mapOption() },
                    contentType = discoverItem.contentType,
                )
            }
            is GiveawayItem -> {
                // When no image has a tag equal, ignoring case, to the current state's tag, the
                // image is null. A null images list gives a null image too. The three state checks
                // above are computed independently from the same state.
                val claimStatusModelLong = discoverItem.state as? ClaimStatus
                val claimedLong = discoverItem.state == ClaimingState.INSTANCE
                val lostLong = discoverItem.state is LostOutcome
                // The image shown is the first one tagged with the current state.
                val image = discoverItem.images?.map { it.mapOption() }?.firstOrNull { option ->
                    option.tags.any { it.lowercase() == discoverItem.state.getOutcome() }
                }

                // The claim pair exists only when the state is a ClaimStatus. Its first value is
                // true only when claimerId matches "deeplink" ignoring case, and a null claimerId
                // gives false. The category is passed here even when showCallToActionSubtitle is
                // false.
                GiveawayCard(
                    discoverItem.id,
                    discoverItem.title,
                    discoverItem.category,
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
            // The card takes the detail page title before the tracking id and the title after it
            // (its constructor's order).
            is ReaderItem -> ReaderCard(
                discoverItem.contentType?.mapAction(),
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.detailPageTitle,
                discoverItem.trackingId,
                discoverItem.title,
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
            is QA -> CardBlockState(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.detailPageTitle,
                discoverItem.tags,
                discoverItem.category,
                discoverItem.trackingId,
                discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answer,
                false
            )
            // The call passes these positionally in another card's order (the item's content as
            // tracking id, its link as description): named here by meaning.
            is BirthdayItem -> BirthdayCard(
                id = discoverItem.id,
                title = discoverItem.title,
                tags = discoverItem.tags,
                trackingId = discoverItem.trackingId,
                buttonText = discoverItem.buttonText.takeIf { showCallToActionSubtitle },
                subtitle = discoverItem.category,
                description = discoverItem.content,
                images = discoverItem.images?.map { it.mapOption() },
                contentType = discoverItem.contentType?.mapAction()
            )
            is QuizItem -> QuizCard(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.title,
                discoverItem.tags,
                discoverItem.category,
                discoverItem.trackingId,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answerOptions.mapCarouselItems()
            )
            is PollItem -> Poll(
                discoverItem.id,
                discoverItem.callToAction.takeIf { showCallToActionSubtitle },
                discoverItem.title,
                discoverItem.tags,
                discoverItem.category,
                discoverItem.trackingId,
                discoverItem.images?.map { it.mapOption() },
                discoverItem.question,
                PollAnswers(
                    ArrayList(discoverItem.answerOptions.map { answer ->
                        PollAnswer(
                            answer.timestamp,
                            answer.name,
                            when (answer) {
                                is ResultSelected -> ResultSelectedType(answer.percentage)
                                is ResultNotSelected -> ResultNotSelectedType(answer.percentage)
                                is LoadingSelected -> LoadingSelectedType.INSTANCE
                                is LoadingNotSelected -> LoadingNotSelectedType.INSTANCE
                                else -> UnansweredType.INSTANCE
                            }
                        )
                    })
                )
            )
            // The waiting kinds (DiscoverMapperKtWaiting.kt) show as the empty row until they
            // come back, as an unknown tile does.
            else -> EmptyHomepage.INSTANCE
        }
        is ClaimSummary -> when (discoverItem) {
            is TagItem -> Tag2(
                title = discoverItem.title,
                detailPageTitle = discoverItem.detailPageTitle,
                imageUrl = discoverItem.imageUrl,
                tags = discoverItem.tags,
                trackingId = discoverItem.trackingId,
                contentType = discoverItem.contentType.mapAction(),
                isGroup = discoverItem.isGroup,
            )
            is DiscoverContent -> Content(
                title = discoverItem.title,
                detailPageTitle = discoverItem.detailPageTitle,
                imageUrl = discoverItem.imageUrl,
                tags = discoverItem.tags,
                trackingId = discoverItem.trackingId,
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
                trackingId = discoverItem.trackingId,
                screen = discoverItem.screen
            )
            is NavigationItem -> Navigation(
                title = discoverItem.title,
                imageUrl = discoverItem.imageUrl,
                trackingId = discoverItem.trackingId,
                configuration = discoverItem.discoveryConfig,
                detailPageTitle = discoverItem.detailPageTitle,
            )
            // The other tile kinds wait in DiscoverMapperKtWaiting.kt.
            else -> EmptyHomepage.INSTANCE
        }
        // The kinds of ClaimSummary (tiles; UnknownTile is held nowhere) wait in
        // DiscoverMapperKtWaiting.kt with the placeholder's.
        else -> EmptyHomepage.INSTANCE
    }
}

/**
 * Width, height and tags are copied as they come. Only the image position is translated.
 */
internal fun DiscoverImage.mapOption(): HomepageViewImage {
    return HomepageViewImage(
        uri = uri,
        width = width,
        height = height,
        position = when (position) {
            // Only TOP and BOTTOM exist. A new ImagePosition value has to be mapped here for
            // this to compile.
            ImagePosition.TOP -> EdgePosition.TOP
            ImagePosition.BOTTOM -> EdgePosition.BOTTOM
        },
        tags = tags
    )
}

/**
 * correctIndex is the position of the first claimed record, or -1 when none is claimed or
 * the list is empty. options keeps the list order, so the index points into options.
 */
internal fun List<ClaimRecord>.mapCarouselItems(): DuckQuizAnswers {
    return DuckQuizAnswers(
        correctIndex = indexOfFirst { it.isClaimed },
        options = map {
            // Each record's subtype decides its answer state, and any other subtype falls back to
            // UnknownKind.
            DuckQuizAnswer(
                text = it.label,
                type = when (it) {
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
 * The click's action by the link's kind; every unlinked kind maps to EmptyAction. Game ids come
 * from the metadata's toNvValue, not from a code.
 */
internal fun ClickAreaType.mapAction(): BitmapBlurrer = when (this) {
    is CharacterKey -> TextAction(id = code)
    is ThemeKey -> PageAction(pageId = code)
    is ComicKey -> ChannelAction(channelId = code)
    is EditionKey -> ArticleAction(articleId = code)
    is GameKey -> Game(metadata = metadata.toNvValue())
    is EmptyLink,
    is SearchLink,
    is HoedzoekerKey,
    is OpBezoekBijKey,
    is DeeplinkKey,
    is LiveLink,
    is DefaultType,
    is AnchorKey -> EmptyAction
}

/**
 * The game of a game link, as the carousels and cards name it (the same games under their other
 * names: Zoekplaat is PictureSearch, Suducku Sudoku, Telvenix Strips; the puzzle overview keeps its
 * game tag's id). Any other subtype throws, as a when over its subtypes does.
 */
internal fun PuzzleItem.toNvValue(): GameMetadata = when (this) {
    is app.puzzle5.Differences -> app.puzzle3.Differences(id)
    is app.puzzle5.Evbevan -> app.puzzle3.Evbevan(id)
    is app.puzzle5.Maze -> app.puzzle3.Maze(id)
    is app.puzzle5.Memory -> app.puzzle3.Memory(id, isFindPairs)
    is app.puzzle5.Shuffle -> app.puzzle3.Shuffle(id)
    is app.puzzle5.Suducku -> app.puzzle3.Sudoku(id)
    is app.puzzle5.Telvenix -> app.puzzle3.Strips(id)
    is app.puzzle5.Wordfinder -> app.puzzle3.Wordfinder(id)
    is app.puzzle5.Zoekplaat -> app.puzzle3.PictureSearch(id)
    is app.puzzle5.PuzzleOverview -> app.puzzle3.PuzzleOverview(gameId)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * progress is a fraction scaled to a whole percent, so 0.456 becomes 46 and a missing value
 * becomes 0. A NaN progress makes roundToInt throw. The unlinked kinds give EmptyActionModel.
 */
internal fun List<Preview>.mapTiles(shape: TileShape): List<DuckCarouselViewItem> {
    return map { item ->
        DuckCarouselViewItem(
            id = item.code,
            imageUrl = item.thumbnail,
            title = item.title,
            progress = item.progress?.let { (it * 100).roundToInt() } ?: 0,
            contentType = when (val contentType = item.contentType) {
                is LiveLink,
                is DefaultType,
                is AnchorKey,
                is DeeplinkKey,
                is SearchLink,
                is HoedzoekerKey,
                is OpBezoekBijKey,
                is EmptyLink -> EmptyActionModel
                is CharacterKey -> WebActionModel(characterId = contentType.code)
                is ThemeKey -> ArticleActionModel(articleId = contentType.code)
                is ComicKey -> VideoActionModel(videoId = contentType.code)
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
