package app.coroutines4

import app.canvas.DecisionPoint

/**
 * What the reading screens give the page adapter (ReaderAdapter's first argument) to be told of
 * clicks on the items' click areas. Used by the adapter and
 * the screens' calls: the page reader passes a [ClickableItemsBinder], which the adapter hands to
 * its page holders as a [PageItemsBinder] (the panel reader's PanelItemsBinder waits with the panel
 * kind).
 */
interface ReaderItemListener

/** The binder of a page's click areas (its panels). */
interface PageItemsBinder : ReaderItemListener

/**
 * The page reader's binder: a click on a panel of a page goes to [onPanelClickHandler], one on a
 * panel's click area (a speech bubble, a popup) to [handleInteraction].
 */
class ClickableItemsBinder(
    val onPanelClickHandler: (Int) -> Unit,
    val handleInteraction: (DecisionPoint) -> Unit,
) : PageItemsBinder

/**
 * The adapter's callback of one kind of holder (0 pages, 1 panels): the holders reach the adapter
 * (its reader mode) through it. Used by the adapter's calls.
 */
class ReaderCallback(val adapter: ReaderAdapter, val kind: Int)

/**
 * The panel reader's binder: a click on a panel goes to [panelClickListener], the panel reader's
 * close to [closePanelListener].
 */
class PanelItemsBinder(
    val panelClickListener: (Int) -> Unit,
    val closePanelListener: () -> Unit,
) : ReaderItemListener
