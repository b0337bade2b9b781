package app.mappers

import app.canvas.Coordinate
import app.canvas.DecisionPoint
import app.canvas.DuckRect
import app.coroutines4.PanelViewItem

/**
 * The panel as the page view draws it (app.canvas.PanelViewItem): the same panel, its click area as
 * a canvas rectangle. Used by the page adapter's panel kind, which loads the panel reader's page
 * view from it. Decision points stay those the panel holds.
 */
internal fun PanelViewItem.toView(): app.canvas.PanelViewItem = app.canvas.PanelViewItem(
    id, pageId, isAvailable, imageFilePath,
    DuckRect(Coordinate(clickArea.topLeft.x, clickArea.topLeft.y), Coordinate(clickArea.bottomRight.x, clickArea.bottomRight.y)),
    position, pagePosition, isEndNode, isLastPanelOfPage,
    ArrayList(decisionPoints.filterIsInstance<DecisionPoint>()),
)
