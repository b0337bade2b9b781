/*
 * Defines the two-way contract that the adapters here implement. read consumes one value from a
 * JSON stream reader and returns it as a Java object, and write emits one object to a stream
 * writer. Each subclass chooses the Java type it produces and how it handles null.
 */
package app.json;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import stream.JsonStreamReader;
import stream.JsonStreamWriter;

public abstract class TypeAdapter {

  public abstract Object read(JsonStreamReader jsonReader) throws MalformedJsonException, MalformedURLException, UnknownHostException;

  public abstract void write(JsonStreamWriter jsonWriter, Object obj) throws IOException;
}
