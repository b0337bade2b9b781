package protobuf;

/**
 * Encoders for protocol buffer encoding.
 */
public abstract class ProtobufEncoders implements app.encoders.config.EncoderConfig {
    // Fallback that rejects every type without a registered encoder
    public static final MapEntryEncoder ENCODER = new MapEntryEncoder(1);
}
