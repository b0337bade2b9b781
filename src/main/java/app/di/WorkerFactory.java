package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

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
     * The workers this factory builds, and what they take (payload holder, container config,
     * reading progress source, search history, upload and sync use cases), are not in the build
     * yet: the body waits unchanged in WorkerFactoryWaiting.java and comes back when they do.
     * Until then every kind throws AssertionError carrying the kind.
     */
    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        throw new AssertionError(this.kind);
    }
}
