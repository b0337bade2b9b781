package messagingdi

import org.koin.core.module.Module

/** The messaging module's Koin definitions: their lists are held nowhere in the first commit. */
object MessagingModules {
    val modules: List<Module> = emptyList()
}
