// Stands in for the Snowplow Android tracker's events (AbstractEvent, ScreenView, Structured,
// SelfDescribing, DeepLinkReceived): the tracker library can't be had in a usable version. Each
// event gives the tracker-protocol fields it stands for; bl.n_2 adds the common ones.
package hl

/** An event with the entities (contexts) sent along with it. */
abstract class a_2 {
    @JvmField val entities = ArrayList<jl.a_2>()

    fun a(contexts: List<jl.a_2>) {
        entities.addAll(contexts)
    }

    /** The event's own protocol fields: plain ones, and a self-describing body if it has one. */
    internal abstract fun fields(): Map<String, String?>

    internal open fun body(): jl.a_2? = null
}

/** A screen (page) view: the screen's name, and in d its url. */
class g_2(@JvmField val name: String) : a_2() {
    @JvmField var d: String? = null

    override fun fields() = mapOf("e" to "pv", "page" to name, "url" to d)
}

/** A structured event: category and action, with d label, e property and f value. */
class i_2(@JvmField val category: String, @JvmField val action: String) : a_2() {
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: Double? = null

    override fun fields() = mapOf(
        "e" to "se", "se_ca" to category, "se_ac" to action, "se_la" to d, "se_pr" to e, "se_va" to f?.toString(),
    )
}

/** An event of its own schema with its data. */
class h_2(@JvmField val schema: String, @JvmField val data: Any?) : a_2() {
    override fun fields() = mapOf("e" to "ue")

    override fun body() = jl.a_2(schema, data)
}

/** The app was opened from a deep link: its url, and in c the referrer. */
class d_2(@JvmField val url: String) : a_2() {
    @JvmField var c: String? = null

    override fun fields() = mapOf("e" to "ue")

    override fun body() = jl.a_2(
        "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0",
        listOfNotNull("url" to url, c?.let { "referrer" to it }).toMap(),
    )
}
