package app.interactive2

import app.serialization.d_2

// Builds the serializer for InteractiveItem under its serial name, with no subclasses and no annotations
internal object RequestInfoDescriptorProvider : () -> Any {
    /**
     * Returns Any, so callers must cast the result to the type they expect.
     */
    override fun invoke(): Any =
        d_2(
            "net.pellatix.pipoidcsdk.api.RequestInfo",
            InteractiveItem::class,
            emptyArray(),
            emptyArray(),
            emptyArray(),
        )
}
