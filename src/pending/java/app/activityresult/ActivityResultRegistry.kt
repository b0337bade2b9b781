package app.activityresult

import android.content.Intent
import android.os.Bundle
import android.util.Log
import i.a_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import kotlin.jvm.Transient

/**
 * Central registry, used to pass along results of launched requests to their registered callbacks.
 */
public abstract class ActivityResultRegistry {
    /**
     * keyByRequestCode and requestCodeByKey are kept as exact inverses; every add or remove
     * touches both.
     */
    val keyByRequestCode: LinkedHashMap<Int, String> = LinkedHashMap()
    val requestCodeByKey: LinkedHashMap<String, Int> = LinkedHashMap()
    val lifecycleObservers: LinkedHashMap<String, LifecycleObservers> = LinkedHashMap()
    val launchedKeys: ArrayList<String> = ArrayList<String>()

    @Transient
    val callbacks: LinkedHashMap<String, LauncherCallback> = LinkedHashMap()
    /**
     * Results held in memory by key until a callback is registered.
     */
    val pendingResults: LinkedHashMap<String, Any?> = LinkedHashMap()
    /**
     * Results that arrived with no live callback. Kept as parcelable ActivityResult entries and
     * delivered on the next register.
     */
    val savedPendingResults: Bundle = Bundle()

    /**
     * Called to launch a request.
     *
     * @param requestCode The unique int request code for the result to be registered against
     * @param contract the contract passed in via [ActivityResultRegistry.register].
     * @param input the input for the contract.
     */
    public abstract fun onLaunch(requestCode: Int, contract: a_2, input: Any?)

    /**
     * Called when a result is returned for a request.
     *
     * @param requestCode The request code for the result
     * @param resultCode The result code returned
     * @param data The data returned along in the result
     *
     * @return true when a registered request code was found, false otherwise
     */
    public fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false only for an unknown request code; every known code counts as handled.
        val key = this.keyByRequestCode.get(requestCode) ?: return false
        val launcherCallback = callbacks[key]
        // Direct delivery needs both a callback and an outstanding launch. Otherwise the raw
        // result is parked for a later register.
        if (launcherCallback?.callback != null && launchedKeys.contains(key)) {
            launcherCallback.callback.b(launcherCallback.contract.c(resultCode, data))
            launchedKeys.remove(key)
            return true
        }
        pendingResults.remove(key)

        val result = ActivityResult(resultCode, data)
        savedPendingResults.putParcelable(key, result)
        return true
    }

    public fun register(
        key: String,
        contract: a_2,
        callback: ActivityResultCallback
    ): GenericActivityResultLauncher {
        // Reuses the existing request code when the key is already registered.
        generateRequestCode(key)
        callbacks[key] = LauncherCallback(contract, callback)

        // Parked results are handed to the new callback right away and then dropped, so each one
        // is delivered once.
        if (pendingResults.containsKey(key)) {
            val pending = pendingResults[key]
            pendingResults.remove(key)
            callback.b(pending)
        }

        val pendingResult = ip.j0_2.p(savedPendingResults, key, ActivityResult::class.java) as ActivityResult?
        if (pendingResult != null) {
            savedPendingResults.remove(key)
            callback.b(contract.c(pendingResult.resultCode, pendingResult.data))
        }

        return GenericActivityResultLauncher(this, key, contract)
    }

    public fun generateRequestCode(key: String) {
        if (requestCodeByKey[key] != null) {
            return
        }

        // Takes the first generated request code that is not yet in use.
        val iterator = (wr.m_2.A(DefaultProviderFactory(0)) as wr.a_2).iterator()
        while (iterator.hasNext()) {
            val number = iterator.next() as Number
            if (!keyByRequestCode.containsKey(number.toInt())) {
                val requestCode = number.toInt()
                keyByRequestCode[requestCode] = key
                requestCodeByKey[key] = requestCode
                return
            }
        }
        throw NoSuchElementException("Sequence contains no element matching the predicate.")
    }

    public fun unregister(key: String) {
        // While a launch for this key is outstanding, its request code stays mapped. A late result
        // is then saved instead of being dropped as unknown.
        if (!launchedKeys.contains(key)) {
            requestCodeByKey.remove(key)?.let { keyByRequestCode.remove(it) }
        }

        callbacks.remove(key)

        if (pendingResults.containsKey(key)) {
            Log.w(TAG, du.g_2.A("Dropping pending result for request ", key, ": ")
                .append(pendingResults[key]).toString()
            )
            pendingResults.remove(key)
        }
        if (savedPendingResults.containsKey(key)) {
            Log.w(TAG, "Dropping pending result for request " + key + ": "
                    + (ip.j0_2.p(savedPendingResults, key, ActivityResult::class.java) as ActivityResult?)
            )
            savedPendingResults.remove(key)
        }

        // Detach every observer from its lifecycle before forgetting the key.
        lifecycleObservers[key]?.let {
            val observers = it.observers
            for (observer in observers) {
                it.lifecycle.b(observer)
            }
            observers.clear()
            lifecycleObservers.remove(key)
        }
    }

    public companion object {
        private val TAG: String = "ActivityResultRegistry"
    }
}
