/*
 * loadConfiguration builds the header map from the cached parsedPayload JSON, or from
 * loadEnvironment when nothing is cached, stores it back as JSON, and posts the enabled flag
 * together with the headers sorted by name. setLogLevelHeaderEnabled writes that flag to the
 * store's preferences.
 */
package app.environment3

import app.environment.BfmEnvironmentStore
import app.header.Header
import org.json.JSONObject

internal suspend fun ConfigViewModel.loadConfiguration() {
    val isEnabled = (environmentStorage as BfmEnvironmentStore).isLogLevelHeaderEnabled()
    val payloadObject = parsedPayload
    val parsedData = payloadObject?.keys()?.let { keys ->
        keys.asSequence().map { Pair(it, payloadObject.getString(it)) }.toMap()
    } ?: loadEnvironment()
    parsedPayload = JSONObject(parsedData)
    items.postValue(isEnabled)
    val settingsList = parsedData.map { Header(it.key, it.value) }
    settings.postValue(settingsList.sortedWith(compareBy { it.header }))
}

internal suspend fun ConfigViewModel.setLogLevelHeaderEnabled(enabled: Boolean) {
    (environmentStorage as BfmEnvironmentStore).genericPreferences.put(BfmEnvironmentStore.logLevelHeaderKey, enabled)
}
