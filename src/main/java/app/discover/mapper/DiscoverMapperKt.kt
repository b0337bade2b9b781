/*
 * Converts the remote homepage response into the feed's display models. toRows walks each layout
 * row and maps every widget by kind into a carousel, placeholder, post or tile model. It calls the
 * smaller extension functions below for shared pieces: toShape for carousel shapes, toPreviews for
 * carousel items, toImage for post images, and toInteractiveArea for clickable regions on image
 * posts. These functions keep no state of their own and only read their receivers, so they can be
 * called in any order and on any thread that owns the input.
 */
package app.discover.mapper

import app.comic.model.Coordinate
import app.comic.model.Decision
import app.comic.model.Metadata
import app.comic.model.Objectives
import app.comic.model.PostClickArea
import app.feed.model.Comics
import app.feed.model.DiscoverContent
import app.feed.model.DiscoverImage
import app.feed.model.DiscoverRow
import app.feed.model.Editions
import app.feed.model.Followed
import app.feed.model.FullWidthImage
import app.feed.model.GiveawayItem
import app.feed.model.ImagePosition
import app.feed.model.ImageItem
import app.feed.model.LastRead
import app.feed.model.MostRead
import app.feed.model.NavigationItem
import app.feed.model.Placeholder
import app.feed.model.PollItem
import app.feed.model.Preview
import app.feed.model.QA
import app.feed.model.QuizItem
import app.feed.model.ReaderItem
import app.feed.model.ResultNotSelected
import app.feed.model.ResultSelected
import app.feed.model.ScreenItem
import app.feed.model.TagGroup
import app.feed.model.TagItem
import app.feed.model.TileShape
import app.feed.model.Unanswered
import app.feed.model.Unanswered2
import app.feed.model.UnclaimedState
import app.feed.model.WonOutcome
import target.ComicKey
import target.EditionKey
import target.EmptyLink
import target.SearchLink
import target.ThemeKey
import nl.garnolin.donaldduck.data.discover.remote.model.ContentTypeResponse
import nl.garnolin.donaldduck.data.discover.remote.model.DiscoverInteractiveArea
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.ImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.MessageComicResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PreviewResponse
import nl.garnolin.donaldduck.data.discover.remote.model.ShapeResponse
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse
import nl.garnolin.donaldduck.domain.discover.ContentType
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import kotlin.math.roundToInt

/**
 * Each entry in layout.rows yields exactly one DiscoverRow in the same order, even when every
 * widget in it is dropped, in which case the row holds an empty list. mapNotNull removes only
 * widgets that reach the final else branch and keeps the rest in their original order. For
 * example, a row of Carousel.Comics, an unmatched widget and Post.Poll becomes a row of Comics
 * then PollItem. Tag tiles always get ThemeKey(code = null) and isGroup false.
 */
public fun HomepageResponse.toRows(): List<DiscoverRow> =
    layout.rows.map { row ->
        DiscoverRow(row.widgets.mapNotNull { widget ->
            when (widget) {
                is WidgetResponse.Carousel -> {
                    // All six carousel branches share title, shape, previews and trackingId.
                    // LastRead, Followed and MostRead take no tags, and Followed and MostRead also
                    // leave out callToAction and detailPageTitle. This when has no else branch, so
                    // a new Carousel subtype will not compile until it gets a branch here.
                    when (widget) {
                        is WidgetResponse.Carousel.Comics -> Comics(
                            title = widget.title,
                            callToAction = widget.callToAction,
                            detailPageTitle = widget.detailPageTitle,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                            tags = widget.tags,
                        )

                        is WidgetResponse.Carousel.Editions -> Editions(
                            title = widget.title,
                            callToAction = widget.callToAction,
                            detailPageTitle = widget.detailPageTitle,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                            tags = widget.tags,
                        )

                        is WidgetResponse.Carousel.LastRead -> LastRead(
                            title = widget.title,
                            callToAction = widget.callToAction,
                            detailPageTitle = widget.detailPageTitle,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                        )

                        is WidgetResponse.Carousel.Followed -> Followed(
                            title = widget.title,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                        )

                        is WidgetResponse.Carousel.MostRead -> MostRead(
                            title = widget.title,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                        )

                        is WidgetResponse.Carousel.TagGroup -> TagGroup(
                            title = widget.title,
                            callToAction = widget.callToAction,
                            detailPageTitle = widget.detailPageTitle,
                            shape = widget.shape.toShape(),
                            previews = widget.previews.toPreviews(),
                            trackingId = widget.trackingId,
                            tags = widget.tags,
                        )
                    }
                }

                is WidgetResponse.NullElement -> Placeholder(title = widget.title)
                is WidgetResponse.Post -> when (widget) {
                    is WidgetResponse.Post.Poll -> PollItem(
                        id = widget.content.id,
                        callToAction = widget.callToAction,
                        detailPageTitle = widget.detailPageTitle,
                        tags = widget.tags,
                        title = widget.title,
                        category = widget.content.category,
                        trackingId = widget.trackingId,
                        images = widget.content.images?.map { it.toImage() },
                        question = widget.content.question,
                        // Results are only shown once the user has voted and choices are available
                        answerOptions = widget.content.options.map { option ->
                            val userVote = widget.content.profileVote?.toLongOrNull()
                            // Both values are read again for each option but are the same for the
                            // whole poll. A profileVote that does not parse as a Long becomes
                            // null, so every option then maps to Unanswered.
                            val results = widget.content.pollResult
                            // When the user has voted but pollResult or its choices are null or
                            // empty, the takeIf chain yields null and the elvis after it falls
                            // back to Unanswered. The let block itself always returns a non-null
                            // result, so it never triggers that fallback.
                            when {
                                userVote != null -> {
                                    // Choice ids are strings and are compared with the numeric
                                    // option id only after toLongOrNull. A choice whose id does
                                    // not parse never matches any option.
                                    results?.choices?.takeIf { it.isNotEmpty() }
                                        ?.let { r ->
                                            val choice =
                                                r.find { choice -> choice.id.toLongOrNull() == option.id }
                                            // For example, take profileVote "7", options 7 and 8,
                                            // and choices at 62.5 and 37.5. Option 7 becomes
                                            // ResultSelected(63, …) and option 8 becomes
                                            // ResultNotSelected(38, …). roundToInt rounds each
                                            // half up, so the shown percentages can add up to more
                                            // than 100.
                                            if (userVote == option.id) {
                                                // An option the user picked still shows as a result
                                                // when no choice matches its id. It gets 0 percent
                                                // rather than falling back to Unanswered.
                                                ResultSelected(
                                                    choice?.percentage?.roundToInt() ?: 0,
                                                    option.id,
                                                    option.optionText
                                                )
                                            } else {
                                                // Options the user did not pick use the same
                                                // rounding, and they also default to 0 percent when
                                                // no choice carries their id.
                                                ResultNotSelected(
                                                    choice?.percentage?.roundToInt() ?: 0,
                                                    option.id,
                                                    option.optionText
                                                )
                                            }
                                        } ?: Unanswered(option.id, option.optionText)
                                }

                                else -> Unanswered(option.id, option.optionText)
                            }
                        },
                    )

                    is WidgetResponse.Post.Qa -> QA(
                        id = widget.content.id,
                        callToAction = widget.callToAction,
                        detailPageTitle = widget.detailPageTitle,
                        tags = widget.tags,
                        title = widget.title,
                        category = widget.content.category,
                        trackingId = widget.trackingId,
                        images = widget.content.images?.map { it.toImage() },
                        buttonText = widget.content.callToAction,
                        question = widget.content.question,
                        answer = widget.content.answer,
                    )

                    is WidgetResponse.Post.FullWidthImage -> FullWidthImage(
                        image = widget.content.images?.map { it.toImage() }?.firstOrNull(),
                        isFullWidth = widget.content.meta?.fullwidth ?: false,
                        hasBorder = widget.content.meta?.hasBorder ?: true,
                    )

                    is WidgetResponse.Post.Reader -> ReaderItem(
                        id = widget.content.id,
                        callToAction = widget.callToAction,
                        detailPageTitle = widget.detailPageTitle,
                        tags = widget.tags,
                        category = widget.content.category,
                        title = widget.title,
                        trackingId = widget.trackingId,
                        images = widget.content.images?.map { it.toImage() },
                        content = widget.content.content,
                        buttonText = widget.content.buttonText,
                        contentType = widget.content.referenceId.let { referenceId ->
                            when (widget.content.referenceType) {
                                // Only the COMIC reference type produces a ComicKey. Every other
                                // value of referenceType becomes an EditionKey with the same
                                // referenceId.
                                MessageComicResponse.ReferenceType.COMIC -> ComicKey(
                                    referenceId
                                )

                                else -> EditionKey(referenceId)
                            }
                        }
                    )

                    is WidgetResponse.Post.Giveaway -> GiveawayItem(
                        id = widget.content.id,
                        title = widget.title,
                        category = widget.content.title,
                        content = widget.content.content,
                        trackingId = widget.trackingId,
                        images = widget.content.images?.map { it.toImage() },
                        state = when (val code = widget.content.winCode) {
                            // A missing winCode is the only case that gives UnclaimedState. Any
                            // present code becomes a WonOutcome with its type and value copied
                            // unchanged, whatever they contain.
                            null -> UnclaimedState.INSTANCE
                            else -> WonOutcome(
                                type = code.type,
                                value = code.value,
                            )
                        }
                    )

                    is WidgetResponse.Post.Quiz -> QuizItem(
                        id = widget.content.id,
                        callToAction = widget.callToAction,
                        detailPageTitle = widget.detailPageTitle,
                        tags = widget.tags,
                        title = widget.title,
                        category = widget.content.category,
                        trackingId = widget.trackingId,
                        images = widget.content.images?.map { it.toImage() },
                        question = widget.content.question,
                        answerOptions = widget.content.options.map { option ->
                            Unanswered2(
                                answer = option.optionText,
                                rightAnswer = option.isRightAnswer
                            )
                        }
                    )

                    is WidgetResponse.Post.Image -> ImageItem(
                        id = widget.content.id,
                        callToAction = widget.callToAction,
                        detailPageTitle = widget.detailPageTitle,
                        tags = widget.tags,
                        title = widget.title,
                        trackingId = widget.trackingId,
                        code = widget.content.meta?.audio?.urn
                            ?: widget.content.code,
                        interactiveAreas = widget.content.interactiveAreas?.map { it.toInteractiveArea() },
                        images = widget.content.images?.map { it.toImage() },
                        objectives = widget.content.objectives?.map { o ->
                            Objectives(
                                id = o.id,
                                title = o.title,
                                metadata = o.meta?.let { meta ->
                                    Metadata(
                                        direction = meta.direction?.toDirection(),
                                        x = meta.location?.x,
                                        y = meta.location?.y,
                                    )
                                },
                            )
                        },
                        category = widget.content.title,
                        content = widget.content.content,
                        buttonText = widget.content.callToAction,
                        contentType = SearchLink(
                            mapOf(
                                "code" to (widget.content.action?.entityCode
                                    ?: ""),
                                "type" to (widget.content.action?.entityType
                                    ?: "")
                            )
                        ),
                        palette = widget.content.meta?.palette
                    )
                }

                is WidgetResponse.TileElement -> when (widget) {
                    is WidgetResponse.TileElement.ContentElement -> DiscoverContent(
                        title = widget.title,
                        detailPageTitle = widget.detailPageTitle,
                        trackingId = widget.trackingId,
                        tags = widget.tags,
                        imageUrl = widget.imageUrl,
                        contentType = when (widget.contentType) {
                            // This mapping has no else branch, so each response content type maps
                            // one to one onto the domain ContentType. A new ContentTypeResponse
                            // value needs a branch here before the file compiles.
                            ContentTypeResponse.POLL -> ContentType.POLL
                            ContentTypeResponse.QUIZ -> ContentType.QUIZ
                            ContentTypeResponse.POST -> ContentType.POST
                            ContentTypeResponse.QA -> ContentType.QA
                        },
                    )

                    is WidgetResponse.TileElement.NavigationElement -> NavigationItem(
                        title = widget.title,
                        trackingId = widget.trackingId,
                        detailPageTitle = widget.detailPageTitle,
                        discoveryConfig = widget.discoveryConfig,
                        imageUrl = widget.imageUrl,
                    )

                    is WidgetResponse.TileElement.ScreenElement -> ScreenItem(
                        trackingId = widget.trackingId,
                        screen = widget.screen,
                        imageUrl = widget.imageUrl
                    )

                    is WidgetResponse.TileElement.TagElement -> TagItem(
                        title = widget.title,
                        detailPageTitle = widget.detailPageTitle,
                        trackingId = widget.trackingId,
                        tags = widget.tags,
                        imageUrl = widget.imageUrl,
                        contentType = ThemeKey(code = null),
                        isGroup = false,
                    )
                }

                else -> null
            }

        })
    }

/**
 * Order is kept one to one. A preview with null tags gets an empty list rather than null.
 */
public fun List<PreviewResponse>.toPreviews(): List<Preview> {
    // Each preview's code is used twice: as its own code and as the key of its link. A comic or
    // edition preview's link therefore points at the same code the preview carries.
    return map { preview ->
        Preview(
            code = preview.code,
            title = preview.title,
            thumbnail = preview.thumbnail,
            publishedDate = preview.publishedDate,
            progress = preview.progress,
            tags = preview.tags?.map { tag ->
                Tag(
                    id = tag.id,
                    group = tag.group,
                    name = tag.name,
                    displayName = tag.displayName,
                    imageUrl = tag.imageUrl,
                    thumbnailImageUrl = tag.thumbnailImageUrl,
                    followable = tag.followable,
                    following = tag.following,
                    sortKey = tag.sortKey,
                    lastPublishDate = tag.lastPublishDate,
                )
            } ?: emptyList(),
            contentType = when (preview.contentType) {
                // Only COMIC and EDITION produce a typed key. Any other content type reaches the
                // else branch and gets EmptyLink.
                PreviewResponse.ContentTypeResponse.COMIC -> ComicKey(preview.code)
                PreviewResponse.ContentTypeResponse.EDITION -> EditionKey(preview.code)
                else -> EmptyLink
            }
        )
    }
}

/**
 * Builds a clickable rectangle from the response bounds: the top-left corner is (boundX, boundY),
 * and the bottom-right corner adds the width and height. For example, bounds 10, 20 with width 100
 * and height 50 give corners (10, 20) and (110, 70). Decisions copy their destination, and their
 * direction comes from connectorStart.
 */
public fun DiscoverInteractiveArea.toInteractiveArea(): PostClickArea {
    // lowercase() uses the invariant locale, so "Comic" and "COMIC" both match. A null entityType
    // leaves both flags false and routes the area to the search link.
    val isComic = entityType?.lowercase() == "comic"
    val isEdition = entityType?.lowercase() == "edition"
    return PostClickArea(
        topLeft = Coordinate(boundX, boundY),
        bottomRight = Coordinate(boundX + boundWidth, boundY + boundHeight),
        referenceType = when {
            // ComicKey and EditionKey take entityCode as it is. The search fallback instead
            // replaces a null type or code with an empty string and keeps the type in its original
            // case. For example, type "Theme" with code "abc" gives a query map of type "Theme"
            // and code "abc".
            isComic -> ComicKey(entityCode)
            isEdition -> EditionKey(entityCode)
            else -> SearchLink(
                queryMap = mapOf(
                    "type" to (entityType ?: ""),
                    "code" to (entityCode ?: ""),
                )
            )
        },
        publishedDate = publishedDate,
        title = title,
        content = content,
        objectiveId = objectiveId,
        name = name,
        tags = tags,
        decisions = decisions?.map { decision ->
            Decision(
                destination = decision.destination,

                direction = decision.connectorStart.toDirection()
            )
        }
    )
}

/**
 * Copies id, width, height and tags straight from the response and passes imageUrl on as uri. The
 * return type is inferred from the DiscoverImage constructor.
 */
public fun ImageResponse.toImage() =
    DiscoverImage(
        id = id,
        position = when (this.position) {
            // Only BELOW_CONTENT places the image at the bottom. Every other position, including
            // any value not listed here, falls through to TOP.
            ImageResponse.Position.BELOW_CONTENT -> ImagePosition.BOTTOM
            else -> ImagePosition.TOP
        },
        uri = imageUrl,
        width = width,
        height = height,
        tags = tags
    )

/**
 * ROUND is the only shape that changes name, becoming CIRCLE, while SQUARE and RECTANGLE keep
 * theirs. This when has no else branch, so a new ShapeResponse value stops the build until it is
 * mapped here.
 */
public fun ShapeResponse.toShape(): TileShape {
    return when (this) {
        ShapeResponse.ROUND -> TileShape.CIRCLE
        ShapeResponse.SQUARE -> TileShape.SQUARE
        ShapeResponse.RECTANGLE -> TileShape.RECTANGLE
    }
}
