// ListPlacementLambda (app/player/audio): a first-commit class of its file moved aside unchanged.
// AchievementFilterLambda: needs `interaction.Achievement` (requiredIds, requiredId, type) and
// `target.ExclusiveType`, held nowhere; no file makes one.
package app.player.audio

import interaction.Achievement
import target.ExclusiveType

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
