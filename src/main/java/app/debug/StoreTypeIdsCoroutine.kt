/*
 * Selects the given environment and marks it current by its code. It then removes the stored
 * string values under the Discovery, Library and Games type ids. It always reports success.
 */
package app.debug

import app.environment2.Environment
import debugviewmodel.DebugViewModel
import nl.garnolin.donaldduck.domain.homepage.Type

class StoreTypeIdsCoroutine(
  private val repository2: DebugViewModel,
  private val settings: Environment,
) {
  suspend fun run(): Boolean {
    val environmentStorage = repository2.environmentStorage
    environmentStorage.selectedEnvironment = settings
    environmentStorage.currentEnvironment(settings.code)
    val debugFeatureStorage = repository2.debugFeatureStorage
    listOf(Type.Discovery, Type.Library, Type.Games).forEach {
      debugFeatureStorage.remove(it.id, String::class.java)
    }
    return true
  }
}
