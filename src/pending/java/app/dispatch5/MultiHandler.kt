/*
 * Packs many unrelated callbacks, builders and registries into one class that holds just two
 * untyped slots, primary and secondary. Each constructor chooses what the slots hold, and each
 * method casts them to the types it expects. So a method only works on an instance built by the
 * matching constructor; otherwise a cast fails at run time. Some groups share state through the
 * slots: registerConstructor and registerWrapper fill the two maps, setFiles and setLabel feed
 * build, and the trigger callbacks a and n both finish through persistUriTriggers.
 */
package app.dispatch5

import app.util.h0_2
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.HandlerThread
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import kotlinx.coroutines.CoroutineScope
import fs.e0_2
import fs.n1_2
import fs.u1_2
import i5.w_2
import i5.x_2
import i5.z_2
import ih.g0_2
import j.b0_2
import app.state.k2_2
import java.io.IOException
import java.security.GeneralSecurityException
import k0.i0_2
import layout.l0_2
import app.analytics2.a2_2
import app.analytics2.h1_2
import app.analytics2.n2_2
import app.analytics2.o0_2
import app.analytics2.u3_2
import app.analytics2.y_2
import l6.c1_2
import retrofit2.Response
import nl.garnolin.donaldduck.components.DuckOverviewCard
import u4.x1_2
import y9.d0_2

/**
 * Every interface method reads primary and secondary through casts, so the runtime types in the
 * slots, not the declared interfaces, decide which methods can be called without a
 * ClassCastException.
 */
class MultiHandler : u4.t_2, hh.k, i5.o_2, nb.i_2, o.a_2, j6.k, l0_2, pe.c_2, eg.t_2, retrofit2.Callback {
    /**
     * Several methods overwrite this slot (setFiles, applyOffset, k, applyEditCommands), so its
     * contents can change after construction.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(first: Any?, second: Any?) {
        this.primary = first
        this.secondary = second
    }

    // Stores the arguments in reverse order.
    constructor(first: Any?, second: Any?, swap: Boolean) {
        this.secondary = first
        this.primary = second
    }

    constructor(service: i00.b_2, dispatcher: kotlinx.coroutines.CoroutineDispatcher?) {
        this.primary = service
        this.secondary = dispatcher
    }

    constructor(service: l20.a_2, dispatcher: kotlinx.coroutines.CoroutineDispatcher?) {
        this.primary = service
        this.secondary = dispatcher
    }

    constructor(service: lz.a_2, dispatcher: kotlinx.coroutines.CoroutineDispatcher?) {
        this.primary = service
        this.secondary = dispatcher
    }

    constructor(service: g20.b_2, dispatcher: kotlinx.coroutines.CoroutineDispatcher?) {
        this.primary = service
        this.secondary = dispatcher
    }

    /**
     * Records the constructing thread in secondary; getValue later compares against it and refuses
     * reads from any other thread.
     */
    constructor(value: Any?) {
        this.primary = value
        this.secondary = Thread.currentThread()
    }

    /**
     * Copies both registry maps with the HashMap copy constructor, so registerConstructor and
     * registerWrapper add entries to these copies and not to the registry's own maps.
     */
    constructor(registry: jg.m_2) {
        this.primary = HashMap(registry.a)
        this.secondary = HashMap(registry.b)
    }

    /**
     * Both j6.b_2 objects share trackType and differ only in the second argument; t later calls
     * get() on each and casts the result to HandlerThread, giving primary to the adapter and
     * secondary to the enqueuer.
     */
    constructor(trackType: Int) {
        val callbackThread = j6.b_2(trackType, 0)
        val queueingThread = j6.b_2(trackType, 1)
        this.primary = callbackThread
        this.secondary = queueingThread
    }

    constructor(dataSourceFactory: c6.e_2) {
        this.primary = dataSourceFactory
        this.secondary = j3.z_2(8)
    }

    /**
     * Kind 11 builds the two empty maps used by registerConstructor and registerWrapper. Kind 12
     * fills only secondary with the y.j_2 state that applyOffset reads, leaving primary null. Any
     * other kind leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        if (kind != 11) {
            if (kind != 12) {
                return
            } else {
                val converter = y.c_2.i
                val initial: Float = 0.0f
                this.secondary = y.j_2(converter, initial, converter.a.c(initial) as y.o_2, Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
        } else {
            this.primary = HashMap<Any?, Any?>()
            this.secondary = HashMap<Any?, Any?>()
        }
    }

    constructor(builder: f00.n_2?, className: String) {
        this.secondary = builder
        this.primary = className
    }

    constructor()

    override fun A(value: pe.g_2?) {
        ((this.secondary as i10.d_2).G as MutableMap<Any?, Any?>).remove(this.primary as pe.h_2?)
    }

    /**
     * Keys wrappers by wrapper.c(). Registering an equal wrapper again does nothing, while a
     * non-equal one throws. Equality is checked in both directions, so a pair whose equals
     * disagrees is also rejected.
     */
    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: gg.i_2?) {
        val wrappers = this.secondary as HashMap<Any?, Any?>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.c()
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers.get(inputClass) as gg.i_2
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(a0.u_2.m(inputClass, "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"))
            }
            return
        }
        wrappers.put(inputClass, wrapper)
    }

    /**
     * Together with setLabel and build this acts as a builder: files are required and checked here
     * for null, while the label may stay null.
     */
    fun setFiles(list: List<*>?) {
        if (list == null) {
            throw NullPointerException("Null files")
        }
        this.primary = list
    }

    fun setLabel(label: String?) {
        this.secondary = label
    }

    /**
     * Does nothing unless delta is greater than density.T(i0_2.a). Otherwise it reads the current
     * float, calls j(null) on the previous job, and replaces the state. If state.J is set, the new
     * target is currentValue - delta (value 10, delta 4 gives 6); if not, a new state starts at
     * -delta (-4). A newly launched job is then stored in primary. The finally block hands
     * snapshot, previous and readObserver back to kb0.h_2.j even if an exception escapes.
     */
    fun applyOffset(delta: Float, density: r3.e_2, scope: CoroutineScope) {
        if (delta <= density.T(i0_2.a)) {
            return
        }
        val snapshot = kb0.h_2.e()
        val readObserver = snapshot?.e()
        val previous = kb0.h_2.f(snapshot)
        try {
            val currentValue = ((this.secondary as y.j_2).F.getValue() as Number).toFloat()
            val job: n1_2? = this.primary as u1_2?
            job?.j(null)
            val state = this.secondary as y.j_2
            this.secondary = if (state.J) y.c_2.k(state, currentValue - delta, 0.0f, 30) else y.j_2(y.c_2.i, -delta, null, 60)
            this.primary = e0_2.A(scope, null, null, i10.c_2(this, null, 7), 3)
        } finally {
            kb0.h_2.j(snapshot, previous, readObserver)
        }
    }

    /**
     * Puts the trigger's G→F entry into the stored map, overwriting any earlier value under the
     * same key. It then copies the whole map into two index-aligned arrays, so sources[i] always
     * pairs with timestamps[i]. Every value must be a Long, or the cast in the loop throws.
     */
    fun persistUriTriggers() {
        val service = (this.secondary as n2_2).F as h1_2
        val storage = service.I
        h1_2.f(storage)
        val triggers = storage.T1()
        val trigger = this.primary as u3_2
        triggers.put(trigger.G, trigger.F)
        val storageForSave = service.I
        h1_2.f(storageForSave)
        val sources = IntArray(triggers.size())
        val timestamps = LongArray(triggers.size())
        for (index in 0 until triggers.size()) {
            sources[index] = triggers.keyAt(index)
            timestamps[index] = triggers.valueAt(index) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", timestamps)
        storageForSave.S.Z(bundle)
    }

    /**
     * Gives the listener a fresh copy of the stored padding, so any changes it makes to padding
     * never alter the initial values kept in secondary for later calls.
     */
    override fun G(view: View, insets: x1_2): x1_2 {
        val listener = this.primary as t_2
        val initialPadding = this.secondary as u_2
        val padding = u_2()
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return listener.l(view, insets, padding)
    }

    /**
     * Success path for a trigger registration: saves the trigger, clears N and resets O to 1, so
     * the backoff used by n starts again at one second.
     */
    override fun a(result: Any?) {
        val manager = this.secondary as n2_2
        manager.N1()
        persistUriTriggers()
        manager.N = false
        manager.O = 1
        val logger = (manager.F as h1_2).J
        h1_2.h(logger)
        logger.R.b("Successfully registered trigger URI", (this.primary as u3_2).E)
        manager.o2()
    }

    /**
     * Forwards to the wrapped callback in primary; f and e do the same, and e first calls
     * u4.h0_2.c on the delegate's e0 view.
     */
    override fun b(mode: o.b_2, item: MenuItem): Boolean {
        return (this.primary as o.a_2).b(mode, item)
    }

    /**
     * Does not call the callback here; it posts h0_2 to the executor held by secondary. onFailure
     * takes the same route and differs only in passing the error and a different final int.
     */
    override fun onResponse(call: retrofit2.Call, response: Response) {
        val executor = (this.secondary as mj0.n_2).E
        val callback = this.primary as retrofit2.Callback
        executor.execute(h0_2(this, callback, response, 19))
    }

    /**
     * Reads length bytes into the primary buffer at offset[0], then advances that shared
     * one-element counter so the next call appends. For example, offset 0 and length 16 leave the
     * next read at 16. The stream is closed even when read throws.
     */
    @Throws(IOException::class)
    override fun d(stream: hh.j_2, length: Int) {
        val offset = this.secondary as IntArray
        try {
            stream.read(this.primary as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            stream.close()
        }
    }

    override fun e(mode: o.b_2, menu: Menu): Boolean {
        val subDecor = (this.secondary as b0_2).e0
        u4.r0_2.a
        u4.h0_2.c(subDecor)
        return (this.primary as o.a_2).e(mode, menu)
    }

    override fun f(mode: o.b_2, menu: Menu): Boolean {
        return (this.primary as o.a_2).f(mode, menu)
    }

    /**
     * Forwards to the wrapped callback first, while Y is still set, and then tears down. It
     * removes the pending b0 callback, replaces any running c0 animation with a new one on Z that
     * ends at 0.0f, reports Y as finished, clears Y and calls K().
     */
    override fun g(mode: o.b_2) {
        (this.primary as o.a_2).g(mode)
        val delegate = this.secondary as b0_2
        if (delegate.a0 != null) {
            delegate.P.getDecorView().removeCallbacks(delegate.b0)
        }
        if (delegate.Z != null) {
            val runningAnimation = delegate.c0
            runningAnimation?.b()
            val fadeOut = u4.r0_2.a(delegate.Z)
            fadeOut.a(0.0f)
            delegate.c0 = fadeOut
            fadeOut.d(j.p_2(2, this))
        }
        (delegate.R_2 as j.k).onSupportActionModeFinished(delegate.Y)
        delegate.Y = null
        val subDecor = delegate.e0
        u4.r0_2.a
        u4.h0_2.c(subDecor)
        delegate.K()
    }

    /**
     * Stays null until k has added at least one span.
     */
    override fun getResult(): Any? {
        return this.primary as z_2?
    }

    /**
     * When layout.v_3 is negative, the items from primary are returned unchanged. Otherwise they
     * go to mo.r_2.V0 together with a value built from layout, key and slot.
     */
    override fun h(key: Int?): List<Any?> {
        val items = (this.primary as l0_2).h(null)
        val layout = this.secondary as k2_2
        val slot = layout.v_3
        if (slot < 0) {
            return items
        }
        return mo.r_2.V0(fe.c0_2.b(layout, key, slot, layout.D(layout.b, slot)), items)
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE, so the view shows only when a label was
     * stored in secondary; p always shows it, and q does nothing.
     */
    override fun i(result: nb.e_2) {
        (this.primary as DuckOverviewCard).binding.a.setVisibility(if (this.secondary as String? != null) 0 else 8)
    }

    override fun onFailure(call: retrofit2.Call, error: Throwable) {
        val executor = (this.secondary as mj0.n_2).E
        val callback = this.primary as retrofit2.Callback
        executor.execute(h0_2(this, callback, error, 20))
    }

    /**
     * If bit 4 of rasterizer.c is set, no span is added, yet the method still returns true. The
     * z_2 is created on the first span, reusing the text when it is already Spannable and copying
     * it otherwise. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    override fun k(text: CharSequence, start: Int, end: Int, rasterizer: w_2): Boolean {
        if ((rasterizer.c and 4) > 0) {
            return true
        }
        if ((this.primary as z_2?) == null) {
            this.primary = z_2(if (text is Spannable) text else SpannableString(text))
        }
        val span = x_2(rasterizer)
        (this.primary as z_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Applies the commands in order to the buffer in secondary. If one throws, the commands before
     * it stay applied, and the rethrown RuntimeException lists buffer length, composition,
     * selection and the commands, with j0.m_2 receiving the failing one. Primary must already hold
     * a k3.x_2 before the first call, because the result is built from its selection.
     */
    fun applyEditCommands(commands: List<*>): k3.x_2 {
        var currentCommand: k3.h_2? = null
        try {
            val size = commands.size
            for (index in 0 until size) {
                currentCommand = commands.get(index) as k3.h_2
                currentCommand.a(this.secondary as a8.e_2)
            }
        } catch (e: Exception) {
            val sb = StringBuilder()
            val length = ((this.secondary as a8.e_2).J as h.k).c()
            val composition = (this.secondary as a8.e_2).d().toString()
            val buffer = this.secondary as a8.e_2
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + f3.o0_2.h(d0_2.e(buffer.F, buffer.G)) + "):")
            sb.append('\n')
            mo.r_2.J0(commands, sb, "\n", null, null, j0.m_2(currentCommand, this, 4), 60)
            throw RuntimeException(sb.toString(), e)
        }
        val buffer = this.secondary as a8.e_2
        val text = f3.g_2((buffer.J as h.k).toString())
        val selection = d0_2.e(buffer.F, buffer.G)
        // Keeps the selection direction of the previous value.
        val finalSelection = if (!f3.o0_2.g((this.primary as k3.x_2).b)) selection else d0_2.e(f3.o0_2.e(selection), f3.o0_2.f(selection))
        val value = k3.x_2(text, finalSelection, (this.secondary as a8.e_2).d())
        this.primary = value
        return value
    }

    fun build(): g0_2 {
        val files = this.primary as List<*>? ?: throw IllegalStateException("Missing required properties: files")
        return g0_2(files, this.secondary as String?)
    }

    /**
     * Failure path for trigger registration. Errors are sorted only when config.X1 returns true;
     * otherwise, or when the message is null, outcome stays 2. An IllegalStateException, a message
     * containing "garbage collected", or a ServiceUnavailableException gives 1, and also sets S
     * when the message mentions "Background". A SecurityException whose message does not end with
     * READ_DEVICE_CONFIG gives 3.
     */
    override fun n(error: Throwable) {
        val trigger = this.primary as u3_2
        val manager = this.secondary as n2_2
        manager.N1()
        manager.N = false
        val service = manager.F as h1_2
        val config = service.H
        val logger = service.J
        // 1: retriable, 2: retry with backoff, 3: drop the trigger
        var outcome = 2
        if (config.X1(null, y_2.U0)) {
            val message = error.message
            manager.S = false
            if (message != null) {
                if (error !is IllegalStateException && !message.contains("garbage collected")
                    && error.javaClass.simpleName != "ServiceUnavailableException") {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        manager.S = true
                    }
                    outcome = 1
                }
            }
        }
        if (outcome == 1) {
            h1_2.h(logger)
            logger.N.c(o0_2.V1(service.m().T1()), o0_2.V1(error.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
            manager.O = 1
            manager.n2().add(trigger)
            return
        }
        // Re-queues the trigger. Once O exceeds the y_2.x0 limit, O resets to 1 and nothing is
        // scheduled. Otherwise a retry runs after O seconds and O doubles: 1, 2, 4, 8. The limit
        // is checked before scheduling, so a delay equal to the limit still runs. P is created
        // once, on first use.
        if (outcome == 2) {
            manager.n2().add(trigger)
            if (manager.O > (y_2.x0.a(null) as Int)) {
                manager.O = 1
                h1_2.h(logger)
                logger.N.c(o0_2.V1(service.m().T1()), o0_2.V1(error.toString()), "registerTriggerAsync failed. May try later. App ID, throwable")
                return
            }
            h1_2.h(logger)
            logger.N.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", o0_2.V1(service.m().T1()), o0_2.V1(manager.O.toString()), o0_2.V1(error.toString()))
            val delaySeconds = manager.O
            if (manager.P == null) {
                manager.P = a2_2(manager, service, 1)
            }
            manager.P.b(delaySeconds * 1000L)
            val current = manager.O
            manager.O = current + current
            return
        }
        // The trigger is not re-queued, but its entry is still saved through persistUriTriggers,
        // just as on success.
        h1_2.h(logger)
        logger.K.c(o0_2.V1(service.m().T1()), error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
        persistUriTriggers()
        manager.O = 1
        manager.o2()
    }

    /**
     * Creates the codec by name and wraps it with the two threads chosen in the trackType
     * constructor. Flags is 8 only when there is no surface, the codec info's h is set and
     * a6.l0_2.a is at least 35; otherwise it is 0. On failure, cleanup runs through adapter.a() if
     * the adapter was built; if not, only the bare codec is released. The exception is then
     * rethrown.
     */
    @Throws(IOException::class)
    override fun t(configuration: jg.n_2): j6.c_2 {
        val codecName = (configuration.E as j6.n_2).a
        var adapter: j6.c_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            val enqueuer = j6.e_2(codec, (this.secondary as j6.b_2).get() as HandlerThread)
            adapter = j6.c_2(codec, (this.primary as j6.b_2).get() as HandlerThread, enqueuer, configuration.J as j6.j_2?)
            Trace.endSection()
            val surface = configuration.H as Surface?
            val flags = if (surface == null && (configuration.E as j6.n_2).h && a6.l0_2.a >= 35) 8 else 0
            j6.c_2.q(adapter, configuration.F as MediaFormat?, surface, configuration.I as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.a()
            }
            throw e
        }
    }

    override fun p(result: nb.r_2) {
        (this.primary as DuckOverviewCard).binding.a.setVisibility(0)
    }

    override fun q(request: nb.j_2) {
    }

    fun createSession(mediaItem: x5.e0_2): c1_2 {
        return c1_2(mediaItem, this.primary as c6.e_2, this.secondary as j3.z_2)
    }

    /**
     * Runs the h10.c_2 block on the dispatcher stored in secondary and passes the resulting flow
     * to dp.a_2.P.
     */
    suspend fun fetchData(path: String?, offset: Int, limit: Int, query: String?): Any? {
        val flow = e0_2.L(this.secondary as kotlinx.coroutines.CoroutineDispatcher, h10.c_2(null, this, path, offset, limit, query)) as f50.o_2
        return dp.a_2.P(flow, a50.e_2(2, null, 12))
    }

    /**
     * The block fills the builder, and its results are then turned into a key of the form
     * className.name(params)return. A return type of one character is kept as it is, while longer
     * ones go through ny.b_2.q with ';' and "L". The parameter qualifiers stay index-aligned with
     * the parameter types. Registering the same signature again overwrites the earlier entry.
     */
    fun registerMethod(name: String, detail: String, block: kotlin.jvm.functions.Function1) {
        val signatures = (this.secondary as f00.n_2).a
        val builder = mq.o_2(this, name, detail)
        block.invoke(builder)
        val className = this.primary as String
        val parameters = builder.b
        val parameterTypes = ArrayList<String>(mo.s_2.p0(parameters, 10))
        for (pair in parameters as ArrayList<kotlin.Pair>) {
            parameterTypes.add(pair.E as String)
        }
        val returnType = builder.c.E as String
        val descriptor = StringBuilder().append(name).append('(').append(mo.r_2.K0(parameterTypes, "", null, null, nq.s_2.E, 30))
            .append(')').append(if (returnType.length > 1) ny.b_2.q(';', "L", returnType) else returnType).toString()
        val signature = className + "." + descriptor
        val returnQualifier = builder.c.F as mq.r_2
        val parameterQualifiers = ArrayList<mq.r_2>(mo.s_2.p0(parameters, 10))
        for (pair in parameters as ArrayList<kotlin.Pair>) {
            parameterQualifiers.add(pair.F as mq.r_2)
        }
        signatures.put(signature, mq.m_2(returnQualifier, parameterQualifiers, builder.a))
    }

    fun getList(): List<*>? {
        return this.primary as ArrayList<*>?
    }

    fun getType(): Class<*>? {
        return this.secondary as Class<*>?
    }

    /**
     * Only the thread recorded by the single-value constructor may read; any other thread gets an
     * IllegalStateException instead of a value.
     */
    fun getValue(): Any? {
        if (!isCurrentThread()) {
            throw IllegalStateException("No value in this thread (hasValue should be checked before)")
        }
        return this.primary
    }

    fun isCurrentThread(): Boolean {
        return (this.secondary as Thread?) === Thread.currentThread()
    }

    /**
     * Follows the same rules as registerWrapper, but entries are keyed by jg.l_2(a, kg.i_2) and
     * stored in the primary map.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(primitiveConstructor: jg.k) {
        val constructors = this.primary as HashMap<Any?, Any?>
        val index = jg.l_2(primitiveConstructor.a, kg.i_2::class.java)
        if (constructors.containsKey(index)) {
            val existing = constructors.get(index) as jg.k
            if (!existing.equals(primitiveConstructor) || !primitiveConstructor.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + index)
            }
            return
        }
        constructors.put(index, primitiveConstructor)
    }
}
