package app.http

// Moved aside from app/http/CrashlyticsLogTree.kt (unchanged): the first commit's Crashlytics calls in log(), which reach
// the library's internals (the component lookup, FirebaseCrashlytics' core, its worker queue and internal tasks, under
// shortened names: rg.g_2, bh.d_2, fh.q_2, h0_2, ah.c_2); in the build the same steps go through FirebaseCrashlytics'
// public API (FirebaseApp.get, log, setCustomKey, recordException). They come back if those internals are reachable.
import app.util.h0_2
import qj0.c_2

// log(): the component and its core
        val firebaseCrashlytics = rg.g_2.c().b(bh.d_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val core = firebaseCrashlytics.a
        val cr = core.o

// log(): the breadcrumb (where firebaseCrashlytics.log(it) stands)
        // Store the message as a breadcrumb for crash reporting.
        message.takeIf(CharSequence::isNotBlank)
            ?.also {
                val timeOffset = System.currentTimeMillis() - core.d
                val data = fh.q_2(core, timeOffset, it)
                cr.a.a(data)
            }

// log(): the priority and tag keys and the non-fatal exception (where setCustomKey and recordException stand)
            core.o.a.a(h0_2(core, "priority", priorityName, 15))
            core.o.a.a(h0_2(core, "tag", tag ?: "", 15))
            cr.a.a(ah.c_2(core, t))
