package analytics2

// trackEventJob's last lines as the first commit has them, unchanged: they stood where
// FirebaseAnalytics.getInstance(tracker.context).logEvent(logTag, bundle) stands; they need the
// measurement library's internals under their short names (ih.StringResources, the instance's field a,
// its c() and the g1_2 task), which the app cannot reach: the public logEvent does the same work.
// (Imports: com.google.android.gms.internal.measurement.g1_2, ih.StringResources)
    StringResources.prepareBundle(bundle)
    val analytics = FirebaseAnalytics.getInstance(tracker.context).a
    analytics.c(g1_2(analytics, null, null, logTag, bundle, false, true))
