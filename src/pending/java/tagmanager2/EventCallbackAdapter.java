/*
 * Adapts EventCallback to one of two targets chosen by kind. Kind 0 forwards each event unchanged
 * to an EventListener. Any other kind repacks allowed events into a bundle and hands it to the
 * target held inside a TaggedHolder.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.RemoteException;

import app.analytics2.EventCallback;
import app.analytics2.TaggedHolder;

import validation.EventValidator;

public final class EventCallbackAdapter implements EventCallback {
    public final int kind;
    public final Object target;

    public EventCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.analytics2.EventCallback
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        switch (kind) {
            case 0:
                try {
                    // keeps the RemoteException handler valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // For kind 0 the target must be an EventListener, as
                    // MeasurementProxyStub.registerListener supplies.
                    EventListener eventListener = (EventListener) target;
                    eventListener.onEvent(timestamp, params, origin, name);
                    return;
                } catch (RemoteException e) {
                    // onEvent declares no checked exception, so a RemoteException from the
                    // listener is rethrown as an unchecked IllegalStateException.
                    throw new IllegalStateException(e);
                }
            default:
                // Events with a null origin, or whose name is in EventValidator.reservedNames, are
                // dropped without any call.
                if (origin != null && !EventValidator.reservedNames.contains(name)) {
                    // The bundle carries three keys; for example, event "open" at 1000 ms gives
                    // name "open", timestampInMillis 1000 and params set to the original bundle.
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("name", name);
                    eventBundle.putLong("timestampInMillis", timestamp);
                    eventBundle.putBundle("params", params);
                    ((app.lazy.TaggedHolder) ((TaggedHolder) target).target).onAnalyticsEvent(3, eventBundle);
                    return;
                }
                return;
        }

    }
}
