/*
 * Converts remote interaction responses into the app's interaction model. mapInteraction maps
 * decision nodes and discover entries itself and passes click areas to mapClickAreas. For each
 * click area, mapClickAreas picks a link target from its response type and suspends only while the
 * puzzle loader builds game targets. Bounds given as origin plus size become corner-based click
 * areas, which toBounds can turn back into Bounds.
 */
package app.interaction.mapping

import app.privovan.result.Success
import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.db.Bounds
import app.puzzle2.PuzzleGameLoader
import app.puzzle5.PuzzleItem
import interaction.ClickAreaMetadata
import interaction.ClickAreasMetadata
import interaction.ComicDiscover
import interaction.DecisionChoice
import interaction.Interaction
import interaction.InteractionsMetadata
import nl.garnolin.donaldduck.data.interaction.remote.model.ClickAreaResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.ClickAreasResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.DecisionBoundsResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.InteractionResponse
import target.AnchorKey
import target.DeeplinkKey
import target.DefaultType
import target.EmptyLink
import target.GameKey
import target.HoedzoekerKey
import target.LiveLink
import target.OpBezoekBijKey

/**
 * The size is added to the origin to get the far corner, so x=10, y=20, width=30, height=40 gives
 * corners (10,20) and (40,60).
 */
fun DecisionBoundsResponse.toRect(): SimpleClickArea = SimpleClickArea(Coordinate(x, y), Coordinate(x + width, y + height))

// Returns null when there are no pages with click areas.
suspend fun mapClickAreas(clickAreas: List<ClickAreasResponse>, puzzleGameLoader: PuzzleGameLoader): List<ClickAreasMetadata>? =
  clickAreas.map { clickAreaResponse ->
    ClickAreasMetadata(
      pageId = clickAreaResponse.pageId,
      clickArea = clickAreaResponse.clickArea.map { clickArea ->
        ClickAreaMetadata(
          panelId = clickArea.panelId,
          bounds = clickArea.bounds.toRect(),
          content = clickArea.content ?: "",
          hidden = clickArea.hidden,
          title = clickArea.title,
          type = when (clickArea.type) {
            ClickAreaResponse.TYPE.OP_BEZOEK_BIJ ->
              OpBezoekBijKey(clickArea.id)

            // The click area id is the only data a HoedzoekerKey takes from the response.
            ClickAreaResponse.TYPE.HOEDZOEKER ->
              HoedzoekerKey(clickArea.id)

            // Missing entity fields are passed to the loader as empty strings rather than skipping
            // the call, and any non-Success result falls back to EmptyLink.
            ClickAreaResponse.TYPE.GAME -> {
              val entityCode = clickArea.entityCode ?: ""
              val entityType = clickArea.entityType ?: ""
              when (val item = puzzleGameLoader.createGame(entityType, entityCode)) {
                is Success -> GameKey(clickArea.id, item.value as PuzzleItem)
                else -> EmptyLink
              }
            }

            // The content field above already falls back to an empty string, but this branch reads
            // the raw value, so a null content gives EmptyLink rather than a deeplink to an empty
            // target.
            ClickAreaResponse.TYPE.DEEPLINK -> {
              val content = clickArea.content
              if (content != null) {
                DeeplinkKey(clickArea.id, content)
              } else {
                EmptyLink
              }
            }

            // The click area id is not carried into the anchor target.
            ClickAreaResponse.TYPE.ANCHOR ->
              AnchorKey(null)

            else ->
              EmptyLink
          },
          mediaUrls = clickArea.mediaUrls,
          achievements = clickArea.requiredAchievements?.map { it.id },
          linkedAchievement = clickArea.linkedAchievement?.id,
        )
      },
    )
  }.takeIf { it.isNotEmpty() }

/**
 * Passes topLeft x and y, then bottomRight x and y, in that order.
 */
fun SimpleClickArea.toBounds(): Bounds = Bounds(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)

suspend fun mapInteraction(response: InteractionResponse, puzzleGameLoader: PuzzleGameLoader): Interaction {
  val decisions = response.decisions.map { decision ->
    InteractionsMetadata(
      id = decision.id,
      pages = decision.pages,
      isMainNode = decision.mainNode,
      decisions = decision.decisions.map { choice ->
        DecisionChoice(
          bounds = choice.bounds.toRect(),
          targetNode = choice.targetNode,
          description = choice.description,
          achievements = choice.requiredAchievements?.map { it.id },
          panelId = choice.panelId,
          type = when (choice.type) {
            // Only LINK_TO_END (a live link) is told apart; every other choice type maps to DefaultType.
            ClickAreaResponse.TYPE.LINK_TO_END -> LiveLink
            else -> DefaultType
          },
        )
      },
      isEndNode = decision.endNode,
    )
  }

  // Each entry keeps only its page, panel and widget ids.
  val interactions = response.interactions.map { interaction ->
    ComicDiscover(
      pageId = interaction.page,
      panelId = interaction.panel,
      widgetId = interaction.widgetId,
    )
  }

  // A response whose pages hold no click areas still yields a non-null list; null comes only from
  // an empty page list.
  val clickAreas = mapClickAreas(response.clickAreas, puzzleGameLoader)

  // The mapped decision nodes go into the interactions field, and the ComicDiscover entries go
  // into discover.
  return Interaction(
    interactions = decisions,
    discover = interactions,
    clickAreas = clickAreas,
  )
}
