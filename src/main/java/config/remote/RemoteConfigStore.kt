/*
 * Reads all Firebase Remote Config values once, at construction. It converts each key and string
 * value into an app flag and exposes the result both as a mutable list and as the starting value
 * of a state flow.
 */
package config.remote

import app.config.remote.RemoteConfigFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import flags.toRemoteConfigFlag
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteConfigStore(remoteConfigStorage: FirebaseRemoteConfig) {

    var flagEntries: MutableList<RemoteConfigFlag>
    val configState: MutableStateFlow<List<RemoteConfigFlag>>

    init {
        // Keys that name no app flag are dropped.
        flagEntries = remoteConfigStorage.all
            .entries
            .mapNotNull { entry ->
                entry.key.toRemoteConfigFlag(entry.value.asString())
            }.toMutableList()
        // The flow holds the same list instance that flagEntries refers to.
        configState = MutableStateFlow(flagEntries)
    }
}
