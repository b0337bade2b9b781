package app.canvas

/**
 * A choice area inside an interactive comic's panel (PanelViewItem.decisionPoints): drawn over its
 * panel as an interactive click area (DuckPlaceholderView's click areas). Held nowhere in the first
 * commit; written from its uses, which read only its rectangle (Decoration.getDrawable).
 */
abstract class DecisionPoint : DecorationBase()
