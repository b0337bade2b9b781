/*
 * Runs one of many small deferred actions against a single untyped target, chosen by an integer
 * index fixed at construction. Every call to invoke casts the target to the type that index
 * expects, so a mismatched pair fails with a ClassCastException. Most branches read live state at
 * call time rather than at construction, so repeated calls can return different results. The last
 * branch drains pending per-entry value sets under a lock and repeats until nothing is pending.
 */
package app.coroutines

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import account.VideoOwnerState
import app.achievements.AchievementConfiguration
import app.achievements.AchievementProgress
import app.achievements.AchievementRules
import kotlin.jvm.functions.Function0
import app.ads.AdvertisingReflector
import app.audio.player.BooleanStateHolder
import app.pages.ActionDispatcher
import app.collect.NodeStack
import app.collections2.HandleViewModel
import app.concurrent.CoroutineLauncher
import app.flags.TaggedProvider
import app.flow.FlowSource
import app.install.InstallLog
import app.install.InstallParams
import app.json.adapters.ModelAdapters
import app.json.internal.AnnotationSets
import app.lifecycle2.RemoteConfigLifecycleCallbacks
import androidx.navigation.NavBackStackEntry
import app.navigation.args.NavRoute
import app.node.NodeChainUtils
import app.saveable.BundleSaver
import app.saveable.SaveableHolder
import app.scroll.LayoutDelegate
import app.snapshot.ApplyEntry
import app.snapshot.SnapshotApplier
import app.sqlite.DatabaseConfig
import app.sqlite.OpenHelper
import app.state.ObservedState
import androidx.compose.runtime.Recomposer
import app.state.RecomposerStatus
import app.util3.RequestFactory
import app.work.CollectionFactory
import color.space.ParcelReader
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import nl.garnolin.donaldduck.data.common.coil.CoilInitializer
import nl.garnolin.donaldduck.initializers.LifecycleObserver
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Pairs a branch selector with the object that branch works on; both are public and never change
 * after construction.
 */
class LambdaTask(
    val index: Int,
    val target: Any?
) : Function0<Any?> {

    /**
     * Any index outside 0 to 28, negative ones included, falls through to the SnapshotApplier
     * branch.
     */
    override fun invoke(): Any? = when (index) {

        0 -> {
            val node = target as DelegatingLayoutNode
            // The config is read at call time, so each invocation picks up whatever value is
            // current for this node.
            val newFactory = NodeChainUtils.currentValueOf(node, LayoutNodeFactoryTile.local) as LayoutNodeConfig?
            node.lookupKey = newFactory
            // A null config clears both fields, so lookupKey and alternate stay null together.
            node.alternate = newFactory?.let {
                LayoutNodeFactory(it.context, it.density, it.size, it.contentWidth)
            }
            Unit
        }

        1 -> {
            val node = target as NodeStack
            // The cached value is cleared before the three invalidations so that later semantics,
            // draw and measure passes cannot see the old value.
            node.cachedValue = null
            NodeChainUtils.invalidateSemantics(node)
            NodeChainUtils.invalidateDraw(node)
            NodeChainUtils.invalidateMeasurement(node)
            true
        }

        // The cast only checks the target's type; the result is a fresh random UUID string on
        // every call.
        2 -> (target as FlowSource).let { UUID.randomUUID().toString() }

        3 -> androidx.lifecycle.w0_2.c(target as androidx.lifecycle.h1_2)

        // Only SSLPeerUnverifiedException becomes an empty list; any other exception from the
        // wrapped function propagates to the caller.
        4 -> try {
            (target as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }

        5 -> target as List<*>

        // Returns null on the main thread, and also when any exception is thrown and logged.
        6 -> (target as InstallParams).run {
            var advertisingId: String? = null
            // The advertising id may only be read off the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    // The static method is looked up and called by reflection with the install
                    // context, and its result is null-checked before any further calls.
                    val info = AdvertisingIdClient::class.java
                        .getMethod("getAdvertisingIdInfo", Context::class.java)
                        .invoke(null, context)
                    val limitAdTracking =
                        if (info != null) AdvertisingReflector.callMethod(info, "isLimitAdTrackingEnabled") else null
                    // When tracking is limited, the id is set to an empty string rather than left
                    // null, so callers can tell a limited id from a missing one.
                    if ((limitAdTracking as? Boolean) == true) {
                        advertisingId = ""
                    } else {
                        val id = if (info != null) AdvertisingReflector.callMethod(info, "getId") else null
                        if (id is String) {
                            advertisingId = id
                        }
                    }
                } catch (e: Exception) {
                    InstallLog.log(
                        "i",
                        "Exception getting the Advertising ID: %s",
                        e.toString()
                    )
                }
            }
            advertisingId
        }

        7 -> (target as LayoutDelegate).currentValue

        // The two branches differ only in the database path: a named database with
        // useNoBackupDirectory gets an absolute path under noBackupFilesDir, and every other case
        // passes cfg.name through unchanged.
        8 -> (target as DatabaseConfig).let { cfg ->
            val helper: SQLiteOpenHelper = when {
                cfg.name != null && cfg.useNoBackupDirectory -> OpenHelper(
                    cfg.context,
                    File(cfg.context.noBackupFilesDir, cfg.name).absolutePath,
                    androidx.fragment.app.v0_2(8),
                    cfg.callback,
                    cfg.allowDataLossOnRecovery
                )

                else -> OpenHelper(
                    cfg.context,
                    cfg.name,
                    androidx.fragment.app.v0_2(8),
                    cfg.callback,
                    cfg.allowDataLossOnRecovery
                )
            }
            // Write-ahead logging is applied after construction and before the helper is returned,
            // so every caller gets it already configured.
            helper.also { it.setWriteAheadLoggingEnabled(cfg.writeAheadLoggingEnabled) }
        }

        9 -> {
            val entryState = (target as NavBackStackEntry).L
            // The attachment check runs before the DESTROYED check, so an entry that was never
            // attached reports the first error.
            if (!entryState.savedStateAttached) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entryState.lifecycle.d == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            // The view model is looked up through the entry's own owner and default factory, so
            // each back stack entry yields its own handle.
            TaggedProvider.create(entryState.owner, entryState.defaultFactory.value, 4)
                .get(HandleViewModel::class)
                .handle()
        }

        // A new dispatcher and a new request are built on each call; nothing is cached.
        10 -> RequestFactory.create(ActionDispatcher(21, target as CoilInitializer))

        11 -> ((target as ObservedState).value as List<*>).run {
            // Every element must be a NavBackStackEntry or the cast throws; only entries whose F.E
            // equals "composable" are kept, in their original order.
            filter { (it as NavBackStackEntry).F.E == "composable" }
        }

        // Branches 12 to 15 ask tokenStore.value for an adapter of a fixed or stored type on every
        // call; this code keeps no adapter.
        12 -> (target as ModelAdapters).tokenStore.value
            .adapter(AchievementConfiguration::class.java, AnnotationSets.EMPTY, null)

        13 -> (target as VideoOwnerState).run {
            tokenStore.value.adapter(type.value, AnnotationSets.EMPTY, null)
        }

        14 -> (target as ModelAdapters).tokenStore.value
            .adapter(AchievementProgress::class.java, AnnotationSets.EMPTY, null)

        15 -> (target as ModelAdapters).tokenStore.value
            .adapter(AchievementRules::class.java, AnnotationSets.EMPTY, null)

        16 -> NavRoute(target as String, null, null)

        17 -> (target as androidx.compose.runtime.Composer).m()

        18 -> (target as Recomposer).run {
            // The status is checked and the value is fetched while holding b, but it is resumed
            // only after b is released.
            val awaiter = synchronized(b) {
                val continuation = B()
                // compareTo on the status uses declaration order, so ShuttingDown and every status
                // declared before it throws instead of resuming; B() has already been called by
                // then.
                if ((t.value as RecomposerStatus).compareTo(RecomposerStatus.ShuttingDown) <= 0) {
                    throw CoroutineLauncher.cancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        d
                    )
                }
                continuation
            }
            awaiter?.resumeWith(Result.success(Unit))
            Unit
        }

        19 -> ((target as j1.b1_2).value as Function0<*>).invoke()

        // The seven callbacks are obtained through get() on each call and passed on in the order
        // listed.
        20 -> (target as LifecycleObserver).run {
            CollectionFactory.of(
                arrayOf<Application.ActivityLifecycleCallbacks>(
                    achievementsUseCase.get(),
                    appThemeUseCase.get(),
                    forceUpdateUseCase.get(),
                    remoteConfigurationUseCase.get(),
                    secureFlagUseCase.get(),
                    configurationProvider.get(),
                    warningsUseCase.get()
                )
            )
        }

        21 -> {
            (target as BooleanStateHolder).setState(true)
            Unit
        }

        // The provider is loaded and the result handed to onLoaded synchronously on the calling
        // thread.
        22 -> (target as RemoteConfigLifecycleCallbacks).run {
            onLoaded(provider.load())
            Unit
        }

        23 -> (target as Array<*>).iterator()

        24 -> (target as Iterable<*>).iterator()

        // A null value fails with IllegalArgumentException "Value should be initialized" before
        // the registry is touched.
        25 -> (target as SaveableHolder).let { holder ->
            holder.registry.save(
                holder,
                requireNotNull(holder.value) {
                    "Value should be initialized"
                }
            )
        }

        26 -> (target as BundleSaver).run {
            // The saver writes into a new bundle, and an empty bundle becomes null, so a holder
            // that saved nothing reports no state.
            ParcelReader.createBundle().apply {
                saver.saveTo(this)
            }.takeIf { !it.isEmpty }
        }

        // Whatever call() throws propagates unchanged.
        27 -> (target as Callable<*>).call()

        28 -> (target as hr.x_2).b()

        else -> (target as SnapshotApplier).run {
            // The loop runs again while hasPending() is true, so values added during a pass are
            // delivered in a later pass.
            do {
                synchronized(lock) {
                    // The flag lets a nested call on the same thread, which can re-enter the
                    // monitor, skip the body instead of walking entries that are already being
                    // walked.
                    if (!isApplying) {
                        isApplying = true
                        try {
                            val content = entries.content
                            val size = entries.size
                            for (i in 0 until size) {
                                val entry = content[i] as ApplyEntry
                                val values = entry.pendingValues
                                val onChanged = entry.onChanged
                                val elements = values.elements
                                val metadata = values.metadata
                                // Each metadata long holds the bytes of 8 slots, and the last long
                                // is not scanned as a group; with 3 longs, lastGroup is 1, and
                                // with fewer than 2 the entry is only cleared.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        // The mask test leaves a byte's high bit set only when its
                                        // own high bit is set and its lowest bit is clear; the
                                        // group is scanned only if some byte fails that, such as a
                                        // byte below 128.
                                        var slots = metadata[group]
                                        // Skip groups in which no slot holds an element
                                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // slotCount is 8 for groups before lastGroup, because
                                            // group minus lastGroup is negative and its inverse
                                            // shifted right by 31 gives 0. At lastGroup the
                                            // difference is 0, its inverse is -1, and the shift
                                            // gives 1, so slotCount is 7.
                                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                // The low byte of slots is the current slot's
                                                // control byte, and a value below 128 marks a filled
                                                // slot; for example, group 2 slot 3 reads
                                                // elements[19].
                                                if ((slots and 0xffL) < 128L) {
                                                    onChanged.onValue(elements[(group shl 3) + slot])
                                                }
                                                slots = slots shr 8
                                            }
                                            // A count below 8 happens only at lastGroup, which
                                            // ends the scan.
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each entry's set is cleared after its values are delivered, so a
                                // value is not delivered twice by a later pass.
                                values.clear()
                            }
                        } finally {
                            // The flag is reset in finally, so a callback that throws does not
                            // leave every later call skipping its work.
                            isApplying = false
                        }
                    }
                }
            } while (hasPending())
            Unit
        }
    }
}
