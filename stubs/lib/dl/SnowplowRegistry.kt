// Stands in for the Snowplow Android tracker's registry of trackers by namespace: the tracker
// library can't be had in a usable version.
package dl

/** The service provider of each namespace (b) and the default one, the first registered (a). */
object a_2 {
    @JvmField var a: bl.k? = null
    @JvmField val b = HashMap<String, bl.k>()
}
