/*
 * Interface for writing a structure element by element. The per-type methods take a descriptor, an
 * element index and the value, and endStructure closes the write. shouldEncodeElementDefault
 * answers per element whether a default is written. Char, byte, short, float and inline writes
 * take a l1_2 descriptor, the rest a SerialDescriptor.
 */
package codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import vs.l1_2;

public interface StructEncoder {
    void encodeCharElement(l1_2 descriptor, int index, char value);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void endStructure(SerialDescriptor descriptor);

    Encoder encodeInlineElement(l1_2 descriptor, int index);

    void encodeShortElement(l1_2 descriptor, int index, short value);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeFloatElement(l1_2 descriptor, int index, float value);

    /**
     * Unlike the other methods, this one takes the descriptor last, after two int arguments.
     */
    void encodeCollectionSize(int index, int value, SerialDescriptor descriptor);

    void encodeByteElement(l1_2 descriptor, int index, byte value);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index);

    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);
}
