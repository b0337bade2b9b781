/*
 * Base of the JSON tree types. toString renders any element as JSON text by writing it through a
 * lenient stream writer into a StringWriter.
 */
package app.json;

import bind.BuiltinAdapters;
import bind.ElementTypeAdapter;
import bind.JsonElementWriter;

import java.io.IOException;
import java.io.StringWriter;

import stream.JsonStreamWriter;

public abstract class JsonElement {
  @Override
  public final String toString() {
      try {
          StringWriter stringWriter = new StringWriter();
          JsonStreamWriter jsonWriter = new JsonStreamWriter(stringWriter);
          jsonWriter.lenient = true;
          ElementTypeAdapter elementAdapter = BuiltinAdapters.JSON_ELEMENT;
          JsonElementWriter.write(jsonWriter, this);
          return stringWriter.toString();
      } catch (IOException e) {
          // Writing to a StringWriter does not raise IOException, so reaching this catch means an
          // unexpected failure, which is rethrown unchecked.
          throw new AssertionError(e);
      }
  }
}
