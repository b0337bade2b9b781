/*
 * Adapts values around a delegate number adapter. Type 0 maps an AtomicLong to and from one
 * number, type 1 maps an AtomicLongArray to and from a JSON array of numbers, and any other type
 * wraps the delegate so that JSON null reads and writes as Java null. read and write switch on the
 * same final type, so one instance keeps one behaviour.
 */
package app.json;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import stream.JsonStreamReader;
import stream.JsonStreamWriter;

public final class AtomicLongTypeAdapter extends TypeAdapter {
  public final int type;
  public final TypeAdapter delegate;

  public AtomicLongTypeAdapter(TypeAdapter typeAdapter, int i) {
    super();
    type = i;
    delegate = typeAdapter;
  }

  @Override
  public final Object read(JsonStreamReader jsonReader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
    switch (type) {
      case 0:
        Number number = (Number) delegate.read(jsonReader);
        // The delegate's Number is narrowed with longValue, so a Double 2.7 would become 2.
        return new AtomicLong(number.longValue());
      case 1:
        // Elements are gathered in a list first because the length is unknown until endArray. For
        // example, [3,4] gives a list of two Longs, then an AtomicLongArray of length 2 holding 3
        // and 4.
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          long longValue = ((Number) delegate.read(jsonReader)).longValue();
          arrayList.add(Long.valueOf(longValue));
        }
        jsonReader.endArray();
        int size = arrayList.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
          atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
        }
        return atomicLongArray;
      default:
        // token 9 marks a JSON null
        if (jsonReader.peekToken() == 9) {
          jsonReader.consumeNull();
          return null;
        }
        return delegate.read(jsonReader);
    }
  }

  @Override
  public final void write(JsonStreamWriter jsonWriter, Object obj) throws IOException {
    int i = 0;
    switch (type) {
      case 0:
        // The current value is read once and boxed, so the delegate receives a plain Long, not the
        // AtomicLong.
        Long valueOf = Long.valueOf(((AtomicLong) obj).get());
        delegate.write(jsonWriter, valueOf);
        return;
      case 1:
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        jsonWriter.beginArray();
        int length = atomicLongArray.length();
        // Slots are written in index order between beginArray and endArray, each passed to the
        // delegate as a boxed Long.
        while (i < length) {
          Long valueOf2 = Long.valueOf(atomicLongArray.get(i));
          delegate.write(jsonWriter, valueOf2);
          i++;
        }
        jsonWriter.endArray();
        return;
      default:
        // Null is handled here, so on this path the delegate only ever receives non-null objects.
        if (obj == null) {
          jsonWriter.writeNull();
          return;
        }
        delegate.write(jsonWriter, obj);
        return;
    }
  }
}
