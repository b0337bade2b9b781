/*
 * Pairs a class whose behaviour is picked by an integer kind with a companion of static helpers.
 * Instances answer three interface methods: a() returns a value chosen by kind, b() compares two
 * arguments after rejecting nulls, and i() passes a class to a container. The companion holds four
 * preset instances along with several helpers: one picks a type projection, some enter, observe
 * and leave a current snapshot, one registers apply observers, one flushes pending changes, and
 * one builds a packed vertical gradient. nestedSnapshot and restoreSnapshot work as a pair around
 * a reused snapshot's observer field.
 */
package app.playback.request

import c2.g0_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x7_2
import app.analytics2.u_2
import app.analytics2.y_2
import lr.a1_2
import lr.l0_2
import lr.o0_2
import lr.p0_2
import lr.w_2
import lr.x0_2
import mo.r_2
import app.typesystem.c_2
import rp.u0_2
import zg.d_2

class TypedDispatcher(private val kind: Int) : u_2, d_2, c_2 {

    override fun a(): Any? {
        // In each branch the leading expressions are evaluated and their values dropped, and only
        // the last one is returned. Kinds 3, 4 and 5 return Strings from i7_2.M, i7_2.h and
        // i7_2.c0. Every other kind, 6 included, returns x7_2.a.b() as a Boolean, and a wrong
        // runtime type makes the cast throw.
        return when (kind) {
            3 -> {
                y_2.a
                g7_2.F.get()
                i7_2.M.b() as String
            }
            4 -> {
                y_2.a
                g7_2.F.get()
                i7_2.h.b() as String
            }
            5 -> {
                y_2.a
                g7_2.F.get()
                i7_2.c0.b() as String
            }
            else -> {
                y_2.a
                v7_2.F.E.E as w7_2
                x7_2.a.b() as Boolean
            }
        }
    }

    /**
     * A null in either argument throws through reportNullArgument, and the first argument is
     * checked before the second. For example, (null, x) fails naming parameter 'a'.
     */
    override fun b(first: l0_2?, second: l0_2?): Boolean {
        if (first == null) {
            reportNullArgument(0)
        }
        if (second == null) {
            reportNullArgument(1)
        }
        return first == second
    }

    override fun i(container: a6.c_2): Any {
        container.a(rj.f_2::class.java)
        return sj.a_2(0)
    }

    companion object {
        @JvmField
        val primaryStringDispatcher = TypedDispatcher(3)

        @JvmField
        val secondaryStringDispatcher = TypedDispatcher(4)

        @JvmField
        val tertiaryStringDispatcher = TypedDispatcher(5)

        @JvmField
        val flagDispatcher = TypedDispatcher(6)

        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            if (index != 1) {
                args[0] = "a"
            } else {
                args[0] = "b"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1"
            args[2] = "equals"
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        // Chooses the projection of an erased type parameter depending on the flexibility of the attributes
        @JvmStatic
        fun computeProjection(
            parameter: u0_2,
            typeAttr: jq.a_2,
            typeParameterUpperBoundEraser: i10.d_2,
            erasedUpperBound: w_2
        ): o0_2 {
            var attr = typeAttr
            // Attributes whose g() is false are swapped for an INFLEXIBLE copy before the ordinal
            // is read. Ordinal 2 returns an invariant erased bound, 0 and 1 go on to the parameter
            // checks, and any other ordinal throws.
            if (!attr.g()) {
                attr = attr.i(jq.b_2.INFLEXIBLE)
            }
            val ordinal = attr.c().ordinal
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                return p0_2(erasedUpperBound, a1_2.INVARIANT)
            }
            // When c0().F is false, the result is invariant over the parameter's own n().
            // Otherwise an erased bound with parameters becomes an out projection, and a bound
            // without parameters is handed to x0_2.k.
            if (!parameter.c0().F) {
                return p0_2(br.e_2.e(parameter).n(), a1_2.INVARIANT)
            }
            val parameters = erasedUpperBound.n().parameters
            if (!parameters.isEmpty()) {
                return p0_2(erasedUpperBound, a1_2.OUT_VARIANCE)
            }
            return x0_2.k(parameter, attr)
        }

        @JvmStatic
        fun currentSnapshot(): t1.f_2? {
            return t1.m_2.b.k() as t1.f_2?
        }

        @JvmStatic
        fun nestedSnapshot(snapshot: t1.f_2?): t1.f_2 {
            // A z_2 whose t equals r1.d_2.c(), or an a0_2 whose i does, is reused after its
            // observer field is cleared, and restoreSnapshot later resets that field. Anything
            // else gets a new snapshot from t1.m_2.h, which is entered with j() before it is
            // returned.
            if (snapshot is t1.z_2) {
                if (snapshot.t == r1.d_2.c()) {
                    snapshot.r = null
                    return snapshot
                }
            }
            if (snapshot is t1.a0_2) {
                if (snapshot.i == r1.d_2.c()) {
                    snapshot.h = null
                    return snapshot
                }
            }
            val created = t1.m_2.h(snapshot, null, false)
            created.j()
            return created
        }

        @JvmStatic
        fun withReadObserver(block: kotlin.jvm.functions.Function0, observer: kotlin.jvm.functions.Function1?): Any? {
            // A null observer skips all snapshot work. When the current z_2 matches r1.d_2.c(),
            // the observer is merged into its read observer for the call, and both fields are
            // restored in finally even if block throws.
            if (observer == null) {
                return block.invoke()
            }
            val current = t1.m_2.b.k() as t1.f_2?
            if (current is t1.z_2) {
                if (current.t == r1.d_2.c()) {
                    val previousReadObserver = current.r
                    val previousWriteObserver = current.s
                    try {
                        current.r = t1.m_2.l(observer, previousReadObserver, true)
                        current.s = previousWriteObserver
                        return block.invoke()
                    } finally {
                        current.r = previousReadObserver
                        current.s = previousWriteObserver
                    }
                }
            }
            val snapshot: t1.f_2
            // Otherwise a snapshot is derived from the current one, or a new z_2 is built when
            // there is none or it is a b_2. The inner finally restores the previous snapshot
            // before the outer one calls c().
            if (current != null && current !is t1.b_2) {
                if (observer == null) {
                    return block.invoke()
                }
                snapshot = current.u(observer)
            } else {
                snapshot = t1.z_2(current as? t1.b_2, observer, null, true, false)
            }
            try {
                val previous = snapshot.j()
                try {
                    return block.invoke()
                } finally {
                    t1.f_2.q(previous)
                }
            } finally {
                snapshot.c()
            }
        }

        @JvmStatic
        fun registerApplyObserver(observer: ah0.a_2): bh.c_2 {
            t1.m_2.f(t1.m_2.a)
            // Reading h and storing the extended value under the t1.m_2.c lock means two
            // registrations through this method cannot overwrite each other.
            synchronized(t1.m_2.c) {
                t1.m_2.h = r_2.U0(observer, t1.m_2.h)
            }
            return bh.c_2(11, observer)
        }

        @JvmStatic
        fun restoreSnapshot(previous: t1.f_2, current: t1.f_2, orNull: kotlin.jvm.functions.Function1?) {
            // The same instance means nestedSnapshot reused it, so only its observer field is
            // reset: r for a z_2, h for an a0_2, and any other type throws. Distinct instances
            // restore previous and then call c() on current.
            if (previous === current) {
                if (previous is t1.z_2) {
                    previous.r = orNull
                    return
                }
                if (previous !is t1.a0_2) {
                    throw IllegalStateException(("Non-transparent snapshot was reused: $previous").toString())
                }
                previous.h = orNull
                return
            }
            t1.f_2.q(previous)
            current.c()
        }

        @JvmStatic
        fun notifyPendingChanges() {
            // The check runs under the lock, but t1.m_2.a() is called only after the lock is
            // released.
            val changes = synchronized(t1.m_2.c) {
                val modified = t1.m_2.j.h
                modified != null && modified.h()
            }
            if (changes) {
                t1.m_2.a()
            }
        }

        // Gradient running from (0, 0) straight down to (0, +infinity)
        @JvmStatic
        fun verticalGradient(colors: List<*>): g0_2 {
            // Each point packs the x float's bits into the high 32 bits and the y float's bits
            // into the low 32. The 0xffffffffL mask stops sign extension from spilling into x.
            // Both zeros give start = 0L, and end keeps x at 0 with y set to the bits of positive
            // infinity.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return g0_2(start, end, colors)
        }
    }
}
