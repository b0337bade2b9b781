/*
 * Further branches of PostMapper.invoke and a secondary constructor, written against the same p1
 * argument and the same empty and unit values as the main branches. Some branches build small
 * state objects from the first two elements of a list, others act only through side effects such
 * as clearing the customization table, logging an auth failure or setting a semantics flag, and
 * return Unit. Kinds 21 and 26 build a word board and a search puzzle from an ImageItem, using the
 * same id fallback and asset helpers as the main puzzle kinds, and reject missing content with
 * IllegalArgumentException.
 */
package app.dispatch7

import auth.AuthErrorCode
import app.board.Board
import app.board.BoardItem
import app.categories.Categories
import app.privovan.result.Result
import app.privovan.result.Success
import app.comic.model.SimpleClickArea
import app.customization.CustomizationEntity
import app.database3.Holder
import app.differences.DifferenceArea
import app.differences.DifferencesItem
import app.feed.model.ImageItem
import evbevan.EvbevanArea
import evbevan.EvbevanItem
import app.log.Logger2
import app.assets.findBackgroundUrl
import app.assets.findPopupImageUrl
import app.assets.findUnusedAssets
import app.assets.findVictoryScreenUrl
import search.Area
import app.search.SearchItem
import app.search.ZoekplaatItem
import app.semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.sqlite.DatabaseConnection
import app.coroutines.StringUtils
import app.vector.LazyLayoutState
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.logging.reportSubscription

// Pieces of PostMapper (src/main/java/app/dispatch7/PostMapper.kt) moved here unchanged: they name
// classes and functions that are not in the build (the puzzle items, app.assets, app.log.Logger2,
// app.sqlite.DatabaseConnection, app.database3.Holder, app.vector.LazyLayoutState, DownloadRequest...).
// Each kind goes back into PostMapper.invoke when what it names comes in; until then it takes the
// default branch, as an unknown kind does.

// PostMapper secondary constructor (app.database3.Holder is not in the build)
    constructor(holder: Holder) : this(3)

// PostMapper.invoke, kind 0
            0 -> {
                // Destructuring reads the first two elements, so a shorter list throws, and toInt
                // truncates, so 2.9 gives 2.
                val (x, y) = p1 as List<Number>
                return DownloadRequest(x.toInt(), y.toInt())
            }


// PostMapper.invoke, kind 1
            1 -> {
                p1 as Int
                preferences
                // Returns the shared empty list after the type check.
                return empty
            }


// PostMapper.invoke, kind 2
            2 -> {
                p1 as Int
                preferences
                return -1
            }


// PostMapper.invoke, kind 3
            3 -> throw StringUtils.exceptionFor(p1)

// PostMapper.invoke, kind 5
            5 -> {
                val connection = p1 as DatabaseConnection
                val statement = connection.compileStatement("DELETE FROM customization")
                // finally closes the statement even when execute throws, and the exception still
                // propagates to the caller.
                try {
                    statement.execute()
                } finally {
                    statement.close()
                }
                return unit
            }


// PostMapper.invoke, kind 6
            6 -> {
                val categories = (p1 as Categories).categories
                // True only when the categories list is empty.
                return categories.isEmpty()
            }


// PostMapper.invoke, kind 7
            7 -> {
                // Only the first two elements are read; a shorter list throws.
                val (firstVisibleItemIndex, firstVisibleItemScrollOffset) = p1 as List<IntArray>
                return LazyLayoutState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
            }


// PostMapper.invoke, kind 8
            8 -> {
                p1 as Boolean
                DuckOverlayView.DEFAULT_FLAG
                return unit
            }


// PostMapper.invoke, kind 9
            9 -> {
                // The auth error code is only written into the reported message text.
                val elementError = p1 as AuthErrorCode
                val code = FirebaseWarning.SubscriptionWarning.CODE
                val logBus = Logger2.root
                // The tag is set on the root logger before the report is written.
                logBus.tag("Identity")
                logBus.reportSubscription("PiP failed to get a new access token: $elementError")
                return unit
            }


// PostMapper.invoke, kind 16
            16 -> {
                val semanticsProperties = p1 as SemanticsPropertyReceiver
                // Marks the receiver's boolean semantics property as true.
                SemanticsKeys.booleanProperty.setValue(semanticsProperties, true)
                return unit
            }


// PostMapper.invoke, kind 21
            21 -> {
                val imageItem = p1 as ImageItem
                val today = imageItem.images
                val postId = imageItem.code ?: imageItem.id
                val content = imageItem.content
                // require throws IllegalArgumentException when there is no board content.
                require(content != null) { "No board was provided" }
                val splitLines = content.split("\n")
                // Each line is split into one-character strings, so "AB\nCD" gives
                // [["A","B"],["C","D"]].
                val boardRows = splitLines.map { it.chunked(1) }
                val objectives = imageItem.objectives
                require(objectives != null) { "No board metadata provided!" }
                // Objectives without a direction or with a blank title are dropped; the ones kept
                // therefore have metadata and a direction, so only a missing x or y can throw
                // below.
                val r1 = objectives
                    .filter { it.metadata?.direction != null }
                    .mapNotNull { objective -> if (objective.title.isBlank()) null else objective }
                    .map { objective ->
                        val metadata = objective.metadata
                            ?: throw IllegalArgumentException("No board x coordinate was provided")
                        val x = metadata.x
                            ?: throw IllegalArgumentException("No board x coordinate was provided")
                        BoardItem(
                            target = objective.title,
                            x = x,
                            y = metadata.y ?: throw IllegalArgumentException("No board y coordinate was provided"),
                            direction = metadata.direction
                                ?: throw IllegalArgumentException("No board direction was provided"),
                            isFound = false
                        )
                    }
                return Board(
                    postId = postId,
                    boardRows = boardRows,
                    nativeResults = r1,
                    backgroundUrl = findBackgroundUrl(today),
                    victoryScreenUrl = findVictoryScreenUrl(today),
                    palette = imageItem.palette,
                    popupImageUrl = findPopupImageUrl(today)
                )
            }


// PostMapper.invoke, kind 26
            26 -> {
                val imageItem = p1 as ImageItem
                val images = imageItem.images
                val id = imageItem.id
                val code = imageItem.code ?: id
                val content = imageItem.content
                val popupImageUrl = findPopupImageUrl(images)
                val s = findUnusedAssets(images)?.firstOrNull()
                    ?: throw IllegalArgumentException("Missing image for Zoekplaat ($id)!")
                val victoryScreenUrl = findVictoryScreenUrl(images)
                // An empty objective list counts as missing, so require fails for both null and
                // empty.
                val objectives = imageItem.objectives?.takeIf { it.isNotEmpty() }

                require(objectives != null) { "Invalid post item for Zoekplaat ($id)!" }
                // A blank title maps to null and is removed by filterNotNull below.
                val mapped = objectives.map { objective ->
                    if (objective.title.isBlank()) null
                    else {
                        val title = objective.title
                        // The click areas are needed only once a non-blank objective is reached,
                        // so a post whose objectives are all blank never throws here.
                        val interactiveAreas = imageItem.interactiveAreas
                            ?: throw IllegalArgumentException("Post is missing valid click areas for Zoekplaat ($id)!")
                        // Areas are matched to an objective by objectiveId; an objective with no
                        // matching area gets an empty list, and every area starts as not found.
                        val areas = interactiveAreas
                            .filter { it.objectiveId == objective.id }
                            .map { Area(it.topLeft, it.bottomRight, false) }
                        ZoekplaatItem(
                            title = title,
                            areas = areas
                        )
                    }
                }
                val searchItems = mapped.filterNotNull()
                return SearchItem(
                    postId = code,
                    backgroundUrl = s,
                    victoryScreenUrl = victoryScreenUrl,
                    content = content,
                    searchItems = searchItems,
                    popupImageUrl = popupImageUrl
                )
            }

