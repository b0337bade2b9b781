package pushmodules

import org.koin.core.module.Module

/** The push provider module's Koin definitions: their lists are empty. */
object PushModules {
    val modules: List<Module> = emptyList()
}
