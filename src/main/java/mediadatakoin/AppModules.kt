package mediadatakoin

import org.koin.core.module.Module

/**
 * The media data module's Koin definitions, as AmaliaMediaDataModule reads them. The first commit
 * holds that list as app.di.modules.AppModules (waiting in src/pending/java: its definitions name
 * classes held nowhere); until it comes in, this holds none.
 */
object AppModules {
    val modules: List<Module> = emptyList()
}
