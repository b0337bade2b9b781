package app.service.registry

import app.reflect.KClassRef
import app.service.entry.ServiceEntry
import java.util.LinkedHashMap

internal class ServiceRegistry {

    /**
     * Iteration follows insertion order.
     */
    val services = LinkedHashMap<KClassRef, ServiceEntry>()

    /**
     * Returns null when no entry is registered for clazz.
     */
    fun findService(clazz: KClassRef): ServiceEntry? = services[clazz]
}
