@file:Suppress("UNCHECKED_CAST")

package app.codec

import app.environment.BfmEnvironments
import app.environment2.EnvironmentStorage
import app.util.f0_2
import app.util.l0_2

import ag.m0_2
import ag.p0_2

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Typeface
import android.net.Uri

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException

import b6.w_2

import app.callbacks.l1_2
import app.callbacks.y1_2

import com.google.firebase.encoders.EncodingException

import app.util3.ge_2
import app.util3.ka_2
import app.util3.m1_2

import app.compose.content.g2_2

import sorting2.a0_2

import fs.e0_2

import app.feed.model.i0_2
import app.feed.model.z_2

import ih.z1_2

import ip.x_2

import j.u_2

import app.state.w2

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

import app.codec.b_2
import app.codec.f_2
import app.codec.g_2
import app.codec.l_2
import app.codec.m_2

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import kotlin.Unit

import net.lingala.zip4j.exception.ZipException

import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity

import app.quarozo.g0_2

import v2.o2_2
import v2.s1_2

import y9.d0_2

import z7.y_2

/**
 * Holds up to three values whose meaning depends on [useState]; each constructor
 * and member serves one of these uses.
 */
class PayloadHolder : ep.b_2<j.j_2, androidx.viewbinding.ViewBinding?>, nq.p_2, pe.c_2<Any?>, ng.a_2, w4.g_2, p7.d_2, y_2 {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, buffer: ByteArray, length: Int) {
            // Any read that returns fewer than length bytes is reported as a ZipException rather
            // than returned short.
            if (ka_2.e(stream, buffer, 0, length) != length) {
                throw ZipException("Could not fill buffer")
            }
        }

        /**
         * The byte at offset is least significant. Masking with 0xFF stops negative bytes from
         * sign-extending. {0x34, 0x12, 0, 0} reads as 0x1234 = 4660.
         */
        @JvmStatic
        fun readIntLE(offset: Int, bytes: ByteArray): Int =
            bytes[offset].toInt() and 0xFF or (
                bytes[offset + 1].toInt() and 0xFF shl 8) or (
                bytes[offset + 2].toInt() and 0xFF shl 16) or (
                bytes[offset + 3].toInt() and 0xFF shl 24)

        /**
         * The result is always in 0..65535 and never negative.
         */
        @JvmStatic
        fun readShortLE(offset: Int, bytes: ByteArray): Int =
            bytes[offset].toInt() and 0xFF or (
                bytes[offset + 1].toInt() and 0xFF shl 8)

        /** Returns the production key of [type] in the production environment, else its acceptance key. */
        @JvmStatic
        suspend fun resolveEnvironmentKey(holder: PayloadHolder, type: Type): Any? {
            val environmentStorage = holder.mFirst as EnvironmentStorage
            val environment = environmentStorage.getEnvironment()
            if (environment == BfmEnvironments.PRODUCTION) {
                return type.productionKey
            }
            return type.acceptanceKey
        }

        @JvmStatic
        suspend fun fetchAndStore(holder: PayloadHolder, key: String, parameters: Map<String, String>): Any? {
            val service = holder.mFirst as pz.k
            val result = service.c(key, parameters) as f50.o_2
            if (result !is f50.n_2) {
                if (result is f50.l_2) {
                    return dp.a_2.g(result.a)
                }
                if (result !is f50.m_2) {
                    throw NoWhenBranchMatchedException()
                }
                return f50.m_2()
            }
            val store = holder.mSecond as ce.e_2
            val value = result.a as z_2
            val stored = e0_2.L(
                store.J as kotlinx.coroutines.CoroutineDispatcher,
                sb0.e_2(store, key, value, null, 4) as suspend Any?.() -> Any?
            )
            // A false result from the store is reported as dp.a_2.g(f50.f_2(null)), even though
            // the fetch itself succeeded.
            if (stored as Boolean) {
                return f50.n_2(Unit)
            }
            return dp.a_2.g(f50.f_2(null))
        }

        @JvmStatic
        suspend fun fetchAndStoreFirst(holder: PayloadHolder, key: String): Any? {
            val service = holder.mFirst as pz.k
            val keys = d0_2.F(key)
            val result = service.d(keys) as f50.o_2
            if (result !is f50.n_2) {
                if (result is f50.l_2) {
                    return dp.a_2.g(result.a)
                }
                if (result !is f50.m_2) {
                    throw NoWhenBranchMatchedException()
                }
                return f50.m_2()
            }
            val store = holder.mSecond as ce.e_2
            val first = mo.r_2.D0(result.a as List<*>) as i0_2
            val stored = e0_2.L(
                store.J as kotlinx.coroutines.CoroutineDispatcher,
                sb0.e_2(store, key, first, null, 5) as suspend Any?.() -> Any?
            )
            if (stored as Boolean) {
                return f50.n_2(Unit)
            }
            return dp.a_2.g(f50.f_2(null))
        }
    }

    /**
     * This value is fixed at construction and decides what mFirst, mSecond and mThird hold. Each
     * member assumes the matching use and casts without checking.
     */
    @JvmField
    val useState: Int

    @JvmField
    var mFirst: Any? = null

    @JvmField
    var mSecond: Any? = null

    @JvmField
    var mThird: Any? = null

    constructor(useState: Int) {
        this.useState = useState
    }

    constructor(useState: Int, first: Any?) {
        this.useState = useState
        mFirst = first
    }

    constructor(first: Any?, second: Any?, third: Any?, useState: Int) {
        this.useState = useState
        mFirst = first
        mSecond = second
        mThird = third
    }

    constructor(inflate: kotlin.jvm.functions.Function1, activity: ca0.d_2) {
        useState = 8
        mSecond = inflate as kotlin.jvm.internal.k
        mThird = activity
    }

    constructor(context: Context, dispatcher: kotlinx.coroutines.CoroutineDispatcher) {
        useState = 5
        mFirst = context
        mSecond = dispatcher
        mThird = s8.d0_2.A(fv.b_2(18, this))
    }

    /**
     * A WeakReference does not keep the activity from being collected.
     */
    constructor(activity: AmaliaOverlayLandscapeFullscreenActivity) {
        useState = 23
        mSecond = WeakReference(activity)
        mThird = xh0.d_2(activity, this)
    }

    constructor(useState: Int, list: List<*>) {
        this.useState = useState
        when (useState) {
            // mSecond gets one output slot per format, and createTracks fills them at the same
            // indices.
            26 -> {
                mFirst = list
                mSecond = arrayOfNulls<g0_2>(list.size)
                mThird = w_2(oc.b_2(12, this))
            }
            else -> {
                // mFirst (mask animations) and mSecond (opacity animations) stay index-aligned
                // with the masks in mThird.
                mThird = list
                mFirst = ArrayList<Any?>(list.size)
                mSecond = ArrayList<Any?>(list.size)
                for (index in list.indices) {
                    val maskAnimations = mFirst as ArrayList<Any?>
                    val maskPath = (list[index] as bc.f_2).b
                    maskAnimations.add(wb.m_2(maskPath.F as List<*>))
                    val opacity = (list[index] as bc.f_2).c
                    (mSecond as ArrayList<Any?>).add(opacity.S0())
                }
            }
        }
    }

    constructor(environmentStorage: EnvironmentStorage, service: pz.l_2, dispatcher: kotlinx.coroutines.CoroutineDispatcher) {
        useState = 15
        mFirst = environmentStorage
        mSecond = service
        mThird = dispatcher
    }

    /**
     * These are scratch buffers of 2, 4 and 8 bytes for the little-endian readers. They are reused
     * on every call, so one holder must not read on two threads at once.
     */
    constructor() {
        useState = 4
        mFirst = ByteArray(2)
        mSecond = ByteArray(4)
        mThird = ByteArray(8)
    }

    constructor(cues: ArrayList<*>) {
        useState = 24
        // The cue list is copied, so later changes to the argument do not reach h.
        mFirst = Collections.unmodifiableList(ArrayList(cues))
        // Cue i's start lands at times[2i] and its end at times[2i + 1]. h relies on this pairing.
        mSecond = LongArray(cues.size * 2)
        for (index in cues.indices) {
            val cueWithTiming = cues[index] as y7.c_2
            val start = index * 2
            val times = mSecond as LongArray
            times[start] = cueWithTiming.b
            times[start + 1] = cueWithTiming.c
        }
        val times = mSecond as LongArray
        // Sorting a copy keeps the pairs in mSecond intact. For cues (0,5) and (2,3), mSecond is
        // [0,5,2,3] and mThird is [0,2,3,5], which c, d and j index.
        val sortedTimes = Arrays.copyOf(times, times.size)
        mThird = sortedTimes
        Arrays.sort(sortedTimes)
    }

    constructor(text: String, useState: Int) {
        this.useState = useState
        when (useState) {
            27 -> {
                mSecond = t.d_2(23)
                // mSecond and mThird start as the same holder. toString prints from its G onward.
                mThird = mSecond
                mFirst = text
            }
            else -> {
                val builder = x5.o_2()
                builder.l = x5.l0_2.l("video/mp2t")
                builder.m = x5.l0_2.l(text)
                mFirst = x5.p_2(builder)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        useState = 12
        val length = key.size
        // Only 16- or 32-byte keys pass. The message reports bits, so a 24-byte key shows as 192.
        if (length != 16 && length != 32) {
            val message = String.format(
                "invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                length * 8
            )
            throw InvalidAlgorithmParameterException(message)
        }
        val spec = SecretKeySpec(key, "AES")
        mFirst = spec
        if (!l1_2.e(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = pg.b_2.b.a.a("AES/ECB/NoPadding") as Cipher
        // Mode 1 is Cipher.ENCRYPT_MODE. ECB without padding enciphers single 16-byte blocks.
        cipher.init(1, spec)
        // Derive the two CMAC subkeys from the encrypted zero block.
        val subKey1 = m1_2.a(cipher.doFinal(ByteArray(16)))
        // mSecond is the subkey used for a full last block. mThird, derived from it by the same
        // m1_2.a step, is used for a padded last block.
        mSecond = subKey1
        mThird = m1_2.a(subKey1)
    }

    constructor(classifierDescriptor: rp.i_2, arguments: List<*>, outer: PayloadHolder?) {
        useState = 14
        mFirst = classifierDescriptor
        mSecond = arguments
        mThird = outer
    }

    constructor(argumentRange: hp.g_2, unboxParameters: Array<List<*>>, method: Method) {
        useState = 6
        mFirst = argumentRange
        mSecond = unboxParameters
        mThird = method
    }

    constructor(owner: nb.a_2, name: nq.r_2) {
        useState = 9
        mThird = owner
        mFirst = name
        mSecond = ArrayList<Any?>()
    }

    constructor(state: j3.g0_2, parent: PayloadHolder?) {
        useState = 7
        mFirst = state
        mSecond = parent
        // The value is captured once here and is what hasChanged compares against.
        mThird = state.value
    }

    constructor(windowBackend: si.i_2) {
        useState = 17
        mFirst = windowBackend
        mSecond = ReentrantLock()
        // The lock guards this map. The WeakHashMap lets entries go once their activity is
        // collected.
        mThird = WeakHashMap<Activity, s9.l_2>()
    }

    override fun A(task: pe.g_2<Any?>) {
        (mFirst as ae.b_2).removeCallbacksAndMessages(null)
        val completionSource = mSecond as pe.h_2<Any?>
        if (task.k()) {
            completionSource.d(task.i())
            return
        }
        if ((task as pe.p_2<*>).d) {
            ((mThird as oe.c_2).F as pe.p_2<Any?>).p(null)
            return
        }
        val exception = task.h()
        // A task that is neither successful nor flagged by d must carry an exception, or !!
        // throws.
        completionSource.c(exception!!)
    }

    /** Runs the request once and retries it a single time when it failed with an [f50.i_2] error. */
    suspend fun load(key: String, parameters: Map<String, String>): Any? {
        val dispatcher = mThird as kotlinx.coroutines.CoroutineDispatcher
        val result = e0_2.L(
            dispatcher,
            rz.e_2(null, this, key, parameters, 0) as suspend Any?.() -> Any?
        ) as f50.o_2
        if (result !is f50.l_2 || result.a !is f50.i_2) {
            return result
        }
        // The second attempt's result is returned as is, even if it fails again.
        return e0_2.L(
            dispatcher,
            rz.e_2(null, this, key, parameters, 1) as suspend Any?.() -> Any?
        )
    }

    fun getTypeface(): Typeface {
        return mThird as Typeface
    }

    /** Sniffs the stream with each available extractor and hands the output to the one that accepts it. */
    fun prepareExtractor(
        dataReader: c6.f_2,
        uri: Uri?,
        responseHeaders: Map<String, List<String>>?,
        position: Long,
        length: Long,
        output: l6.o0_2
    ) {
        val input = s6.j_2(dataReader, position, length)
        // This is set before the early return, so getPosition always reflects the latest input.
        mThird = input
        // Once an extractor is chosen, later calls only swap in the new input. Neither sniffing
        // nor g(output) runs again.
        if (mSecond as s6.n_2? != null) {
            return
        }
        val extractors = (mFirst as s6.q_2).a(uri, responseHeaders)
        z1_2.l(extractors.size, "expectedSize")
        val sniffFailureDetails = m0_2(extractors.size)
        // A single candidate is taken without sniffing.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.j(input)) {
                        mSecond = extractor
                        break
                    }
                    // Only rejections record the extractor's i() details. An EOFException adds
                    // nothing.
                    sniffFailureDetails.d(extractor.i())
                } catch (e: EOFException) {
                    // The extractor needs more data than the stream holds; try the next one.
                } finally {
                    a6.a_2.h(mSecond as s6.n_2? != null || input.H == position)
                    // Runs after every attempt, including the one that accepts and breaks.
                    input.J = 0
                }
            }
            if (mSecond as s6.n_2? == null) {
                val joiner = y1_2(", ", 9)
                val iterator = mi0.g_2.W(p0_2.x(extractors), u_2(21)).iterator()
                val builder = StringBuilder()
                joiner.b(builder, iterator)
                val message = "None of the available extractors ($builder) could read the stream."
                uri!!
                val details = sniffFailureDetails.g()
                val exception = UnrecognizedInputFormatException(message, null, false, 1)
                p0_2.w(details)
                throw exception
            }
        } else {
            mSecond = extractors[0]
        }
        (mSecond as s6.n_2).g(output)
    }

    /** Whether the observed state has changed since capture, here or in any parent. */
    fun hasChanged(): Boolean {
        // Compared with equals, so an equal but new value counts as unchanged. A changed ancestor
        // makes this true as well.
        if ((mFirst as w2).value == mThird) {
            val parent = mSecond as PayloadHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    fun onLayoutChanged(activity: Activity, info: s9.l_2) {
        val layouts = mThird as WeakHashMap<Activity, s9.l_2>
        val lock = mSecond as ReentrantLock
        lock.lock()
        try {
            // Repeating the same info for an activity notifies no one.
            if (info == layouts[activity]) {
                return
            }
            layouts[activity] = info
        } finally {
            lock.unlock()
        }
        // Listeners are called outside the lock. Iterating the CopyOnWriteArrayList walks a
        // snapshot, so listeners added during the loop are not called this time.
        for (listener in ((mFirst as si.i_2).F as v9.l_2).b as CopyOnWriteArrayList<v9.k>) {
            if (listener.a != activity) {
                continue
            }
            listener.c = info
            listener.b.accept(info)
        }
    }

    @Throws(IOException::class)
    fun readInt(stream: InputStream): Int {
        val buffer = mSecond as ByteArray
        readFully(stream, buffer, 4)
        return readIntLE(0, buffer)
    }

    /** Reads a little-endian long at [offset], treating bytes past the end of [bytes] as zero. */
    fun readLongLE(offset: Int, bytes: ByteArray): Long {
        val buffer = mThird as ByteArray
        // Zeros are needed only for a short tail; with 8 or more bytes left, the copy overwrites
        // the whole buffer. Bytes {0x01, 0x02} at offset 0 read as 0x0201 = 513.
        if (bytes.size - offset < 8) {
            Arrays.fill(buffer, 0.toByte())
        }
        // An offset past the end makes the count negative, and arraycopy throws.
        System.arraycopy(bytes, offset, buffer, 0, min(bytes.size - offset, 8))
        var value = buffer[7].toLong() and 0xFFL
        for (index in 6 downTo 0) {
            value = (value shl 8) or (buffer[index].toLong() and 0xFFL)
        }
        return value
    }

    fun performDefaultKeyboardAction(imeAction: Int): Boolean {
        // Actions 2 to 7 require keyboardActions, or getKeyboardActions throws. Actions 0 and 1
        // skip that check, and any other value throws.
        when (imeAction) {
            7, 2, 6, 5, 3, 4 -> getKeyboardActions()
            1, 0 -> {}
            else -> throw IllegalStateException("invalid ImeAction")
        }
        if (imeAction == 6) {
            val focusManager = mThird as a2.j_2?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as a2.n_2).f(1)
            return true
        }
        if (imeAction == 5) {
            val focusManager = mThird as a2.j_2?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as a2.n_2).f(2)
            return true
        }
        if (imeAction == 7) {
            // Action 7 returns false when no keyboard controller is set.
            val keyboardController = mFirst as o2_2?
            if (keyboardController != null) {
                (keyboardController as s1_2).a()
                return true
            }
        }
        return false
    }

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

    fun storeArguments() {
        val arguments = mSecond as ArrayList<*>
        // An empty list leaves the map unchanged, so an earlier entry for the name survives.
        if (!arguments.isEmpty()) {
            ((mThird as nb.a_2).G as HashMap<Any?, Any?>).put(mFirst as nq.r_2, arguments)
        }
    }

    override fun a(data: a6.z_2) {
        // b() must run first, since it sets the adjuster in mSecond.
        a6.a_2.i(mSecond as f0_2)
        val adjuster = mSecond as f0_2
        // c and b are read under the adjuster's monitor so they belong together. When c holds
        // -9223372036854775807, d() supplies the value instead.
        val timestampUs: Long = synchronized(adjuster) {
            val firstTimestamp = adjuster.c
            if (firstTimestamp != -9223372036854775807L) firstTimestamp + adjuster.b else adjuster.d()
        }
        val offsetUs = (mSecond as f0_2).e()
        // Until both the timestamp and the offset are known, incoming data is dropped without
        // being written.
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = mFirst as x5.p_2
            // The format is re-sent only when the offset changed. mFirst keeps the updated copy,
            // so the next call compares against it.
            if (offsetUs != format.s) {
                val builder = format.a()
                builder.r = offsetUs
                val updatedFormat = x5.p_2(builder)
                mFirst = updatedFormat
                (mThird as g0_2).e(updatedFormat)
            }
            // Each call writes the whole block as one sample at timestampUs with flag 1.
            val size = data.a()
            (mThird as g0_2).a(size, data)
            (mThird as g0_2).d(timestampUs, 1, size, 0, null)
        }
    }

    override fun b(timestampAdjuster: f0_2, extractorOutput: s6.p_2, idGenerator: g2_2) {
        mSecond = timestampAdjuster
        idGenerator.a()
        idGenerator.b()
        val output = extractorOutput.A(idGenerator.G, 5)
        mThird = output
        output.e(mFirst as x5.p_2)
    }

    override fun c(timeUs: Long): Int {
        val times = mThird as LongArray
        val index = l0_2.a(times, timeUs, false)
        // An index equal to times.size is reported as -1.
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun d(index: Int): Long {
        val times = mThird as LongArray
        // Valid indices run from 0 to times.size - 1.
        a6.a_2.c(index >= 0)
        a6.a_2.c(index < times.size)
        return times[index]
    }

    override fun e(): Uri {
        return mFirst as Uri
    }

    override fun f() {}

    override fun g(): Uri {
        return mThird as Uri
    }

    override fun getDescription(): ClipDescription {
        return mSecond as ClipDescription
    }

    /** Inflates the view binding on first access and caches it; returns null if inflation fails. */
    override fun getValue(thisRef: j.j_2, property: x_2<*>): androidx.viewbinding.ViewBinding? {
        val cached = mFirst as androidx.viewbinding.ViewBinding?
        if (cached != null) {
            return cached
        }
        try {
            val inflate = mSecond as kotlin.jvm.internal.k
            val layoutInflater = (mThird as ca0.d_2).layoutInflater
            val binding = (inflate as kotlin.jvm.functions.Function1).invoke(layoutInflater)
            mFirst = binding as androidx.viewbinding.ViewBinding
            return binding
        } catch (e: Exception) {
            // A failure is not cached, so the next access tries inflating again.
            return null
        }
    }

    override fun h(timeUs: Long): List<z5.b_2> {
        val cues = mFirst as List<*>
        val result = ArrayList<z5.b_2>()
        val unpositioned = ArrayList<y7.c_2>()
        for (index in cues.indices) {
            val times = mSecond as LongArray
            val start = index * 2
            // The interval is half-open: a cue with times 0 and 5 is returned at 0 and 4, but not
            // at 5.
            if (times[start] <= timeUs && timeUs < times[start + 1]) {
                val cueWithTiming = cues[index] as y7.c_2
                val cue = cueWithTiming.a
                // A line of -Float.MAX_VALUE counts as unset. Such cues lose their own line and
                // get one assigned below.
                if (cue.e == -3.4028235E38f) {
                    unpositioned.add(cueWithTiming)
                } else {
                    result.add(cue)
                }
            }
        }
        Collections.sort(unpositioned, a0_2(17))
        // Cues without a line are placed on consecutive lines counting up from the bottom.
        for (index in unpositioned.indices) {
            val cue = unpositioned[index].a
            result.add(
                z5.b_2(
                    cue.a,
                    cue.b,
                    cue.c,
                    cue.d,
                    (-1 - index).toFloat(),
                    1,
                    cue.g,
                    cue.h,
                    cue.i,
                    cue.n,
                    cue.o,
                    cue.j,
                    cue.k,
                    cue.l,
                    cue.m,
                    cue.p,
                    cue.q
                )
            )
        }
        return result
    }

    /** Computes an AES-CMAC of [data], truncated to [outputLength] bytes. */
    @Throws(GeneralSecurityException::class)
    override fun i(outputLength: Int, data: ByteArray): ByteArray {
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (!l1_2.e(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = pg.b_2.b.a.a("AES/ECB/NoPadding") as Cipher
        cipher.init(1, mFirst as SecretKeySpec)
        // At least one block is processed, so empty data becomes one padded block. With 20 bytes,
        // blockCount is 2 and the last 4 bytes are padded; with 32 bytes, the second block is
        // full.
        val blockCount = max(1, ceil(data.size / 16.0).toInt())
        val lastBlock: ByteArray
        // A full last block is combined with the subkey in mSecond. A partial one is padded and
        // combined with the subkey in mThird.
        if (blockCount * 16 == data.size) {
            lastBlock = ge_2.b((blockCount - 1) * 16, 0, 16, data, mSecond as ByteArray)
        } else {
            val tail = Arrays.copyOfRange(data, (blockCount - 1) * 16, data.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded = Arrays.copyOf(tail, 16)
            // The padding is 0x80 followed by the zeros left by copyOf. A 4-byte tail gives 4 data
            // bytes, 0x80, then 11 zeros.
            padded[tail.size] = (-128).toByte()
            val subKey2 = mThird as ByteArray
            if (padded.size != subKey2.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            lastBlock = ge_2.b(0, 0, padded.size, padded, subKey2)
        }
        var state = ByteArray(16)
        // Every block but the last is chained through the cipher, starting from a fresh 16-byte
        // state.
        for (index in 0 until blockCount - 1) {
            state = cipher.doFinal(ge_2.b(0, index * 16, 16, state, data))
        }
        if (lastBlock.size != state.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }
        // The tag is cut to outputLength bytes. A negative outputLength makes copyOf throw.
        return Arrays.copyOf(cipher.doFinal(ge_2.b(0, 0, lastBlock.size, lastBlock, state)), outputLength)
    }

    override fun j(): Int {
        // This is twice the cue count, since every cue adds a start and an end.
        return (mThird as LongArray).size
    }

    override fun k(classId: uq.b_2, source: wp.a_2): nq.n_2? {
        return ((mThird as nb.a_2).F as ce.e_2).w(classId, source, mSecond as ArrayList<*>)
    }

    override fun l(): Any? {
        return null
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): b_2 {
        val parameters = mFirst as g_2?
        if (parameters != null) {
            val keyBytes = mSecond as n3.f_2?
            if (keyBytes != null) {
                // parameters.a must equal the key's byte length.
                if (parameters.a != (keyBytes.F as qg.a_2).a.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.c
                val noPrefix = f_2.f
                // An ID in mThird is required for every variant except f_2.f, and forbidden for
                // f_2.f.
                if (variant != noPrefix && mThird as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && mThird as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: qg.a_2
                if (variant == noPrefix) {
                    outputPrefix = qg.a_2.a(ByteArray(0))
                } else if (variant != f_2.e && variant != f_2.d) {
                    if (variant != f_2.c) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: ${(mFirst as g_2).c}")
                    }
                    // The prefix is a marker byte followed by the ID in big-endian order. f_2.c
                    // with ID 0x01020304 gives 01 01 02 03 04; f_2.e and f_2.d use 00 as the
                    // marker.
                    outputPrefix = qg.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(mThird as Int).array())
                } else {
                    outputPrefix = qg.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(mThird as Int).array())
                }
                return b_2(mFirst as g_2, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacParameters(): g_2 {
        val keySize = mThird as Int? ?: throw GeneralSecurityException("key size not set")
        // Checks run in the order key size, tag size, variant, and the first missing one is
        // reported.
        if (mFirst as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if (mSecond as f_2? == null) {
            throw GeneralSecurityException("variant not set")
        }
        return g_2(keySize, mFirst as Int, mSecond as f_2)
    }

    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): l_2 {
        val parameters = mFirst as m_2?
        if (parameters != null) {
            val keyBytes = mSecond as n3.f_2?
            if (keyBytes != null) {
                if (parameters.a != (keyBytes.F as qg.a_2).a.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.c
                val noPrefix = f_2.o
                // f_2.o is the only variant without an ID. The others need one in mThird.
                if (variant != noPrefix && mThird as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && mThird as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: qg.a_2
                if (variant == noPrefix) {
                    outputPrefix = qg.a_2.a(ByteArray(0))
                } else if (variant != f_2.n && variant != f_2.m) {
                    if (variant != f_2.l) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: ${(mFirst as m_2).c}")
                    }
                    // f_2.l prefixes 0x01, while f_2.n and f_2.m prefix 0x00. Each is followed by
                    // the 4-byte big-endian ID.
                    outputPrefix = qg.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(mThird as Int).array())
                } else {
                    outputPrefix = qg.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(mThird as Int).array())
                }
                return l_2(mFirst as m_2, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun createTracks(extractorOutput: s6.p_2, idGenerator: g2_2) {
        val outputs = mSecond as Array<g0_2?>
        for (index in outputs.indices) {
            idGenerator.a()
            idGenerator.b()
            val output = extractorOutput.A(idGenerator.G, 3)
            val format = (mFirst as List<*>)[index] as x5.p_2
            val mimeType = format.n
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only CEA-608 and CEA-708 formats are accepted.
            a6.a_2.b("Invalid closed caption MIME type provided: $mimeType", isClosedCaption)
            var id = format.a
            // A format without an id gets the next one from idGenerator.
            if (id == null) {
                idGenerator.b()
                id = idGenerator.I as String
            }
            val builder = x5.o_2()
            builder.a = id
            builder.l = x5.l0_2.l("video/mp2t")
            builder.m = x5.l0_2.l(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.H = format.I
            builder.p = format.q
            ht.a_2.r(builder, output)
            outputs[index] = output
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val objectEncoders = mFirst as HashMap<Class<*>, Any?>
        val context = vh.f_2(stream, objectEncoders, mSecond as HashMap<Class<*>, Any?>, mThird as com.google.firebase.encoders.ObjectEncoder<Any?>)
        // A null value writes nothing, although the context is already built.
        if (value == null) {
            return
        }
        // Lookup uses the exact runtime class, so a subclass needs its own entry.
        val encoder = objectEncoders[value.javaClass] as com.google.firebase.encoders.ObjectEncoder<Any?>?
        if (encoder == null) {
            throw EncodingException("No encoder for ${value.javaClass}")
        }
        encoder.encode(value, context)
    }

    override fun toString(): String {
        when (this.useState) {
            27 -> {
                val builder = StringBuilder(32)
                builder.append(this.mFirst as String)
                builder.append('{')
                // The walk starts at the head's G, so the head itself is never printed. Entries
                // are joined with ", ".
                var valueHolder = (mSecond as t.d_2).G as t.d_2?
                var str = ""
                while (valueHolder != null) {
                    val key = valueHolder.F
                    builder.append(str)
                    if (key != null && key.javaClass.isArray) {
                        val inner = Arrays.deepToString(arrayOf<Any>(key))
                        // Stripping the outer brackets of deepToString prints an array's contents:
                        // an IntArray of 1 and 2 appears as [1, 2].
                        builder.append(inner, 1, inner.length - 1)
                    } else {
                        builder.append(key)
                    }
                    valueHolder = valueHolder.G as t.d_2?
                    str = ", "
                }
                builder.append('}')
                return builder.toString()
            }
        }

        return super.toString()
    }

    fun getClassifierDescriptor(): rp.i_2 {
        return mFirst as rp.i_2
    }

    fun getPosition(): Long {
        val input = mThird as s6.j_2?
        if (input != null) {
            return input.H
        }
        // Returns -1 until prepareExtractor has run.
        return -1L
    }

    fun getKeyboardActions(): q0.n0_2 {
        return mSecond as q0.n0_2?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }

    fun getMaskAnimations(): ArrayList<*> {
        return mFirst as ArrayList<*>
    }

    fun getMasks(): List<*> {
        return mThird as List<*>
    }

    fun getOpacityAnimations(): ArrayList<*> {
        return mSecond as ArrayList<*>
    }
}
