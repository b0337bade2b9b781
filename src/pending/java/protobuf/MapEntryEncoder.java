/*
 * Encodes a Map.Entry as a nested message by writing its key and value through the target writer
 * under ProtobufWriter's key and value descriptors. The mode chosen at construction decides
 * whether entries are encoded or every object is rejected.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

import app.encoders.ObjectEncoder;
import app.encoders.ValueWriter;

public final class MapEntryEncoder implements ObjectEncoder {
    // 0 encodes map entries; any other mode rejects every object
    public final int mode;

    public MapEntryEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object target) throws IOException {
        switch (mode) {
            case 0: {
                // Mode 0 expects obj to be a Map.Entry and target a ValueWriter; other types fail
                // the cast.
                Map.Entry entry = (Map.Entry) obj;
                ValueWriter valueWriter = (ValueWriter) target;
                // add skips default values, so a null or empty key and a zero value write no bytes
                // for their field.
                valueWriter.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
                valueWriter.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
                return;
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
