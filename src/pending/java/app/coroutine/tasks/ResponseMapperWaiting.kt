/*
 * Suspend mappers that turn reader metadata, profiles, poll responses, avatars, quiz items and
 * collection items into view models or results. fillDefaultPanels changes only edition entries,
 * giving an edition with an empty panel list one full-page panel. The profile functions all go
 * through ProfileMapper and skip null profiles. toCollectionViewItem picks the download button
 * state itself and hands the favourite state to the private resolveFavouriteButtonState.
 */
package app.coroutine.tasks

import achievements.mapping.AchievementMapper
import app.analytics.CollectionViewItem
import app.avatar.AvatarViewItem
import app.privovan.result.Success
import app.buttons.ButtonStyle
import app.buttons.DownloadStatus
import app.buttons.DownloadedState
import app.buttons.DownloadingState
import app.buttons.IconStyle
import app.collection.state.NotDownloadedState
import app.buttons.TextStyle
import app.buttons.ThemeStyles
import app.collection.state.UnknownDownloadState
import app.comic.model.Coordinate
import app.comic.model.EditionInfo
import app.comic.model.PanelInfo
import app.comic.model.SimpleClickArea
import app.discover.mapper.toBirthdayItem
import app.discover.mapper.toMessageImageModel
import app.discover.mapper.toRows
import app.feed.model.LostOutcome
import app.feed.model.PollChoice
import app.feed.model.PollResult
import app.feed.model.Preview
import app.feed.model.QuizInComicItem
import app.feed.model.WonOutcome
import amalia.player.state.AudioPlayerState
import amalia.player.state.ReleasedState
import app.ui.ProfileMapper
import app.ui.PushConsentMapper
import collection.CollectionItem
import collection.Downloaded
import collection.Downloading
import collection.FavouriteDisabled
import collection.Favourited
import collection.NotDownloaded
import collection.NotFavourited
import collection.Unknown
import interaction.Comic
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
import profile.overview.AddProfileItem
import profile.overview.ProfileViewItem
import target.ComicKey
import target.EditionKey

// Mappers of app/coroutine/tasks/ResponseMapper.kt moved aside unchanged (s3, home): each names a
// class that is not in the build yet, and goes back into ResponseMapper.kt when it is.

internal suspend fun fillDefaultPanels(metadata: ReaderInfoMetadata): Success<ReaderInfoMetadata> {
    // Declared as var so it can be replaced by the updated copy. Any TrackEntry that is not an
    // EditionInfo passes through unchanged.
    var readerInfo = metadata.readerInfo
    if (readerInfo is EditionInfo) {
        val details = readerInfo.details
        // An edition without panels gets a single panel covering the whole page
        val panels = details.panels.ifEmpty {
            // The panel takes its id from the edition id plus "_1", so edition "e7" gives "e7_1".
            // It also reuses the edition's enabled flag and image URL. A panel list that is not
            // empty is kept as it is.
            listOf(
                PanelInfo(
                    details.id + "_1",
                    details.isEnabled,
                    details.imageUrl,
                    SimpleClickArea(Coordinate(0.0f, 0.0f), Coordinate(1.0f, 1.0f)),
                ),
            )
        }
        // The copy calls replace only the panels, so every other field of the edition and its
        // details stays the same.
        readerInfo = readerInfo.copy(details = details.copy(panels = panels))
    }
    // Always returns Success and carries the original isLoading flag over unchanged.
    return Success(ReaderInfoMetadata(metadata.isLoading, readerInfo))
}

/**
 * A null profile gives null instead of a list item.
 */
internal suspend fun toProfileListItem(x: Profile?) =
    x?.let { ProfileMapper.toProfileListItem(it) }

/**
 * Reads only the current profile from the pair and ignores the list. A null current profile gives
 * null.
 */
internal suspend fun toCurrentProfileViewItem(pair: Pair<Profile?, Iterable<Profile?>>): ProfileViewItem? =
    pair.first?.let { ProfileMapper.toProfileViewItem(it) }

internal suspend fun toProfileViewItems(
    pair: Pair<Profile?, Iterable<Profile?>>,
): List<ProfileViewItem> {
    val profiles = pair.second
    // Null profiles are dropped, and ProfileMapper is called once for each profile that is not
    // null, keeping their order.
    val listItems = profiles.map { profile ->
        profile?.let { ProfileMapper.toProfileViewItem(it) }
    }.filterNotNull()
    // With fewer than four profiles there is room for the add-profile entry
    val items = if (listItems.size < 4) listItems + AddProfileItem else listItems
    // For example, three profiles with one null give two items plus AddProfileItem, so three
    // entries. Four profiles that are not null give four entries and no add entry.
    return items
}

/**
 * Copies the vote total, the poll id and each choice in the order given. Percentages are taken
 * from the response and are not recomputed from the votes.
 */
internal suspend fun mapPollResult(x: PollResultResponse): PollResult = PollResult(
    totalVotes = x.votes,
    pollId = x.id,
    choices = x.choices.map {
        PollChoice(
            id = it.id,
            votes = it.votes,
            percentage = it.percentage,
        )
    },
)

internal suspend fun toComic(it: QuizInComicItem): Comic = Comic(it)

internal suspend fun toAvatarViewItem(item: AvatarItem): AvatarViewItem =
    AvatarViewItem(item.id, item.name, item.imageUrl)

/**
 * Copies the collection fields one by one. Note that isEnabled comes from downloadable, and
 * useCustomItemAction comes from lastReadPageId.
 */
internal suspend fun toCollectionViewItem(
    collectionItem: CollectionItem,
): CollectionViewItem = CollectionViewItem(
    comicId = collectionItem.id,
    title = collectionItem.title,
    pageCount = collectionItem.pageCount,
    coverImage = collectionItem.imageUrl,
    downloadButtonState = when (val state = collectionItem.downloadState) {
        is Downloaded -> DownloadedState(state.progress)
        is Downloading -> DownloadingState(state.progress)
        // Downloaded and Downloading pass their progress into the button state. NotDownloaded and
        // Unknown are matched by equality and map to fixed states that carry no progress.
        NotDownloaded -> NotDownloadedState
        Unknown -> UnknownDownloadState
    },
    favouriteButtonState = resolveFavouriteButtonState(collectionItem),
    expirationLabel = collectionItem.expirationLabel,
    isEnabled = collectionItem.downloadable,
    progress = collectionItem.progress,
    useCustomItemAction = collectionItem.lastReadPageId,
    isEdition = collectionItem.isEdition,
)

/**
 * Maps the three known favourite states to IconStyle, ThemeStyles and ButtonStyle in turn. Any
 * other state falls back to TextStyle.
 */
private fun resolveFavouriteButtonState(
    x: CollectionItem,
): DownloadStatus = when (x.favouriteState) {
    Favourited -> IconStyle
    NotFavourited -> ThemeStyles
    FavouriteDisabled -> ButtonStyle
    else -> TextStyle
}
