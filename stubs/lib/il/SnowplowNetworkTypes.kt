// Stands in for the Snowplow Android tracker's network types (HttpMethod, Protocol): the tracker
// library can't be had in a usable version, so these hold what the app's tracking code sets.
package il

/** The HTTP method the emitter sends events with. */
enum class b_2 { GET, POST }

/** The protocol of the collector endpoint. */
enum class g_2 { HTTP, HTTPS }
