// PlatformCompat, moved aside unchanged (as in the first commit) so that kind 16 (built with a clock:
// hasNoRecentBirthday, the birthday post's check) comes into the build: the interfaces of the other
// kinds (held nowhere), their members and the companion object. They go back into the class as what
// they name comes in. (s18: kind 25, DuckBottomNavigation's window insets listener, is in: its
// `padding.InsetsListener`, `InitialPadding` and `windowinsets.InsetsHolder` are Material's
// ViewUtils.OnApplyWindowInsetsListener and RelativePadding and WindowInsetsCompat.)
//
// The file's imports:
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import authfailure.AuthFailure
import authintent.AuthIntentFactory
import availability.Availability
import availability.ResultHandler
import cardshape.RoundedBackground
import cardshape.ShadowBackground
import cardview.CardHost
import checks.ArgumentChecks
import clock.ClockUtils
import config.ConfigHolder
import constraints.ConstraintsListener
import app.dispatch8.RoomDatabase
import app.ui.DateTimeUtils
import extractor.ExtractorSink
import extractor.ExtractorSource
import extractor.SeekTable
import extractor.TrackWriter
import extractor.UnseekableSeekTable
import factories.CollectionFactory
import frames.FrameCallback
import immutable.ImmutableCollections
import itemaction.ItemActionLambda
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.Callable
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import packing.PackedConstants
import text.ImageItem
import worker.ListenableWorkerResult

// PlatformCompat's header and supertypes:
open class PlatformCompat(@JvmField val kind: Int) :
    ListenableWorkerResult,
    ConstraintsListener,
    AuthIntentFactory,
    AuthFailure,
    ItemActionLambda,
    ExtractorSink,
    FrameCallback,
    ResultHandler {

// PlatformCompat's members of the other kinds:
    override fun openTrack(id: Int, type: Int): TrackWriter {
        throw UnsupportedOperationException()
    }

    override fun applySeekTable(seekTable: SeekTable) {
        throw UnsupportedOperationException()
    }

    fun setMaxElevation(host: CardHost, maxElevation: Float) {
        val background = host.background as RoundedBackground
        val view = host.view as CardView
        val useCompatPadding = view.useCompatPadding
        val preventCornerOverlap = view.preventCornerOverlap
        // Rebuilds the bounds and redraws only when a value changed, so repeated calls with the
        // same settings cost nothing.
        if (maxElevation != background.padding ||
            background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap
        ) {
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding no room is reserved for the shadow.
        if (!view.useCompatPadding) {
            host.setShadowPadding(0, 0, 0, 0)
            return
        }
        val current = host.background as RoundedBackground
        val elevation = current.padding
        val radius = current.radius
        // Rounding up keeps the padding at least as large as the computed shadow; for example, 2.1
        // becomes 3.
        val horizontalPadding = Math.ceil(
            ShadowBackground.calculateHorizontalPadding(elevation, radius, view.preventCornerOverlap).toDouble()
        ).toInt()
        val verticalPadding = Math.ceil(
            ShadowBackground.calculateVerticalPadding(elevation, radius, view.preventCornerOverlap).toDouble()
        ).toInt()
        host.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun onFailure(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exception)
    }

    override fun onConfig(config: ConfigHolder) {}

    override fun reset() {}

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            // Kind selects the class: 9 Cipher, 10 KeyFactory, 11 Mac, and any other value
            // Signature. A null provider uses the default provider lookup.
            9 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            10 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            11 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    override suspend fun checkAvailability(): Availability {
        return Availability.Allowed
    }

    override suspend fun requestAvailability(): Availability {
        return Availability.Allowed
    }

    override fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?,
    ): Boolean {
        // The literals are on the left, so null arguments simply return false.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun read(input: ExtractorSource): Long {
        return -1L
    }

    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun createSeekTable(): SeekTable {
        return UnseekableSeekTable(-9223372036854775807L)
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun startSeek(timeUs: Long) {}

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    fun scaleFor(value: Float): Float {
        return 1.0f
    }

    override fun finishTracks() {
        throw UnsupportedOperationException()
    }

    suspend fun <R> execute(
        db: RoomDatabase,
        cancellationSignal: CancellationSignal?,
        callable: Callable<R>,
    ): R {
        // Inside an open transaction the callable runs at once on the caller, with no switch of
        // context.
        if (db.isOpen() && db.inTransaction()) {
            return callable.call()
        }
        val context = getTransactionContext(db, false)
        return suspendCancellableCoroutine { continuation ->
            val job = db.coroutineScope.launch(context) {
                try {
                    continuation.resume(callable.call())
                } catch (exception: Throwable) {
                    continuation.resumeWithException(exception)
                }
            }
            // Cancelling the caller also cancels the signal and the launched job.
            continuation.invokeOnCancellation {
                cancellationSignal?.cancel()
                job.cancel()
            }
        }
    }

    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        callable: Callable<R>,
    ): R {
        if (db.isOpen() && db.inTransaction()) {
            return callable.call()
        }
        val context = getTransactionContext(db, inTransaction)
        return withContext(context) { callable.call() }
    }

    override fun release() {}

// PlatformCompat's companion object:
    companion object {
        @JvmField
        var instance: PlatformCompat? = null

        @JvmStatic
        val constantLong: Long
            get() {
                return PackedConstants.LONG_VALUE
            }

        @JvmStatic
        fun toBundleBytes(items: ImmutableCollections<ImageItem>, durationUs: Long): ByteArray {
            val bundles = ArrayList<Bundle>(items.size)
            for (item in items) {
                val bundle = item.toBundle()
                val bitmap = item.bitmap
                if (bitmap != null) {
                    val os = ByteArrayOutputStream()
                    // PNG is lossless, so the quality of 0 is ignored. The compress result is
                    // passed to checkState.
                    ArgumentChecks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, os))
                    @Suppress("DEPRECATION")
                    bundle.putByteArray(ImageItem.KEY_IMAGE, os.toByteArray())
                }
                bundles.add(bundle)
            }
            val parent = Bundle()
            // Keys "c" and "d" define the stored layout; renaming them changes the bytes produced.
            parent.putParcelableArrayList("c", bundles)
            parent.putLong("d", durationUs)

            val parcel = Parcel.obtain()
            parcel.writeBundle(parent)
            // The array is taken before recycle, because the parcel must not be used afterwards.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun createLinePath(centerX: Float, centerY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(centerX, centerY)
            path.lineTo(endX, endY)
            return path
        }

        /** Packs four 15-bit components into one long, with the sign bit set. */
        @JvmStatic
        fun packFourComponents(centerX: Int, centerY: Int, radius: Int, progress: Int): Long {
            // Each value is masked to 0..32767, so a value of -1 is stored as 32767. For example,
            // (1, 2, 3, 4) packs as 1 | 2 shl 15 | 3 shl 30 | 4 shl 45 | 1 shl 63. The set top bit
            // means the result is never 0.
            var result: Long = 0
            result = result or (centerX and 0x7FFF).toLong()
            result = result or (
                    (centerY and 0x7FFF).toLong() shl 15)
            result = result or (
                    (radius and 0x7FFF).toLong() shl 30)
            result = result or (
                    (progress and 0x7FFF).toLong() shl 45)
            result = result or (1L shl 63)
            return result
        }

        /** Reads the 15-bit component at [shift] from a value built by [packFourComponents]. */
        @JvmStatic
        fun extractPacked(shift: Int, encoded: Long): Int {
            // Shift is a component index from 0 to 3, multiplied by 15. The arithmetic shift
            // copies the sign bit down and the 0x7FFF mask removes it. For example, index 1 of the
            // packed (1, 2, 3, 4) gives 2.
            return (encoded shr shift * 15).toInt() and (1 shl 15) - 1
        }

        @JvmStatic
        fun resolveColors(context: Context): IntArray {
            val colorsList: List<Int> = CollectionFactory.toList(HomepageFragment.duckColors)
            // Color ints come back in the same order as the ids in duckColors.
            val listOfColors = colorsList.map { context.getColor(it) }
            return listOfColors.toIntArray()
        }
    }
