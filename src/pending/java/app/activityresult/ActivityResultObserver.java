/*
 * Binds one registry key's result callback to its owner's lifecycle, editing only the shared
 * ActivityResultRegistry's maps and saved Bundle. ON_START installs a LauncherCallback under the
 * key and delivers any result stored meanwhile. ON_STOP drops that entry, and ON_DESTROY
 * unregisters the key.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activityresult.contract.ResultContract;
import app.collections.ImmutableList;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract callback;
    public final ResultContract resultContract;

    public ActivityResultObserver(ActivityResultRegistry registry, String key, ActivityResultContract callback, ResultContract resultContract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.resultContract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ActivityResultRegistry $this = registry;
        Bundle savedState = $this.savedPendingResults;
        LinkedHashMap pendingResults = $this.pendingResults;
        Map callbacks = $this.callbacks;
        String key = this.key;
        if (Lifecycle.Event.ON_START == event) {
            callbacks.put(key, new LauncherCallback(resultContract, callback));
            if (pendingResults.containsKey(key)) {
                Object result = pendingResults.get(key);
                // Removed before the call so that a later ON_START cannot deliver the same value
                // twice.
                pendingResults.remove(key);
                callback.onResult(result);
            }
            // A pending value goes to onResult as stored, while a restored ActivityResult holds a
            // raw result code and data that parseResult must turn into the output type. If both
            // exist, onResult runs twice, pending value first.
            ActivityResult result = (ActivityResult) ImmutableList.getParcelable(savedState, key, ActivityResult.class);
            if (result != null) {
                savedState.remove(key);
                callback.onResult(resultContract.parseResult(result.resultCode, result.data));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            callbacks.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            $this.unregister(key);
        }
    }
}
