/*
 * Returns the serializer held lazily by InteractiveItem, building it on the first call.
 */
package app.interactive2;

import kotlin.Lazy;

public final class InteractiveSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) InteractiveItem.serializerLazy).getValue();
    }
}
