package be.pellatix.tracking.snowplow

import tracking4.ErrorPayload

/**
 * The tracker's emitter, whose config's namespace is the schema of the error contexts it sends.
 * SnowplowTracker builds one with its error payload; SerialisedContextEventsTransmitter takes the
 * tracker's emitter and names its error contexts after the emitter's config namespace.
 */
internal class SnowplowEmitter(val errorPayload: ErrorPayload) {
    val config = Config(errorPayload.errorSchema)

    class Config(val namespace: String)
}
