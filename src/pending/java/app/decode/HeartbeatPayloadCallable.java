/*
 * Callable whose type field selects the work. Type 0 returns the payload cast to an
 * AssetFileDescriptor. Any other value treats the payload as a heartbeat store, drains the
 * heartbeat info it references, and returns that info as a gzip-compressed, Base64-encoded JSON
 * string.
 */
package app.decode;

import android.content.res.AssetFileDescriptor;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadCallable implements Callable {
    public final int type;
    public final Object payload;

    public HeartbeatPayloadCallable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (type) {
            case 0:
                return (AssetFileDescriptor) payload;

            default:
                // The read and the clear happen under one lock on the store, so two calls that
                // take it in turn do not both see the same stored info.
                synchronized (this.payload) {
                    heartbeat.HeartbeatInfo heartbeatInfo = (heartbeat.HeartbeatInfo) ((heartbeat.HeartbeatStore) this.payload).ref.get();
                    ArrayList<heartbeat.HeartbeatEntry> heartbeats = heartbeatInfo.getHeartbeats();
                    heartbeatInfo.clear();
                    JSONArray jsonHeartbeats = new JSONArray();
                    for (int i = 0; i < heartbeats.size(); i += 1) {
                        heartbeat.HeartbeatEntry entry = heartbeats.get(i);
                        JSONObject jsonDate = new JSONObject();
                        jsonDate.put("agent", entry.agent);
                        jsonDate.put("dates", new JSONArray(entry.dates));
                        jsonHeartbeats.put(jsonDate);
                    }
                    JSONObject personalJSON = new JSONObject();
                    personalJSON.put("heartbeats", jsonHeartbeats);
                    // The resulting JSON has the form
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, with one object
                    // per entry in list order.
                    personalJSON.put("version", "2");
                    ByteArrayOutputStream o = new ByteArrayOutputStream();
                    // Gzip the JSON, then Base64-encode it (flags 11: URL-safe, no padding, no wrap).
                    try (Base64OutputStream encOut = new Base64OutputStream(o, 11);
                            OutputStream outputStream = new GZIPOutputStream(encOut)) {
                        outputStream.write(personalJSON.toString().getBytes("UTF-8"));
                    }
                    // Read only after the try-with-resources closes both streams, so the gzip
                    // trailer and the last Base64 group are already flushed into o.
                    return o.toString("UTF-8");
                }
        }
    }
}
