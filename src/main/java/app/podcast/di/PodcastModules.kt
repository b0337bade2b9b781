package app.podcast.di

import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// The list's first two entries, the podcast view models' factories, wait in
// src/pending/java/app/podcast/di/PodcastModulesWaiting.kt.
internal object PodcastModules {

    val modules = listOf(
        module {
            // A single instance is shared across all lookups.
            singleOf(::AmaliaPodcastUiModule)
        }
    )
}
