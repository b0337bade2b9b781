package messagingdi

import org.koin.core.module.Module

/** The messaging module's Koin definitions: none. */
object MessagingModules {
    val modules: List<Module> = emptyList()
}
