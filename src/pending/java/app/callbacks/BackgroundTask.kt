/*
 * Wraps one deferred job in a Runnable that holds four untyped slots and an integer kind; run
 * casts the slots by kind and does that job. The jobs are gated submission to a parallel
 * collector, building media items once all bitmap futures finish, library subscribe and
 * unsubscribe, notification and command hand-off to a main executor, resolving an item and then
 * signalling a flag, a guarded listener call that settles a result, audio-track release, writing
 * crash metadata, and filling the homepage header. Each secondary constructor puts its arguments
 * into fixed slots, and each kind expects fixed types in fixed slots. A wrong pairing fails with a
 * ClassCastException inside run. The task keeps no mutable state of its own; counters, flags,
 * locks and maps all belong to the objects passed in.
 */
package app.callbacks

import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.fragment.app.v0_2
import androidx.media3.session.b_2
import androidx.media3.session.c_2
import app.audiosink.CollationUtils
import app.audiosink.SinkConfig
import app.auth.ParallelCollector
import app.privovan.result.Result
import app.privovan.result.Success
import app.collect.ImmutableCollections
import app.control.ListenableResult
import app.control.ResultFuture
import app.control.SettableResult
import app.crashstore.MetadataStore
import app.dispatch2.TaskDispatcher
import app.dispatch8.ResultFutures
import app.homebinding.HomepageBinding
import app.homemodel.HomepageContent
import app.imageloading.ImageLoaders
import app.imageloading.RealImageLoader
import app.media.ImageRequestBuilder
import app.media.ImageRequests
import app.playback.MediaEntry
import app.sync.SyncRepository
import app.system.ConfettiParties
import app.targets.ToolbarImageListener
import app.transforms.DrawableFactory
import app.ui.DrawableLoader
import app.util.ConditionFlag
import app.util.DispatchRunnable
import app.util.ErrorCallback
import app.util.FeatureFlagLambda
import com.google.android.gms.internal.measurement.j5_2
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import coil3.request.target

/**
 * The roles of first to fourth change with kind, and kind alone picks the branch in run. Values 0
 * to 10 have their own branches, and any other value falls through to the homepage branch.
 */
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind-1 task: the counter goes in first, the entries in second, the futures list in
     * third and the result to complete in fourth.
     */
    constructor(
        stub: Carousel?,
        counter: AtomicInteger?,
        items: ImmutableCollections?,
        futures: ArrayList<*>?,
        out: SettableResult?,
    ) : this(counter, items, futures, out, 1)

    /**
     * Each branch casts the slots again, so a slot that holds a different type throws only when
     * this runs.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val u = this.first as ParallelCollector
                val ab = this.second as AtomicBoolean
                // The four-argument constructor at the end stores the listener in fourth and the
                // finished flag in third. That is the reverse of its parameter order, and these
                // casts depend on it.
                val g = this.fourth as ConstraintsListener?
                val ab1 = this.third as AtomicBoolean

                // The flag check and the submit happen together under the collector's lock, so
                // nothing else holding that lock can flip the first flag between them. A set first
                // flag skips the submit and only raises the second flag.
                synchronized(u.lock) {
                    if (!ab.get()) {
                        u.submit(g)
                    } else {
                        ab1.set(true)
                    }
                }
            }
            1 -> {
                val counter = this.first as AtomicInteger
                val iToUriMap = this.second as ImmutableCollections
                val value = this.third as ArrayList<*>

                val out = this.fourth as SettableResult

                // Each finished bitmap future runs one of these tasks with the same counter. Only
                // the run whose increment reaches the entry count builds the list. With 3 entries,
                // the first two runs see 1 and 2 and do nothing, and the third sees 3 and
                // completes out.
                if (counter.incrementAndGet() == iToUriMap.size) {
                    // All futures are done, compute the list of MediaItems in order.
                    val mediaItems = ArrayList<Any?>()
                    // Walking by index keeps the output in entry order, whatever order the futures
                    // finished in.
                    for (index in value.indices) {
                        var bitmap: Bitmap? = null
                        // A null future, or one that was cancelled or failed, leaves bitmap null.
                        // The entry is still added, so the list always has one element per index.
                        val bitmapFuture = value[index] as ListenableResult?
                        if (bitmapFuture != null) {
                            try {
                                bitmap = ResultFutures.getDone(bitmapFuture) as Bitmap?
                            } catch (e: CancellationException) {
                                FeatureFlagLambda.warn("MLSLegacyStub", "Failed to get bitmap", e)
                            } catch (e: ExecutionException) {
                                FeatureFlagLambda.warn("MLSLegacyStub", "Failed to get bitmap", e)
                            }
                        }
                        mediaItems.add(c_2.a(iToUriMap.get(index) as MediaEntry?, bitmap))
                    }
                    out.complete(mediaItems)
                }

            }

            2 -> {
                val session = this.first as Carousel
                val request = this.second as MediaCommand?
                val playItems = this.third as Bundle?
                val parentId = this.fourth as String?

                val librarySession = session.librarySession

                // The library session is touched only when the connected controllers report
                // command code 50001 as available. Otherwise the task has no effect.
                if (session.connectedControllers.isCommandAvailable(request, 50001)) {
                    c_2.i(librarySession.extras, playItems)
                    librarySession.subscribe(request, parentId)
                }

            }
            3 -> {
                val session = this.first as PlayerSession
                val future = this.second as ResultFuture?
                val command = this.third as MediaCommand
                val holder = this.fourth as String?

                val result = PlayerSession.resultOrNull(future) as ByteChannelHolder?
                if (result == null || result.resultCode != 0) {
                    // A missing result or a nonzero result code undoes the subscription. The pair
                    // is removed from both the controller map and the parent map, so the two maps
                    // stay consistent.
                    val callback = command.callback
                    session.subscribedControllers.remove(holder, command)
                    session.subscribedParents.remove(callback, holder)
                }
            }

            4 -> {

                val b2 = this.first as NotificationSessionManager
                val m1 = this.second as MediaSessionHandle?
                val layout = this.third as ImmutableCollections?
                val g = this.fourth as ProviderCallback?

                val provider = b2.notificationProvider
                val actionFactory = b2.actionFactory
                // The provider builds its result here, on whatever thread runs this task. Handling
                // of that result is then posted to the manager's main executor as a kind-7
                // dispatch.
                val future = (provider as b_2).b(m1, layout, actionFactory, g)
                b2.mainExecutor.execute(DispatchRunnable(b2, m1, future, 7))
            }
            5 -> {
                // This kind is built by the five-argument constructor, which stores manager,
                // command, args and controller in that order.
                val b2 = this.first as NotificationSessionManager
                val m1 = this.second as String?
                val args = this.third as Bundle?
                val h = this.fourth as EmptyMap?

                b2.mainExecutor.execute(DispatchRunnable(b2, h, m1, args))
            }
            6 -> {

                val session = this.first as Carousel
                @Suppress("UNCHECKED_CAST")
                val mediaItem = this.second as AtomicReference<Any?>
                val request = this.third as MediaCommand?
                val h = this.fourth as ConditionFlag

                // The reference is written before the flag opens. A thread released by open
                // therefore reads the resolved item, not the old value.
                mediaItem.set(session.itemResolver.resolve(request))
                h.open()
            }
            7 -> {

                val session = this.first as PlayerSession
                val future = this.second as SettableResult
                val listener = this.third as ErrorCallback
                val iterator = this.fourth as ListenableResult?


                if (session.isReleased()) {
                    // A released session settles the future with null and skips the listener. On a
                    // live session, any Throwable from the listener fails the future instead of
                    // escaping run.
                    future.complete(null)
                } else {
                    try {
                        listener.accept(iterator)
                        future.complete(null)
                    } catch (error: Throwable) {
                        future.fail(error)
                    }
                }
            }
            8 -> {

                val session = this.first as PlayerSession
                val listener = this.second as ControllerTask
                val request = this.third as MediaCommand?
                val items = this.fourth as List<*>?

                if (!session.isReleased()) {
                    // The listener gets the session's owner together with the request and items,
                    // and only while the session is not released.
                    listener.execute(session.owner, request, items)
                }

            }
            9 -> this.releaseTrack()
            10 -> {

                val repository = this.first as SyncRepository
                val id = this.second as String?
                @Suppress("UNCHECKED_CAST")
                val keyMap = this.third as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val deleteMap = this.fourth as List<Any?>

                // Each of the three writes happens only when its input is present: a non-null user
                // id, a non-empty key map, and a non-empty rollout list. Empty input writes
                // nothing.
                val dao = repository.metadataStore as MetadataStore

                @Suppress("UNCHECKED_CAST")
                val pos = repository.userId as AtomicMarkableReference<Any?>

                if (pos.reference as String? != null) {
                    dao.writeUserId(id, pos.reference as String?)
                }

                if (keyMap.isNotEmpty()) {
                    // Keys are always written with the flag false.
                    dao.writeKeys(id, keyMap, false)
                }

                if (deleteMap.isNotEmpty()) {
                    dao.writeRollouts(id, deleteMap)
                }
            }
            else -> {


                val homepageFragment = this.first as HomepageFragment
                val templatesList = this.second as List<*>?
                val binding = this.third as HomepageBinding
                val result = this.fourth as Result?


                homepageFragment.items = templatesList

                // Only the discover page type gets the header image and confetti. For other types,
                // only items is updated.
                if (homepageFragment.pageType.isDiscover()) {

                    val toolbar = binding.heroToolbar
                    // The discover branch requires the result to be a Success holding
                    // HomepageContent; any other Result throws here.
                    val success = result as Success
                    val headerImage = (success.value as HomepageContent).headerImage
                    val titleDrawable = R.drawable.donald_duck_title
                    val scaleType = ImageView.ScaleType.CENTER
                    // The centred title drawable is shown at once. It is what stays visible when
                    // no header image exists or the image request does not succeed.
                    toolbar.showImage(DrawableLoader.load(toolbar.context, titleDrawable), scaleType)
                    if (headerImage != null) {
                        val imageView = toolbar.binding.heroImage
                        val imageLoader = ImageLoaders.get(imageView.context)
                        val builder = ImageRequestBuilder(imageView.context)
                        builder.data = headerImage
                        builder.target(imageView)
                        // The title drawable serves as placeholder and fallback and is also given
                        // to the listener with its scale type. Every outcome of the request
                        // therefore has an image to show.
                        builder.placeholder = DrawableFactory(titleDrawable, 6)
                        ImageRequests.fallback(builder, titleDrawable)
                        builder.listener = ToolbarImageListener(toolbar, titleDrawable, scaleType, titleDrawable, scaleType)
                        val request = builder.build()
                        (imageLoader as RealImageLoader).enqueue(request)
                    }

                    // Confetti starts only when the content asks for it and both further checks
                    // pass. It is skipped when binding2 is null at this point.
                    if ((success.value as HomepageContent).hasConfettis && homepageFragment.t() && !j5_2.n(homepageFragment.O())) {
                        val currentBinding = homepageFragment.binding2
                        if (currentBinding != null) {
                            currentBinding.confettiView.start(ConfettiParties.create(homepageFragment.O()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 9: flush and release run in try, and the finally block always runs the follow-up, even
     * when release throws. The handler is dereferenced only when a listener is present, and the
     * post happens only while the handler's thread is alive.
     */
    private fun releaseTrack() {
        val track = this.first as AudioTrack
        val listener = this.second as v0_2?
        val handler = this.third as Handler?
        val config = this.fourth as SinkConfig?
        try {

            track.flush()
            track.release()

        } finally {
            if (listener != null && handler!!.looper.thread.isAlive) {
                handler.post(TaskDispatcher(listener, config, 23))
            }
            synchronized(CollationUtils.releaseLock) {
                // The shared count tracks releases still in flight. It is decremented under the
                // shared lock so that concurrent releases count correctly. With two in flight, the
                // first drops it to 1, and the second drops it to 0, shuts down the release
                // executor and clears it.
                if (--CollationUtils.pendingReleaseCount == 0) {
                    CollationUtils.releaseExecutor.shutdown()
                    CollationUtils.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Kind 5 stores manager, command, args and controller.
     */
    constructor(
        manager: NotificationSessionManager?,
        session: MediaSessionHandle?,
        command: String?,
        args: Bundle?,
        controller: EmptyMap?,
    ) : this(manager, command, args, controller, 5)

    /**
     * Kind 0 stores the finished flag third and the listener fourth, matching the casts in run.
     */
    constructor(
        collector: ParallelCollector?,
        cancelled: AtomicBoolean?,
        listener: ConstraintsListener?,
        finished: AtomicBoolean?,
    ) : this(collector, cancelled, finished, listener, 0)
}
