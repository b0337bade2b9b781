package app.commonview

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import org.koin.dsl.module

// The module reads this list as CommonViewModules.modules.
object CommonViewModules {
    val modules = listOf(
        module {
            // Koin single: every lookup gets this same AmaliaCommonViewModule instance.
            single {
                AmaliaCommonViewModule
            }
        },
    )
}
