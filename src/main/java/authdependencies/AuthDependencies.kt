package authdependencies

import kotlin.reflect.KClass

/** The SDK modules that the auth core module needs installed before itself: none. */
object AuthDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
