/*
 * Gathers unrelated helpers behind one class with three untyped slots: media extraction, subtitle
 * timing, AES-CMAC and HMAC key building, view-binding delegation, window-layout tracking,
 * keyboard actions, little-endian reading, protobuf encoding and content loading. Each constructor
 * fills mFirst, mSecond and mThird with the objects one helper needs. The matching methods cast
 * those slots back, so calling a method meant for another constructor's layout can fail at a cast.
 * Some helpers need a call order: init before consume, createTracks before the SEI queue delivers
 * messages, and prepareExtractor before getPosition reports anything but -1. Several methods
 * overwrite slots to keep state between calls, such as the chosen extractor, the cached binding or
 * the updated Format.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.codec

import app.environment.BfmEnvironments
import app.cyvovia.ActionDispatcher
import app.environment2.EnvironmentStorage
import app.discover.DiscoverApi
import app.discover.mapper.ContentWithParamsLoader
import app.privovan.result.Failure
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import app.privovan.result.failureOf

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.SniffFailure
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.viewbinding.ViewBinding
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import com.airbnb.lottie.model.content.Mask

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Joiner
import com.google.common.base.MoreObjects
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.mac.internal.AesUtil
import com.google.crypto.tink.prf.Prf
import com.google.crypto.tink.subtle.Bytes
import com.google.crypto.tink.subtle.EngineFactory
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.ProtobufEncoder

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.name.ClassId

import app.coroutines.GenericSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.util.Zip4jUtil

import nl.garnolin.donaldduck.domain.homepage.Type

/**
 * Holds up to three values whose meaning depends on [useState]; each constructor
 * and member serves one of these uses.
 */
class PayloadHolder : ReadOnlyProperty<AppCompatActivity, ViewBinding?>, OnCompleteListener<Any?>, SectionPayloadReader, Subtitle, Prf {
    /**
     * Static helpers that need no instance. readFully and readIntLE back the instance method
     * readInt, and resolveEnvironmentKey reads the storage out of a holder passed in.
     */
    companion object {
        /**
         * Compares the count that Zip4jUtil.readFully reports against length and turns any
         * shortfall into a ZipException, so a caller never goes on with a half-filled buffer. For
         * example, a stream that ends after 3 of 4 requested bytes throws.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, buffer: ByteArray, length: Int) {
            if (Zip4jUtil.readFully(stream, buffer, 0, length) != length) {
                throw ZipException("Could not fill buffer")
            }
        }

        /**
         * Builds an Int from four bytes, least significant first, masking each with 0xFF so a
         * negative byte does not sign-extend over the higher bits. Bytes 01 02 03 04 give
         * 0x04030201, and a top byte of 0xFF gives a negative result; offset + 3 must lie inside
         * bytes.
         */
        @JvmStatic
        fun readIntLE(offset: Int, bytes: ByteArray): Int =
            bytes[offset].toInt() and 0xFF or (
                bytes[offset + 1].toInt() and 0xFF shl 8) or (
                bytes[offset + 2].toInt() and 0xFF shl 16) or (
                bytes[offset + 3].toInt() and 0xFF shl 24)

        /**
         * Same scheme for two bytes, so the result stays within 0..65535 and is never negative.
         * For example, bytes 34 12 give 0x1234, which is 4660.
         */
        @JvmStatic
        fun readShortLE(offset: Int, bytes: ByteArray): Int =
            bytes[offset].toInt() and 0xFF or (
                bytes[offset + 1].toInt() and 0xFF shl 8)

        /** Returns the production key of [type] in the production environment, else its acceptance key. */
        @JvmStatic
        suspend fun resolveEnvironmentKey(holder: PayloadHolder, type: Type): Any? {
            // The holder must store an EnvironmentStorage in mFirst, as the
            // EnvironmentStorage/DiscoverApi/dispatcher constructor does; for any other holder
            // this cast fails.
            val environmentStorage = holder.mFirst as EnvironmentStorage
            val environment = environmentStorage.getEnvironment()
            if (environment == BfmEnvironments.PRODUCTION) {
                return type.productionKey
            }
            return type.acceptanceKey
        }

    }

    /**
     * Fixed at construction. Only the list and string constructors branch on it, and toString
     * checks it. Constructors without a useState argument set their own value, such as 8 for the
     * view-binding delegate or 24 for the cue list.
     */
    @JvmField
    val useState: Int

    /**
     * First slot; its type depends on the constructor. getValue later replaces null here with the
     * inflated binding, and consume replaces the Format here when the subsample offset changes.
     */
    @JvmField
    var mFirst: Any? = null

    /**
     * Second slot. prepareExtractor writes the chosen extractor here, and init writes the
     * timestamp adjuster here.
     */
    @JvmField
    var mSecond: Any? = null

    /**
     * Third slot. prepareExtractor stores the latest input here, init stores the track output and
     * setKeySizeBytes stores the key size.
     */
    @JvmField
    var mThird: Any? = null

    /**
     * Leaves all three slots null. They are public fields, so a caller can fill them afterwards;
     * buildAesCmacParameters, for example, reads all three and throws if any is still null.
     */
    constructor(useState: Int) {
        this.useState = useState
    }

    /**
     * Sets only mFirst; the other two slots stay null.
     */
    constructor(useState: Int, first: Any?) {
        this.useState = useState
        mFirst = first
    }

    /**
     * Stores the three values in order. The key builders expect this layout: parameters first,
     * secret key bytes second, and the ID Int, or null, third.
     */
    constructor(first: Any?, second: Any?, third: Any?, useState: Int) {
        this.useState = useState
        mFirst = first
        mSecond = second
        mThird = third
    }

    /**
     * mFirst starts null, so the first getValue inflates through the function in mSecond, using
     * the inflater of the activity in mThird.
     */
    constructor(inflate: (LayoutInflater) -> ViewBinding, activity: AppCompatActivity) {
        useState = 8
        mSecond = inflate
        mThird = activity
    }

    /**
     * The list means different things depending on useState, and any value other than 26 takes the
     * mask branch.
     */
    constructor(useState: Int, list: List<*>) {
        this.useState = useState
        when (useState) {
            // For 26 the list holds caption Formats that createTracks reads by index. The
            // TrackOutput array starts with null entries and createTracks fills it. The queue's
            // callback reads mSecond when it runs, not when the lambda is made, so it sees outputs
            // added later.
            26 -> {
                mFirst = list
                mSecond = arrayOfNulls<TrackOutput>(list.size)
                mThird = ReorderingSeiMessageQueue { presentationTimeUs, seiBuffer ->
                    CeaUtil.consume(presentationTimeUs, seiBuffer, mSecond as Array<TrackOutput>)
                }
            }
            else -> {
                // Every element must be a Mask. The path animation and opacity animation of mask i
                // land at index i of mFirst and mSecond, so three masks give two lists of three.
                mThird = list
                mFirst = ArrayList<Any?>(list.size)
                mSecond = ArrayList<Any?>(list.size)
                for (index in list.indices) {
                    val maskAnimations = mFirst as ArrayList<Any?>
                    val maskPath = (list[index] as Mask).maskPath
                    maskAnimations.add(maskPath.createAnimation())
                    val opacity = (list[index] as Mask).opacity
                    (mSecond as ArrayList<Any?>).add(opacity.createAnimation())
                }
            }
        }
    }

    /**
     * mFirst is read by resolveEnvironmentKey, and the dispatcher in mThird runs both attempts of
     * load(key, parameters).
     */
    constructor(environmentStorage: EnvironmentStorage, service: DiscoverApi, dispatcher: CoroutineDispatcher) {
        useState = 15
        mFirst = environmentStorage
        mSecond = service
        mThird = dispatcher
    }

    /**
     * mThird holds a Kotlin Lazy built from an ActionDispatcher that is given this holder. The
     * no-argument load switches to the dispatcher in mSecond.
     */
    constructor(context: Context, dispatcher: CoroutineDispatcher) {
        useState = 5
        mFirst = context
        mSecond = dispatcher
        mThird = lazy(ActionDispatcher(18, this))
    }

    /**
     * Three scratch buffers of 2, 4 and 8 bytes that are reused on every read rather than
     * allocated each time. readInt uses the 4-byte one in mSecond and readLongLE uses the 8-byte
     * one in mThird.
     */
    constructor() {
        useState = 4
        mFirst = ByteArray(2)
        mSecond = ByteArray(4)
        mThird = ByteArray(8)
    }

    /**
     * Every element must be a WebvttCueInfo. An empty list gives empty arrays, so
     * getEventTimeCount returns 0 and getNextEventTimeIndex returns -1.
     */
    constructor(cues: ArrayList<*>) {
        useState = 24
        // The cue list is copied, so later changes to the argument do not reach getCues.
        mFirst = Collections.unmodifiableList(ArrayList(cues))
        // Cue i's start lands at times[2i] and its end at times[2i + 1]. getCues relies on this pairing.
        mSecond = LongArray(cues.size * 2)
        for (index in cues.indices) {
            val cueWithTiming = cues[index] as WebvttCueInfo
            val start = index * 2
            val times = mSecond as LongArray
            times[start] = cueWithTiming.startTimeUs
            times[start + 1] = cueWithTiming.endTimeUs
        }
        val times = mSecond as LongArray
        // Sorting a copy keeps the pairs in mSecond intact. For cues (0,5) and (2,3), mSecond is
        // [0,5,2,3] and mThird is [0,2,3,5], which getNextEventTimeIndex, getEventTime and
        // getEventTimeCount index.
        val sortedTimes = Arrays.copyOf(times, times.size)
        mThird = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * With any value other than 27, text becomes the sample MIME type of a Format in an MPEG-TS
     * container. init announces that Format and consume updates it.
     */
    constructor(text: String, useState: Int) {
        this.useState = useState
        when (useState) {
            27 -> {
                mSecond = MoreObjects.toStringHelper(text)
                // mSecond and mThird start as the same helper; it prints text{value, value...}.
                mThird = mSecond
                mFirst = text
            }
            else -> {
                mFirst = Format.Builder().setContainerMimeType("video/mp2t").setSampleMimeType(text).build()
            }
        }
    }

    /**
     * The key must be 16 or 32 bytes. A 24-byte key, for example, throws with "invalid key size
     * 192". The FIPS check comes after the key spec is stored, but it still aborts construction.
     */
    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        useState = 12
        val length = key.size
        if (length != 16 && length != 32) {
            val message = String.format(
                "invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                length * 8
            )
            throw InvalidAlgorithmParameterException(message)
        }
        val spec = SecretKeySpec(key, "AES")
        mFirst = spec
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding")
        cipher.init(1, spec)
        // Derive the two CMAC subkeys from the encrypted zero block.
        val subKey1 = AesUtil.dbl(cipher.doFinal(ByteArray(16)))
        mSecond = subKey1
        // By the CMAC construction, mSecond is the first subkey, which compute applies to a final
        // full block. mThird is its doubling, which compute applies to a padded final block.
        mThird = AesUtil.dbl(subKey1)
    }

    /**
     * outer may be another holder of this same layout, so holders can form a chain. In the shown
     * code only getClassifierDescriptor reads any of it back.
     */
    constructor(classifierDescriptor: ClassifierDescriptorWithTypeParameters, arguments: List<*>, outer: PayloadHolder?) {
        useState = 14
        mFirst = classifierDescriptor
        mSecond = arguments
        mThird = outer
    }

    /**
     * Stores a parameter index range, per-parameter lists and the target method, in that slot
     * order.
     */
    constructor(argumentRange: IntRange, unboxParameters: Array<List<*>>, method: Method) {
        useState = 6
        mFirst = argumentRange
        mSecond = unboxParameters
        mThird = method
    }

    /**
     * Snapshots state.value into mThird at construction. hasChanged compares the live value
     * against this snapshot and then asks the parent in mSecond.
     */
    constructor(state: State<*>, parent: PayloadHolder?) {
        useState = 7
        mFirst = state
        mSecond = parent
        mThird = state.value
    }

    /**
     * The ReentrantLock guards the WeakHashMap of last layouts per activity. Because the keys are
     * weak, an entry can vanish once its activity is no longer referenced elsewhere.
     */
    internal constructor(windowBackend: SidecarWindowBackend) {
        useState = 17
        mFirst = windowBackend
        mSecond = ReentrantLock()
        mThird = WeakHashMap<Activity, WindowLayoutInfo>()
    }

    /**
     * First removes every pending callback and message from the Handler in mFirst, since a null
     * token matches all of them. Success is checked before cancellation; a canceled task cancels
     * the token source in mThird and leaves the completion source untouched.
     */
    override fun onComplete(task: Task<Any?>) {
        (mFirst as Handler).removeCallbacksAndMessages(null)
        val completionSource = mSecond as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
            return
        }
        if (task.isCanceled) {
            (mThird as CancellationTokenSource).cancel()
            return
        }
        val exception = task.exception
        completionSource.setException(exception!!)
    }

    /** Runs the request once and retries it a single time when it failed with an [HttpErrorType] error. */
    // (The first run looks the post up by id ([key]), the second by code.)
    suspend fun load(key: String, parameters: Map<String, String>): Any? {
        // Both attempts run on the dispatcher in mThird, and each builds a new
        // ContentWithParamsLoader that is handed this holder.
        val dispatcher = mThird as CoroutineDispatcher
        val result = withContext(dispatcher) { ContentWithParamsLoader(0, this@PayloadHolder, key, parameters).load() } as Result<*>
        // Anything other than a Failure whose errorType is an HttpErrorType is returned at once.
        // This covers success, loading and failures of other error types.
        if (result !is Failure || result.errorType !is HttpErrorType) {
            return result
        }
        // The second result is returned as it comes, whether it succeeded or failed again.
        return withContext(dispatcher) { ContentWithParamsLoader(1, this@PayloadHolder, key, parameters).load() }
    }

    /** Kind 5: the reading preferences' keepScreenAwake (GenericSuspendLambda kind 11), read on the holder's dispatcher. */
    suspend fun load(): Any? = withContext(mSecond as CoroutineDispatcher, GenericSuspendLambda(this, null, 11) as suspend CoroutineScope.() -> Any?)

    /**
     * mThird must already hold a Typeface, put there through the three-value constructor or the
     * public field.
     */
    fun getTypeface(): Typeface {
        return mThird as Typeface
    }

    /** Sniffs the stream with each available extractor and hands the output to the one that accepts it. */
    fun prepareExtractor(
        dataReader: DataReader,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ExtractorOutput
    ) {
        // The input starts reading at position. Storing it in mThird on every call is what lets
        // getPosition follow the newest input.
        val input = DefaultExtractorInput(dataReader, position, length)
        mThird = input
        // Once an extractor is chosen, later calls only swap in the new input. Neither sniffing
        // nor init(output) runs again.
        if (mSecond as Extractor? != null) {
            return
        }
        // The factory in mFirst chooses candidate extractors from the uri and response headers.
        val extractors = (mFirst as ExtractorsFactory).createExtractors(uri, responseHeaders)
        val sniffFailureDetails = ImmutableList.builderWithExpectedSize<SniffFailure>(extractors.size)
        // A single candidate is taken without sniffing. With zero candidates the loop does nothing
        // and the exception below fires with an empty name list.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        mSecond = extractor
                        break
                    }
                    // Only rejections record the extractor's sniff failure details. An EOFException adds
                    // nothing.
                    sniffFailureDetails.addAll(extractor.sniffFailureDetails)
                } catch (e: EOFException) {
                    // The extractor needs more data than the stream holds; try the next one.
                } finally {
                    // A sniff that rejects the stream must leave the read position where it
                    // started. resetPeekPosition then rewinds any peeked bytes, so the next
                    // extractor sees the same data.
                    Assertions.checkState(mSecond as Extractor? != null || input.position == position)
                    input.resetPeekPosition()
                }
            }
            if (mSecond as Extractor? == null) {
                val builder = StringBuilder()
                // Lists the simple class name of each candidate's underlying implementation,
                // joined with ", ", so the message names every extractor that was tried.
                Joiner.on(", ").appendTo(builder, Lists.transform(ImmutableList.copyOf(extractors)) { it.underlyingImplementation.javaClass.simpleName }.iterator())
                val message = "None of the available extractors ($builder) could read the stream."
                throw UnrecognizedInputFormatException(message, uri, sniffFailureDetails.build())
            }
        } else {
            // The lone candidate is trusted without sniffing, and init(output) below still runs
            // once.
            mSecond = extractors[0]
        }
        (mSecond as Extractor).init(output)
    }

    /** Whether the observed state has changed since capture, here or in any parent. */
    fun hasChanged(): Boolean {
        // Equality uses equals. For example, a snapshot of 3 with a live value of 4 returns true
        // at once. If the values are equal, the parent is asked, and a chain of unchanged holders
        // up to a null parent returns false.
        if ((mFirst as State<*>).value == mThird) {
            val parent = mSecond as PayloadHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Compares and stores under the lock, then notifies outside it. A layout equal to the stored
     * one returns early, so repeated identical layouts trigger no callbacks.
     */
    fun onLayoutChanged(activity: Activity, info: WindowLayoutInfo) {
        val layouts = mThird as WeakHashMap<Activity, WindowLayoutInfo>
        val lock = mSecond as ReentrantLock
        lock.lock()
        try {
            if (info == layouts[activity]) {
                return
            }
            layouts[activity] = info
        } finally {
            lock.unlock()
        }
        // Only listeners registered for this same activity get the new info, and each records it
        // as its lastInfo before its callback runs.
        for (listener in (mFirst as SidecarWindowBackend).windowLayoutChangeCallbacks) {
            if (listener.activity != activity) {
                continue
            }
            listener.lastInfo = info
            listener.callback.accept(info)
        }
    }

    /**
     * Needs the holder built by the no-argument constructor. It reads exactly four bytes into the
     * shared buffer, and a short stream throws ZipException from readFully.
     */
    @Throws(IOException::class)
    fun readInt(stream: InputStream): Int {
        val buffer = mSecond as ByteArray
        readFully(stream, buffer, 4)
        return readIntLE(0, buffer)
    }

    /** Reads a little-endian long at [offset], treating bytes past the end of [bytes] as zero. */
    fun readLongLE(offset: Int, bytes: ByteArray): Long {
        val buffer = mThird as ByteArray
        // Zeroing is needed only when fewer than 8 bytes remain, since otherwise the copy below
        // overwrites all 8. For example, size 10 and offset 5 copy 5 bytes and leave buffer[5..7]
        // as zero.
        if (bytes.size - offset < 8) {
            Arrays.fill(buffer, 0.toByte())
        }
        System.arraycopy(bytes, offset, buffer, 0, min(bytes.size - offset, 8))
        // Starts from buffer[7] and shifts each lower byte in below it, so buffer[0] ends as the
        // least significant byte. For example, 01 followed by seven zeros gives 1.
        var value = buffer[7].toLong() and 0xFFL
        for (index in 6 downTo 0) {
            value = (value shl 8) or (buffer[index].toLong() and 0xFFL)
        }
        return value
    }

    /**
     * For the first group, getKeyboardActions is called only so that a missing mSecond throws; its
     * result is ignored. Values 1 and 0 pass the check, and any value not listed throws
     * IllegalStateException.
     */
    fun performDefaultKeyboardAction(imeAction: Int): Boolean {
        when (imeAction) {
            7, 2, 6, 5, 3, 4 -> getKeyboardActions()
            1, 0 -> {}
            else -> throw IllegalStateException("invalid ImeAction")
        }
        // 6 and 5 move focus forward and back through the FocusManager in mThird, and a null
        // manager throws. 7 hides the keyboard controller in mFirst. Every other case, including 7
        // with no controller, returns false.
        if (imeAction == 6) {
            val focusManager = mThird as FocusManager?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            focusManager.moveFocus(FocusDirection.Next)
            return true
        }
        if (imeAction == 5) {
            val focusManager = mThird as FocusManager?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            focusManager.moveFocus(FocusDirection.Previous)
            return true
        }
        if (imeAction == 7) {
            val keyboardController = mFirst as SoftwareKeyboardController?
            if (keyboardController != null) {
                keyboardController.hide()
                return true
            }
        }
        return false
    }

    /**
     * Stores the size where buildAesCmacParameters reads it. For example, 24 throws "Invalid key
     * size 192".
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(keySizeBytes: Int) {
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            val message = String.format(
                "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                keySizeBytes * 8
            )
            throw InvalidAlgorithmParameterException(message)
        }
        mThird = keySizeBytes
    }

    /**
     * Reads both the last adjusted timestamp and the offset, and drops the section if either
     * equals -9223372036854775807.
     */
    override fun consume(data: ParsableByteArray) {
        // init() must run first, since it sets the adjuster in mSecond.
        Assertions.checkStateNotNull(mSecond as TimestampAdjuster?)
        val adjuster = mSecond as TimestampAdjuster
        val timestampUs: Long = adjuster.lastAdjustedTimestampUs
        val offsetUs = (mSecond as TimestampAdjuster).timestampOffsetUs
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = mFirst as Format
            // When the adjuster's offset no longer matches the stored Format, a rebuilt Format
            // replaces mFirst and is re-announced before any data. Later sections then compare
            // against the new offset.
            if (offsetUs != format.subsampleOffsetUs) {
                val updatedFormat = format.buildUpon().setSubsampleOffsetUs(offsetUs).build()
                mFirst = updatedFormat
                (mThird as TrackOutput).format(updatedFormat)
            }
            // All bytes left in data become a single sample at the adjusted timestamp, with its
            // size matching the data written.
            val size = data.bytesLeft()
            (mThird as TrackOutput).sampleData(data, size)
            (mThird as TrackOutput).sampleMetadata(timestampUs, 1, size, 0, null)
        }
    }

    /**
     * Stores the adjuster that consume needs, then takes a fresh ID and opens a track for it. The
     * track announces the Format held in mFirst.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {
        mSecond = timestampAdjuster
        idGenerator.generateNewId()
        val output = extractorOutput.track(idGenerator.trackId, 5)
        mThird = output
        output.format(mFirst as Format)
    }

    /**
     * Searches the sorted times for the first one strictly greater than timeUs. With [0,2,3,5],
     * timeUs 2 gives index 2 (time 3), and timeUs 5 finds nothing and returns -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = mThird as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * index must lie within 0 until the count of sorted times, or checkArgument throws
     * IllegalArgumentException.
     */
    override fun getEventTime(index: Int): Long {
        val times = mThird as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * These accessors read the content Uri from mFirst, the ClipDescription from mSecond and the
     * link Uri from mThird. The two permission calls below do nothing.
     */
    fun getContentUri(): Uri {
        return mFirst as Uri
    }

    fun requestPermission() {}

    fun releasePermission() {}

    fun getLinkUri(): Uri {
        return mThird as Uri
    }

    fun getDescription(): ClipDescription {
        return mSecond as ClipDescription
    }

    /** Inflates the view binding on first access and caches it; returns null if inflation fails. */
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): ViewBinding? {
        // A cached binding is returned without inflating again.
        val cached = mFirst as ViewBinding?
        if (cached != null) {
            return cached
        }
        try {
            // The activity used comes from mThird, not from thisRef, and property is ignored. If
            // inflation throws, null is returned and mFirst stays null, so the next access tries
            // again.
            val inflate = mSecond as (LayoutInflater) -> ViewBinding
            val layoutInflater = (mThird as AppCompatActivity).layoutInflater
            val binding = inflate.invoke(layoutInflater)
            mFirst = binding
            return binding
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A cue is active when start <= timeUs < end, so the end is exclusive. A cue spanning (0,5)
     * shows at 4 but not at 5.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val cues = mFirst as List<*>
        val result = ArrayList<Cue>()
        val unpositioned = ArrayList<WebvttCueInfo>()
        for (index in cues.indices) {
            val times = mSecond as LongArray
            val start = index * 2
            if (times[start] <= timeUs && timeUs < times[start + 1]) {
                val cueWithTiming = cues[index] as WebvttCueInfo
                val cue = cueWithTiming.cue
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(cueWithTiming)
                } else {
                    result.add(cue)
                }
            }
        }
        // Collections.sort is stable, so unpositioned cues with equal start times keep their list
        // order. They follow the positioned cues in the result, with the earliest taking line -1
        // and the next line -2.
        Collections.sort(unpositioned) { a, b -> java.lang.Long.compare(a.startTimeUs, b.startTimeUs) }
        // Cues without a line are placed on consecutive lines counting up from the bottom.
        for (index in unpositioned.indices) {
            val cue = unpositioned[index].cue
            result.add(cue.buildUpon().setLine((-1 - index).toFloat(), 1).build())
        }
        return result
    }

    /** Computes an AES-CMAC of [data], truncated to [outputLength] bytes. */
    @Throws(GeneralSecurityException::class)
    override fun compute(data: ByteArray, outputLength: Int): ByteArray {
        // At most 16 tag bytes, because the result is a copy of one AES block cut to outputLength.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding")
        cipher.init(1, mFirst as SecretKeySpec)
        // At least one block is used, so empty data is processed as one padded block. 20 bytes
        // give ceil(1.25) = 2 blocks, and 32 bytes give exactly 2.
        val blockCount = max(1, ceil(data.size / 16.0).toInt())
        val lastBlock: ByteArray
        // A final full block is XORed with the first subkey in mSecond.
        if (blockCount * 16 == data.size) {
            lastBlock = Bytes.xor(data, (blockCount - 1) * 16, mSecond as ByteArray, 0, 16)
        } else {
            // A partial final block gets byte 0x80 (written as -128) and then zeros, and is XORed
            // with the second subkey in mThird. For example, 20 bytes leave a 4-byte tail, so
            // padded[4] becomes 0x80.
            val tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded = Arrays.copyOf(tail, 16)
            padded[tail.size] = (-128).toByte()
            val subKey2 = mThird as ByteArray
            if (padded.size != subKey2.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            lastBlock = Bytes.xor(padded, 0, subKey2, 0, padded.size)
        }
        // Chains every block but the last, starting from a zero state. Each step encrypts the
        // state XORed with the next 16 data bytes.
        var state = ByteArray(16)
        for (index in 0 until blockCount - 1) {
            state = cipher.doFinal(Bytes.xor(state, 0, data, index * 16, 16))
        }
        if (lastBlock.size != state.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        // Encrypts the prepared last block XORed with the chain state, and keeps the first
        // outputLength bytes.
        return Arrays.copyOf(cipher.doFinal(Bytes.xor(lastBlock, 0, state, 0, lastBlock.size)), outputLength)
    }

    /**
     * Counts both ends of every cue, duplicates included, so n cues give 2n.
     */
    override fun getEventTimeCount(): Int {
        return (mThird as LongArray).size
    }

    /**
     * Always returns null.
     */
    fun getInputContentInfo(): Any? {
        return null
    }

    /**
     * Expects the three-value layout: AesCmacParameters in mFirst, SecretBytes in mSecond, and the
     * ID Int or null in mThird.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): AesCmacKey {
        val parameters = mFirst as AesCmacParameters?
        if (parameters != null) {
            val keyBytes = mSecond as SecretBytes?
            if (keyBytes != null) {
                // For example, parameters asking for 32 key bytes fail against 16 bytes of
                // material.
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                val noPrefix = AesCmacParameters.Variant.NO_PREFIX
                // An ID in mThird is required for every variant except NO_PREFIX, and forbidden for
                // NO_PREFIX.
                if (variant != noPrefix && mThird as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && mThird as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: com.google.crypto.tink.util.Bytes
                if (variant == noPrefix) {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteArray(0))
                } else if (variant != AesCmacParameters.Variant.LEGACY && variant != AesCmacParameters.Variant.CRUNCHY) {
                    if (variant != AesCmacParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: ${(mFirst as AesCmacParameters).variant}")
                    }
                    // The prefix is a marker byte followed by the ID in big-endian order. TINK
                    // with ID 0x01020304 gives 01 01 02 03 04; LEGACY and CRUNCHY use 00 as the
                    // marker.
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(mThird as Int).array())
                } else {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(mThird as Int).array())
                }
                // The key's own builder makes the same checks and derives this same prefix.
                return AesCmacKey.builder().setParameters(parameters).setAesKeyBytes(keyBytes).setIdRequirement(mThird as Int?).build()
            }
        }
        // Reached when either the parameters or the key bytes are null.
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Reads the tag size from mFirst, the variant from mSecond and the key size from mThird, where
     * setKeySizeBytes puts it. The checks run in that key, tag, variant order, so the first
     * missing value is the one named.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacParameters(): AesCmacParameters {
        val keySize = mThird as Int? ?: throw GeneralSecurityException("key size not set")
        if (mFirst as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if (mSecond as AesCmacParameters.Variant? == null) {
            throw GeneralSecurityException("variant not set")
        }
        return AesCmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(mFirst as Int).setVariant(mSecond as AesCmacParameters.Variant).build()
    }

    /**
     * Same layout and checks as buildAesCmacKey, with HmacParameters in mFirst and the key bytes
     * in mSecond.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacKey {
        val parameters = mFirst as HmacParameters?
        if (parameters != null) {
            val keyBytes = mSecond as SecretBytes?
            if (keyBytes != null) {
                if (parameters.keySizeBytes != keyBytes.size()) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                val noPrefix = HmacParameters.Variant.NO_PREFIX
                // NO_PREFIX is the only variant without an ID. The others need one in mThird.
                if (variant != noPrefix && mThird as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && mThird as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: com.google.crypto.tink.util.Bytes
                if (variant == noPrefix) {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteArray(0))
                } else if (variant != HmacParameters.Variant.LEGACY && variant != HmacParameters.Variant.CRUNCHY) {
                    if (variant != HmacParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: ${(mFirst as HmacParameters).variant}")
                    }
                    // TINK prefixes 0x01, while LEGACY and CRUNCHY prefix 0x00. Each is followed by
                    // the 4-byte big-endian ID.
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(mThird as Int).array())
                } else {
                    outputPrefix = com.google.crypto.tink.util.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(mThird as Int).array())
                }
                // The key's own builder makes the same checks and derives this same prefix.
                return HmacKey.builder().setParameters(parameters).setKeyBytes(keyBytes).setIdRequirement(mThird as Int?).build()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Needs the caption list layout. It opens one track per Format, each under a fresh ID, and
     * stores the output at the same index that the SEI queue's callback reads.
     */
    fun createTracks(extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {
        val outputs = mSecond as Array<TrackOutput?>
        for (index in outputs.indices) {
            idGenerator.generateNewId()
            val output = extractorOutput.track(idGenerator.trackId, 3)
            val format = (mFirst as List<*>)[index] as Format
            val mimeType = format.sampleMimeType
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only CEA-608 and CEA-708 MIME types pass; any other type throws
            // IllegalArgumentException.
            Assertions.checkArgument(isClosedCaption, "Invalid closed caption MIME type provided: $mimeType")
            var id = format.id
            // A Format without its own ID takes the generator's current format ID.
            if (id == null) {
                id = idGenerator.formatId
            }
            output.format(
                Format.Builder().setId(id).setContainerMimeType("video/mp2t").setSampleMimeType(mimeType)
                    .setSelectionFlags(format.selectionFlags).setLanguage(format.language)
                    .setAccessibilityChannel(format.accessibilityChannel).setInitializationData(format.initializationData).build()
            )
            outputs[index] = output
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        // The protobuf writing context of the library is its own: its encoder is built from the
        // same object encoders, value encoders and fallback, and encodes in one pass.
        val builder = ProtobufEncoder.builder()
        // The encoder is rebuilt on every call, so changes to these maps between calls take effect
        // on the next encode.
        for ((type, encoder) in mFirst as HashMap<Class<Any>, ObjectEncoder<Any>>) {
            builder.registerEncoder(type, encoder)
        }
        for ((type, encoder) in mSecond as HashMap<Class<Any>, ValueEncoder<Any>>) {
            builder.registerEncoder(type, encoder)
        }
        builder.registerFallbackEncoder(mThird as ObjectEncoder<Any>)
        // A null value writes nothing.
        if (value == null) {
            return
        }
        // Lookup uses the exact runtime class, so a subclass needs its own entry, else
        // EncodingException("No encoder for ...") is thrown.
        builder.build().encode(value, stream)
    }

    /**
     * Only useState 27 prints the helper. Every other holder uses the default Object text.
     */
    override fun toString(): String {
        when (this.useState) {
            27 -> {
                return (mSecond as MoreObjects.ToStringHelper).toString()
            }
        }

        return super.toString()
    }

    /**
     * Needs the classifier layout, with the descriptor in mFirst.
     */
    fun getClassifierDescriptor(): ClassifierDescriptorWithTypeParameters {
        return mFirst as ClassifierDescriptorWithTypeParameters
    }

    /**
     * Returns -1 until prepareExtractor has stored an input. After that it reports the position of
     * the most recent input.
     */
    fun getPosition(): Long {
        val input = mThird as DefaultExtractorInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * A null mSecond throws UninitializedPropertyAccessException; performDefaultKeyboardAction
     * relies on this check.
     */
    fun getKeyboardActions(): KeyboardActions {
        return mSecond as KeyboardActions?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }

    /**
     * Path animations from the mask constructor, in mask order.
     */
    fun getMaskAnimations(): ArrayList<*> {
        return mFirst as ArrayList<*>
    }

    /**
     * The original mask list exactly as passed in, not a copy.
     */
    fun getMasks(): List<*> {
        return mThird as List<*>
    }

    /**
     * Opacity animations from the mask constructor, in the same order as the masks.
     */
    fun getOpacityAnimations(): ArrayList<*> {
        return mSecond as ArrayList<*>
    }
}
