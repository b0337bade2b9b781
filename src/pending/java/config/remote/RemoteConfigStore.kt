package config.remote

import app.config.flags.remoteConfigFlagOf
import app.config.remote.RemoteConfigFlag
import kotlinx.coroutines.flow.MutableStateFlow
import vi.d_2
import wi.p_2

class RemoteConfigStore(remoteConfigStorage: d_2) {

    var flagEntries: MutableList<RemoteConfigFlag>
    val configState: MutableStateFlow<List<RemoteConfigFlag>>

    init {
        flagEntries = remoteConfigStorage.b()
            .entries
            .map { entry ->
                remoteConfigFlagOf(entry.key, (entry.value as p_2).d())
            }.toMutableList()
        // The flow starts with the flagEntries list itself, so edits made inside that list emit
        // nothing.
        configState = MutableStateFlow(flagEntries)
    }
}
