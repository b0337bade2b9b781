package app.environment3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.environment.BfmEnvironmentStore
import app.environment2.EnvironmentStorage
import app.reader3.EventLiveData
import app.header.Header
import app.header.HeaderBase
import app.header.HeaderOrder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONObject

class ConfigViewModel(
    val environmentStorage: EnvironmentStorage,
    private val scope: CoroutineDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    val loadingState = MutableLiveData<Any?>()

    val items = MutableLiveData<Boolean>()

    val settings = MutableLiveData<List<Header>>()

    val events = MutableLiveData<Any?>()

    var parsedPayload: JSONObject? = null

    /**
     * Returns an empty map when nothing is stored. Malformed JSON throws JSONException instead of
     * falling back to empty, and getString turns non-string values into strings.
     */
    suspend fun loadEnvironment(): Map<String, String> {
        // Works only with BfmEnvironmentStore. Any other EnvironmentStorage fails here with
        // ClassCastException.
        val raw: String? = (environmentStorage as BfmEnvironmentStore).genericPreferences
            .get(BfmEnvironmentStore.logLevelHeaderValueKey)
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
                            header = it.key,
                            value = it.value,
                        )
                    }
                    .sortedWith(HeaderOrder),
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) {
        // Runs on the injected dispatcher and is cancelled with viewModelScope.
        viewModelScope.launch(scope) {
            loadEnvironment()
            // After loadEnvironment: publishes the stored headers and the switch's state.
            loadConfiguration()
        }
    }

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) {
        viewModelScope.launch(scope) {
        }
    }

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    // The members that HeaderConfigurationDialogFragment, its
    // swipe callback (HeaderConfigurationAdapter) and its key popup (DialogClickListener kind 1,
    // HeaderUpdateTask) call. The headers are kept as one JSON object of name to
    // value under BfmEnvironmentStore.logLevelHeaderValueKey, where app.interceptor.ClubHolder reads
    // them for every request while the log level header is on (BfmEnvironmentStore.logLevelHeaderKey).

    /** The dispatcher the header changes run on. */
    val dispatcher: CoroutineDispatcher get() = scope
    val ioDispatcher: CoroutineDispatcher get() = scope

    /** The rows of the dialog: the headers, then the row that adds one. */
    val headers: LiveData<List<HeaderBase>> = settings.map { it + HeaderBase() }

    /** Whether the log level headers are sent. */
    val isEnabled: LiveData<Boolean> get() = items

    /** Messages for the user. */
    val errors = MutableLiveData<String>()

    /** Closes the dialog. */
    val dismissEvent = MutableLiveData<Unit>()

    /** A request to ask for the name of a header to add (the dialog shows its key popup, once: a rebuilt dialog does not). */
    val addEvents = EventLiveData<Unit>()

    /** Stores the switch's state: the stored state, once loadConfiguration sets it on the switch, is stored again and changes nothing. */
    fun toggle(enabled: Boolean) {
        viewModelScope.launch(scope) {
            setLogLevelHeaderEnabled(enabled)
            loadConfiguration()
        }
    }

    /**
     * The swipe guard that the dialog's swipe callback is given (the dialog calls it
     * by this name): true for the last row (the add row), which is not swiped. The callback itself
     * removes a swiped header row (removeHeader).
     */
    fun remove(position: Int): Boolean = position == (headers.value?.size ?: 0) - 1

    fun add() {
        addEvents.setValue(Unit)
    }

    fun update(header: Header, value: String) {
        viewModelScope.launch(scope) { updateHeader(header.header, value) }
    }

    private val headerLock = Mutex()

    /** Stores [name] with [value] (a new header has none yet, kept as an empty value). */
    suspend fun updateHeader(name: String, value: String?) {
        headerLock.withLock {
            val payload = parsedPayload ?: JSONObject(loadEnvironment())
            payload.put(name, value ?: "")
            storeHeaders(payload)
        }
    }

    suspend fun removeHeader(name: String) {
        headerLock.withLock {
            val payload = parsedPayload ?: JSONObject(loadEnvironment())
            payload.remove(name)
            storeHeaders(payload)
        }
    }

    private suspend fun storeHeaders(payload: JSONObject) {
        (environmentStorage as BfmEnvironmentStore).genericPreferences.put(BfmEnvironmentStore.logLevelHeaderValueKey, payload.toString())
        parsedPayload = payload
        loadConfiguration()
    }
}
