/*
 * Holds further branches of the taskId switch in TaskRunnable.run(), plus two constructors that
 * fix the taskId. Each branch casts target to the one type it needs, so a target of any other type
 * throws ClassCastException when run() reaches that branch. The measurement branches, kinds 17 to
 * 21, reach their parts through a MeasurementManager2 owner. Kinds 18 to 21 call one of its ensure
 * checks on a part before using it. Some branches queue further work on executors, schedulers or a
 * new thread instead of doing it all on the calling thread.
 */
package app.tasks

// Kinds of app.tasks.TaskRunnable moved aside, unchanged, while the classes they name wait outside
// the build (copies of library code: Tag Manager, measurement, appcompat internals; the collection,
// playback, wake lock and drop-down classes). Each goes back into TaskRunnable when they come in.

import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import tagmanager.BindingHolder
import tagmanager.ContainerLoader
import tagmanager.ContainerTask
import tagmanager.Operations
import tagmanager.ServiceHolder
import tagmanager.TagManagerService
import tagmanager.Container
import account.ConnectionRemover
import app.control.ControlHolder
import actionbar.ActionMenuHolder
import actionbar.PopupHolder
import actionbar.ViewAnimationListener
import apiclient.ConnectionHolder
import apiclient.ServiceDispatcher
import app.dispatch5.ClientWrapper
import app.analytics2.BackgroundTask
import app.analytics2.FlagKeys
import app.analytics2.LifecycleTracker
import app.analytics2.MeasurementComponent
import app.analytics2.MeasurementManager2
import app.analytics2.ServiceComponent
import app.analytics2.ServiceTask
import app.analytics2.SessionHolder
import app.analytics2.UploadAction
import app.analytics2.UploadTask
import drawable.AnimatedDrawable
import playback.PlaybackController
import app.collection2.CollectionPagerAdapter
import extractor.SampleExtractor
import app.media.buffer.MediaBuffer
import ui.wordfinder.WordFinderTouchListener
import menu.MenuBuilder
import dropdown.DropDownView
import animation.ViewAnimations
import wakelock.WakeLockGuard
import sync.SyncedHolder
import sync.SyncedItem
import holder.InstanceHolder
import connection.ConnectionEvent
import java.util.Objects

// From app.tasks.TaskRunnable.run(), kind 0
            0 -> (target as ListenerHolder).notifyListeners(0)
// From app.tasks.TaskRunnable.run(), kind 1
            1 -> {
                val dialogFragment = target as DialogFragment
                dialogFragment.F0.onDismiss(dialogFragment.N0)
            }
// From app.tasks.TaskRunnable.run(), kind 2
            2 -> {
                val fragment = target as Fragment
                // g() is reached only when o0 is non-null; otherwise this branch does nothing.
                if (fragment.o0 != null) {
                    fragment.g()
                }
            }
// From app.tasks.TaskRunnable.run(), kind 3
            3 -> {
                val loader = target as ContainerLoader
                // The flag is cleared before dispatch(), so it is already false even if dispatch()
                // throws.
                loader.isDispatchPending = false
                loader.dispatcher.dispatch()
            }
// From app.tasks.TaskRunnable.run(), kind 4
            4 -> {
                Operations.logInfo("App's UI deactivated. Dispatching hits.")
                // Two casts in a row: target must be an InstanceHolder whose value is a
                // ServiceHolder, or this throws ClassCastException.
                val client = ((target as InstanceHolder).value as ServiceHolder).client
                // When the client is not connected, nothing is dispatched and only the info line
                // above is logged.
                if (client.isConnected()) {
                    try {
                        client.service.dispatch()
                    } catch (e: RemoteException) {
                        // Only RemoteException is caught and logged, so run() returns normally on
                        // it; any other exception from dispatch() still propagates.
                        Operations.logError("Error calling service to dispatch pending events", e)
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 5
            5 -> {
                val service = target as TagManagerService
                val containers: Map<String, Container> = service.containers
                when {
                    // An empty map only logs a warning. Otherwise each loaded container gets its
                    // own ContainerTask with 0, queued on that container's executor rather than
                    // run on this thread.
                    containers.isEmpty() -> Operations.logWarning("TagManagerBackend dispatch called without loaded container.")
                    else -> for (container: Container in containers.values) {
                        container.executor.execute(ContainerTask(container, 0))
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 6
            6 -> {
                val r = target as ConnectionRemover
                val cache = r.registry.connections
                val entry = r.entry
                // The cache entry is removed by the binder of the entry's messenger, not by the
                // entry itself.
                cache.remove(entry.messenger.getBinder())
            }
// From app.tasks.TaskRunnable.run(), kind 8
            8 -> {
                val h = target as PopupHolder
                // The popup is shown first. Any fade left from an earlier run is then cancelled,
                // so it stops changing the view's alpha.
                h.popupWindow.showAtLocation(h.contextView, 55, 0, 0)
                h.fadeAnimator?.cancel()
                when {
                    // The fade runs only when the decor is installed and decorView is non-null and
                    // laid out. A null decorView makes the == true test false and takes the plain
                    // branch.
                    h.isDecorInstalled && h.decorView?.isLaidOut == true -> {
                        // Starting from alpha 0 makes the animation fade the view in to 1. The
                        // animator is kept in fadeAnimator so a later run can cancel it.
                        h.contextView.setAlpha(0F)
                        val animator = ViewAnimations.animate(h.contextView)
                        animator.alpha(1F)
                        h.fadeAnimator = animator
                        animator.setListener(ViewAnimationListener(0, this))
                    }
                    else -> {
                        // Without animation, the view is made fully opaque and visible at once.
                        h.contextView.setAlpha(1F)
                        h.contextView.setVisibility(View.VISIBLE)
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 9
            9 -> {
                val h = target as ActionMenuHolder
                val cb: Window.Callback = h.windowCallback
                val menu: Menu = h.getMenu()
                // Only a MenuBuilder can suspend updates; any other Menu is rebuilt without
                // suspension.
                val mb: MenuBuilder? = when (menu) {
                    is MenuBuilder -> menu
                    else -> null
                }
                mb?.suspendUpdates()
                try {
                    // The menu is cleared first so the callbacks fill an empty menu.
                    menu.clear()
                    // The && short-circuits, so onPreparePanel runs only if onCreatePanelMenu
                    // returned true. If either returns false, the half-built menu is cleared again
                    // and left empty.
                    if (!(cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) &&
                                cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu))
                    ) {
                        menu.clear()
                    }
                } finally {
                    // This sits in finally so updates resume even when a callback throws.
                    mb?.resumeUpdates()
                }
            }
// From app.tasks.TaskRunnable.run(), kind 11
            11 -> (target as ConnectionHolder).onConnected()
// From app.tasks.TaskRunnable.run(), kind 12
            12 -> {
                val client = ((target as ClientWrapper).wrapped as ConnectionHolder).client
                // The reason string names the client's runtime class. For example, a class
                // a.b.FooClient gives "a.b.FooClient disconnecting because it was signed out."
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
// From app.tasks.TaskRunnable.run(), kind 13
            13 -> (target as ServiceDispatcher).connectionListener.onConnectionFailed(ConnectionEvent(4))
// From app.tasks.TaskRunnable.run(), kind 15
            15 -> (target as MeasurementComponent).host.start()
// From app.tasks.TaskRunnable.run(), kind 16
            16 -> (target as SessionHolder).pendingTask = null
// From app.tasks.TaskRunnable.run(), kind 17
            17 -> {
                val component = target as ServiceComponent
                val outerClass = component.serviceClient
                // The owner must be a MeasurementManager2. Its context and a fixed service class
                // name form the ComponentName that is reported as disconnected.
                val context = (outerClass.owner as MeasurementManager2).context
                outerClass.onServiceDisconnected(
                    ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService")
                )
            }
// From app.tasks.TaskRunnable.run(), kind 18
            18 -> {
                val c = target as ControlHolder
                val component = c.inner as ServiceComponent
                val outerClass = component.serviceClient
                val scheduler = (outerClass.owner as MeasurementManager2).worker
                // The worker is checked before a new UploadTask with 0 is posted to it.
                MeasurementManager2.ensureInitialized(scheduler)
                val task = UploadTask(outerClass, 0)
                scheduler.post(task)
            }
// From app.tasks.TaskRunnable.run(), kind 19
            19 -> {
                val task = target as ServiceTask
                val baseClass = task.source.tracker as LifecycleTracker
                // The worker-thread check runs before any state is touched, and again before
                // isBackground is written.
                baseClass.checkOnWorkerThread()
                val outerClass1 = (baseClass.owner as MeasurementManager2)
                val logger = outerClass1.logger
                val context1 = outerClass1.context
                MeasurementManager2.ensureInitialized(logger)
                logger.info.log("Application going to the background")
                val session = outerClass1.session
                // The session is checked before its backgrounded flag is set to true.
                MeasurementManager2.ensureCreated(session)
                session.backgrounded.set(true)
                baseClass.checkOnWorkerThread()
                baseClass.isBackground = true
                val config = outerClass1.config
                when {
                    // Outside legacy mode, the session timer is updated with the task's elapsed
                    // time and its timeout is cancelled. In legacy mode this step is skipped.
                    !config.isLegacyMode() -> {
                        val eventTime = task.elapsedMillis
                        val networking = baseClass.sessionTimer
                        networking.update(false, false, eventTime)
                        networking.timeoutTask.cancel()
                    }
                }
                // Two clocks are used: elapsedMillis above feeds the timer, while timestampMillis
                // here is only logged.
                val currentTimeMillis = task.timestampMillis
                MeasurementManager2.ensureInitialized(logger)
                logger.debug.logValue("Application backgrounded at: timestamp_millis", currentTimeMillis)
                val triggerDispatcher = outerClass1.triggerDispatcher
                MeasurementManager2.ensureStarted(triggerDispatcher)
                triggerDispatcher.checkOnWorkerThread()
                val outerClass2 = (triggerDispatcher.owner as MeasurementManager2)
                triggerDispatcher.checkInitialized()
                val networking1 = outerClass2.getServiceClient()
                networking1.checkOnWorkerThread()
                networking1.checkInitialized()
                // Skips the upload when the remote service is too old
                run label@{
                    // return@label leaves only this run block, so a skipped upload still lets the
                    // scheduling step below run. With a remote service, version 242599 skips the
                    // UploadAction and 242600 sends it; a non-remote service always sends it.
                    when {
                        networking1.isRemoteService() -> {
                            val store = (networking1.owner as MeasurementManager2).store
                            MeasurementManager2.ensureCreated(store)
                            if (store.getServiceVersion() < 242600) return@label
                        }
                    }
                    val networking2 = outerClass2.getServiceClient()
                    networking2.checkOnWorkerThread()
                    networking2.checkInitialized()
                    // A fresh service client is fetched and checked again before metadata is built
                    // with true and sent as an UploadAction with 1.
                    val deviceInfo = networking2.createMetadata(true)
                    networking2.runOnService(UploadAction(networking2, deviceInfo, 1))
                }
                when {
                    // Batch scheduling happens only when this flag is on, and the lookup passes
                    // null instead of a package name.
                    config.isFlagEnabled(null, FlagKeys.SGTM_UPLOAD_ENABLED) -> {
                        val store = outerClass1.store
                        MeasurementManager2.ensureCreated(store)
                        val store1 = store.hasFastUpload(context1.packageName, config.sgtmConfig)
                        val key = FlagKeys.UPLOAD_LATENCY
                        val pkg = context1.packageName
                        // When the store reports fast upload for this package, the delay is fixed
                        // at 1000 ms. Otherwise it is read from config for the package, so a
                        // config value of 5000 gives a 5000 ms minimum latency.
                        val delayMs = when {
                            store1 -> 1000L
                            else -> config.getLong(pkg, key)
                        }
                        MeasurementManager2.ensureInitialized(logger)
                        logger.verbose.logValue("[sgtm] Scheduling batch upload with minimum latency in millis", delayMs)
                        val scheduler1 = outerClass1.uploadScheduler
                        MeasurementManager2.ensureNotNull(scheduler1)
                        scheduler1.schedule(delayMs)
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 20
            20 -> {
                val holder = target as BindingHolder
                val service = holder.instance as MeasurementManager2
                val scheduler = service.uploadScheduler
                MeasurementManager2.ensureNotNull(scheduler)
                // The flag value is cast to Long, so a null or non-Long value makes the cast throw
                // before anything is scheduled.
                scheduler.schedule(FlagKeys.UPLOAD_DELAY.get(null) as Long)
            }
// From app.tasks.TaskRunnable.run(), kind 21
            21 -> {
                val m = target as MeasurementManager2
                val s = m.store
                val config = m.triggerDispatcher
                MeasurementManager2.ensureCreated(s)
                s.checkOnWorkerThread()
                // Only a result of 1L leads to the trigger work; any other value, 0 included, just
                // logs a warning.
                when (s.checkTriggerEligibility()) {
                    1L -> {
                        MeasurementManager2.ensureStarted(config)
                        config.checkOnWorkerThread()
                        val worker = config.pendingJob
                        // Any pending job is cancelled before the new work starts, and a new
                        // Thread running BackgroundTask with 3 is started on each eligible run.
                        worker?.cancel()
                        MeasurementManager2.ensureStarted(config)
                        Thread(BackgroundTask(config, 3))
                            .start()
                    }
                    else -> {
                        val logger = m.logger
                        MeasurementManager2.ensureInitialized(logger)
                        logger.warning.log("registerTrigger called but app not eligible")
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 22
            22 -> {
                val drawable = target as AnimatedDrawable
                drawable.animate(true)
                // invalidateSelf() after animate(true) requests a redraw so the new animation
                // state is drawn.
                drawable.invalidateSelf()
            }
// From app.tasks.TaskRunnable.run(), kind 23
            23 -> {
                val adapter = target as CollectionPagerAdapter
                // stateSaved is cleared before fragment garbage collection is scheduled.
                adapter.stateSaved = false
                adapter.scheduleFragmentGc()
            }
// From app.tasks.TaskRunnable.run(), kind 24
            24 -> {
                val w = target as WakeLockGuard
                // The checks and releases run under w.lock, so they do not interleave with other
                // code that synchronizes on that lock.
                synchronized(w.lock) {
                    // When nothing is held, the branch neither logs nor releases.
                    if (w.isHeld()) {
                        Log.e("WakeLock", "${w.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        w.releaseAll()
                        // The second isHeld() check catches a lock that releaseAll() left held. In
                        // that case heldCount is forced to 1 and release() runs once more.
                        if (w.isHeld()) {
                            w.heldCount = 1
                            w.release()
                        }
                    }
                }
            }
// From app.tasks.TaskRunnable.run(), kind 25
            25 -> {
                val buffer = target as MediaBuffer
                // The same target must also be a PlaybackController, so both casts must succeed.
                val controller = buffer as PlaybackController
                // Each slot is reset with true. Session and format are nulled only for slots that
                // had a session, and that session is first released with the slot's own
                // dispatcher.
                controller.slots.forEach {
                    it.reset(true)
                    it.session?.let { handle ->
                        handle.release(it.dispatcher)
                        it.session = null
                        it.format = null
                    }
                }
                val tuple = controller.R
                // A null second field skips the release, while the third field is nulled in every
                // case.
                val extractor = tuple.second as SampleExtractor?
                if (extractor != null) {
                    extractor.release()
                    tuple.second = null
                }
                tuple.third = null
            }
// From app.tasks.TaskRunnable.run(), kind 26
            26 -> {
                val s = target as SyncedHolder
                synchronized(s.syncLock) {
                    // This runs under syncLock. A null item is skipped, and a non-null item of
                    // another type makes the cast throw.
                    val item = s.item as SyncedItem?
                    item?.refresh()
                }
            }
// From app.tasks.TaskRunnable.run(), kind 27
            27 -> {
                val view = target as DropDownView
                // hoverRunnable is cleared before the drawable state is recomputed.
                view.hoverRunnable = null
                view.drawableStateChanged()
            }
// From app.tasks.TaskRunnable.run(), kind 28
            28 -> {
                val v = target as SearchAutoComplete
                when {
                    // The keyboard is requested only while J is true, and J is cleared afterward,
                    // so a later run does nothing until J is set again.
                    v.J -> {
                        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(v, 0)
                        v.J = false
                    }
                }
            }
// From app.tasks.TaskRunnable, its constructors for kinds 15 and 16
    constructor(
        component: MeasurementComponent, flag: Boolean
    ) : this(15, component)

    /**
     * requireNonNull makes a null holder fail here, at construction, rather than later when run()
     * sets its pendingTask.
     */
    constructor(holder: SessionHolder) : this(16, Objects.requireNonNull(holder))
