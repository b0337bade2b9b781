/*
 * Flips a toggle debug item and saves the new value to one environment setting chosen by mode: 0
 * means deprecated API reporting, 1 means duplicated request reporting, and any other value means
 * caching.
 */
package app.debug

import debugviewmodel.DebugViewModel
import nl.garnolin.donaldduck.presentation.profile.debug.main.dtos.DebugItem

class ToggleDebugItemCoroutine(
  private val item: DebugItem,
  private val viewModel: DebugViewModel,
  private val mode: Int,
) {
  suspend fun run(): Boolean {
    // Any item that is not a toggle item makes this cast throw.
    val toggle = !(item as DebugItem.ToggleDebugItem).enabled
    when (mode) {
      0 -> viewModel.environmentStorage.reportDeprecatedApiUsage(toggle)
      1 -> viewModel.environmentStorage.reportDuplicatedRequests(toggle)
      else -> viewModel.environmentStorage.cache(toggle)
    }

    return true
  }
}
