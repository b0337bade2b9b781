package app.di

// First-commit lines of app/di/DeveloperLambda.kt's get() that stand rewritten there, moved here
// unchanged (the media-token cases wait in DeveloperLambdaWaitingMedia.kt).

import log.DefaultLogger
import resources.ResourceFormatter

// Case 37 (the collection repository): the resource formatter on the component's resource provider
// and the plain WorkManager. They need AppComponent2.resourceProvider() and ResourceFormatter kind 9
// (held nowhere; the build passes cacheStorage() through TaggedHolder kind 9), and a
// CollectionRepository that takes the WorkManager itself (the build's takes its download work flow).
            val resourceProvider = component.resourceProvider()
            val resourceFormatter = ResourceFormatter(9, resourceProvider)
            val workManager = component.workManager()

// Case 75 (the profile title holder): the holder's logger. It needs ProfileTitleHolder.logger and
// log.DefaultLogger, held nowhere (the build sets the holder's title to NoneText there).
            // The logger is assigned before the holder is returned, so callers of this provider
            // never receive a holder without a logger.
            val holder = ProfileTitleHolder()
            holder.logger = DefaultLogger
