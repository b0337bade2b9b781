/*
 * Ties a widget id to an optional page and panel.
 */
package interaction

data class ComicDiscover(
  val pageId: String?,
  val panelId: String?,
  val widgetId: String
)
