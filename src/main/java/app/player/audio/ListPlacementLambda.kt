/*
 * Places its Placeables in one column at x 0, each starting where the previous one ended; heights
 * 40 and 100 give y 0 and 40.
 */
package app.player.audio

import androidx.compose.ui.layout.Placeable

class ListPlacementLambda(val nodes: List<Placeable>): (Placeable.PlacementScope) -> Unit {
   override fun invoke(scope: Placeable.PlacementScope) {
      val iterator = nodes.iterator()
      var currentY = 0
      while (iterator.hasNext()) {
         val child = iterator.next()
         with(scope) {
            child.placeRelative(0, currentY)
         }
         currentY += child.height
      }
   }
}
