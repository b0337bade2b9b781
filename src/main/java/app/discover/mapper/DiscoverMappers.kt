/*
 * Converts discover response models into feed and comic domain items. toMessageImageModel does the
 * main work: it copies the response's plain fields, picks a comic or edition key from the action's
 * entity type, and maps images, interactive areas and objectives. toDirection translates each
 * objective's direction, and toBirthdayItem builds on the image model.
 */
package app.discover.mapper

import app.comic.model.Metadata
import app.comic.model.Objectives
import app.feed.model.BirthdayItem
import app.feed.model.ImageItem
import nl.garnolin.donaldduck.data.discover.remote.model.DiscoverObjective
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.domain.info.Direction
import target.ComicKey
import target.EditionKey

/**
 * The birthday post's tracking id is the fixed "birthday"; its category, content and images are the
 * response's, its button text the response's call to action; its tags are always empty.
 */
internal fun MessageImageResponse.toBirthdayItem(): BirthdayItem {
    val model = toMessageImageModel()
    return with(model) {
        BirthdayItem(
            id = id,
            tags = emptyList(),
            title = title,
            trackingId = "birthday",
            category = category,
            content = content,
            images = images,
            contentType = contentType,
            buttonText = callToAction,
            callToAction = callToAction
        )
    }
}

/**
 * The when has no else branch and is used as a value, so each direction must be mapped to its
 * like-named Direction; a new ObjectiveDirection constant stops compilation until it is mapped.
 */
internal fun DiscoverObjective.ObjectiveDirection.toDirection() = when (this) {
    DiscoverObjective.ObjectiveDirection.NORTH -> Direction.NORTH
    DiscoverObjective.ObjectiveDirection.SOUTH -> Direction.SOUTH
    DiscoverObjective.ObjectiveDirection.EAST -> Direction.EAST
    DiscoverObjective.ObjectiveDirection.WEST -> Direction.WEST
    DiscoverObjective.ObjectiveDirection.NORTH_EAST -> Direction.NORTH_EAST
    DiscoverObjective.ObjectiveDirection.NORTH_WEST -> Direction.NORTH_WEST
    DiscoverObjective.ObjectiveDirection.SOUTH_EAST -> Direction.SOUTH_EAST
    DiscoverObjective.ObjectiveDirection.SOUTH_WEST -> Direction.SOUTH_WEST
}

internal fun MessageImageResponse.toMessageImageModel(): ImageItem {
    // A null action makes both flags false, so contentType ends up null.
    val isComicAction = action?.entityType == "COMIC"
    val isEditionAction = action?.entityType == "EDITION"
    // Lists stay null when the response's list is null rather than becoming empty; tags are always
    // empty, and title for the detail page, tracking id and button text are always null here, left
    // for callers such as toBirthdayItem to set.
    return ImageItem(
        id = id,
        category = category,
        images = images?.map { it.toImage() },
        title = title,
        content = content,
        code = code,
        callToAction = callToAction,
        contentType = when {
            // The comparison is exact and case-sensitive: an action with entityType "EDITION"
            // yields EditionKey(entityCode), while "edition" or any other type gives null.
            // entityCode may itself be null inside a key.
            isComicAction -> ComicKey(action?.entityCode)
            isEditionAction -> EditionKey(action?.entityCode)
            else -> null
        },
        interactiveAreas = interactiveAreas?.map { it.toInteractiveArea() },
        objectives = objectives?.map { objective ->
            Objectives(
                id = objective.id,
                title = objective.title,
                metadata = objective.meta?.let {
                    // Metadata is built whenever meta is present, even if direction or location is
                    // missing, in which case those fields are null.
                    Metadata(
                        direction = it.direction?.toDirection(),
                        x = it.location?.x,
                        y = it.location?.y
                    )
                }
            )
        },
        palette = meta?.palette,
        detailPageTitle = null,
        tags = emptyList(),
        trackingId = null,
        buttonText = null,
    )
}
