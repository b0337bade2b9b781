package app.interactive2

// Builds the serializer for InteractiveItem under its serial name, with no subclasses and no annotations
internal object RequestInfoDescriptorProvider : () -> Any {
    /**
     * Returns Any, so callers must cast the result to the type they expect.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(): Any =
        kotlinx.serialization.SealedClassSerializer(
            "net.pellatix.pipoidcsdk.api.RequestInfo",
            InteractiveItem::class,
            emptyArray(),
            emptyArray(),
        )
}
