package app.canvas

/**
 * A click area inside a panel (PanelViewItem.decisionPoints): drawn over its panel as an
 * interactive click area (DuckPlaceholderView's click areas). The areas it holds are the
 * interaction items of this package (speech bubble, popup, game, deep link, stamp, choice), whose
 * common type is DecorationBase.
 */
typealias DecisionPoint = DecorationBase
