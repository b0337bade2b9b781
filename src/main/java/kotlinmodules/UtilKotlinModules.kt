package kotlinmodules

import org.koin.core.module.Module

/** The Kotlin utilities module's Koin definitions: none. */
object UtilKotlinModules {
    val modules: List<Module> = emptyList()
}
