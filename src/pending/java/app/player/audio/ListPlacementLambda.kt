package app.player.audio

import androidx.compose.ui.layout.Placeable
import interaction.Achievement
import target.ExclusiveType

/**
 * Stacks children at x = 0, each directly below the previous one. For example, heights 40, 100 and
 * 30 are placed at y 0, 40 and 140.
 */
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

class AchievementFilterLambda(val ownedIds: List<Int>?): (Achievement) -> Achievement? {
   override fun invoke(item: Achievement): Achievement? {
      val requiredIds = item.requiredIds ?: emptyList()
      val requiredId = item.requiredId
      // Without a single requiredId, every id in requiredIds must be owned. With null ownedIds,
      // only an empty requiredIds passes.
      if (requiredId == null) {
         return if (requiredIds.all { ownedIds != null && ownedIds.contains(it) }) item else null
      }
      // With a requiredId, only ExclusiveType items need it owned; other types always pass.
      return if (item.type !is ExclusiveType || ownedIds != null && ownedIds.contains(requiredId)) item else null
   }
}
