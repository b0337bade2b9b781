/*
 * Picks one of eleven suspend actions by [kind] and casts [captured] to the type that action
 * needs, so a kind paired with an object of another type fails with ClassCastException. Some
 * branches suspend until a stored continuation is resumed elsewhere, one removes migrated
 * preference keys and deletes the file if it is left empty, and the rest forward to a loader,
 * task, cache, settings store, event sink or sync worker and return that call's result.
 */
package app.coroutines

import app.achievements.AchievementsRepository
import android.os.Build
import avatars.AvatarsRepository
import cache.Cache
import events.EventSink
import io.ktor.utils.io.jvm.javaio.b_2
import java.io.File
import java.io.IOException
import jobs.WorkSuspendLambda
import keys.KeyNames
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import loading.Loader
import migration.PreferencesCleaner
import migration.PreferencesMigration
import nl.garnolin.donaldduck.domain.networking.ConnectionTimeout
import outcome.Outcome
import app.privovan.result.Success
import remote.AchievementsRemoteDataSource
import results.Results
import session.SessionHolder
import settings.RemoteSettings
import sync.ResultSuspendLambda
import sync.SyncUseCase
import tasks.PendingTask
import app.compose.content.ScrollCallback

/**
 * Runs one of several suspend blocks, selected by [kind], against the single object in [captured].
 */
class MultiplexSuspendLambda(
    private val kind: Int,
    private val captured: Any?,
) : suspend () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (captured as TooltipState).run {
            // Visibility is set before the continuation is stored, and invoke returns Unit only
            // once something else resumes showContinuation.
            suspendCancellableCoroutine<Unit> {
                setVisible(true)
                showContinuation = it
            }
            Unit
        }

        1 -> ((captured as AchievementsRepository).remoteDataSource.get() as AchievementsRemoteDataSource).load()

        2 -> (captured as PreferencesMigration).run {
            val editor = sharedPrefs.value.edit()
            val keys = keySet
            // A null key set drops every entry through clear; otherwise only the listed keys are
            // removed, all through this one editor.
            if (keys == null) {
                @Suppress("CommitPrefEdits")
                editor.clear()
            } else {
                for (key in keys) editor.remove(key)
            }
            @Suppress("ApplySharedPref")
            val removeSucceded = editor.commit()
            if (!removeSucceded) throw IOException("Unable to delete migrated keys from SharedPreferences.")

            // Only a store with no entries left is deleted: through PreferencesCleaner on API 24
            // and up, and otherwise by deleting the XML and its .bak copy, so a name such as
            // settings removes shared_prefs/settings.xml and settings.xml.bak.
            if (sharedPrefs.value.all.isEmpty()) {
                val ctx = context
                val preferencesName = name
                // Without a context or a name nothing is deleted, although the keys were already
                // removed.
                if (ctx != null && preferencesName != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        PreferencesCleaner.deleteSharedPreferences(ctx, preferencesName)
                    } else {
                        val prefsDir = File(ctx.applicationInfo.dataDir, "shared_prefs")
                        val prefsFile = File(prefsDir, preferencesName + ".xml")
                        val backup = File(prefsFile.path + ".bak")
                        prefsFile.delete()
                        backup.delete()
                    }
                }
            }
            // The key set is emptied last, so an IOException thrown above leaves it intact.
            keys?.clear()
            Unit
        }

        3 -> (captured as PendingTask).execute()

        4 -> (captured as ScrollCallback).run {
            // Same pattern as kind 0: the target flag is set first, then the continuation is
            // parked until it is resumed elsewhere.
            suspendCancellableCoroutine<Unit> { cont ->
                visibilityState.target.value = true
                showContinuation = cont
            }
            Unit
        }

        5 -> {
            (captured as b_2).a()
            Unit
        }

        6 -> ((captured as SessionHolder).loader as Loader).load()

        7 -> (captured as AvatarsRepository).run {
            // A cached list is wrapped in Success and returned without a fetch; a missing entry
            // falls through to fetchAvatars.
            val list = (cache as Cache).get("AVATARS_CACHE_KEY") as List<*>?
            if (list != null) {
                Success(list)
            } else {
                fetchAvatars()
            }
        }

        8 -> {
            (captured as RemoteSettings).store.get(
                KeyNames.of(ConnectionTimeout::class),
                Long::class.java,
            )
            // The timeout value that is read is discarded; the branch returns true once the read
            // completes.
            true
        }

        9 -> {
            (captured as EventSink).send(Unit)
            Unit
        }

        else -> (captured as SyncUseCase).run {
            // Every kind outside 0 to 9 lands here. The work lambda runs on the worker's
            // dispatcher, and its result, cast to Outcome, is chained through Results.andThen.
            val background = worker
            val outcome = withContext(
                background.dispatcher as CoroutineDispatcher,
                WorkSuspendLambda(null, background, 16),
            ) as Outcome
            Results.andThen(outcome, ResultSuspendLambda(this, null, 1))
        }
    }
}
