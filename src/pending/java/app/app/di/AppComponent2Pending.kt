package app.di

import app.codec.PayloadHolder
import app.discover.HomepageRepository
import app.lazy.TaggedHolder
import app.quarozo.QuaroZoHelper
import clock.ClockUtils
import dagger.internal.Preconditions
import dispatchers.DispatchersModule
import flow.FlowInfo
import java.util.Locale
import network.ApiModule
import nl.garnolin.donaldduck.R
import tagmanager.ContainerConfig

// The singleton component's members that are built from the big multi-kind classes (QuaroZoHelper,
// TaggedHolder, PayloadHolder, MultiHandler), from classes not written yet (FlowInfo,
// BirthdayScheduler), which all wait here. Their bodies are AppComponent2's own, unchanged; each
// goes back into AppComponent2 as a member when what it builds comes into the build
// (injectPostBirthdayNotificationBroadcast is back: the component implements
// broadcasts.BroadcastInjector, which BirthdayReceiverBase casts to).

fun AppComponent2.downloadsDao(): TaggedHolder {
    // contentDao() runs again here, so each store gets a DAO taken freshly from the database.
    return TaggedHolder(contentDao(), DispatchersModule.backgroundDispatcher(), 7)
}

fun AppComponent2.homepageRepository(): HomepageRepository {
    // Each call builds a new container config, and with it a new page coordinator, work
    // coordinator and context object.
    return HomepageRepository(createPayloadHolder(), expiringCache.get(), createContainerConfig())
}

fun AppComponent2.createContainerConfig(): ContainerConfig {
    // resourceProvider() is called twice, so ContainerConfig and the resource holder receive
    // two separate ApplicationContextModule instances built from the same application context.
    return ContainerConfig(
        pageCoordinator(),
        resourceProvider(),
        searchHistory.get(),
        ClockUtils(9),
        collectionLocalDataSource(),
        TaggedHolder(9, resourceProvider()),
        DispatchersModule.backgroundDispatcher()
    )
}

/**
 * appSettings(), pageCoordinator() and collectionLocalDataSource() all return QuaroZoHelper
 * but take different arguments. Pick the one whose inputs the caller needs.
 */
fun AppComponent2.pageCoordinator(): QuaroZoHelper {
    val database = bookmarkDataSource.get()
    val panelDao = database.panelDao
    Preconditions.checkNotNullFromProvides(panelDao)
    val dispatcher = DispatchersModule.backgroundDispatcher()
    return QuaroZoHelper(panelDao, dispatcher, 12)
}

// createReadingProgressDatasource() is back in AppComponent2 (its MultiHandler read as app.dispatch6.MultiTypeHandler).

fun AppComponent2.debugSettings(): FlowInfo {
    return ApiModule.provideStorageConfig(
        "release".lowercase(Locale.ROOT) != "release",
        preferencesStoreProvider.get()
    )
}
