package app.json;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import stream.JsonStreamReader;
import stream.JsonStreamWriter;

public final class DelegatingTypeAdapter extends TypeAdapter {
  public TypeAdapter delegate;

  @Override
  public final Object read(JsonStreamReader jsonReader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
    // The field is copied to a local once, so the null check and the call use the same adapter
    // even if delegate is reassigned in between.
    TypeAdapter typeAdapter = delegate;
    if (typeAdapter != null) {
      return typeAdapter.read(jsonReader);
    }
    throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
  }

  @Override
  public final void write(JsonStreamWriter jsonWriter, Object obj) throws IOException {
    TypeAdapter typeAdapter = delegate;

    if (typeAdapter != null) {
      typeAdapter.write(jsonWriter, obj);
      return;
    }
    throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
  }
}
