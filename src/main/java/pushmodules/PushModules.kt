package pushmodules

import org.koin.core.module.Module

/** The push provider module's Koin definitions: their lists are held nowhere in the first commit. */
object PushModules {
    val modules: List<Module> = emptyList()
}
