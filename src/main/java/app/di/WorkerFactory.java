package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import kotlinx.coroutines.CoroutineDispatcher;

import nl.garnolin.donaldduck.data.achievements.send.SendEventsWorker;
import nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker;

import app.network.PendingQueueHolder;
import app.achievements.AchievementsRepository;
import achievements.AchievementsService;
import achievements.sending.EventUploader;
import dispatchers.DispatchersModule;
import app.readingprogress.ReadingProgressDatasource;
import app.download2.UrlApi;
import app.readprogress.ReadPagesSyncWorker;

/**
 * Builds one WorkManager worker per call. kind chooses which: 0 is club resources, 1 is download,
 * 2 is read pages, and any other value is send events.
 */
public final class WorkerFactory implements WorkerAssistedFactory<ListenableWorker> {

    public final int kind;

    public final DeveloperLambda container;

    public WorkerFactory(DeveloperLambda container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    /**
     * The club resources and download workers (kinds 0, 1), and what they take (payload holder,
     * container config, search history), are not in the build yet: their cases wait unchanged in
     * WorkerFactoryWaiting.java and come back when they do; until then those kinds throw
     * AssertionError carrying the kind. Collaborators are fetched from container.component on
     * every call, so this class keeps nothing between workers.
     */
    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        switch (this.kind) {
            case 0:
            case 1:
                throw new AssertionError(this.kind);
            case 2:
                AppComponent2 app = this.container.getComponent();
                PendingQueueHolder queue = (PendingQueueHolder) app.readPagesQueue.get();
                UrlApi offerService = (UrlApi) app.offerServiceProvider.get();
                AchievementsRepository achievementsRepository = (AchievementsRepository) app.achievementsRepository.get();
                ReadingProgressDatasource progressDatasource = app.createReadingProgressDatasource();
                CoroutineDispatcher readPagesDispatcher = DispatchersModule.backgroundDispatcher();
                return new ReadPagesWorker(context, parameters, new ReadPagesSyncWorker(queue, offerService, achievementsRepository, progressDatasource, readPagesDispatcher));
            // Any kind other than 0, 1 or 2 ends up here, so an unexpected kind still yields a
            // SendEventsWorker rather than an error.
            default:
                app = this.container.getComponent();
                queue = (PendingQueueHolder) app.pendingRequestQueue.get();
                AchievementsService achievementsService = (AchievementsService) app.achievementsService.get();
                achievementsRepository = (AchievementsRepository) app.achievementsRepository.get();
                CoroutineDispatcher uploadDispatcher = DispatchersModule.backgroundDispatcher();
                return new SendEventsWorker(context, parameters, new EventUploader(queue, achievementsService, achievementsRepository, uploadDispatcher));
        }
    }
}
