// DiscoverMapperKt pieces moved aside unchanged: the kinds of mapContent whose cards are not in the
// build yet (carousels, the birthday card's first-commit call and quiz-in-comic cards, the tag tile, the
// placeholder skeleton) and the helpers they call (mapAction, mapTiles, mapShape), and
// versionDependentSet (api34Set, legacySet held nowhere). Until a kind comes back mapContent maps it
// to the empty row, as an unknown tile. DiscoverMapperKt.kt's first-commit import lines that its file in
// the build lacks, unchanged (the names of the pieces below, and the cards, actions and poll states
// that the build holds under other names, imported there by those):
import app.compat.api34Set
import app.homepage.QuizInComicCard
import app.homepage.QuizItemCard
import app.homepage.TileTypeKind
import app.homepage.TextAction
import app.homepage.ShareAction
import app.homepage.NoAction
import app.homepage.PageAction
import app.homepage.EmptyAction
import app.homepage.Skeleton
import app.homepage.CreatorCard
import app.homepage.PromotedCard
import app.homepage.PlainCarouselCard
import app.homepage.BatchCard
import app.homepage.FollowCard
import app.homepage.TagGroupCard
import app.homepage.ImageCard
import app.poll.PollAnswer
import app.poll.SelectedPollState
import app.poll.UnselectedPollState
import app.poll.PendingPollState
import app.poll.ClosedPollState
import app.poll.DefaultPollState
import nl.garnolin.donaldduck.domain.discover.DiscoverItem.Tile.Content.ContentType
// DiscoverMapperKt (lines 55-62)
// Picks the set that belongs to the running API level.
fun versionDependentSet() = if (Build.VERSION.SDK_INT >= 34) {
    // SDK_INT is read on every call, so the choice follows the device the code runs on.
    api34Set()
} else {
    legacySet()
}


// DiscoverMapperKt (lines 78-144): the carousels (ClaimOwner) are back in mapContent.

// DiscoverMapperKt (lines 146-161)

// DiscoverMapperKt (lines 194-206): the reader card is back in mapContent.

// DiscoverMapperKt (lines 224-236)

// DiscoverMapperKt (lines 237-247)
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

// DiscoverMapperKt (lines 248-258)

// DiscoverMapperKt (lines 259-266)
            is QuizInComicItem -> QuizInComicCard(
                discoverItem.id,
                discoverItem.tags,
                discoverItem.title ?: discoverItem.fallbackTitle,
                discoverItem.images.map { it.mapOption() },
                discoverItem.question,
                discoverItem.answers.mapCarouselItems()
            )

// DiscoverMapperKt, mapContent kinds of ClaimSummary (lines 293-332): the tag tile (TagItem) is back;
// UnknownTile is held nowhere (an unknown tile maps to the empty row):
            is UnknownTile -> EmptyHomepage
        // Only the first two known positions get a subtitle placeholder.

// DiscoverMapperKt (lines 333-333)
        is Placeholder -> Skeleton(id = discoverItem.title, haveSubtitle = index != -1 && index < 2)

// DiscoverMapperKt (lines 355-441): mapAction is back in DiscoverMapperKt.kt; its branches of
// kinds that ClickAreaType does not hold (NoLink -> NoAction, ShareLink -> ShareAction) wait
// here (LiveLink and DefaultType are back in both whens):
    is ShareLink -> ShareAction(url = value)
    is NoLink -> NoAction

// mapTiles and mapShape are back in DiscoverMapperKt.kt.
