/*
 * Collects the Koin modules the app registers; only the first binds anything, the platform utility
 * object as a singleton.
 */
package app.di4

import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.koin.dsl.module

object DiModules {
    val modules = listOf(
        // platform services
        module {
            single<AmaliaUtilPlatformModule> { AmaliaUtilPlatformModule }
        },
        module {
        },
        module {
        },
    )
}
