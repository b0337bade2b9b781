package widget

/**
 * The type of a homepage widget: the label that names it in the JSON, and its group (0 for a
 * carousel, 1 for a post, 2 for a tile element).
 */
abstract class WidgetType(
    @JvmField val label: String,
    @JvmField val group: Int,
)
