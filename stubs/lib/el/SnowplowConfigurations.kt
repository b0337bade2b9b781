// Stands in for the Snowplow Android tracker's configuration classes (Configuration,
// NetworkConfiguration, TrackerConfiguration, SessionConfiguration, FocalMeterConfiguration): the
// tracker library can't be had in a usable version, so these hold what the app's tracking code
// sets, and bl.k builds its tracker from them.
package el

/** One part of a tracker's configuration. */
abstract class a_2

/** Where and how events are sent: F the collector endpoint, G the method, H the protocol. */
class e_2 : a_2() {
    @JvmField var F: String? = null
    @JvmField var G: il.b_2 = il.b_2.POST
    @JvmField var H: il.g_2 = il.g_2.HTTPS
}

/**
 * What the tracker adds to each event. E the app id, G base64 encoding of contexts and
 * self-describing data, H session context, I application context, J platform context, K geolocation
 * context, L deep link context, M screen context, N screen view autotracking, O screen engagement
 * autotracking, P lifecycle autotracking, Q install autotracking, R exception autotracking, S user
 * anonymisation. F is the configuration that this one updates, when it is an update.
 */
class i_2 : a_2() {
    @JvmField var E: String = ""
    @JvmField var F: i_2? = null
    @JvmField var G = true
    @JvmField var H = true
    @JvmField var I = true
    @JvmField var J = true
    @JvmField var K = false
    @JvmField var L = true
    @JvmField var M = true
    @JvmField var N = true
    @JvmField var O = true
    @JvmField var P = true
    @JvmField var Q = true
    @JvmField var R = true
    @JvmField var S = false
}

/** How long a session lasts without events, in the foreground and in the background. */
class g_2(@JvmField val foregroundTimeout: ll.c_2, @JvmField val backgroundTimeout: ll.c_2) : a_2()

/**
 * Sends the user id of each tracked event to a focal meter endpoint; the processor turns the
 * tracker's user id into the one sent.
 */
class c_2(@JvmField val endpoint: String, @JvmField val userIdProcessor: (String?) -> String?) : a_2()
