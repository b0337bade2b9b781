// Stands in for the Snowplow Android tracker's notification center: the tracker library can't be
// had in a usable version.
package cl

/** Observers of tracker notifications (screen views, lifecycle, deep links), by notification name. */
object c_2 {
    private val observers = HashMap<String, MutableList<(Map<String, Any>) -> Unit>>()

    @Synchronized
    @JvmStatic
    fun a(name: String, observer: (Map<String, Any>) -> Unit) {
        observers.getOrPut(name) { ArrayList() } += observer
    }

    @JvmStatic
    fun b(name: String, data: Map<String, Any>) {
        synchronized(this) { observers[name]?.toList() }?.forEach { it(data) }
    }

    /** Removes the observer from every notification; null removes nothing. */
    @Synchronized
    @JvmStatic
    fun c(observer: ((Map<String, Any>) -> Unit)?) {
        if (observer != null) observers.values.forEach { it.remove(observer) }
    }
}
