package app.graph

import javax.inject.Provider

/**
 * Entry point through which the startup initializers reach the application's dependency graph;
 * the singleton component implements it. DependencyGraphInitializer resolves it to build the
 * graph, and DuckWorkManagerInitializer takes from it the assisted factory of each worker that
 * WorkManager creates, keyed there by the worker's class name.
 */
interface DependencyGraph {
    /** Factory of nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker (id 0). */
    fun clubResourcesWorkerFactory(): Provider<*>

    /** Factory of nl.garnolin.donaldduck.data.download.DownloadWorker (id 28). */
    fun downloadWorkerFactory(): Provider<*>

    /** Factory of nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase (id 36). */
    fun expireFilesWorkerFactory(): Provider<*>

    /** Factory of nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker (id 52). */
    fun readPagesWorkerFactory(): Provider<*>

    /** Factory of nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker (id 55). */
    fun sendEventsWorkerFactory(): Provider<*>

    /** Factory of nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker (id 56). */
    fun subscribePushWorkerFactory(): Provider<*>
}
