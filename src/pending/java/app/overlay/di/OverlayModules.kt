/*
 * Two Koin modules: one shared AmaliaOverlayModule singleton, and a new OverlayComponent for each
 * lookup.
 */
package app.overlay.di

import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import org.koin.dsl.module
import bottomsheet.OverlayComponent

val modules = listOf(
    module {
        single { AmaliaOverlayModule() }
    },
    module {
        factory { OverlayComponent() }
    },
)
