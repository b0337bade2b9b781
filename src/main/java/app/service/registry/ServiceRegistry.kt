/*
 * Maps a class to its service entry; findService returns null when no entry was stored for it.
 */
package app.service.registry

import amaliacore.AmaliaModule as ServiceEntry
import kotlin.reflect.KClass
import java.util.LinkedHashMap

internal class ServiceRegistry {

    val services = LinkedHashMap<KClass<*>, ServiceEntry>()

    fun findService(clazz: KClass<*>): ServiceEntry? = services[clazz]
}
