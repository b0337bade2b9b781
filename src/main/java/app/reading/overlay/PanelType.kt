package app.reading.overlay

/**
 * What a click area over a reader page stands for (DuckPlaceholderView.createPanelView tags its
 * view by it): a page's panel, an advent calendar door, or an interactive choice inside a panel.
 */
enum class PanelType {
    NORMAL,
    ADVENT_CALENDAR,
    INTERACTIVE,
}
