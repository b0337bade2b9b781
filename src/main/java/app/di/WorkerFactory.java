/*
 * Creates a WorkManager worker of one of four types, picked by the kind fixed at construction: 0
 * gives ClubResourcesWorker, 1 DownloadWorker, 2 ReadPagesWorker, and any other value
 * SendEventsWorker. Each branch gets the application component from the container and reads
 * queues, services and repositories through its providers or factory methods. It wraps them, with
 * the background dispatcher, in a helper that the worker receives as its last argument.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlinx.coroutines.CoroutineDispatcher;

import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker;
import nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker;
import nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker;

import app.network.PendingQueueHolder;
import app.achievements.AchievementsRepository;
import achievements.AchievementsService;
import achievements.sending.EventUploader;
import dispatchers.DispatchersModule;
import app.readingprogress.ReadingProgressDatasource;
import app.download2.UrlApi;
import app.readprogress.ReadPagesSyncWorker;
import nl.garnolin.donaldduck.R;
import nl.garnolin.donaldduck.data.download.DownloadWorker;
import app.download2.RetryingDownloader;
import app.files.FileHolder;
import storage.BirthdayScheduler;
import app.database.PuzzleEventSource;
import app.discover.HomepageRepository;
import tagmanager.ContainerConfig;
import app.codec.PayloadHolder;
import app.privovan.ProfileResourceWorker;
import datasource.LocalDataSource;
import search.SearchHistory;

public final class WorkerFactory implements WorkerAssistedFactory<ListenableWorker> {

    /**
     * Checked only inside create(); any value other than 0, 1 or 2, negative ones included,
     * silently produces SendEventsWorker.
     */
    public final int kind;

    public final DeveloperLambda container;

    public WorkerFactory(DeveloperLambda container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    /**
     * context and parameters pass to the worker unchanged. Collaborators are fetched from
     * container.component on every call, so this class keeps nothing between workers.
     */
    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        switch (this.kind) {
            case 0:
                AppComponent2 component = this.container.getComponent();
                PendingQueueHolder resourceQueue = (PendingQueueHolder) component.requestQueue.get();
                LocalDataSource localDataSource = (LocalDataSource) component.localDataSource.get();
                PayloadHolder payloadHolder = component.createPayloadHolder();
                SearchHistory searchHistory = (SearchHistory) component.searchHistory.get();
                CoroutineDispatcher resourceDispatcher = DispatchersModule.backgroundDispatcher();
                return new ClubResourcesWorker(context, parameters, new ProfileResourceWorker(resourceQueue, localDataSource, payloadHolder, searchHistory, resourceDispatcher));
            case 1:
                AppComponent2 app = this.container.getComponent();
                // Icon and colour are resource ids, fixed at compile time and passed to
                // DownloadWorker as plain ints.
                int notificationIcon = R.drawable.ic_push_notification_icon;
                int notificationColor = R.color.duck_red;
                PendingQueueHolder queue = (PendingQueueHolder) app.downloadQueue.get();
                UrlApi urlApi = (UrlApi) app.offerServiceProvider.get();
                FileHolder fileHolder = (FileHolder) app.analyticsQueue.get();
                // Where the pages are stored (the cache folder), not the birthday alarm scheduler.
                BirthdayScheduler birthdayScheduler = app.cacheStorage();
                CoroutineDispatcher eventDispatcher = DispatchersModule.backgroundDispatcher();
                // The event source combines the offer service, the analytics queue's FileHolder,
                // the cache storage and its own dispatcher lookup; the payload holder below takes
                // a second, separate lookup.
                PuzzleEventSource eventSource = new PuzzleEventSource(urlApi, fileHolder, birthdayScheduler, eventDispatcher);
                HomepageRepository homepageRepository = app.homepageRepository();
                ContainerConfig containerConfig = app.createContainerConfig();
                CoroutineDispatcher payloadDispatcher = DispatchersModule.backgroundDispatcher();
                // Unlike case 0, which gets its PayloadHolder from
                // component.createPayloadHolder(), this branch builds one directly, with 21 passed
                // as given.
                PayloadHolder downloadPayload = new PayloadHolder(homepageRepository, containerConfig, payloadDispatcher, 21);
                return new DownloadWorker(context, parameters, notificationIcon, notificationColor, new RetryingDownloader(queue, eventSource, downloadPayload));
            case 2:
                // app and queue are the locals declared in case 1, which compiles because a switch
                // block shares one scope; each is reassigned before use, so nothing carries over
                // between branches.
                app = this.container.getComponent();
                queue = (PendingQueueHolder) app.readPagesQueue.get();
                // Cases 1 and 2 read the same offerServiceProvider as their UrlApi.
                UrlApi offerService = (UrlApi) app.offerServiceProvider.get();
                AchievementsRepository achievementsRepository = (AchievementsRepository) app.achievementsRepository.get();
                ReadingProgressDatasource progressDatasource = app.createReadingProgressDatasource();
                CoroutineDispatcher readPagesDispatcher = DispatchersModule.backgroundDispatcher();
                // The progress datasource comes from a factory method, called again for each
                // worker, unlike the provider-backed collaborators.
                return new ReadPagesWorker(context, parameters, new ReadPagesSyncWorker(queue, offerService, achievementsRepository, progressDatasource, readPagesDispatcher));
            default:
                app = this.container.getComponent();
                // The default branch uses the pending request queue, a different provider from the
                // download and read-pages queues, and reuses the case-2 local
                // achievementsRepository after reassigning it.
                queue = (PendingQueueHolder) app.pendingRequestQueue.get();
                AchievementsService achievementsService = (AchievementsService) app.achievementsService.get();
                achievementsRepository = (AchievementsRepository) app.achievementsRepository.get();
                CoroutineDispatcher uploadDispatcher = DispatchersModule.backgroundDispatcher();
                return new SendEventsWorker(context, parameters, new EventUploader(queue, achievementsService, achievementsRepository, uploadDispatcher));
        }
    }
}
