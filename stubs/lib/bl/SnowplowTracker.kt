// Stands in for the Snowplow Android tracker's core (ServiceProvider, Tracker, TrackerController and
// its emitter): the tracker library can't be had in a usable version. It does the library's work
// for the app: builds each tracked event in the tracker protocol with its contexts, queues it and
// sends it to the collector endpoint that the network configuration names (POST to
// <endpoint>/com.snowplowanalytics.snowplow/tp2, or GET <endpoint>/i). It adds no session,
// platform contexts of its own.
package bl

import android.content.Context
import android.util.Base64
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

/** Holds one namespace's configuration and the tracker built from it. */
class k(
    @JvmField val context: Context,
    @JvmField val namespace: String,
    network: el.e_2,
    configurations: List<el.a_2>,
) {
    /** The tracker, built on first use by [a]. */
    @JvmField var c: n_2? = null

    /** The focal meter of the tracker, when its configuration asks for one. */
    @JvmField var d: uk.a_2? = null

    /** The tracker's user id holder, kept while the tracker is rebuilt. */
    @JvmField var e: String? = null

    /** The controller the app holds. */
    @JvmField var f: o_2? = null

    /** The tracker configuration in use: F is the configuration given, E the app id. */
    @JvmField val g = el.i_2()

    /** The network, session, focal meter and any other configuration given (E of each). */
    @JvmField val i = Update<el.e_2>()
    @JvmField val j = Update<el.g_2>()
    @JvmField val k = Update<el.c_2>()
    @JvmField val l = Update<el.a_2>()

    init {
        i.E = network
        b(configurations)
    }

    /** Takes each configuration given in place of the one of its kind. */
    fun b(configurations: List<el.a_2>) {
        for (configuration in configurations) {
            when (configuration) {
                is el.e_2 -> i.E = configuration
                is el.i_2 -> {
                    g.F = configuration
                    g.E = configuration.E
                }
                is el.g_2 -> j.E = configuration
                is el.c_2 -> k.E = configuration
                else -> l.E = configuration
            }
        }
    }

    /** The tracker, built from the configuration in use when there is none. */
    fun a(): n_2 = c ?: run {
        d = k.E?.let { uk.a_2(it) }
        val userId = e ?: UUID.randomUUID().toString().also { e = it }
        n_2(namespace, g.E, g.F ?: g, Emitter(i.E ?: el.e_2()), userId, d).also { c = it }
    }

    /** A configuration that replaces the one first given, E; null while none is given. */
    class Update<T : el.a_2> {
        @JvmField var E: T? = null
    }
}

/** Builds the protocol payload of each event and hands it to the emitter. */
class n_2(
    @JvmField val namespace: String,
    /** The app id sent with each event. */
    @JvmField var b: String,
    private val configuration: el.i_2,
    @JvmField val i: Emitter,
    private val userId: String,
    private val focalMeter: uk.a_2?,
) {
    /** The observers the tracker registered in the notification center; this one registers none. */
    @JvmField var F: ((Map<String, Any>) -> Unit)? = null
    @JvmField var G: ((Map<String, Any>) -> Unit)? = null
    @JvmField var H: ((Map<String, Any>) -> Unit)? = null
    @JvmField var I: ((Map<String, Any>) -> Unit)? = null
    @JvmField var J: ((Map<String, Any>) -> Unit)? = null

    @Volatile private var paused = false

    /** Stops tracking: events tracked afterwards are dropped. */
    fun d() {
        paused = true
    }

    fun e(event: hl.a_2) {
        if (paused) return
        val payload = LinkedHashMap<String, String>()
        event.fields().forEach { (key, value) -> if (value != null) payload[key] = value }
        payload["aid"] = b
        payload["p"] = "mob"
        payload["tv"] = "andr"
        payload["tna"] = namespace
        payload["eid"] = UUID.randomUUID().toString()
        payload["dtm"] = System.currentTimeMillis().toString()
        payload["duid"] = userId
        event.body()?.let {
            val body = jl.a_2("iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0", it.toJson())
            put(payload, "ue_pr", "ue_px", body.toJson().toString())
        }
        if (event.entities.isNotEmpty()) {
            val contexts = jl.a_2(
                "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1",
                JSONArray(event.entities.map { it.toJson() }),
            )
            put(payload, "co", "cx", contexts.toJson().toString())
        }
        i.add(payload)
        focalMeter?.afterTrack(userId)
    }

    /** Puts JSON as it is, or base64 under its other key when the configuration asks for it. */
    private fun put(payload: MutableMap<String, String>, plainKey: String, encodedKey: String, json: String) {
        if (configuration.G) {
            payload[encodedKey] = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } else {
            payload[plainKey] = json
        }
    }
}

/** The app's handle on its tracker: F is the service provider behind it. */
class o_2(@JvmField val kind: Int, @JvmField val F: k)

/** Queues payloads and sends them to the collector on its own thread, in order. */
class Emitter(private val network: el.e_2) {
    private val queue = ConcurrentLinkedQueue<Map<String, String>>()
    private val executor = Executors.newSingleThreadExecutor()

    fun add(payload: Map<String, String>) {
        queue.add(payload)
        executor.execute { flush() }
    }

    /** Stops sending; queued payloads stay unsent. */
    fun e() {
        executor.shutdown()
    }

    private fun flush() {
        val endpoint = network.F ?: return
        val batch = generateSequence { queue.poll() }.toList()
        if (batch.isEmpty()) return
        val sent = try {
            if (network.G == il.b_2.POST) {
                val body = JSONObject()
                    .put("schema", "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4")
                    .put("data", JSONArray(batch.map { JSONObject(it) }))
                send(URL("$endpoint/com.snowplowanalytics.snowplow/tp2"), "POST", body.toString())
            } else {
                batch.all { payload ->
                    val query = payload.entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
                    send(URL("$endpoint/i?$query"), "GET", null)
                }
            }
        } catch (e: Exception) {
            Log.w("Emitter", "Sending events failed", e)
            false
        }
        // Events that weren't taken stay queued for the next flush.
        if (!sent) queue.addAll(batch)
    }

    private fun send(url: URL, method: String, body: String?): Boolean {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return connection.responseCode in 200..299
        } finally {
            connection.disconnect()
        }
    }
}
