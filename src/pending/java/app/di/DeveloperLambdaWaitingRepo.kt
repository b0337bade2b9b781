package app.di

import app.collection3.CollectionRepository
import app.quarozo.QuaroZoHelper
import core.CoreModule
import app.lazy.TaggedHolder

/**
 * Case 37 of [DeveloperLambda.get] (the collection repository), whose class is not in the build yet.
 * What it builds from the component is all there (the remote and local QuaroZoHelper kinds,
 * downloadsDao(), downloadStorage(), TaggedHolder(9, ...), workManager()); CollectionRepository
 * waits: its refresh's last step casts the TaggedHolder's value to app.ui.BirthdayScheduler and runs
 * its schedule(), which no file holds; it collects its sixth part as a Flow where this case passes
 * the WorkManager; its loader maps results through UiUtils.mapResult and CollectionItem, whose
 * download and favourite states no file holds. Its body, unchanged, waits here; until it goes back
 * into get(), get() throws AssertionError for id 37.
 */
internal fun DeveloperLambda.waitingRepoCase(): Any = when (providerId) {
    37 -> {
        val collectionApi = component.collectionApi.get()
        val dispatcher = CoreModule.ioDispatcher()
        val remoteDataSource = QuaroZoHelper(collectionApi, dispatcher)
        // Remote data goes through collectionApi with the IO dispatcher. The DAO, storage and
        // local data source come directly from the component.
        val downloadsDao = component.downloadsDao()
        val downloadStorage = component.downloadStorage()
        val resourceProvider = component.resourceProvider()
        val resourceFormatter = TaggedHolder(9, resourceProvider)
        val collectionLocalDataSource = component.collectionLocalDataSource()
        val workManager = component.workManager()
        val achievementsRepository = component.achievementsRepository.get()
        val expiringCache = component.expiringCache.get()
        val profileRepository = component.profileRepository.get()
        val logger = AppModule.logger()
        CollectionRepository(
            remoteDataSource,
            downloadsDao,
            downloadStorage,
            resourceFormatter,
            collectionLocalDataSource,
            workManager,
            achievementsRepository,
            expiringCache,
            profileRepository,
            logger
        )
    }
    else -> throw AssertionError(providerId)
}
