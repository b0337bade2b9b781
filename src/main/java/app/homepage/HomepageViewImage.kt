/*
 * Describes one homepage image by URI, width, height, edge position and string tags.
 */
package app.homepage

import app.ui.listeners.EdgePosition

data class HomepageViewImage(val uri: String, val width: Int, val height: Int, val position: EdgePosition, val tags: List<String>)
