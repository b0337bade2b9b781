/*
 * Starts the contract registered under its key. It looks up the request code the registry assigned
 * to that key, records the key in launchedKeys, and asks the registry to launch with that code and
 * the caller's input. A key with no request code throws IllegalStateException before anything is
 * recorded.
 */
package app.activityresult;

import app.activityresult.contract.ResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GenericActivityResultLauncher extends ActivityResultLauncher {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public GenericActivityResultLauncher(ActivityResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ArrayList launchedKeys = registry.launchedKeys;
        LinkedHashMap requestCodeByKey = registry.requestCodeByKey;
        Object requestCode = requestCodeByKey.get(key);
        ResultContract contract = this.contract;
        if (requestCode == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message.toString());
        } else {
            int requestCode2 = ((Number)requestCode).intValue();
            String key = this.key;
            // Recorded before onLaunch, and taken out again below if onLaunch throws, so a failed
            // launch leaves launchedKeys as it was.
            launchedKeys.add(key);
            try {
                registry.onLaunch(requestCode2, contract, input);
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        }
    }
}
