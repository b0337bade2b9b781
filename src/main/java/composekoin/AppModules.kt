package composekoin

import org.koin.core.module.Module

/**
 * The common Compose module's Koin definitions, as AmaliaCommonComposeModule reads them. The first
 * commit holds that list as app.modules.AppModules (waiting in src/pending/java: its definitions
 * name classes held nowhere); until it comes in, this holds none.
 */
object AppModules {
    val modules: List<Module> = emptyList()
}
