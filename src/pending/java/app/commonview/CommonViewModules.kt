package app.commonview

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import org.koin.dsl.module

val modules = listOf(
    module {
        // Koin single: every lookup gets this same AmaliaCommonViewModule instance.
        single {
            AmaliaCommonViewModule()
        }
    },
)
