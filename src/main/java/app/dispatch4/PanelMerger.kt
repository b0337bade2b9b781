/*
 * Builds the pages a reader sees by attaching decision choices from interaction metadata to comic
 * panels, then filtering those choices by collected achievement ids and adding choices built from
 * click areas. mergePanels makes three passes over one page list. The first resolves page ids to
 * pages and turns every panel into an interactive panel carrying decisions. The second prunes
 * decisions and sets end-node flags, and the third prepends click-area choices. Whether decisions
 * go to whole pages or are matched to panels by title is decided once, up front, from the
 * metadata.
 */
package app.dispatch4

import app.comic.model.InteractivePanelInfo
import app.comic.model.Page
import app.comic.model.PanelInfo
import app.util3.toInteractivePanel
import interaction.ClickAreasMetadata
import interaction.DecisionChoice
import interaction.InteractionsMetadata

/**
 * Attaches the decisions of the interactions metadata to the panels of the comic pages.
 */
object PanelMerger {

    /**
     * Pages come out in the order of currentPages and, within each entry, of its page list. Ids
     * with no matching metadata or comic page are skipped rather than failing. When nothing
     * matches at all, the unmodified comicPages become the base for the interaction pass.
     */
    fun mergePanels(
        currentPages: List<String>,
        comicPages: List<Page>,
        decisionMap: List<InteractionsMetadata>,
        allCorrectInteractions: List<ClickAreasMetadata>?,
        allCorrectAchievements: ArrayList<UnlockableMetadata>,
    ): List<Page> {
        // True when no decision anywhere names a panel, which includes an empty decisionMap or
        // all-empty decision lists; it switches both later passes between whole-page and per-panel
        // matching.
        val omitPanelId = decisionMap.all { meta ->
            meta.decisions.all { decision ->
                decision.panelId == null
            }
        }

        // Only the first metadata entry whose id equals a current page id is used, so later
        // entries with the same id are ignored.
        val newPages =  currentPages
            .flatMap { pageId -> decisionMap.firstOrNull { interactions -> interactions.id == pageId }?.let { return@flatMap listOf(it) } ?: emptyList() }
            .map { decisionData -> Triple(decisionData.pages, decisionData.decisions, decisionData.isEndNode) }
            .flatMap decisionMapFlatMap@{ (pages, decisions, isEndNode) ->
                pages
                    .flatMap { pageId -> comicPages.firstOrNull { comicPage -> comicPage.id == pageId }?.let { return@flatMap listOf(it) } ?: emptyList() }
                    .map pagesMapList@{ pageData ->
                        val newPanelInfoList = pageData.panels
                            .map panelMapList@{ panel ->

                                return@panelMapList if (omitPanelId) {
                                    val newPanelInfo = when (panel) {
                                        is InteractivePanelInfo -> panel
                                        else -> (panel as PanelInfo).toInteractivePanel(isEndNode)
                                    }
                                    // Without panel ids every panel of the page receives its
                                    // entry's full decision list; the second pass then clears all
                                    // but the last panel of the last page.
                                    newPanelInfo.copy(
                                        interactiveBounds = decisions,
                                        isEndNode = isEndNode,
                                    )
                                } else {
                                    // This searches all of decisionMap, not just the entry that
                                    // produced this page, so a decision naming a panel title
                                    // reaches every panel with that title on any merged page.
                                    val decisionsPerPanel = decisionMap.flatMap { decisionMetaData: InteractionsMetadata ->
                                        decisionMetaData.decisions.filter { decision ->
                                            decision.panelId == panel.title
                                        }
                                    }
                                    val newPanelInfo = when (panel) {
                                        is InteractivePanelInfo -> panel
                                        else -> (panel as PanelInfo).toInteractivePanel(isEndNode)
                                    }
                                    newPanelInfo.copy(
                                        interactiveBounds = decisionsPerPanel,
                                        isEndNode = isEndNode,
                                    )
                                }
                            }

                        // The page takes its entry's end-node flag, which the second pass can only
                        // keep or turn on.
                        pageData.copy(
                            panels = newPanelInfoList,
                            isEndNode = isEndNode,
                        )
                    }
            }

        // Collects the id of every entry in allCorrectAchievements; isUnlocked is not read here.
        val achievementIdList = arrayListOf<Int>()
        allCorrectAchievements.onEach { metadata ->
            achievementIdList.add(metadata.id)
        }

        // Keep only decisions whose achievements are all unlocked and mark the end nodes
        var pagesToUse = newPages.mapIndexed { pageIndex, pageData: Page ->
            val isLastPage = pageIndex == newPages.lastIndex

            val newPanelInfoList = pageData.panels.mapIndexed { panelIndex, panel ->
                val isLastPanel = panelIndex == pageData.panels.lastIndex
                // The cast holds because the first pass converted every panel; on the comicPages
                // fallback this body never runs, since newPages is empty.
                val panelInfo = panel as InteractivePanelInfo

                // Without panel ids only the last panel of the last page keeps its decisions
                val decisionMetaList = if ((isLastPage && isLastPanel && omitPanelId) || omitPanelId.not()) {
                    panelInfo.interactiveBounds
                } else {
                    emptyList()
                }

                val newDecisionMetadataList = decisionMetaList.filter { decision ->
                    val achievementIdDecision = decision.achievements ?: listOf()
                    // A decision with null or empty achievements always passes; one needing ids
                    // [1, 2] is dropped when only 1 was collected.
                    achievementIdDecision.all(achievementIdList::contains)
                }

                // The end-node test reads the bounds from before achievement filtering, so a last
                // panel whose decisions were all filtered out is not marked by this check.
                panelInfo.copy(
                    interactiveBounds = newDecisionMetadataList,
                    isEndNode = (isLastPanel && panelInfo.interactiveBounds.isEmpty()) || panelInfo.isEndNode,
                )
            }

            // Also reads the unfiltered panels, so the last page is marked only when none of its
            // interactive panels had any decision before this pass.
            val panelsEmptyExit = pageData.panels
                .filterIsInstance<InteractivePanelInfo>()
                .all { panelInfo -> panelInfo.interactiveBounds.isEmpty() }

            pageData.copy(
                panels = newPanelInfoList,
                isEndNode = (isLastPage && panelsEmptyExit) || pageData.isEndNode,
            )

        }.ifEmpty { null } ?: comicPages

        // APPLY INTERACTIONS
        val interactions = allCorrectInteractions
        if (interactions != null) {
            pagesToUse = pagesToUse.map map@{ comicPage ->

                val interactionsOnThisPage: List<ClickAreasMetadata>? = interactions
                    .filter { interaction -> interaction.pageId == comicPage.id }
                    .takeIf { it.isNotEmpty() }

                // Pages without click areas keep their panels as they are, including plain panels
                // from the comicPages fallback.
                if (interactionsOnThisPage == null) return@map comicPage

                comicPage.copy(
                    panels = comicPage.panels.map panelListLambda@{ panelInfo ->

                        val newPanelInfo: InteractivePanelInfo = when (panelInfo) {
                            is InteractivePanelInfo -> panelInfo
                            else -> (panelInfo as PanelInfo).toInteractivePanel(
                                isLastPage = comicPage.isEndNode,
                            )
                        }

                        // A click area is kept when its panelId equals the panel title and all its
                        // achievement ids were collected. It becomes a choice with no target node,
                        // the first media URL as image, and the ids of the matching achievement
                        // entries in allCorrectAchievements order.
                        val correctInteractionsOnThisPanel = interactionsOnThisPage
                            .asSequence()
                            .map { interactionData -> interactionData.clickArea }
                            .flatMap { clickAreas -> clickAreas }
                            .filter { clickData -> clickData.panelId == panelInfo.title }
                            .filter { clickData -> clickData.achievements.orEmpty().all(achievementIdList::contains) }
                            .map { clickData ->
                                clickData to allCorrectAchievements.filter { metadata -> metadata.id in clickData.achievements.orEmpty() }
                            }
                            .map { (clickData, achievements) ->
                                DecisionChoice(
                                    bounds = clickData.bounds,
                                    targetNode = null,
                                    panelId = clickData.panelId,
                                    description = clickData.content,
                                    type = clickData.type,
                                    title = clickData.title,
                                    imageUrl = clickData.mediaUrls?.firstOrNull(),
                                    achievements = achievements.map { metadata -> metadata.id },
                                )
                            }

                        // Click-area choices are placed before the decisions already on the panel.
                        newPanelInfo.copy(
                            interactiveBounds = correctInteractionsOnThisPanel.toList() + newPanelInfo.interactiveBounds,
                        )
                    },
                )
            }
        }

        return pagesToUse
    }
}
