package kotlinmodules

import org.koin.core.module.Module

/** The Kotlin utilities module's Koin definitions: their lists are held nowhere in the first commit. */
object UtilKotlinModules {
    val modules: List<Module> = emptyList()
}
