/*
 * Reads and writes JSON numbers as Double when type is 0 and as Float for any other type, mapping
 * JSON null to Java null in both directions. Values being written first pass through
 * ProfileContext.checkFloatingPoint.
 */
package app.json;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;

import profile.ProfileContext;
import stream.JsonStreamReader;
import stream.JsonStreamWriter;

public final class DoubleFloatTypeAdapter extends TypeAdapter {
  public final int type;
  
  public DoubleFloatTypeAdapter(int i) {
    super();
    type = i;
  }

  @Override
  public final Object read(JsonStreamReader jsonReader) throws MalformedJsonException {
    switch (type) {
      case 0:
        // token 9 marks a JSON null
        if (jsonReader.peekToken() == 9) {
          jsonReader.consumeNull();
          return null;
        }
        return jsonReader.readDouble();
      default:
        if (jsonReader.peekToken() == 9) {
          jsonReader.consumeNull();
          return null;
        }
        // The number is parsed as a double, then narrowed. So 0.1 becomes the nearest float, and a
        // magnitude above Float.MAX_VALUE becomes infinity.
        return (float) jsonReader.readDouble();
    }
  }

  @Override
  public final void write(JsonStreamWriter jsonWriter, Object obj) throws IOException {
    switch (type) {
      case 0:
        // Any Number subtype is accepted. An Integer 3 is converted by doubleValue to 3.0 before
        // it is checked and written.
        Number number2 = (Number) obj;
        if (number2 == null) {
          jsonWriter.writeNull();
          return;
        }

        double doubleValue = number2.doubleValue();
        ProfileContext.checkFloatingPoint(doubleValue);
        jsonWriter.writeDouble(doubleValue);
        return;
      default:
        Number number = (Number) obj;
        if (number == null) {
          jsonWriter.writeNull();
          return;
        }

        float floatValue = number.floatValue();
        ProfileContext.checkFloatingPoint(floatValue);
        // A Float argument is passed through unchanged. Any other Number, such as a Double 0.1, is
        // replaced by the Float of its narrowed value, so the writer always receives a Float.
        Float valueOf = number instanceof Float ? (Float) number : Float.valueOf(floatValue);
        jsonWriter.writeNumber(valueOf);
        return;
    }
  }
}
