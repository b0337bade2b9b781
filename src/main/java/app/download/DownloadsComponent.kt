package app.download

import app.di.AppComponent2
import app.collection3.CollectionRepository
import app.comic.ComicDownloadManager
import app.comic.EditionDownloader
import app.dispatch2.Dispatcher
import app.dispatch6.MultiTypeHandler
import app.dispatch9.TypedHolder
import app.edition.repository.EditionApi
import app.edition.repository.EditionDataSource
import app.edition.repository.EditionNetworkDataSource
import app.edition.repository.EditionRepository
import app.analytics.EventTracker
import app.interaction.InteractionApi
import app.lazy.TaggedHolder
import assets.AssetClient
import core.CoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import interactions.InteractionsDownloader
import notifications.DownloadNotifications
import presentation.downloads.DownloadDelegate
import presentation.downloads.DownloadsViewModel

/**
 * The downloads' objects as the singleton component builds them (from their
 * constructors): the download delegate (DownloadsViewModel)
 * with its add-offline use cases for comics (ComicDownloadManager) and editions
 * (EditionRepository), which store what they add in the downloads database and queue its pages for
 * DownloadWorker through the download queue helper (collectionLocalDataSource). Downloads go to the
 * app's cache folder, where DownloadWorker stores them. No offline limits are given
 * (the qualifiers ComicOfflineLimit and EditionOfflineLimit carry none): [COMIC_OFFLINE_LIMIT] and
 * [EDITION_OFFLINE_LIMIT].
 */
const val COMIC_OFFLINE_LIMIT = 50
const val EDITION_OFFLINE_LIMIT = 10

private fun AppComponent2.context() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

/** The interactions' loader of the offline use cases (made when first asked for). */
fun AppComponent2.interactionsDownloader(): InteractionsDownloader =
    InteractionsDownloader(retrofit.get().create(InteractionApi::class.java), CoreModule.ioDispatcher(), AppComponent2.dispatchers())

/** The offline store: the download queue helper and the scope its queueing runs on. */
fun AppComponent2.offlineStore(): EditionDownloader =
    EditionDownloader(collectionLocalDataSource(), AssetClient(httpClient.get()), TypedHolder(0), AppComponent2.dispatchers(), 0)

/** Stores a comic for offline reading (its id; comic API at the environment's backend). */
fun AppComponent2.addOfflineComic(): ComicDownloadManager {
    val io = CoreModule.ioDispatcher()
    return ComicDownloadManager(
        TaggedHolder(MultiTypeHandler(comicApi.get(), io), io, 7),
        DownloadNotifications(contentDao(), io),
        Dispatcher(0, context().cacheDir),
        DoubleCheck.lazy { interactionsDownloader() },
        offlineStore(),
        io,
        COMIC_OFFLINE_LIMIT,
    )
}

/** Stores an edition with its comics for offline reading. */
internal fun AppComponent2.addOfflineEdition(): EditionRepository {
    val io = CoreModule.ioDispatcher()
    val network = EditionNetworkDataSource(editionApi.get() as EditionApi, io, context().cacheDir)
    return EditionRepository(
        network,
        EditionDataSource(bookmarkDataSource.get().editionDao, contentDao()),
        network,
        offlineStore(),
        DoubleCheck.lazy { interactionsDownloader() },
        io,
        EDITION_OFFLINE_LIMIT,
    )
}

/** The download delegate of the screens that add and remove downloads (a new one for each). */
fun AppComponent2.downloadDelegate(): DownloadDelegate = DownloadsViewModel(
    collectionRepository.get() as CollectionRepository,
    addOfflineComic(),
    addOfflineEdition(),
    achievementsRepository.get(),
    Dispatcher(0, context()),
    EventTracker(analyticsTracker.get()),
    AppComponent2.dispatchers(),
)
