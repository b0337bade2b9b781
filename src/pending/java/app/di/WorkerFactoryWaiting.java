package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import kotlinx.coroutines.CoroutineDispatcher;

import nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker;

import app.privovan.ProfileResourceWorker;
import app.codec.PayloadHolder;
import app.network.PendingQueueHolder;
import local.LocalDataSource;
import search.SearchHistory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dispatchers.DispatchersModule;

/**
 * WorkerFactory.create's kind 0, moved here unchanged but for reading the factory as a parameter: the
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
            // Kind 1 (DownloadWorker) is back in WorkerFactory.create.
            // Kind 2 (ReadPagesWorker) is back in WorkerFactory.create.
            // The default case (SendEventsWorker) is back in WorkerFactory.create.
            default:
                throw new AssertionError(factory.kind);
        }
    }
}
