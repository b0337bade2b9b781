package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import network.ApiModule;

import app.interactive.ReaderClickAreasStore;
import storage.CacheListStore;
import app.reader3.ReaderHelper;

/**
 * One class backs five bindings (index 2 waits in ProviderFactoryWaiting); index picks what get()
 * builds, and each call builds new objects.
 */
public final class ProviderFactory implements dagger.internal.Provider {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public final int index;

    public ProviderFactory(AppComponent2 app, FeatureComponent parent, int index) {
        this.app = app;
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new RetainedLifecycleImpl();
            case 1:
                return new ReaderClickAreasStore((CacheListStore) this.app.preferencesStorage.get());
            case 3:
                return ApiModule.provideSessionService(this.app.retrofit.get());
            case 4:
                return new ReaderHelper();
            default:
                // Index 2 (the background repository) waits in ProviderFactoryWaiting until its
                // classes come in, and throws here until then. Indexes outside 0 to 4 throw, and
                // the error carries the index.
                throw new AssertionError(this.index);
        }
    }

}
