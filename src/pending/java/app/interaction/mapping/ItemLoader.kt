/*
 * Turns the interaction data fetched for one comic or edition into storage entities, saves them,
 * then reports download state as a flow. load asks the repository for the interactions and stops
 * early with Failed or Loading when the result is not Success. Otherwise it builds interaction,
 * discover and click-area entities of the Edition or Comic kind chosen by isEdition and hands all
 * three lists to the remote data source in one save call. It then gathers the quiz and puzzle
 * downloads those interactions need, emits Downloaded at once when there are none, and otherwise
 * syncs achievements before enqueuing the download work and forwarding its progress.
 */
package app.interaction.mapping

import androidx.work.WorkManager
import app.achievements.AchievementsRepository
import app.privovan.result.Failure
import app.privovan.result.Success
import app.collection2.StripViewItem
import app.comic.store.ComicClickAreaEntity
import app.comic.store.ComicClickAreaItem
import app.comic.store.ComicClickAreaNode
import app.comic.store.ComicDiscoverEntity
import app.comic.store.ComicDiscoverInfo
import app.comic.store.ComicInteractionDecisionEntity
import app.comic.store.ComicInteractionEntity
import app.comic.store.ComicInteractionInfoEntity
import app.comic.store.ComicInteractionPageEntity
import app.comic.store.EditionClickAreaItem
import app.comic.store.EditionClickAreaNode
import app.comic.store.EditionClickAreasEntity
import app.comic.store.EditionDiscoverEntity
import app.comic.store.EditionDiscoverInfo
import app.comic.store.EditionInteractionDecisionEntity
import app.comic.store.EditionInteractionEntity
import app.comic.store.EditionInteractionInfoEntity
import app.comic.store.EditionInteractionPageEntity
import app.download2.GameRequest
import app.download2.PuzzleRequest
import app.download2.QuizRequest
import app.quarozo.QuaroZoHelper
import app.puzzle5.MazePuzzle
import app.util3.StringListCodec
import download.state.DownloadState
import download.state.Downloaded
import download.state.Failed
import download.state.Loading
import interaction.InteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import progress.WorkProgressCollector
import ui.text.ClosableScope
import target.GameKey

/**
 * Keeps no mutable fields of its own, so repeated load calls on one instance share only the
 * injected collaborators.
 */
class ItemLoader(
    private val repository: InteractionSource,
    private val achievementsRepository: AchievementsRepository,
    private val cache: QuaroZoHelper,
    private val workComponent: WorkManager,
    private val resource: ClosableScope
) : AutoCloseable {

    /**
     * A cold flow, so each collection repeats the fetch, the save and the scheduling. Every early
     * exit emits one state and returns; only the scheduled-download path goes on to emit through
     * WorkProgressCollector.
     */
    fun load(itemId: String, isEdition: Boolean): Flow<DownloadState> = flow {
        // The when yields the fetched value only in the Success branch; any other result ends the
        // flow below.
        val interactions = when (val result = (repository as InteractionRepository).getInteractions(itemId, isEdition)) {
            is Success -> result.value
            else -> {
                // A Failure maps to Failed, while any other non-Success result is reported as
                // Loading for this itemId.
                if (result is Failure) {
                    emit(Failed)
                } else {
                    emit(Loading(itemId))
                }
                // Returning here skips the save and the scheduling, so nothing is written when the
                // fetch did not succeed.
                return@flow
            }
        }
        // Builds one entity per fetched interaction, in source order, and the Edition and Comic
        // branches differ only in their entity types. A null targetNode or description is replaced
        // by an empty string. Bounds go through InteractionMapper.toBounds, and achievements are
        // encoded with StringListCodec only when the list is non-null.
        val entities = buildList {
            interactions.interactions.forEach { interaction ->
                add(
                    if (isEdition) EditionInteractionEntity(
                        interaction = EditionInteractionInfoEntity(
                            0L,
                            interaction.id,
                            itemId,
                            interaction.isMainNode,
                            interaction.isEndNode
                        ),
                        pages = interaction.pages.map { pageId ->
                            EditionInteractionPageEntity(pageId = pageId)
                        },
                        decisions = interaction.decisions.map { decision ->
                            EditionInteractionDecisionEntity(
                                desiredState = decision.targetNode ?: "",
                                description = decision.description ?: "",
                                bounds = InteractionMapper.toBounds(decision.bounds),
                                panelId = decision.panelId,
                                type = decision.type.serialize(),
                                achievements = decision.achievements?.let { achievements ->
                                    StringListCodec.encode(achievements)
                                }
                            )
                        }
                    ) else ComicInteractionEntity(
                        interaction = ComicInteractionInfoEntity(
                            0L,
                            interaction.id,
                            itemId,
                            interaction.isMainNode,
                            interaction.isEndNode
                        ),
                        pages = interaction.pages.map { pageId ->
                            ComicInteractionPageEntity(pageId = pageId)
                        },
                        decisions = interaction.decisions.map { decision ->
                            ComicInteractionDecisionEntity(
                                desiredState = decision.targetNode ?: "",
                                description = decision.description ?: "",
                                bounds = InteractionMapper.toBounds(decision.bounds),
                                panelId = decision.panelId,
                                type = decision.type.serialize(),
                                achievements = decision.achievements?.let { achievements ->
                                    StringListCodec.encode(achievements)
                                }
                            )
                        }
                    )
                )
            }
        }
        // Each discover entry becomes one row keyed by itemId, with its widgetId stored as
        // serialId; the same widgetIds later become the quiz request ids.
        val discoverEntities = interactions.discover.map { discover ->
            if (isEdition) EditionDiscoverInfo(
                discover = EditionDiscoverEntity(
                    itemId = itemId,
                    pageId = discover.pageId,
                    panelId = discover.panelId,
                    serialId = discover.widgetId
                )
            ) else ComicDiscoverInfo(
                discover = ComicDiscoverEntity(
                    itemId = itemId,
                    pageId = discover.pageId,
                    panelId = discover.panelId,
                    serialId = discover.widgetId
                )
            )
        }
        // The fetched clickAreas may be null, in which case it becomes an empty list, so the save
        // call always receives three lists. Only the first of an area's mediaUrls is kept, and
        // mediaUrl is null when that list is null or empty.
        val clickAreas = interactions.clickAreas?.map { node ->
            if (isEdition) EditionClickAreaNode(
                node = EditionClickAreasEntity(
                    itemId = itemId,
                    pageId = node.pageId
                ),
                areas = node.clickArea.map { area ->
                    EditionClickAreaItem(
                        panelId = area.panelId,
                        bounds = InteractionMapper.toBounds(area.bounds),
                        content = area.content,
                        hidden = area.hidden,
                        type = area.type.serialize(),
                        title = area.title,
                        mediaUrl = area.mediaUrls?.firstOrNull(),
                        achievements = area.achievements?.let { achievements ->
                            StringListCodec.encode(achievements)
                        },
                        linkedAchievement = area.linkedAchievement
                    )
                }
            ) else ComicClickAreaNode(
                node = ComicClickAreaEntity(
                    itemId = itemId,
                    pageId = node.pageId
                ),
                areas = node.clickArea.map { area ->
                    ComicClickAreaItem(
                        panelId = area.panelId,
                        bounds = InteractionMapper.toBounds(area.bounds),
                        content = area.content,
                        hidden = area.hidden,
                        type = area.type.serialize(),
                        title = area.title,
                        mediaUrl = area.mediaUrls?.firstOrNull(),
                        achievements = area.achievements?.let { achievements ->
                            StringListCodec.encode(achievements)
                        },
                        linkedAchievement = area.linkedAchievement
                    )
                }
            )
        } ?: emptyList()
        (repository as InteractionRepository).remoteDataSource.saveInteractions(
            interactions = entities,
            discover = discoverEntities,
            clickAreas = clickAreas
        )
        // Every discover entry yields one quiz request, whatever the click areas hold, so three
        // discover entries give three QuizRequests.
        val quizRequests = interactions.discover.map { discover ->
            QuizRequest(
                id = discover.widgetId,
                width = 0
            )
        }
        // Only game click areas that carry a description need a puzzle download
        val puzzleRequests = interactions.clickAreas?.flatMap { clickAreasMetadata ->
            clickAreasMetadata.clickArea.mapNotNull { clickAreaMetadata ->
                clickAreaMetadata.type as? GameKey
            }.mapNotNull { gameKey ->
                gameKey.metadata.description?.let { description ->
                    description to (gameKey.metadata is MazePuzzle)
                }
            }
        }?.map { pair ->
            PuzzleRequest(
                id = pair.first,
                width = 0,
                isMaze = pair.second
            )
        }
        // Quiz requests come first, then puzzle requests. For example, two discover entries plus
        // one game area with a description give three requests, the last one a PuzzleRequest.
        val requests: List<GameRequest> = quizRequests + (puzzleRequests ?: emptyList())
        // These ids are what WorkProgressCollector is given below; map keeps any duplicate ids as
        // they are.
        val ids = requests.map { request ->
            request.id
        }
        // With nothing to download, the item counts as complete as soon as it is saved, so neither
        // the achievements sync nor any work scheduling happens.
        if (ids.isEmpty()) {
            emit(Downloaded(itemId))
            return@flow
        }
        // Achievements are synced before any download is enqueued. If the sync is not a Success,
        // the flow emits Failed and schedules nothing, although the interactions have already been
        // saved.
        if (achievementsRepository.syncAchievements() !is Success) {
            emit(Failed)
        } else {
            // The work is enqueued before observation starts. Progress is read from all work
            // carrying the INTERACTIONS_DOWNLOAD_WORK_TAG tag, so other work with that tag would
            // also appear in the observed flow.
            cache.enqueueDownloadWork(
                itemId = itemId,
                isEdition = isEdition,
                games = requests
            )
            // Forward the progress of the scheduled download work to this flow
            kotlinx.coroutines.flow.i(
                StripViewItem(
                    workComponent.getWorkInfosByTagFlow("INTERACTIONS_DOWNLOAD_WORK_TAG"),
                    5
                )
            ).collect(WorkProgressCollector(ids, this))
        }
    }

    /**
     * Closes only the ClosableScope passed in; the WorkManager, the cache and both repositories
     * are left untouched.
     */
    override fun close() {
        resource.close()
    }
}
