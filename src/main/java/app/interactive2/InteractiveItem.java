/*
 * Serializable base for interactive items; its serializer is built lazily from
 * RequestInfoDescriptorProvider.INSTANCE in PUBLICATION mode and reached through Companion.
 */
package app.interactive2;

import java.io.Serializable;

import kotlin.LazyThreadSafetyMode;

import app.serialization.SerializedWith;

@SerializedWith
public abstract class InteractiveItem implements Serializable {
    public static final InteractiveSerializers Companion = new InteractiveSerializers();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RequestInfoDescriptorProvider.INSTANCE);
}
