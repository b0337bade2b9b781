/*
 * Turns Discover-page user actions into analytics events, achievement events and navigation
 * requests, keeping no state beyond ten EventLiveData streams that the get…Events methods expose
 * to observers. handleAction dispatches each incoming action: card, tile, carousel-item and
 * empty-carousel clicks go to the handlers further down, and title-bar clicks are routed inline.
 * Poll votes, quiz answers and giveaway results arrive through votePoll, answerQuiz and
 * updateGiveawayItem instead. The click handlers log or track the click first, then match the
 * clicked content's type or destination and post one request. Cases they cannot route post
 * Unsupported or UnsupportedFeature on the toast stream.
 */
package app.homepage

import app.achievements.AchievementsRepository
import amalia.IsAmaliaInitialized
import amalia.embed.EmbedType
import amalia.player.AmaliaPlayer
import app.analytics.EventTracker
import android.widget.ImageView
import app.reader3.EventLiveData
import carousel.CarouselItem
import carousel.CharacterItemType
import carousel.ComicItemType
import carousel.EditionItemType
import app.homepage.Game
import carousel.GameItemType
import carousel.PostsItemType
import carousel.TopicCarouselKind
import carousel.TopicItemType
import content.largestImageUrl
import details.CharacterDetails
import details.ComicDetails
import details.TopicDetails
import discover.GiveawayClicked
import discover.GiveawayLost
import discover.GiveawayWon
import app.feed.model.Poll as PollsCategory
import app.feed.model.Post as PostsCategory
import app.feed.model.Question as QuestionsCategory
import app.feed.model.Quiz as QuizzesCategory
import app.privovan.result.Unsupported
import feedback.UnsupportedFeature
import java.util.Locale
import logging.Logger
import model.GiveawayResult
import model.primaryLink
import nl.garnolin.donaldduck.domain.achievements.Event
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import org.koin.java.KoinJavaComponent
import app.discover.HomepageRepository
import settings.HomepageSettings
import app.homepage.discover.*
import app.homepage.discover.Card
import app.homepage.discover.Carousel
import app.homepage.discover.HomepageContent
import app.homepage.discover.Tile
import app.homepage.discover.trackCardClick

/**
 * Discover (landing) page behaviour.
 *
 * (Abstract and internal: the base of HomepageEvents, which adds the homepage screens' own
 * events.
 * refreshDiscover overrides under its interface's name, toggleSelection.)
 */
internal abstract class DiscoverViewModel(
    private val pollRepository: HomepageRepository,
    settings: HomepageSettings,
    private val achievementsRepository: AchievementsRepository,
    private val analyticsHolder: EventTracker,
    private val isAmaliaInitialized: IsAmaliaInitialized,
) : HomepageViewModel2 {

    /**
     * Fed by openReader and by the click handlers whenever a comic, edition or recommendation can
     * be opened directly in the reader.
     */
    private val readerModeEvents = EventLiveData<ReaderMode>()
    /**
     * Receives the Game from a game destination or a game carousel item.
     */
    private val gameEvents = EventLiveData<Game>()
    /**
     * Carries only the id of a clicked ExternalCard; handleCardClick stops after posting it.
     */
    private val externalCardEvents = EventLiveData<String>()
    /**
     * Carries the URL of a PostCard's primary link, used when the card has no other destination.
     */
    private val linkEvents = EventLiveData<String>()
    /**
     * Pairs a detail object (TopicDetails or CharacterDetails) with the ImageView that was
     * clicked, so the observer receives both the target and the source view.
     */
    private val seeAllEvents = EventLiveData<Pair<Any, ImageView>>()
    /**
     * Receives a category type built from a title and a list of ids, from title-bar clicks,
     * category tiles and posts carousel items.
     */
    private val categoryEvents = EventLiveData<DiscoverCategoryType>()
    /**
     * Carries navigation objects that are not reader modes, such as OpenComicDetails,
     * OpenEditions, OpenComics, OpenLogin, OpenAchievements and OpenInvalidCountry.
     */
    private val comicEvents = EventLiveData<Any>()
    /**
     * Fed only by GiveawayTile clicks, with the giveaway's id and title.
     */
    private val giveawayEvents = EventLiveData<GiveawayDetails>()
    /**
     * Posted when the empty-state button of any carousel other than a FollowedCarousel is clicked.
     */
    private val emptyStateEvents = EventLiveData<Unit>()
    /**
     * Receives Unsupported or UnsupportedFeature when no destination can be handled.
     */
    private val toastEvents = EventLiveData<Any>()

    /**
     * A null reader mode is dropped silently, so no event is posted.
     */
    override suspend fun openReader(readerMode: ReaderMode?) {
        if (readerMode != null) {
            readerModeEvents.postValue(readerMode)
        }
    }

    /**
     * Each getter returns the same stream instance every time, so observers and the posting code
     * share one object per event kind.
     */
    override fun getEmptyStateEvents() = emptyStateEvents
    override fun getSeeAllEvents() = seeAllEvents
    override fun getGameEvents() = gameEvents
    override fun getExternalCardEvents() = externalCardEvents
    override fun getReaderModeEvents() = readerModeEvents
    override fun getLinkEvents() = linkEvents
    override fun getToastEvents() = toastEvents
    override fun getGiveawayEvents() = giveawayEvents
    override fun getCategoryEvents() = categoryEvents
    override fun getComicEvents() = comicEvents

    // ------------------------
    // Can run suspended
    // Under its interface's name, toggleSelection: HomepageViewModel, which delegates the
    // interface, has its own refreshDiscover.
    override suspend fun toggleSelection(refreshedBySwipe: Boolean) {
        // Swipe refreshes are tagged "swipe_to_refresh"; any other refresh is tagged
        // "double_tap_tab".
        val origin = if (refreshedBySwipe) "swipe_to_refresh" else "double_tap_tab"
        analyticsHolder.tracker.logEventSuspend("discover_refresh", mapOf("origin" to origin))
    }

    override suspend fun trackBackgroundChange() {
        analyticsHolder.tracker.logEventSuspend("discover_double_tap_change_background", emptyMap())
    }

    /**
     * Logs the answer and records the achievement before the vote is sent, so both happen even
     * when the vote flow fails or emits nothing.
     */
    override suspend fun votePoll(pollOption: PollAnsweredAction, voter: (Long, PollAnsweredAction) -> Unit) {
        val pollCard = pollOption.card
        val votedOption = pollOption.choiceId

        analyticsHolder.tracker.logEventSuspend(
            "poll_answered",
            mapOf(
                "card_id" to pollCard.id,
                "question" to pollCard.question,
                "choice_id" to votedOption.toString()
            )
        )
        // Triggers the achievement for every answered poll, whichever option was chosen.
        achievementsRepository.trackEvent(Event.PollAnswered(pollCard.id))

        // Captured once before collecting, so every emission of the vote flow calls voter with the
        // same timestamp.
        val timeStamp = System.currentTimeMillis()

        val poll = pollOption.card.id
        val index = pollOption.choiceId

        // collect suspends until the vote flow completes; voter runs once per emitted value, so a
        // flow that emits nothing never calls it.
        pollRepository.vote(poll, index).collect {
            voter(timeStamp, pollOption)
        }
    }

    override suspend fun handleAction(
        homepageType: Type,
        swipeCardAction: HomepageAction,
    ) {
        // QaAnswered, PollAnswered and GiveawayClaimed actions only produce a debug log here;
        // their real handling lives in other entry points.
        when (swipeCardAction) {
            is CardClickedAction -> handleCardClick(swipeCardAction.content)
            is CarouselEmptyClickedAction -> onCarouselEmptyButtonClicked(swipeCardAction.carousel)
            is QaAnsweredAction -> Logger.debug("Answer QA should be handled in VM")
            is PollAnsweredAction -> Logger.debug("Answer poll should be called using votePoll")
            is TileClickedAction -> {
                onTileClicked(homepageType, swipeCardAction.tile, swipeCardAction.view)
            }
            is CarouselItemClickedAction -> {
                onCarouselItemClicked(swipeCardAction.carousel, swipeCardAction.item, swipeCardAction.view)
            }
            is ReadMoreClickedAction -> {
                // Only logged here; no navigation follows a read-more click.
                analyticsHolder.tracker.logEventSuspend(
                    "card_read_more_clicked", mapOf(
                        "card_id" to swipeCardAction.cardId,
                        "card_title" to swipeCardAction.cardTitle,
                    )
                )
            }
            is QuizAnsweredAction -> answerQuiz(swipeCardAction.card, swipeCardAction.answer, swipeCardAction.isCorrect)
            is TitleBarClickedAction -> {
                // Navigation needs a non-empty call to action. With one, the card or carousel
                // subtype picks the destination, and any other subtype posts Unsupported.
                val content = swipeCardAction.content
                if (content is Card) {
                    val ctaTitle = content.callToAction
                    if (ctaTitle.isNullOrEmpty()) {
                        Logger.debug("Not navigating since there's no call to action")
                    } else if (content is QuizCard) {
                        // Quiz, post, poll and question cards open a category list built from the
                        // card's category title and ids.
                        categoryEvents.postValue(QuizzesCategory(content.categoryTitle, content.categoryIds))
                    } else if (content is PostCard || content is ExternalCard) {
                        // ExternalCard shares the posts category with PostCard.
                        categoryEvents.postValue(
                            PostsCategory(
                                content.categoryTitle,
                                content.categoryIds
                            )
                        )
                    } else if (content is PollCard) {
                        categoryEvents.postValue(
                            PollsCategory(
                                content.categoryTitle,
                                content.categoryIds
                            )
                        )
                    } else if (content is QuestionCard) {
                        categoryEvents.postValue(
                            QuestionsCategory(
                                content.categoryTitle,
                                content.categoryIds
                            )
                        )
                    } else if (content is ComicCard) {
                        // A missing image still opens the comic details, with an empty image URL.
                        val imageUrl = largestImageUrl(content.image) ?: ""
                        comicEvents.postValue(OpenComicDetails(ComicDetails(content.comicId, imageUrl)))
                    } else {
                        toastEvents.postValue(Unsupported)
                    }
                } else if (content is Carousel) {
                    // Carousels follow the same rule: nothing happens without a call to action.
                    val ctaTitle = content.callToAction
                    if (ctaTitle.isNullOrEmpty()) {
                        Logger.debug("Not navigating since there's no call to action")
                    } else if (content is ComicCarousel) {
                        val imageUrl = largestImageUrl(content.image) ?: ""
                        comicEvents.postValue(OpenComicDetails(ComicDetails(content.comicId, imageUrl)))
                    } else if (content is EditionCarousel) {
                        // An edition carousel opens the editions overview rather than a single
                        // edition.
                        comicEvents.postValue(OpenEditions)
                    } else {
                        toastEvents.postValue(Unsupported)
                    }
                } else {
                    // Content that is neither a Card nor a Carousel is logged and ignored.
                    Logger.warn("Title bar navigation not supported for $content")
                }
            }
            is GiveawayClaimedAction -> Logger.debug("Giveaway Claim should be called using updateGiveawayItem")
        }
    }

    /**
     * index must be a valid position in items, because items[index] throws otherwise.
     */
    override suspend fun trackCardServed(index: Int, items: List<HomepageContent>) {

        // Matches case-insensitively on the Card's trackingId; non-Card content and a null
        // trackingId count as not featured.
        fun isUitgelicht(card: HomepageContent): Boolean {
            val title = (card as? Card)?.trackingId?.lowercase() ?: return false

            return title.contains("uitgelicht")
        }

        // Pull out all featured content from the cards.
        val uitgelicht = items.filter { isUitgelicht(it) }

        // Any other cards go into 'rest'.
        val rest = items.toMutableList()
        // Removal uses equality, so every element equal to a featured one leaves rest, including
        // duplicates.
        rest.removeAll(uitgelicht.toSet())
        // Cards are moved ahead of non-Card content; the sort is stable, so each group keeps its
        // original order.
        rest.sortWith(compareBy<HomepageContent> { c -> if (c is Card) 0 else 999 })

        // Example: items [Tile T, Card U with trackingId "Uitgelicht_top", Card P] gives
        // uitgelicht [U] and rest [P, T]. Index 1 yields position 1, index 2 yields 10 and index 0
        // yields 11.
        val item = items[index]
        val banner = item is BannerCard
        val positionInUitgelicht = uitgelicht.contains(item)
        // Positions are banded: a banner is always 0, featured cards count from 1, and everything
        // else counts from 10. indexOf returns the first equal element.
        val position = when {
            banner -> 0
            positionInUitgelicht -> uitgelicht.indexOf(item) + 1
            else -> rest.indexOf(item) + 10
        }

        // Log the contents of the card to analytics
        analyticsHolder.tracker.logEventSuspend(
            "card_served", when (item) {
                is Card -> mapOf(
                    "card_id" to item.id,
                    "card_title" to item.title,
                    "card_position" to position.toString(),
                    "tracking_id" to item.trackingId,
                    "version" to "3.0"
                )
                is Tile -> mapOf(
                    "tile_title" to item.title,
                    "tags" to item.tags.joinToString(","),
                    "card_position" to position.toString(),
                    "tracking_id" to item.trackingId,
                    "version" to "3.0"
                )
                is Carousel -> mapOf(
                    "carousel_title" to item.title,
                    "carousel_type" to when (item) {
                        is ComicCarousel -> "comic"
                        is EditionCarousel -> "edition"
                        is LastReadCarousel -> "last_read"
                        is FollowedCarousel -> "followed"
                        is MostReadCarousel -> "most_read"
                        is TopicCarousel -> when (item.kind) {
                            // Only the Character kind is reported as "character"; every other
                            // topic kind is reported as "theme".
                            TopicCarouselKind.Character -> "character"
                            else -> "theme"
                        }
                        else -> "skeleton"
                    },
                    "card_position" to position.toString(),
                    "tracking_id" to item.trackingId,
                    "version" to "3.0"
                )
            }
        )
    }

    /**
     * Only the four post-category types are accepted; any other DiscoverCategoryType throws
     * NoWhenBranchMatchedException.
     */
    override fun trackLoadMore(offset: Int, type: DiscoverCategoryType) {
        val categoryType = when (type) {
            is PostsCategory -> "posts"
            is PollsCategory -> "polls"
            is QuizzesCategory -> "quizzes"
            is QuestionsCategory -> "questions"
            else -> throw NoWhenBranchMatchedException()
        }
        // Unlike the other tracking methods, this is the non-suspending trackAction, so it can be
        // called outside a coroutine.
        analyticsHolder.tracker.trackAction(
            "all_posts_load_more",
            mapOf("type" to categoryType, "offset" to offset.toString())
        )
    }

    /**
     * Each outcome maps to its own event name and carries only the item id.
     */
    override suspend fun updateGiveawayItem(itemId: String, message: GiveawayResult) {
        when (message) {
            is GiveawayWon -> analyticsHolder.tracker.logEventSuspend(
                "giveaway_win",
                mapOf("id" to itemId)
            )
            is GiveawayLost -> analyticsHolder.tracker.logEventSuspend(
                "giveaway_lose",
                mapOf("id" to itemId)
            )
            is GiveawayClicked -> analyticsHolder.tracker.logEventSuspend(
                "giveaway_click",
                mapOf("id" to itemId)
            )
        }
    }

    /**
     * The view is forwarded only for TopicDestination tiles off the Discover homepage, where it is
     * paired with TopicDetails.
     */
    suspend fun onTileClicked(
        homepage: Type,
        tile: Tile,
        view: ImageView,
    ) {
        // The click is tracked before routing, so it is recorded even when the destination ends up
        // unsupported.
        analyticsHolder.trackCardClick(tile)

        // The tile's first tag, as text, is used as the recommendation key and as the topic id
        // below.
        val appliedTags = tile.tags.firstOrNull().toString()
        when (tile) {
            is PromoTile -> {
                val destination = tile.destination
                when (destination) {
                    is GameDestination -> {
                        // Games are posted directly, with no restriction or homepage check.
                        gameEvents.postValue(destination.game)
                    }
                    is ComicDestination -> {
                        val promoId = destination.comicId
                        // With a comic id the reader opens straight away; without one, comic
                        // details open with no data.
                        if (promoId != null) {
                            readerModeEvents.postValue(ReaderMode.Comic(promoId))
                        } else {
                            comicEvents.postValue(OpenComicDetails(null))
                        }
                    }
                    is EditionDestination -> {
                        val promoId = destination.editionId
                        // With an edition id the reader opens that edition; without one, the
                        // editions overview opens.
                        if (promoId != null) {
                            readerModeEvents.postValue(ReaderMode.Edition(promoId))
                        } else {
                            comicEvents.postValue(OpenEditions)
                        }
                    }
                    is RecommendationDestination -> {
                        // Both conditions are needed for the recommendation reader. A restricted
                        // tile, or any homepage other than Discover, falls back to the comics
                        // list.
                        if (!tile.isRestricted && homepage.isDiscover) {
                            readerModeEvents.postValue(ReaderMode.Recommendation(appliedTags))
                        } else {
                            comicEvents.postValue(OpenComics)
                        }
                    }
                    is TopicDestination -> {
                        // Restriction is checked first, so a restricted topic tile shows the
                        // invalid-country screen even on Discover.
                        if (tile.isRestricted) {
                            comicEvents.postValue(OpenInvalidCountry)
                        } else if (homepage.isDiscover) {
                            readerModeEvents.postValue(ReaderMode.Recommendation(appliedTags))
                        } else {
                            // The false argument is passed unchanged to TopicDetails, and the
                            // tile's tag serves as the topic id.
                            val topic = TopicDetails(
                                appliedTags,
                                tile.headline,
                                tile.imageUrl,
                                tile.subtitle,
                                false
                            )
                            seeAllEvents.postValue(topic to view)
                        }
                    }
                    // LoginDestination is matched by equality rather than by type.
                    LoginDestination -> comicEvents.postValue(OpenLogin)
                    else -> {
                        toastEvents.postValue(Unsupported)
                    }
                }
            }
            is CategoryTile -> {
                // The when is used as an expression, so it must cover every CategoryKind; each
                // kind builds its category from the tile's title and post ids.
                categoryEvents.postValue(
                    when (tile.kind) {
                        CategoryKind.Quizzes -> QuizzesCategory(tile.categoryTitle, tile.postIds)
                        CategoryKind.Polls -> PollsCategory(tile.categoryTitle, tile.postIds)
                        CategoryKind.Questions -> QuestionsCategory(tile.categoryTitle, tile.postIds)
                        CategoryKind.Posts -> PostsCategory(tile.categoryTitle, tile.postIds)
                    }
                )
            }
            is FeatureTile -> {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so the
                // "achievements" match does not change with language settings.
                if (tile.feature.lowercase(Locale.ROOT).contains("achievements")) {
                    comicEvents.postValue(OpenAchievements)
                } else {
                    toastEvents.postValue(UnsupportedFeature)
                }
            }
            is GiveawayTile -> {
                // The giveaway flow starts with only the tile's id and title; results come back
                // through updateGiveawayItem.
                val giveawayHeadline = GiveawayDetails(tile.giveawayId, tile.giveawayTitle)
                giveawayEvents.postValue(giveawayHeadline)
            }
        }
    }

    /**
     * v is passed on only for character and topic items, paired with their details.
     */
    suspend fun onCarouselItemClicked(carousel: Carousel, item: CarouselItem, v: ImageView) {
        val title = carousel.title
        val id = item.id
        // Unlike trackCardServed, which uses the carousel's kind, topic carousels are labelled
        // here by the clicked item's type, so game items report "games".
        val type = when (carousel) {
            is ComicCarousel -> "comic"
            is EditionCarousel -> "edition"
            is LastReadCarousel -> "last_read"
            is FollowedCarousel -> "followed"
            is MostReadCarousel -> "most_read"
            is TopicCarousel -> when (item.type) {
                is GameItemType -> "games"
                is CharacterItemType -> "character"
                else -> "theme"
            }
            else -> "skeleton"
        }

        // Logged before navigation, so every click is recorded even when it ends in the
        // Unsupported toast.
        analyticsHolder.tracker.logEventSuspend(
            "carousel_item_clicked",
            mapOf(
                "carousel_title" to title,
                "item_id" to id,
                "item_type" to type,
            )
        )

        when (val content = item.type) {
            is PostsItemType -> {
                // The item's id is converted to Int and becomes the only id in a posts category
                // titled after the item.
                categoryEvents.postValue(
                    PostsCategory(
                        item.title,
                        listOf(id.toInt())
                    )
                )
            }
            is ComicItemType -> {
                readerModeEvents.postValue(ReaderMode.Comic(id))
            }
            is EditionItemType -> {
                readerModeEvents.postValue(ReaderMode.Edition(id))
            }
            is CharacterItemType -> {
                // Character and topic items both open a details view together with the clicked
                // image view; only topics pass a null subtitle.
                seeAllEvents.postValue(
                    CharacterDetails(
                        id,
                        item.title,
                        item.imageUrl,
                        false
                    ) to v
                )
            }
            is TopicItemType -> {
                seeAllEvents.postValue(
                    TopicDetails(
                        id,
                        item.title,
                        item.imageUrl,
                        null,
                        false
                    ) to v
                )
            }
            is GameItemType -> {
                gameEvents.postValue(content.game)
            }
            else -> toastEvents.postValue(Unsupported)
        }
    }

    /**
     * Logs the click, then picks the follow-up action.
     */
    suspend fun onCarouselEmptyButtonClicked(carousel: Carousel) {

        val title = carousel.title

        analyticsHolder.tracker.logEventSuspend(
            "carousel_empty_button_clicked",
            mapOf(
                "title" to title
            )
        )

        // An empty followed carousel leads to the comics list; every other empty carousel raises
        // the generic empty-state event.
        when (carousel) {
            is FollowedCarousel -> comicEvents.postValue(OpenComics)
            else -> emptyStateEvents.postValue(Unit)
        }
    }

    suspend fun handleCardClick(content: HomepageContent) {
        // Tracking comes first, so an ExternalCard is counted even though it returns right after.
        analyticsHolder.trackCardClick(content)

        if (content is ExternalCard) {
            // The return skips both the destination lookup and the link fallback.
            externalCardEvents.postValue(content.id)
            return
        }

        // Check if this content navigates to another user interaction. If so, navigate there instead.
        val destination = when (content) {
            is BannerCard -> content.destination
            is PostCard -> content.destination
            is ComicCard -> content.destination
            else -> null
        }
        if (destination != null) {
            // Podcast, game and unknown destinations yield Unit, which ends the method. A comic or
            // edition destination without an id yields null, which falls through to the link
            // fallback.
            val handled = when (destination) {
                is PodcastDestination -> {
                    val detailId = destination.podcastId
                    if (detailId != null) {
                        // The player is resolved from the global Koin container only after the
                        // initialised check passes; otherwise Unsupported is shown.
                        if (isAmaliaInitialized.state.value) {
                            val amalia = KoinJavaComponent.getKoin().get<AmaliaPlayer>()
                            // Only the last slash-separated segment is played, for example
                            // "shows/ep/123" plays "123"; an id without slashes is used whole.
                            val mcId = detailId.split("/").last()
                            amalia.play(mcId, EmbedType.PodcastSingleEmbed)
                        } else {
                            toastEvents.postValue(Unsupported)
                        }
                    } else {
                        toastEvents.postValue(Unsupported)
                    }
                    // Unit marks the podcast case as handled even when only the Unsupported toast
                    // was posted.
                    Unit
                }
                is GameDestination -> {
                    gameEvents.postValue(destination.game)
                    Unit
                }
                is ComicDestination -> destination.comicId?.let { detailId ->
                    readerModeEvents.postValue(ReaderMode.Comic(detailId))
                }
                is EditionDestination -> destination.editionId?.let { detailId ->
                    readerModeEvents.postValue(ReaderMode.Edition(detailId))
                }
                else -> Unit
            }
            // Only a null result reaches the link fallback below.
            if (handled != null) {
                return
            }
        }

        // There's no further destination for this content item. Open the post's link instead.
        if (content is PostCard) {
            // A post with null links, or whose primaryLink has no url, posts nothing at all.
            val links = content.links
            if (links != null) {
                primaryLink(links)?.url?.let {
                    linkEvents.postValue(it)
                }
            }
        }
    }

    /**
     * channel is logged as the chosen answer; isSuccess only decides the achievement.
     */
    suspend fun answerQuiz(card: QuizCard, channel: String, isSuccess: Boolean) {
        analyticsHolder.tracker.logEventSuspend(
            "quiz_answered",
            mapOf(
                "card_id" to card.id,
                "question" to card.question,
                "answer" to channel
            )
        )

        // Every answer is logged, but only a correct answer raises the QuizSolved achievement.
        if (isSuccess)
            achievementsRepository.trackEvent(Event.QuizSolved(card.id))
    }

}
