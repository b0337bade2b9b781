/*
 * Gathers small standalone helpers with no shared state: an unsigned long comparison,
 * compare-and-set retry loops, string and map builders, member-kind names, twelve intrinsic-size
 * queries, view size resolution and a storage-unit conversion. Each intrinsic query wraps its
 * measurable or measurables in s2.l_2 with a Min or Max tag and a Width or Height tag. It then
 * builds constraints from the given cross-axis size with r3.d_2.b, pairs the scope with its layout
 * direction in s2.x_2, and calls the policy. Height queries read a() from the policy's result and
 * width queries read b(). sizeOf calls dimensionOf for the width first and resolves the height
 * only when the width resolves.
 */
package app.di2

// LayoutIntrinsics.kt's functions but hashOf, which is in (src/main/java/app/di2): they name
// shortened library names held nowhere (see src/pending/README.md's app/di2 row).

import ag.m0_2
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.gd_2
import app.util3.oa_2
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.compose3.a0_2
import app.compose3.o0_2
import app.compose3.p0_2
import app.compose3.s0_2
import app.compose3.t0_2
import u2.k1_2
import u2.l1_2
import u2.r0_2

/** Compares two longs as if they were unsigned. */
fun compareUnsigned(first: Long, second: Long): Int =
    java.lang.Long.compare(first xor Long.MIN_VALUE, second xor Long.MIN_VALUE)

/**
 * Whatever the builder already holds comes before view.C() in the returned text, and the builder
 * itself is left changed.
 */
fun appendRecyclerViewLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.C())
    return builder.toString()
}

/**
 * Returns a fresh mutable HashMap with exactly one entry, so callers may add more.
 */
fun singletonHashMap(key: Class<*>, value: vh.a_2): HashMap<Class<*>, vh.a_2> {
    val map = HashMap<Class<*>, vh.a_2>()
    map.put(key, value)
    return map
}

/**
 * Copying before wrapping means later changes to the map that was passed in do not show through
 * the result, and writes through the result throw UnsupportedOperationException.
 */
fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> =
    Collections.unmodifiableMap(HashMap(map))

/**
 * Passes the values to oa_2.a one at a time in argument order; if one call throws, the later
 * values are not passed.
 */
fun checkValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    oa_2.a(first)
    oa_2.a(second)
    oa_2.a(third)
    oa_2.a(fourth)
    oa_2.a(fifth)
}

/**
 * Writes prefix, label, the list's toString() and suffix in that order into the caller's builder.
 */
fun appendListBetween(prefix: String, label: String, suffix: String, builder: StringBuilder, list: List<*>) {
    builder.append(prefix)
    builder.append(label)
    builder.append(list)
    builder.append(suffix)
}

/** Retries the swap until it succeeds or another thread has replaced [expected]. */
fun compareAndSetWhileUnchanged(
    updater: AtomicReferenceFieldUpdater<ls.k, ls.m_2?>,
    owner: ls.k,
    expected: ls.m_2?,
    update: ls.m_2?,
) {
    // A failed swap is retried only while the field still holds expected by reference; once it
    // holds anything else, the loop exits and update is never written.
    do {
        if (updater.compareAndSet(owner, expected, update)) {
            return
        }
    } while (updater.get(owner) === expected)
}

/** Retries setting the field while it is still empty. */
fun setIfEmpty(
    updater: AtomicReferenceFieldUpdater<ls.m_2, ls.m_2?>,
    owner: ls.m_2,
    update: ls.m_2?,
) {
    // Once another thread stores a non-null value, the loop exits without writing update, so the
    // first non-null value stays.
    do {
        if (updater.compareAndSet(owner, null, update)) {
            return
        }
    } while (updater.get(owner) == null)
}

/**
 * The value from source.b() reaches target before oi.g_2.c is called on released.
 */
fun deliverThenRelease(source: si.h_2, target: mi.e_2, released: mi.e_2) {
    target.i(source.b())
    oi.g_2.c(released)
}

/** Clears the slot if it still holds [expected]; returns whether this call cleared it. */
fun clearIfSame(array: AtomicReferenceArray<ns.i_2?>, index: Int, expected: ns.i_2?): Boolean {
    // Identity comparison: if expected is non-null and the slot has already been set to null by
    // someone else, the loop ends and this returns false.
    do {
        if (array.compareAndSet(index, expected, null)) {
            return true
        }
    } while (array.get(index) === expected)
    return false
}

fun isSet(value: vq.b_2?): Boolean = value != null

fun isAvailable(value: wn.c_2?): Boolean = value != null

/**
 * 4000 fits in Int, so the narrowing keeps the value unchanged.
 */
fun shortInterval(): Int = 4000L.toInt()

/**
 * Only codes 1 to 4 have names; any other code, such as 0 or 5, throws.
 */
fun memberKindName(kind: Int): String = when (kind) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    4 -> "SYNTHESIZED"
    else -> throw NullPointerException()
}

/**
 * Uses the same table as memberKindName, but an unknown code returns the four-letter text "null"
 * instead of throwing.
 */
fun memberKindToString(kind: Int): String = when (kind) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    4 -> "SYNTHESIZED"
    else -> "null"
}

/**
 * Reading is driven by the deserializer, so the decoder's position moves on by however much it
 * consumes.
 */
fun <T> decodeSerializableValue(decoder: r3.j_2, deserializer: KSerializer<T>): T =
    deserializer.deserialize(decoder)

suspend fun collectInto(source: e70.a_2, collector: d30.m_2) {
    source.a.e(collector)
}

/**
 * Row variant: one measurable tagged 1, with the width passed as the first argument to r3.d_2.b;
 * the result's a() is the height.
 */
fun maxIntrinsicHeightRow(
    policy: a0_2,
    scope: r0_2,
    measurable: o0_2,
    width: Int,
): Int {
    val intrinsic = s2.l_2(measurable, s0_2.Max, t0_2.Height, 1)
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).a()
}

fun maxIntrinsicHeightList(
    policy: p0_2,
    scope: s2.t_2,
    measurables: List<o0_2>,
    width: Int,
): Int {
    // Every measurable is wrapped in list order, so an empty list reaches policy.g as an empty
    // list.
    val intrinsicMeasurables = measurables.map { measurable ->
        s2.l_2(measurable, s2.u_2.Max, s2.v_2.Height, 0)
    }
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.g(context, intrinsicMeasurables, constraints).a()
}

fun maxIntrinsicHeightBox(
    policy: u2.z_2,
    scope: s2.t_2,
    measurable: o0_2,
    width: Int,
): Int {
    val intrinsic = s2.l_2(measurable, k1_2.Max, l1_2.Height, 2)
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).a()
}

fun maxIntrinsicWidthRow(
    policy: a0_2,
    scope: r0_2,
    measurable: o0_2,
    height: Int,
): Int {
    val intrinsic = s2.l_2(measurable, s0_2.Max, t0_2.Width, 1)
    // Width queries swap the arguments: 0 first, the height second, and 7 as the third argument
    // instead of 13.
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).b()
}

fun maxIntrinsicWidthList(
    policy: p0_2,
    scope: s2.t_2,
    measurables: List<o0_2>,
    height: Int,
): Int {
    val intrinsicMeasurables = measurables.map { measurable ->
        s2.l_2(measurable, s2.u_2.Max, s2.v_2.Width, 0)
    }
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.g(context, intrinsicMeasurables, constraints).b()
}

fun maxIntrinsicWidthBox(
    policy: u2.z_2,
    scope: s2.t_2,
    measurable: o0_2,
    height: Int,
): Int {
    // Box variant uses tag 2 and the k1_2 and l1_2 tags instead of the row's or list's.
    val intrinsic = s2.l_2(measurable, k1_2.Max, l1_2.Width, 2)
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).b()
}

fun minIntrinsicHeightRow(
    policy: a0_2,
    scope: r0_2,
    measurable: o0_2,
    width: Int,
): Int {
    val intrinsic = s2.l_2(measurable, s0_2.Min, t0_2.Height, 1)
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).a()
}

fun minIntrinsicHeightList(
    policy: p0_2,
    scope: s2.t_2,
    measurables: List<o0_2>,
    width: Int,
): Int {
    val intrinsicMeasurables = measurables.map { measurable ->
        s2.l_2(measurable, s2.u_2.Min, s2.v_2.Height, 0)
    }
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.g(context, intrinsicMeasurables, constraints).a()
}

fun minIntrinsicHeightBox(
    policy: u2.z_2,
    scope: s2.t_2,
    measurable: o0_2,
    width: Int,
): Int {
    val intrinsic = s2.l_2(measurable, k1_2.Min, l1_2.Height, 2)
    val constraints = r3.d_2.b(width, 0, 13)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).a()
}

fun minIntrinsicWidthRow(
    policy: a0_2,
    scope: r0_2,
    measurable: o0_2,
    height: Int,
): Int {
    val intrinsic = s2.l_2(measurable, s0_2.Min, t0_2.Width, 1)
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).b()
}

fun minIntrinsicWidthList(
    policy: p0_2,
    scope: s2.t_2,
    measurables: List<o0_2>,
    height: Int,
): Int {
    val intrinsicMeasurables = measurables.map { measurable ->
        s2.l_2(measurable, s2.u_2.Min, s2.v_2.Width, 0)
    }
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.g(context, intrinsicMeasurables, constraints).b()
}

fun minIntrinsicWidthBox(
    policy: u2.z_2,
    scope: s2.t_2,
    measurable: o0_2,
    height: Int,
): Int {
    val intrinsic = s2.l_2(measurable, k1_2.Min, l1_2.Width, 2)
    val constraints = r3.d_2.b(0, height, 7)
    val context = s2.x_2(scope, scope.layoutDirection)
    return policy.c(context, intrinsic, constraints).b()
}

/**
 * A new r3.y_2 built from 0L is returned on every call, the same as initialValue.
 */
fun emptyValue(): r3.y_2 = r3.y_2(0L)

/** Does nothing with the database by default. */
fun acceptDatabase(db: c9.a_2) {
}

/** Forwards to the wrapped database when the connection wraps one. */
fun migrateConnection(target: v8.a_2, connection: b9.a_2) {
    // Connections of any other type are ignored, and target.c is not called.
    if (connection is e9.a_2) {
        target.c(connection.E)
    }
}

fun initialValue(): r3.y_2 = r3.y_2(0L)

/** Parses all of [data] up to [length] and collects every result. */
fun parseAll(parser: p7.k, data: ByteArray, length: Int): p7.b_2 {
    // Results accumulate in builder through consumer, and builder.g() is read only after parser.k
    // returns.
    val builder: m0_2 = ag.p0_2.v()
    val consumer = oc.b_2(2, builder)
    parser.k(data, 0, length, p7.j_2.c, consumer)
    return p7.b_2(builder.g())
}

/** Does nothing with the descriptor by default. */
fun acceptDescriptor(descriptor: SerialDescriptor) {
}

fun sliceOf(source: n1.a_2, start: Int, end: Int): m1.a_2 = m1.a_2(source, start, end)

/** Resolves one dimension from the layout parameter, the measured size and the padding. */
fun dimensionOf(paramSize: Int, viewSize: Int, paddingSize: Int): ob.c_2? {
    // WRAP_CONTENT is checked first so that it is never used as a pixel size after subtracting
    // padding.
    if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
        return ob.b_2.a
    }
    // Example: a param of 300 with padding 40 gives 260, which is positive, so the result is
    // ob.a_2(260).
    val insetParamSize = paramSize - paddingSize
    if (insetParamSize > 0) {
        gd_2.a(insetParamSize)
        return ob.a_2(insetParamSize)
    }
    // Example: MATCH_PARENT (-1) minus 40 is not positive, so a measured size of 200 gives 160
    // instead.
    val insetViewSize = viewSize - paddingSize
    if (insetViewSize > 0) {
        gd_2.a(insetViewSize)
        return ob.a_2(insetViewSize)
    }
    // Both sizes are at or below the padding, as with a view measured at 0.
    return null
}

fun sizeOf(resolver: ob.f_2): ob.i_2? {
    val view: View = resolver.b
    // A view without layoutParams is treated as -1, which falls through to its measured size.
    val paramWidth = view.layoutParams?.width ?: -1
    val width = dimensionOf(paramWidth, view.width, view.paddingLeft + view.paddingRight)
    // The height is resolved only after the width succeeds, and null is returned if either one
    // fails.
    if (width != null) {
        val paramHeight = view.layoutParams?.height ?: -1
        val height = dimensionOf(paramHeight, view.height, view.paddingTop + view.paddingBottom)
        if (height != null) {
            return ob.i_2(width, height)
        }
    }
    return null
}

/** Converts [amount] in the given unit (1 = TB down to 5 = B) to kilobytes. */
fun toKilobytes(unit: Int, amount: Long): Long {
    // Example: unit 3 with amount 5 gives 1048576 * 5 / 1024 = 5120. An unknown unit throws.
    val bytesPerUnit = when (unit) {
        1 -> 1099511627776L
        2 -> 1073741824L
        3 -> 1048576L
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }
    // Multiplying before dividing keeps small units exact until the final integer division, so
    // unit 5 with amount 1000 truncates to 0.
    return bytesPerUnit * amount / 1024L
}

/**
 * 12000 fits in Int, so the narrowing keeps the value unchanged.
 */
fun longInterval(): Int = 12000L.toInt()
