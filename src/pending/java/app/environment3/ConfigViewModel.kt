package app.environment3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope

import app.collections.CollectionFactory
import app.environment.BfmEnvironmentStore
import app.environment2.EnvironmentStorage
import app.header.Header
import app.header.HeaderOrder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import org.json.JSONObject

class ConfigViewModel(
    private val environmentStorage: EnvironmentStorage,
    private val scope: CoroutineDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    val loadingState = g0_2<Any?>(1)

    val items = MutableLiveData<Any?>()

    val settings = MutableLiveData<List<Header>>()

    val events = g0_2<Any?>(1)

    var parsedPayload: JSONObject? = null

    /**
     * Returns an empty map when nothing is stored. Malformed JSON throws JSONException instead of
     * falling back to empty, and getString turns non-string values into strings.
     */
    suspend fun loadEnvironment(): Map<String, String> {
        // Works only with BfmEnvironmentStore. Any other EnvironmentStorage fails here with
        // ClassCastException.
        val raw: String? = (environmentStorage as BfmEnvironmentStore).dataStore
            .readString(BfmEnvironmentStore.ENVIRONMENT_KEY)
        return raw?.let {
            val jsonObject = JSONObject(it)
            jsonObject.keys().asSequence().associateWith { key ->
                jsonObject.getString(key)
            }
        } ?: emptyMap()
    }

    /**
     * Does nothing while parsedPayload is null. It uses setValue, so it must run on the main
     * thread. Headers reach observers sorted by HeaderOrder.
     */
    fun publishSettings() {
        parsedPayload?.let { json ->
            settings.setValue(
                json.keys().asSequence()
                    .associateWith { key ->
                        json.getString(key)
                    }
                    .entries
                    .map {
                        Header(
                            key = it.key,
                            value = it.value,
                        )
                    }
                    .sortedWith(CollectionFactory.comparing(HeaderOrder)),
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) {
        // Runs on the injected dispatcher and is cancelled with viewModelScope.
        viewModelScope.launch(scope) {
            loadEnvironment()
        }
    }

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) {
        viewModelScope.launch(scope) {
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
