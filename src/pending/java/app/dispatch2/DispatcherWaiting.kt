package app.dispatch2

// Dispatcher: its header (the interfaces it implements) and every member but kind, target and the
// (kind), (kind, target) and () constructors, moved here unchanged: they name classes outside the
// build (shortened library names, comics/, interactions/, state/...). They go back into the class
// as what they name comes in. Its imports were:
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.media.browse.MediaBrowser
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.scroll.y1_2
import tagmanager.r0_2
import tagmanager.v_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.tasks.Tasks
import comics.ComicByIdBlock
import comics.ComicFlowBlock
import comics.ComicFlowCombiner
import comics.ComicFlowType
import comics.ComicStateBlock
import comics.ComicStateFlow
import config.ComicConfig
import dk.u_2
import domain.Comic
import domain.Interactivity
import errors.ErrorMapper
import app.compose.content.g2_2
import flows.EmitAllBlock
import app.comic.store.InteractionEntity
import interactions.InteractionQuery
import app.comic.store.InteractionRepository
import interactions.Interactions
import interactions.SaveInteractionsBlock
import kotlinx.coroutines.flow.Flow
import `is`.h_2
import `is`.l0_2
import `is`.s_2
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.NoWhenBranchMatchedException
import mappers.PageMapper
import net.lingala.zip4j.exception.ZipException
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity
import sources.ComicsDataSource
import state.FailedState
import state.LoadState
import state.LoadedState
import storage.StorageLocation
import transforms.FlowTransform
import u4.t_2
import u4.u1_2
import u4.x1_2

// Dispatcher header:
class Dispatcher : bt.b_2, j4, t_2, dk.p_2, d0.k, k3.r_2, nb.i_2, pe.f_2, pe.c_2 {

    /**
     * kind 21 selects the first branch of l.
     */
    constructor(controller: fh.m_2, name: String) {
        kind = 21
        target = controller
    }

    /**
     * target must be a CountDownLatch; each call releases one count.
     */
    override fun A(task: pe.g_2) {
        (target as CountDownLatch).countDown()
    }

    fun setShader(shader: Shader) {
        target = shader
    }

    /**
     * Missing interactive is treated the same as false.
     */
    fun toComic(response: ComicResponse): Comic {
        val id = response.id
        val title = response.title
        val thumbnailUrl = response.thumbnailUrl
        val totalMediaSize = response.totalMediaSize
        val pages = response.pages
        val list = pages.map { page ->
            val path = (target as StorageLocation).directory().path
            PageMapper.toPage(page, path)
        }
        val subtitle = response.subtitle
        val description = response.description
        val interactive = response.interactive
        val interactivity = if (interactive != null) {
            if (interactive) Interactivity.BOTH else Interactivity.NONE
        } else {
            Interactivity.NONE
        }
        // Comic takes thumbnailUrl before title.
        return Comic(id, thumbnailUrl, totalMediaSize, title, subtitle, description, interactivity, list)
    }

    fun onPermanentFailure(hit: ce.i_2) {
        val store = target as v_2
        val hitId = hit.a
        store.c(arrayOf(hitId.toString()))
        r0_2.u("Permanent failure dispatching hitId: $hitId")
    }

    fun register(key: String, callable: Callable<*>) {
        (target as HashMap<String, Callable<*>>)[key] = callable
    }

    /**
     * A zero first-send time means this is the hit's first failure, so it is stamped with the
     * current time. If the stamp cannot be written, the hit is deleted. If the database cannot be
     * opened, nothing changes.
     */
    fun onTransientFailure(hit: ce.i_2) {
        val store = target as v_2
        val firstSendTime = hit.b
        val hitId = hit.a
        if (firstSendTime == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            val database: SQLiteDatabase? = store.d("Error opening database for getNumStoredHits.")
            if (database != null) {
                val values = ContentValues()
                values.put("hit_first_send_time", currentTimeMillis)
                try {
                    database.update("gtm_hits", values, "hit_id=?", arrayOf(hitId.toString()))
                    return
                } catch (e: SQLiteException) {
                    r0_2.x("Error setting HIT_FIRST_DISPATCH_TIME for hitId " + hitId + ": " + e.message)
                    store.c(arrayOf(hitId.toString()))
                    return
                }
            }
        } else {
            // Hits first sent more than four hours ago are dropped.
            if (firstSendTime + 14400000L < System.currentTimeMillis()) {
                store.c(arrayOf(hitId.toString()))
                r0_2.u("Giving up on failed hitId: $hitId")
            }
        }
    }

    override fun G(view: View, insets: x1_2): x1_2 {
        val impl: u1_2 = insets.a
        val layout = target as CoordinatorLayout
        // Work and the relayout happen only when the insets differ from the ones already stored.
        if (!Objects.equals(layout.R_2, insets)) {
            layout.R_2 = insets
            val drawStatusBarBackground = insets.d() > 0
            layout.S = drawStatusBarBackground
            // The layout draws only when it has a status bar background or its own background.
            layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
            if (!impl.o()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val childAt = layout.getChildAt(i)
                    val viewCompatCache = u4.r0_2.a
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as d4.e_2).a != null && impl.o()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Reads a key/value map from column 0 and column 1 of the provider's rows; on duplicate keys
     * the later row wins. A missing client, null cursor, RemoteException or incomplete read all
     * give an empty map, never a partial one.
     */
    override fun a(): Any {
        val loader = target as h4_2
        val contentResolver: ContentResolver = loader.a
        val uri: Uri = loader.b
        val contentProviderClient: ContentProviderClient? = contentResolver.acquireUnstableContentProviderClient(uri)
        if (contentProviderClient == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return Collections.EMPTY_MAP
        }
        try {
            val query: Cursor? = contentProviderClient.query(uri, h4_2.j, null, null, null)
            if (query == null) {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                return Collections.EMPTY_MAP
            }
            val values: Map<*, *> = try {
                val count = query.count
                if (count == 0) {
                    Collections.EMPTY_MAP
                } else {
                    val map: MutableMap<String?, String?> =
                        if (count <= 256) v.f_2(
                            count
                        ) else HashMap(count, 1.0f)
                    while (query.moveToNext()) {
                        map[query.getString(0)] = query.getString(1)
                    }
                    // Stopping before the end means the provider died mid-read, so the partly
                    // filled map is dropped.
                    if (query.isAfterLast) {
                        map
                    } else {
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                        Collections.EMPTY_MAP
                    }
                }
            } catch (th: Throwable) {
                // Closes the cursor before rethrowing, keeping any close error as a suppressed
                // exception.
                try {
                    query.close()
                } catch (closeError: Throwable) {
                    th.addSuppressed(closeError)
                }
                throw th
            }
            query.close()
            return values
        } catch (e: RemoteException) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
            return Collections.EMPTY_MAP
        } finally {
            // Runs on every path, including the early empty-map returns.
            contentProviderClient.release()
        }
    }

    /**
     * With E=3, F=6, G=9: 2 stays 2, 4 becomes 3, 10 becomes 8, and anything above 10 becomes 9.
     */
    override fun c(i: Int): Int {
        val g2 = target as g2_2
        // Each boundary passed shifts the position back by one more.
        if (i <= g2.E - 1) {
            return i
        }
        if (i <= g2.F - 1) {
            return i - 1
        }
        val last = g2.G
        if (i <= last + 1) {
            return i - 2
        }
        return last
    }

    override fun d(): Any? {
        val type = target as Class<*>
        try {
            return u_2.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    /**
     * kind 10 animates against a y.u_2 target. Any other kind uses a y.i_2 target and a magnitude
     * signed by velocity, so offset -30 with velocity 500 gives 30.
     */
    fun animateFling(
        scope: y1_2,
        offset: Float,
        velocity: Float,
        onProgress: bp.k,
        continuation: d0.e_2
    ): Any? {
        return when (kind) {
            10 -> {
                d0.j_2.a(scope, offset, y.c_2.b(0.0f, velocity, 28), target as y.u_2, onProgress, continuation)
            }
            else -> {
                val animationState: y.j_2 = y.c_2.b(0.0f, velocity, 28)
                val abs = Math.abs(offset)
                d0.j_2.b(scope, Math.signum(velocity) * abs, offset, animationState, target as y.i_2, onProgress, continuation)
            }
        }
    }

    fun createSession(): gi.f_2 {
        return gi.f_2(target as gi.e_2?)
    }

    /**
     * owner.c(true) and the lookup run together under store.L. Returns null when no entry is
     * found.
     */
    fun fetchCachedItem(): bb.g_2? {
        val owner = target as bb.a_2
        val store = owner.H as bb.e_2
        val entry: bb.c_2? = synchronized(store.L) {
            owner.c(true)
            store.j((owner.G as bb.b_2).a)
        }
        if (entry != null) {
            return bb.g_2(entry)
        }
        return null
    }

    /**
     * XORs bytes in place over [startIndex, startIndex + len). The engine's next value is read
     * before the decrypted byte is fed back through engine.b, and that order must stay so each
     * byte decrypts against the state left by the one before it. Only negative arguments are
     * rejected; a range past the array end throws ArrayIndexOutOfBoundsException part-way, leaving
     * earlier bytes already changed.
     */
    @Throws(ZipException::class)
    override fun h(bytes: ByteArray, startIndex: Int, len: Int): Int {
        val engine = target as dt.b_2
        if (startIndex < 0 || len < 0) {
            throw ZipException("one of the input parameters were null in standard decrypt data")
        }
        for (i in startIndex until startIndex + len) {
            val b = (((bytes[i].toInt() and 0xff) xor engine.a().toInt()) and 0xff).toByte()
            engine.b(b)
            bytes[i] = b
        }
        return len
    }

    /**
     * Shows only the error view, resets the reader, and wires retry to the view model.
     */
    override fun i(error: nb.e_2) {
        val activity = target as PrivoVanQrCodeActivity
        activity.binding?.qrCodeView?.visibility = View.GONE
        activity.binding?.infoView?.visibility = View.GONE
        activity.binding?.errorView?.visibility = View.VISIBLE
        activity.binding?.readerView?.apply {
            model.H = 1.0f
            model.f()
            viewer.w()
        }
        activity.binding?.let { binding ->
            ErrorView.show(
                binding.errorView,
                ErrorMapper.toErrorState(FailedState(null), activity),
                activity.viewModel::onRetryClicked
            )
        }
    }

    /**
     * Same shape as secondaryCombinedFlow; only the selectors differ (0 and 10 here, 1 and 11
     * there).
     */
    fun primaryCombinedFlow(): l0_2 {
        val source = target as ComicsDataSource
        val primary = source.primaryFlow()
        val primaryDetail = source.primaryDetailFlow()
        val emitter = EmitAllBlock(primaryDetail, null, 0)
        val detailFlow = c5.p_2(emitter)
        val transform = FlowTransform(2, null, 10)
        val transformed = s_2(transform, detailFlow)
        val combiner = ComicFlowBlock(this, null, 0)
        return l0_2(primary, transformed, combiner)
    }

    override fun k(f: Float, f2: Float): Float {
        return 0.0f
    }

    /**
     * kind 21 returns a task that completes when both steps complete. The other kind runs its
     * steps directly and returns an already completed task. Null settings skip sending and give a
     * task completed with null.
     */
    override fun l(value: Any?): pe.g_2 {
        return when (kind) {
            21 -> {
                val appSettings = value as nh.c_2?
                val controller = (target as fh.m_2).e
                val task: pe.g_2
                if (appSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    task = Tasks.forResult(null)
                } else {
                    task = Tasks.whenAll(fh.o_2.a(controller), controller.m.q(controller.e.a, null))
                }
                task
            }
            else -> {
                val appSettings = value as nh.c_2?
                val holder = target as z0.h_2
                val task: pe.g_2
                if (appSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                    task = Tasks.forResult(null)
                } else {
                    val controller = holder.G as fh.o_2
                    fh.o_2.a(controller)
                    controller.m.q(controller.e.a, null)
                    controller.q.d(null)
                    task = Tasks.forResult(null)
                }
                task
            }
        }
    }

    override fun m(f: Float): Float {
        return (target as z0.h_2).m(f)
    }

    fun secondaryCombinedFlow(): l0_2 {
        val source = target as ComicsDataSource
        val secondary = source.secondaryFlow()
        val secondaryDetail = source.secondaryDetailFlow()
        val emitter = EmitAllBlock(secondaryDetail, null, 1)
        val detailFlow = c5.p_2(emitter)
        val transform = FlowTransform(2, null, 11)
        val transformed = s_2(transform, detailFlow)
        val combiner = ComicFlowBlock(this, null, 1)
        return l0_2(secondary, transformed, combiner)
    }

    /**
     * controlDatabase selects query variants 1, 2 and 27 instead of 0, 3 and 28. An empty result
     * becomes null.
     */
    suspend fun fetchInteractions(id: String, controlDatabase: Boolean): Interactions {
        val repository = target as InteractionRepository
        val firstResult = if (controlDatabase) {
            r3.a_2.n(repository.database, true, true, InteractionQuery(id, repository, 1))
        } else {
            r3.a_2.n(repository.database, true, true, InteractionQuery(id, repository, 0))
        }
        val firstCollection = firstResult as Collection<*>
        val firstList = (if (firstCollection.isEmpty()) null else firstCollection) as List<*>?
        val secondResult = if (controlDatabase) {
            r3.a_2.n(repository.database, true, true, InteractionQuery(id, repository, 2))
        } else {
            r3.a_2.n(repository.database, true, true, InteractionQuery(id, repository, 3))
        }
        val secondCollection = secondResult as Collection<*>
        val secondList = (if (secondCollection.isEmpty()) null else secondCollection) as List<*>?
        val thirdResult = if (controlDatabase) {
            r3.a_2.n(repository.database, true, true, a0.f0_2(id, 27))
        } else {
            r3.a_2.n(repository.database, true, true, a0.f0_2(id, 28))
        }
        val thirdCollection = thirdResult as Collection<*>
        val thirdList = (if (!thirdCollection.isEmpty()) thirdCollection else null) as List<*>?
        return Interactions(firstList, thirdList, secondList)
    }

    /**
     * Sizes the QR view to the image's ratio, so a 300×150 image gives "2.0:1". The views are
     * shown even when container is null.
     */
    override fun p(result: nb.r_2) {
        val image = result.a
        val activity = target as PrivoVanQrCodeActivity
        val resources: Resources = activity.resources
        val drawable: Drawable = xa.m_2.c(image, resources)
        val minimumWidth = drawable.minimumWidth
        val minimumHeight = drawable.minimumHeight
        val container: ConstraintLayout? = activity.binding?.container
        if (container != null) {
            val binding = activity.binding
            if (binding != null) {
                val qrCodeView = binding.qrCodeView
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)
                // Match the view's aspect ratio to the loaded image.
                constraintSet.setDimensionRatio(qrCodeView.id, (minimumWidth.toFloat() / minimumHeight).toString() + ":1")
                constraintSet.applyTo(container)
            }
        }
        activity.binding?.qrCodeView?.visibility = View.VISIBLE
        activity.binding?.errorView?.visibility = View.GONE
        activity.binding?.infoView?.visibility = View.VISIBLE
    }

    override fun q(request: nb.j_2) {
    }

    /**
     * With E=3, F=6, G=9: 2 stays 2, 4 becomes 5, 9 becomes 11, and anything above 9 becomes 11.
     */
    override fun r(i: Int): Int {
        val g2 = target as g2_2
        // Each boundary passed shifts the position forward by one more.
        if (i < g2.E) {
            return i
        }
        if (i < g2.F) {
            return i + 1
        }
        if (i <= g2.G) {
            return i + 2
        }
        return g2.G + 2
    }

    fun getShader(): Shader? {
        return target as Shader?
    }

    /**
     * Ordinals 0 and 3 pass the secondary flow first into the combiner.
     */
    fun flowForType(type: ComicFlowType): ComicStateFlow {
        val source = target as ComicsDataSource
        val flow: Any = when (type.ordinal) {
            0 -> {
                val secondary = source.secondaryFlow()
                val primary = source.primaryFlow()
                l0_2(secondary, primary, ComicFlowCombiner(3, null, 1))
            }
            1 -> source.primaryFlow()
            2 -> source.secondaryFlow()
            3 -> {
                val secondaryCombined = secondaryCombinedFlow()
                val primaryCombined = primaryCombinedFlow()
                l0_2(secondaryCombined, primaryCombined, ComicFlowCombiner(3, null, 0))
            }
            4 -> primaryCombinedFlow()
            5 -> secondaryCombinedFlow()
            else -> throw NoWhenBranchMatchedException()
        }
        val defaults = ComicConfig.defaultValue
        return ComicStateFlow(flow as h_2, 0)
    }

    fun flowForId(id: String): c5.p_2 {
        val block = ComicByIdBlock(this, id, null, 0)
        return c5.p_2(block)
    }

    /**
     * The four writes run in this fixed order. Only SQLiteConstraintException is caught and
     * logged, with a null owner id when entries is empty. Any other exception propagates.
     */
    suspend fun saveInteractions(
        entries: ArrayList<*>,
        extraEntries: ArrayList<*>,
        linkedEntries: List<*>
    ) {
        val repository = target as InteractionRepository
        try {
            r3.a_2.m(c0.q_2(repository, entries, linkedEntries, null, 3), repository.database)
            r3.a_2.m(SaveInteractionsBlock(repository, entries, null, 2), repository.database)
            r3.a_2.m(SaveInteractionsBlock(repository, linkedEntries, null, 0), repository.database)
            r3.a_2.m(SaveInteractionsBlock(repository, extraEntries, null, 1), repository.database)
        } catch (e: SQLiteConstraintException) {
            val firstEntity = mo.r_2.F0(entries) as InteractionEntity?
            val ownerId = if (firstEntity != null) firstEntity.ownerId() else null
            qj0.d_2.a.l("Failed to save interactions for $ownerId")
        }
    }

    /**
     * Each parcel is rewound before reading and recycled afterwards, so callers must not reuse it.
     * A value that is neither a List nor a Parcel sends null.
     */
    fun sendResult(value: Any?) {
        val result = target as MediaBrowserService.Result<Any?>
        if (value is List<*>) {
            val list = ArrayList<MediaBrowser.MediaItem>(value.size)
            for (parcel in value as List<Parcel>) {
                parcel.setDataPosition(0)
                list.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            result.sendResult(list)
            return
        }
        if (value is Parcel) {
            value.setDataPosition(0)
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(value))
            value.recycle()
            return
        }
        result.sendResult(null)
    }

    fun onSuccess(value: Any?) {
        (target as ResultCallback).setResult(value)
    }

    fun onError(exception: Exception) {
        (target as ResultCallback).setException(exception)
    }

    fun setSessionSource(source: gi.e_2) {
        target = source
    }

    companion object {
        @JvmStatic
        fun combine(dispatcher: Dispatcher, previous: LoadState, current: LoadState, continuation: so.i_2): Any? {
            if (previous is LoadedState && current is LoadedState) {
                return dp.a_2.P(current, ComicStateBlock(previous, null, 1), continuation)
            }
            return dp.a_2.P(current, ComicStateBlock(previous, null, 0), continuation)
        }
    }
