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

// downloadsDao() is back in AppComponent2 (TaggedHolder came in with its generic kinds).

// createReadingProgressDatasource() is back in AppComponent2 (its MultiHandler read as app.dispatch6.MultiTypeHandler).

fun AppComponent2.debugSettings(): FlowInfo {
    return ApiModule.provideStorageConfig(
        "release".lowercase(Locale.ROOT) != "release",
        preferencesStoreProvider.get()
    )
}
