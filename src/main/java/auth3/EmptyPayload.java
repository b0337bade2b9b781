/*
 * Final class with no members, made Serializable through SerializableMarker.
 */
package auth3;

public final class EmptyPayload implements SerializableMarker {}
