/*
 * Loads an edition's interactions by fetching from the remote client, reading the local database,
 * and returning the first usable answer. Successful remote data is mapped through
 * InteractionMapper and stored in the expiring memory cache. Later calls with the same edition and
 * flag are served from that cache. When the remote fetch does not succeed, stored database rows
 * are converted into the same Interaction model. If there are none, the remote failure or a
 * Loading state is returned. A forced refresh uses a second fetch type whose nested responses are
 * flattened into one InteractionResponse.
 */
package app.interaction.mapping

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import interaction.ClickAreaMetadata
import interaction.ClickAreasMetadata
import interaction.ComicDiscover
import interaction.DecisionChoice
import interaction.Interaction
import app.comic.model.InteractionProvider
import interaction.InteractionsMetadata
import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.comic.store.DatabaseInteractions
import app.util3.StringListCodec
import app.dispatch2.Dispatcher
import app.dispatch5.MultiHandler
import app.error.toErrorResult
import app.fs.CoroutineContextHolder
import app.fs.CoroutineLauncher
import app.interaction.InteractionFetch
import app.puzzle2.PuzzleGameLoader
import app.cache2.ExpiringCache
import app.ui.HintParser
import app.text2.CollectionFactory
import nl.garnolin.donaldduck.data.interaction.remote.model.EditionInteractionResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.InteractionResponse

/**
 * Repository implementation for fetching and managing comic interactions data.
 *
 */
class InteractionRepository(
    private val localDataSource: Dispatcher,
    private val apiClient: MultiHandler,
    private val memoryCache: ExpiringCache,
    private val puzzleRouter: PuzzleGameLoader
) : InteractionProvider {


    /**
     * Steps run in a fixed order: memory cache, then remote fetch, then local database read, then
     * a choice between them. Only a Success from the remote side takes precedence over database
     * rows.
     */
    suspend fun getInteractions(
        editionId: String,
        forceRefresh: Boolean
    ): Result {
        // Both arguments are part of the key, so forced and normal loads are cached apart: edition
        // "42" with forceRefresh true gives "INTERACTIONS_CACHE_KEY_true_42".
        val cacheKey = "INTERACTIONS_CACHE_KEY_${forceRefresh}_$editionId"

        // Check cache first
        val cachedInteraction = memoryCache.get(cacheKey) as Interaction?
        if (cachedInteraction != null) {
            // A cache hit returns at once, with no network or database access.
            return Success(cachedInteraction)
        }

        // The database read starts only after the remote fetch has finished, and it happens
        // whatever the remote outcome was.
        return fetchEditionInteractions(editionId, forceRefresh).let { backendResult ->
            localDataSource.fetchInteractions(
                editionId = editionId,
                includeDetails = forceRefresh
            ).let { localDbResult ->
                if (backendResult is Success<*>) {
                    // Success from backend, map and cache the result
                    InteractionMapper.mapInteraction(
                        interactionResponse = backendResult.data as InteractionResponse,
                        puzzleRouter = puzzleRouter
                    ).let {
                        // Only mapped remote data is cached. A database fallback is never stored,
                        // so the next call tries the network again.
                        memoryCache.put(cacheKey, it)
                        Success(it)
                    }
                } else {
                    // Fallback to local DB
                    localDbResult.toInteractionResult() ?: run {
                        // If local DB has no data, return error or loading based on remote status
                        val remoteStatus = backendResult
                        // An empty database with a remote Failure turns that error into an error
                        // result. Any other non-Success remote state gives Loading.
                        if (remoteStatus is Failure) {
                            remoteStatus.errorType.toErrorResult()
                        } else {
                            Loading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removal is requested through removeLater instead of deleting the entry at once.
     */
    override fun close() {
        memoryCache.removeLater("INTERACTIONS_CACHE_KEY")
    }

    /**
     * Both fetch types run in the coroutine context taken from the client's secondary. Type 0 is
     * returned as fetched, while type 1 is unpacked and merged into one flat response.
     */
    suspend fun fetchEditionInteractions(
        editionId: String,
        forceRefresh: Boolean
    ): Result {
        // The cast throws ClassCastException if secondary is not a CoroutineContextHolder.
        val coroutineContextHolder = apiClient.secondary as CoroutineContextHolder

        // The normal path passes the fetch result through unchanged. getInteractions therefore
        // relies on its Success data already being an InteractionResponse.
        return if (!forceRefresh) {
            CoroutineLauncher.withContext(
                coroutineContextHolder,
                InteractionFetch(
                    apiClient = apiClient,
                    editionId = editionId,
                    type = 0
                )
            )
        } else {
            when (
                val result = CoroutineLauncher.withContext(
                    coroutineContextHolder,
                    InteractionFetch(
                        apiClient = apiClient,
                        editionId = editionId,
                        type = 1
                    )
                ) as Result
            ) {
                is Success<*> -> {
                    // The forced fetch is expected to carry an EditionInteractionResponse;
                    // anything else makes this cast throw.
                    val data = result.data as EditionInteractionResponse
                    // Merge the nested responses of all interactions into a single response
                    val allNodes = data.interactions.map { it.interactions }
                    // Flattening keeps the original order. With two nested responses holding 2 and
                    // 3 decisions, the merged list has 5: first the two, then the three.
                    val response = InteractionResponse(
                        decisions = allNodes.flatMap { it.decisions },
                        interactions = allNodes.flatMap { it.interactions },
                        clickAreas = allNodes.flatMap { it.clickAreas }
                    )
                    Success(response)
                }

                is Failure -> result.errorType.toErrorResult()
                is Loading -> Loading()
            }
        }
    }

    companion object {
        /**
         * Returns null only when all three entity lists are null. If any is present, even an empty
         * one, the result is a Success. Missing interactions and discover lists become empty
         * lists, while missing click areas stay null.
         */
        fun DatabaseInteractions.toInteractionResult(): Result? {
            val interactionEntities = this.interactions
            val discoverEntities = this.discover
            val clickAreaEntities = this.clickAreas
            return if (
                interactionEntities == null &&
                clickAreaEntities == null &&
                discoverEntities == null
            ) null else
                Interaction(
                    interactionScopes = (interactionEntities ?: listOf()).map { interactionEntity ->
                        InteractionsMetadata(
                            interactionId = interactionEntity.id(),
                            interactionNodeData = interactionEntity.pages().map {
                                // Each page contributes only its text to the node data, in page
                                // order.
                                it.text()
                            },
                            isStartNode = interactionEntity.isMainNode,
                            isEndNode = interactionEntity.isEndNode,
                            hints =
                                interactionEntity.decisions().map { decision ->
                                    val decisionTargetNodeId = decision.targetNode()
                                    // The raw bounds become a click area whose corners are (x1,
                                    // y1) and (x2, y2).
                                    val decisionRawBounds = decision.bounds()
                                    val bounds = SimpleClickArea(
                                        Coordinate(decisionRawBounds.x1, decisionRawBounds.y1),
                                        Coordinate(decisionRawBounds.x2, decisionRawBounds.y2)
                                    )
                                    val decisionHintDescription = decision.description()
                                    val decisionHintType = decision.type()
                                    // Blank target node ids and descriptions become null, so
                                    // callers see one "absent" value instead of empty strings.
                                    DecisionChoice(
                                        type = HintParser.parseHint(decisionHintType),
                                        targetNode =
                                            decisionTargetNodeId.takeIf { it.isNotBlank() },
                                        bounds = bounds,
                                        description =
                                            decisionHintDescription.takeIf { it.isNotBlank() },
                                        achievements = decision.achievements()?.let{
                                            // Missing achievements stay null. Decoded entries are
                                            // parsed with toInt, which throws
                                            // NumberFormatException on a non-numeric entry.
                                            StringListCodec.decode(it).map { it.toInt() }
                                        },
                                        panelId = decision.panelId()
                                    )
                                }
                        )
                    },
                    discover = discoverEntities?.map { discoverEntity ->
                        ComicDiscover(
                            pageId = discoverEntity.pageId(),
                            panelId = discoverEntity.panelId(),
                            widgetId = discoverEntity.widgetId(),
                        )
                    } ?: listOf(),
                    clickAreas = clickAreaEntities?.map { clickAreaEntity ->
                        ClickAreasMetadata(
                            title = clickAreaEntity.title(),
                            items = clickAreaEntity.items().map { clickArea ->
                                val clickAreaRawBounds = clickArea.bounds()
                                // These bounds are built from the raw corner values in the same
                                // way as decision bounds.
                                val bounds = SimpleClickArea(
                                    Coordinate(clickAreaRawBounds.x1, clickAreaRawBounds.y1),
                                    Coordinate(clickAreaRawBounds.x2, clickAreaRawBounds.y2)
                                )

                                // mediaUrls is parsed with CollectionFactory only when present;
                                // otherwise it stays null.
                                ClickAreaMetadata(
                                    panelId = clickArea.panelId(),
                                    bounds = bounds,
                                    content = clickArea.content(),
                                    mediaUrls = clickArea.mediaUrls() ?.let { ls ->
                                        CollectionFactory.parseList(ls)
                                    },
                                    hidden = clickArea.hidden(),
                                    title = clickArea.title(),
                                    type = HintParser.parseHint(clickArea.type()),
                                    linkedAchievement = clickArea.linkedAchievement(),
                                    achievements = clickArea.achievements()?.let {
                                        // Uses the same decode-and-parse as decision achievements,
                                        // so a non-numeric entry throws here too.
                                        StringListCodec.decode(it).map { it.toInt() }
                                    },
                                )
                            }
                        )
                    },
                ).let(::Success)
        }
    }
}
