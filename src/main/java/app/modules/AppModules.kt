/*
 * Declares two Koin modules and exposes both, in that order, through modules.
 */
package app.modules

import app.compose.CommonComposeComponent
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import org.koin.dsl.module

class AppModules {
    companion object {

        private val commonComposeModule = module {
            single {
                AmaliaCommonComposeModule
            }
        }

        private val componentModule = module {
            // factory builds a new CommonComposeComponent on each lookup, while the single above
            // is created once and then reused.
            factory {
                CommonComposeComponent()
            }
        }

        val modules = listOf(commonComposeModule, componentModule)
    }
}
