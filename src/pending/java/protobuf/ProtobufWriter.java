/*
 * Serializes objects into protocol buffer wire format on the current output stream. writeObject
 * picks the wire type from the value's runtime type: strings, byte arrays and nested messages are
 * length-delimited, doubles and floats are fixed little-endian, and integers and booleans are
 * varints. Collections repeat the field, and maps become repeated key/value entries. Other types
 * try registered object encoders, then registered value encoders, then enum numbering, and finally
 * the fallback encoder. Nested messages are encoded twice, once into a counting sink to learn
 * their length and once into the real stream.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import app.encoders.ConfigHolder;
import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;
import app.encoders.ValueWriter;

import app.util3.ByteSink;
import app.util3.FieldWriter;

import app.di2.LayoutIntrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufWriter implements ValueWriter {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Descriptors used by MapEntryEncoder for an entry's two fields; each carries its own
     * FeatureFlagLambda config, built with 1 for the key and 2 for the value.
     */
    public static final ConfigHolder KEY_DESCRIPTOR = new ConfigHolder("key", LayoutIntrinsics.unmodifiable(LayoutIntrinsics.hashMapOf(ItemActionLambda.class, new FeatureFlagLambda(1))));
    public static final ConfigHolder VALUE_DESCRIPTOR = new ConfigHolder("value", LayoutIntrinsics.unmodifiable(LayoutIntrinsics.hashMapOf(ItemActionLambda.class, new FeatureFlagLambda(2))));
    public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder(0);
    /**
     * One FieldWriter is reused for every value-encoder call; writeObject resets its state before
     * each use instead of allocating a new one.
     */
    public final FieldWriter scratch = new FieldWriter(this, 2);
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * Not final because writeNested swaps in a counting sink during its first pass.
     */
    public OutputStream out;

    public ProtobufWriter(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * The field number comes from the descriptor's ItemActionLambda property, cast to
     * FeatureFlagLambda; a descriptor without it raises EncodingException.
     */
    public static int getFieldTag(ConfigHolder descriptor) {
        ItemActionLambda protobufConfig = (ItemActionLambda) descriptor.getProperty(ItemActionLambda.class);
        if (protobufConfig != null) {
            return ((FeatureFlagLambda) protobufConfig).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void writeDouble(ConfigHolder field, double obj, boolean ignoreDefault) throws IOException {
        // With ignoreDefault, 0.0 writes nothing, and so does -0.0 because it compares equal to
        // 0.0.
        if (ignoreDefault && obj == 0.0d) {
            return;
        }
        // The tag is the field number shifted left 3 with wire type 1 (64-bit), e.g. field 3 gives
        // (3 << 3) | 1 = 25.
        writeVarint32((getFieldTag(field) << 3) | 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(obj).array());
    }

    public final void writeInt(ConfigHolder config, int n, boolean value) throws IOException {
        if (value && n == 0) {
            return;
        }
        ItemActionLambda protobufConfig = (ItemActionLambda) config.getProperty(ItemActionLambda.class);
        if (protobufConfig != null) {
            int fieldId = ((FeatureFlagLambda) protobufConfig).tag;
            // Wire type 0 (varint) leaves the low three bits zero, so the tag is fieldId << 3.
            writeVarint32(fieldId << 3);
            // Negative ints go through the unsigned shift in writeVarint32, e.g. -1 writes four
            // 0xFF bytes and then 0x0F.
            writeVarint32(n);
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void writeNested(ObjectEncoder encoder, ConfigHolder descriptor, Object obj, boolean ignoreDefault) throws IOException {
        // First pass only counts the encoded length, second pass writes the bytes
        ByteSink lengthCounter = new ByteSink(2);
        // The counter must start at zero so that after the first pass it holds exactly this
        // message's byte count.
        lengthCounter.count = 0L;
        long length;

        try {
            OutputStream outputStream = out;
            // The encoder writes into the counter, so only sizes are tallied; the finally block
            // restores the real stream even if encoding throws.
            out = lengthCounter;
            try {
                encoder.encode(obj, this);
            } finally {
                out = outputStream;
            }
            length = lengthCounter.count;
        } catch (Throwable th) {
            // Mirrors try-with-resources: the sink is closed on failure, and a close error is
            // attached as suppressed, not replacing the original.
            try {
                lengthCounter.close();
            } catch (Throwable closeError) {
                th.addSuppressed(closeError);
            }
            throw th;
        }
        lengthCounter.close();
        // With ignoreDefault, a message that encodes to zero bytes is left out entirely, tag
        // included.
        if (ignoreDefault && length == 0L) {
            return;
        }
        writeVarint32((getFieldTag(descriptor) << 3) | 2);
        // Length prefix from the first pass, e.g. a 300-byte message gives the bytes 0xAC 0x02.
        writeVarint64(length);
        // The second pass writes the real bytes; the encoder must produce the same output both
        // times, or the length prefix will not match.
        encoder.encode(obj, this);
    }

    public final void writeObject(ConfigHolder descriptor, Object obj, boolean ignoreDefault) throws IOException {
        // Null writes nothing, whatever ignoreDefault says.
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (ignoreDefault && charSequence.length() == 0) return;
            writeVarint32((getFieldTag(descriptor) << 3) | 2);
            // The length prefix counts UTF-8 bytes, not chars, e.g. "é" is one char but two bytes.
            byte[] bytes = charSequence.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            out.write(bytes);
            return;
        }
        else if (obj instanceof Collection) {
            // Each element becomes its own occurrence of the same field with ignoreDefault false,
            // so zero or empty elements are still written.
            for (Object collectionObj : (Collection) obj) {
                writeObject(descriptor, collectionObj, false);
            }
            return;
        }
        else if (obj instanceof Map) {
            for (Map.Entry entry : ((Map<?, ?>) obj).entrySet()) {
                // Each entry becomes a nested key/value message; passing false keeps entries whose
                // encoding is empty.
                writeNested(MAP_ENTRY_ENCODER, descriptor, entry, false);
            }
            return;
        }
        else if (obj instanceof Double) {
            writeDouble(descriptor, ((Double) obj).doubleValue(), ignoreDefault);
            return;
        }
        else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (ignoreDefault && floatValue == 0.0f) return;
            // Wire type 5 is the 32-bit fixed encoding; the four float bytes follow least
            // significant first.
            writeVarint32((getFieldTag(descriptor) << 3) | 5);
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        else if (obj instanceof Number) {
            // Any other Number is reduced to its longValue and written as a varint with wire type
            // 0.
            long longValue = ((Number) obj).longValue();
            if (ignoreDefault && longValue == 0L) return;
            ItemActionLambda protobufConfig = (ItemActionLambda) descriptor.getProperty(ItemActionLambda.class);
            if (protobufConfig != null) {
                writeVarint32(((FeatureFlagLambda) protobufConfig).tag << 3);
                writeVarint64(longValue);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
        else if (obj instanceof Boolean) {
            writeInt(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, ignoreDefault);
            return;
        }
        else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (ignoreDefault && bArr.length == 0) return;
            writeVarint32((getFieldTag(descriptor) << 3) | 2);
            writeVarint32(bArr.length);
            out.write(bArr);
            return;
        }
        else {
            // Encoders are looked up by exact runtime class, so a subclass of a registered type
            // does not match.
            ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                writeNested(objectEncoder, descriptor, obj, ignoreDefault);
                return;
            }
            ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                FieldWriter fieldWriter = scratch;
                // The shared scratch writer is pointed at this field before the value encoder
                // writes through it.
                fieldWriter.encoded = false;
                fieldWriter.field = descriptor;
                fieldWriter.skipDefault = ignoreDefault;
                valueEncoder.encode(obj, fieldWriter);
                return;
            }
            if (obj instanceof NumberedEnum) {
                // Enums always pass true, so the constant numbered 0, or with ordinal 0, is never
                // written.
                writeInt(descriptor, ((NumberedEnum) obj).getNumber(), true);
                return;
            }
            if (obj instanceof Enum) {
                writeInt(descriptor, ((Enum) obj).ordinal(), true);
                return;
            }else {
                // The fallback is treated as a nested message; with ProtobufEncoders.ENCODER as
                // fallback this throws EncodingException.
                writeNested(fallbackEncoder, descriptor, obj, ignoreDefault);
            }
        }
    }

    /**
     * Emits 7 bits per byte, low group first, with the high bit set on every byte but the last,
     * e.g. 300 gives 0xAC 0x02; the unsigned shift lets negative values reach zero and end the
     * loop.
     */
    public final void writeVarint32(int value) throws IOException {
        for (; (value & -128) != 0; value >>>= 7) {
            out.write((value & 127) | 128);
        }
        out.write(value & 127);
    }

    /**
     * Same scheme for 64 bits; any negative value takes ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        for (; (value & -128L) != 0L; value >>>= 7) {
            out.write((int) ((value & 127L) | 128L));
        }
        out.write((int) (value & 127L));
    }

    @Override
    public final ValueWriter add(ConfigHolder descriptor, Object obj) throws IOException {
        // Through the ValueWriter API, defaults such as empty strings and zeros are always
        // skipped.
        writeObject(descriptor, obj, true);
        return this;
    }

    @Override
    public final ValueWriter addBoolean(ConfigHolder descriptor, boolean z) throws IOException {
        writeInt(descriptor, z ? 1 : 0, true);
        return this;
    }

    @Override
    public final ValueWriter addDouble(ConfigHolder descriptor, double n) throws IOException {
        writeDouble(descriptor, n, true);
        return this;
    }

    @Override
    public final ValueWriter addInt(ConfigHolder descriptor, int n) throws IOException {
        writeInt(descriptor, n, true);
        return this;
    }

    @Override
    public final ValueWriter addLong(ConfigHolder descriptor, long value) throws IOException {
        // Zero is always skipped here; there is no flag to force it out.
        if (value == 0L) {
            return this;
        }
        ItemActionLambda protobufConfig = (ItemActionLambda) descriptor.getProperty(ItemActionLambda.class);
        if (protobufConfig != null) {
            // Non-zero longs use wire type 0 with a full 64-bit varint.
            writeVarint32(((FeatureFlagLambda) protobufConfig).tag << 3);
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }
}
