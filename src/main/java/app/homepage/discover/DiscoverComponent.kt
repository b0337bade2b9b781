package app.homepage.discover

import analytics2.AnalyticsTracker
import amalia.IsAmaliaInitialized
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.discover.HomepageRepository
import app.homepage.DiscoverViewModel
import koinwrapper.AmaliaKoinWrapper
import settings.HomepageSettings

/**
 * The discover delegate (DiscoverViewModel) of the homepage screens' events, on the app's homepage
 * repository, achievements and analytics; whether the audio SDK is initialized it reads from the
 * SDK's Koin, where the podcast initializer keeps it. Held nowhere; written for the component's view-model cases.
 */
internal fun discoverViewModel(repository: HomepageRepository, achievements: AchievementsRepository, tracker: AnalyticsTracker) =
    DiscoverViewModel(
        repository,
        HomepageSettings(),
        achievements,
        EventTracker(tracker),
        // Before the SDK's Koin is started the SDK is not initialized either.
        AmaliaKoinWrapper.current().koinApplication?.koin?.get<IsAmaliaInitialized>() ?: IsAmaliaInitialized(),
    )
