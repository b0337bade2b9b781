/*
 * Interface for reading a structure element by element. The per-type methods take a descriptor and
 * an element index and return that element's value. decodeCollectionSize takes only the
 * descriptor, and endStructure closes the read. Char, byte, short, float and inline reads take a
 * l1_2 descriptor, while the other methods take a SerialDescriptor.
 */
package codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import vs.l1_2;

public interface StructDecoder {
    char decodeCharElement(l1_2 descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    li.b_2 getSerializersModule();

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeElementIndex(SerialDescriptor descriptor, int index);

    Decoder decodeInlineElement(l1_2 descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    byte decodeByteElement(l1_2 descriptor, int index);

    float decodeFloatElement(l1_2 descriptor, int index);

    int decodeCollectionSize(SerialDescriptor descriptor);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    short decodeShortElement(l1_2 descriptor, int index);
}
