package app.homepage.discover

import analytics2.AnalyticsTracker
import amalia.IsAmaliaInitialized
import app.achievements.AchievementsRepository
import app.analytics.EventTracker
import app.discover.HomepageRepository
import app.homepage.DiscoverViewModel
import settings.HomepageSettings

/**
 * The discover delegate (DiscoverViewModel) of the homepage screens' events, on the app's homepage
 * repository, achievements and analytics; whether the audio SDK is in it is the app component's
 * [isAmaliaInitialized], which the podcast initializer sets. Held nowhere; written for the
 * component's view-model cases.
 */
internal fun discoverViewModel(repository: HomepageRepository, achievements: AchievementsRepository, tracker: AnalyticsTracker, isAmaliaInitialized: IsAmaliaInitialized) =
    DiscoverViewModel(
        repository,
        HomepageSettings(),
        achievements,
        EventTracker(tracker),
        isAmaliaInitialized,
    )
