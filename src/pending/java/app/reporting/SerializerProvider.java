/*
 * Returns the static serializer instance held by PayloadSerializer.
 */
package app.reporting;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer serializer() {
        return PayloadSerializer.instance;
    }
}
