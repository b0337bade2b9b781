/*
 * Homepage event pairing a Tile with an ImageView for its handler.
 */
package app.homepage

import android.widget.ImageView

data class ClickTile(val tile: Tile, val imageView: ImageView) : HomepageEvent
