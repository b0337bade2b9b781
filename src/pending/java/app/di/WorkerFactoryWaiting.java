package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import kotlinx.coroutines.CoroutineDispatcher;

import nl.garnolin.donaldduck.R;
import nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker;
import nl.garnolin.donaldduck.data.download.DownloadWorker;

import app.privovan.ProfileResourceWorker;
import app.download2.UrlApi;
import app.download2.RetryingDownloader;
import app.files.FileHolder;
import birthday.BirthdayScheduler;
import app.database.PuzzleEventSource;
import app.discover.HomepageRepository;
import tagmanager.ContainerConfig;
import app.codec.PayloadHolder;
import app.network.PendingQueueHolder;
import local.LocalDataSource;
import search.SearchHistory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dispatchers.DispatchersModule;

/**
 * WorkerFactory.create's kinds 0 and 1, moved here unchanged but for reading the factory as a parameter: the
 * workers and the classes they take cannot come into the build this session. It goes back into
 * WorkerFactory.create when they do; until then WorkerFactory.create throws.
 */
final class WorkerFactoryWaiting {

    /**
     * context and parameters pass to the worker unchanged. Collaborators are fetched from
     * container.component on every call, so this class keeps nothing between workers.
     */
    static ListenableWorker create(WorkerFactory factory, Context context, WorkerParameters parameters) {
        switch (factory.kind) {
            case 0:
                AppComponent2 app = factory.container.getComponent();
                PendingQueueHolder resourceQueue = (PendingQueueHolder) app.requestQueue.get();
                LocalDataSource localDataSource = (LocalDataSource) app.localDataSource.get();
                PayloadHolder payloadHolder = app.createPayloadHolder();
                SearchHistory searchHistory = (SearchHistory) app.searchHistory.get();
                CoroutineDispatcher resourceDispatcher = DispatchersModule.backgroundDispatcher();
                return new ClubResourcesWorker(context, parameters, new ProfileResourceWorker(resourceQueue, localDataSource, payloadHolder, searchHistory, resourceDispatcher));
            case 1:
                // app and queue are declared in earlier cases, but their initialisers did not run
                // when execution jumps here, so each case must assign them before use.
                app = factory.container.getComponent();
                // Icon and color are resource ids handed directly to DownloadWorker.
                int notificationIcon = R.drawable.ic_push_notification_icon;
                int notificationColor = R.color.duck_red;
                PendingQueueHolder queue = (PendingQueueHolder) app.downloadQueue.get();
                UrlApi urlApi = (UrlApi) app.offerServiceProvider.get();
                FileHolder fileHolder = (FileHolder) app.analyticsQueue.get();
                BirthdayScheduler birthdayScheduler = app.createBirthdayScheduler();
                CoroutineDispatcher eventDispatcher = DispatchersModule.backgroundDispatcher();
                // This event source and the payload holder below are built new for each
                // DownloadWorker rather than taken from a provider.
                PuzzleEventSource eventSource = new PuzzleEventSource(urlApi, fileHolder, birthdayScheduler, eventDispatcher);
                HomepageRepository homepageRepository = app.homepageRepository();
                ContainerConfig containerConfig = app.createContainerConfig();
                CoroutineDispatcher payloadDispatcher = DispatchersModule.backgroundDispatcher();
                PayloadHolder downloadPayload = new PayloadHolder(homepageRepository, containerConfig, payloadDispatcher, 21);
                return new DownloadWorker(context, parameters, notificationIcon, notificationColor, new RetryingDownloader(queue, eventSource, downloadPayload));
            // Kind 2 (ReadPagesWorker) is back in WorkerFactory.create.
            // The default case (SendEventsWorker) is back in WorkerFactory.create.
            default:
                throw new AssertionError(factory.kind);
        }
    }
}
