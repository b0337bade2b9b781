/*
 * Top-level suspend functions that each turn one input into another shape: lists wrapped as
 * immutable Success results, a shuffled copy of a list, giveaway results turned into won or lost
 * outcomes, keys read from previews, homepage and message responses turned into discover models,
 * and tags turned into library filter items. No function here keeps state of its own, and none
 * depends on another being called first. Each returns a value built only from its argument; none
 * of them changes that argument.
 */
package app.coroutine.tasks

import achievements.mapping.AchievementMapper
import app.privovan.result.Success
import app.zenmelin.Character
import app.zenmelin.Series
import app.zenmelin.Theme
import app.buttons.DownloadStatus
import app.comic.model.Coordinate
import app.comic.model.PanelInfo
import app.comic.model.SimpleClickArea
import app.discover.mapper.toBirthdayItem
import app.discover.mapper.toMessageImageModel
import app.discover.mapper.toRows
import app.feed.model.LostOutcome
import app.feed.model.Preview
import app.feed.model.WonOutcome
import amalia.player.state.AudioPlayerState
import amalia.player.state.ReleasedState
import app.ui.PushConsentMapper
import kotlin.random.Random
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PollResultResponse
import nl.garnolin.donaldduck.data.giveaway.remote.GiveawayOutcome
import nl.garnolin.donaldduck.data.giveaway.remote.GiveawayResult
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgress
import nl.garnolin.donaldduck.domain.avatar.AvatarItem
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import profile.overview.ProfileViewItem
import target.ComicKey
import target.EditionKey

/**
 * Maps a remote response to a domain model or view item.
 */

internal suspend fun mapAchievements(response: AchievementsResponse) =
    AchievementMapper.fromResponse(response)

/**
 * Converts the items with toImmutableList and wraps them in a Success. The body is the same as in
 * toImmutableItemsSuccess and toImmutableEntriesSuccess.
 */
internal suspend fun <T> toImmutableSuccess(
    items: List<T>,
) = Success(items.toImmutableList())

internal suspend fun mapCategories(response: CategoriesResponse) = PushConsentMapper.toCategoryGroup(response)

/**
 * Returns a new list in an order drawn from the default Random, so two calls on the same input can
 * give different orders. An empty list or a one-item list comes back with the same contents.
 */
internal suspend fun <T> toShuffledList(
    items: List<T>,
): List<T> = items.shuffled(Random)

internal suspend fun <T> toImmutableItemsSuccess(
    items: List<T>,
) = Success(items.toImmutableList())

/**
 * Only WIN yields a WonOutcome. Every other outcome value falls to the else branch and yields a
 * LostOutcome.
 */
internal suspend fun mapGiveawayOutcome(result: GiveawayResult) = when (result.outcome) {
    // A missing prize leaves both type and value null rather than failing. The same holds in the
    // lost branch.
    GiveawayOutcome.WIN -> WonOutcome(
        type = result.prize?.type,
        value = result.prize?.value,
    )
    else -> LostOutcome(
        type = result.prize?.type,
        value = result.prize?.value,
    )
}

internal suspend fun <T> toImmutableEntriesSuccess(
    items: List<T>,
) = Success(items.toImmutableList())

/**
 * Hands back the progress's comic codes as they are, without mapping them.
 */
internal suspend fun toComicCodes(progress: ReadingProgress) = progress.comicCodes

/**
 * True only when the playback state is an instance of ReleasedState.
 */
internal suspend fun isReleased(player: AudioPlayerState): Boolean = player.playbackState is ReleasedState

/**
 * Builds the key from the preview's code. toComicKey reads the same field, so both keys for one
 * preview hold the same code.
 */
internal suspend fun toEditionKey(preview: Preview): EditionKey = EditionKey(preview.code)

internal suspend fun toComicKey(preview: Preview): ComicKey = ComicKey(preview.code)

internal suspend fun mapBirthdayItem(response: MessageImageResponse) = response.toBirthdayItem()

internal suspend fun mapDiscoverRows(response: HomepageResponse) = response.toRows()

/**
 * Flattens all rows into one list, keeping row order and then item order. For example, rows with 2
 * and 3 items give 5 items.
 */
internal suspend fun mapDiscoverRowItems(
    response: HomepageResponse,
) = response.toRows().flatMap { row -> row.items }

internal suspend fun mapMessageImage(response: MessageImageResponse) = response.toMessageImageModel()

internal suspend fun mapMessageImageModel(response: MessageImageResponse) = response.toMessageImageModel()

// The library filter items of the tags (CharacterFilterItem,
// SeriesFilterItem and ThemeFilterItem are app.zenmelin.Character, Series, Theme).
internal suspend fun mapSeriesFilterItems(
    tags: List<Tag>,
): List<Series> =
    tags.map {
        // The numeric id becomes the filter's tags.
        Series(
            tags = it.id.toString(),
            name = it.displayName,
            imageUrl = it.imageUrl,
        )
    }

/**
 * Same mapping as for series, plus two fields: pageTitle is always null, and a tag whose following
 * is null counts as not followed.
 */
internal suspend fun mapThemeFilterItems(
    tags: List<Tag>,
): List<Theme> =
    tags.map {
        Theme(
            tags = it.id.toString(),
            name = it.displayName,
            imageUrl = it.imageUrl,
            pageTitle = null,
            isFollowing = it.following ?: false,
        )
    }

/**
 * The tag's numeric id becomes a string in tags, so id 42 gives "42". A null following becomes
 * false.
 */
internal suspend fun mapCharacterFilterItems(
    tags: List<Tag>,
): List<Character> =
    tags.map {
        Character(
            tags = it.id.toString(),
            name = it.displayName,
            imageUrl = it.imageUrl,
            isFollowing = it.following ?: false,
        )
    }
