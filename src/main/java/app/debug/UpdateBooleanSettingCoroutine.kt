/*
 * Saves the opposite of enabled under key in debug feature storage and returns the given result
 * unchanged.
 */
package app.debug

import debugviewmodel.DebugViewModel

class UpdateBooleanSettingCoroutine(
  private val repository: DebugViewModel,
  private val key: String,
  private val enabled: Boolean,
  private val result: Boolean,
  ) { suspend fun run(): Boolean {
      repository.debugFeatureStorage.save(key, !enabled)
      return result
    } }
