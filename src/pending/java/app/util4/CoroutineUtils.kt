/*
 * Standalone helpers that hold no state of their own and need no call order. Several retry
 * compare-and-set on an atomic field until it succeeds or the field stops holding the expected
 * value. Others convert boxed numbers for state holders, build strings, or map integer codes to
 * zip methods and token names. fetchMissingProfiles runs one blocking query per entry and saves
 * the entries that have no existing row.
 */
package app.util4

import app.enums.EnumOrdinals
import app.lambdas.DaoLambdas
import app.readingprogress.ConsentDao
import app.readingprogress.ReadingProgressEntity
import i0.x_2
import app.state.n2_2
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import k0.f0_2
import k0.t0_2
import k0.x0_2
import net.lingala.zip4j.exception.ZipException

/**
 * Clears the field only while it still holds expected, compared by identity; a failed
 * compareAndSet is retried while the field still holds expected, so false means another value was
 * found. That value is left in place. compareAndClearRef and clearFieldIfEquals use the same loop.
 */
fun compareAndClearField(updater: AtomicReferenceFieldUpdater<Any, kotlin.coroutines.Continuation?>, owner: Any, expected: kotlin.coroutines.Continuation): Boolean
{
    do {
        if(updater.compareAndSet(owner, expected, null)) return true
    }
    while(updater.get(owner) === expected)
    return false
}

fun compareAndClearRef(updater: AtomicReferenceFieldUpdater<io.ktor.utils.io.m_2, kotlinx.coroutines.CancellableContinuation?>, channel: io.ktor.utils.io.m_2, expected: kotlinx.coroutines.CancellableContinuation): Boolean
{
    do {
        if(updater.compareAndSet(channel, expected, null)) return true
    }
    while (updater.get(channel) === expected)
    return false
}

fun clearFieldIfEquals(updater: AtomicReferenceFieldUpdater<io.ktor.utils.io.internal.b_2, Any?>, owner: io.ktor.utils.io.internal.b_2, expected: Any?): Boolean
{
    do {
        if(updater.compareAndSet(owner, expected, null)) return true
    }
    while (updater.get(owner) === expected)
    return false
}

/**
 * Same loop, but writes update instead of null.
 */
fun compareAndSetField(updater: AtomicReferenceFieldUpdater<ls.c_2, Any?>, owner: ls.c_2, expected: Any?, update: ls.c_2): Boolean
{
    do {
        if(updater.compareAndSet(owner, expected, update)) return true
    }
    while (updater.get(owner) === expected)
    return false
}

/**
 * Installs update only into an empty field, retrying while it reads null and returning false once
 * another value is seen; setFieldIfNull and compareAndSetIfNull follow the same rule.
 */
fun compareAndSetFieldIfNull(updater: AtomicReferenceFieldUpdater<io.ktor.utils.io.m_2, kotlinx.coroutines.CancellableContinuation?>, channel: io.ktor.utils.io.m_2, update: kotlinx.coroutines.CancellableContinuation): Boolean
{
    do
    {
        if(updater.compareAndSet(channel, null, update)) return true
    }
    while (updater.get(channel) == null)
    return false
}

fun compareAndSetIfNull(reference: AtomicReference<a6.r_2?>, update: a6.r_2): Boolean
{
    do {
        if(reference.compareAndSet(null, update)) return true
    }
    while (reference.get() == null)
    return false
}

fun getOrLoadItem(provider: hf.c_2, index: Int): f0_2
{
    val state = provider.F as x_2
    val snapshot = kb0.h_2.e()
    val observer = snapshot?.e()
    val previousSnapshot = kb0.h_2.f(snapshot)

    // Reads the lazy value without recording the read in the current snapshot.
    val value: i0.p_2
    // The finally block hands snapshot, previousSnapshot and observer back to kb0.h_2.j on every
    // exit path, including when getValue throws.
    try { value = state.f.getValue() as i0.p_2 } finally { kb0.h_2.j(snapshot, previousSnapshot, observer) }

    return state.p.a(index, value.j, state.d, f20.f_2(index, value))
}

fun isNotNullClass(type: Class<*>?): Boolean
{
    return type != null;
}

fun isNotNull(value: kd.q_2?): Boolean
{
    return value != null
}

/**
 * Setting G before posting means that, while G stays true, later calls only add to F and do not
 * post the scheduler to E again.
 */
fun enqueueUpdate(scheduler: k0.b_2, request: t0_2)
{
    scheduler.F.add(x0_2(1, request))
    if(!scheduler.G)
    {
        scheduler.G = true
        scheduler.E.post(scheduler)
    }
}

/**
 * Returns everything in the builder, including earlier text: an empty builder, listOf(1, 2) and
 * ";" give "[1, 2];".
 */
fun appendListAndSeparator(builder: StringBuilder, list: List<*>, suffix: String): String
{
    builder.append(list);
    builder.append(suffix);
    return builder.toString();
}

/**
 * Puts CRLF only between elements: ["a", "b"] gives "a\r\nb", and an empty list gives an empty
 * string; each element must be a CharSequence.
 */
fun joinWithCrLf(lines: ArrayList<*>): String
{
    val builder = StringBuilder()
    val iterator = lines.iterator()
    if(iterator.hasNext())
    {
        while(true) {
            builder.append(iterator.next() as CharSequence)
            if(!iterator.hasNext()) break
            builder.append("\r\n")
        }
    }
    return builder.toString()
}

fun mapZipMethod(code: Int): Int
{
    // Ordinals 1, 2 and 3 stand for the zip method codes 0, 8 and 99.
    for (method: Int in EnumOrdinals.values(3)) {
        val methodCode: Int
        if(method != 1)
        {
            if(method != 2)
            {
                if(method != 3) throw NullPointerException()
                methodCode = 99
            }
            else methodCode = 8
        }
        else methodCode = 0
        // Returns the first ordinal whose code matches, so code 8 yields 2; any other code ends in
        // the ZipException.
        if(methodCode == code) return method
    }
    throw ZipException("Unknown compression method")
}

fun noOp() { }

fun throwClassCast(value: Any?)
{
    throw ClassCastException()
}

fun getLargeIntConstant(): Int = 9223372034707292160L.toInt()

fun zeroInt(): Int = 0L.toInt()

fun dispatchNoContext(scope: j0.i_2, content: r1.c_2)
{
    val span = null
    val itemContent = content
    scope.L(span, itemContent)
}

fun registerCallback(scope: j0.i_2, content: r1.c_2)
{
    // scope.h is created on the first call and stored, so later calls record their scope.f.b index
    // into the same instance.
    var headerIndexes = scope.h
    if(headerIndexes == null)
    {
        headerIndexes = v.x_2()
        scope.h = headerIndexes
    }
    val index = scope.f.b
    headerIndexes.a(index)
    val span = f20.f_2(29)
    val wrapper = j0.h_2(content, index)
    val composable = r1.c_2(wrapper, true, 46791243)
    scope.L(span, composable)
}

fun subscribeWrapper(source: x5.o_2, target: s6.g0_2)
{
    target.e(x5.p_2(source))
}

fun getLongValue(state: j1.i1_2): Long
{
    return (t1.m_2.u(state.F, state) as n2_2).c
}

fun getIntValue(state: j1.h1_2): Int
{
    return state.h()
}

fun getFloatValue(state: j1.g1_2): Float
{
    return state.h()
}

fun setLongValue(state: j1.i1_2, value: Any?)
{
    // Accepts any Number, so an Int 3 becomes 3L; a non-Number throws ClassCastException.
    val longValue = (value as Number).toLong()
    state.h(longValue)
}

fun setIntValue(state: j1.h1_2, value: Any?)
{
    // Conversion truncates toward zero, so 2.7 is stored as 2.
    val intValue = (value as Number).toInt()
    state.i(intValue)
}

fun setFloatValue(state: j1.g1_2, value: Any?)
{
    val floatValue = (value as Number).toFloat()
    state.i(floatValue)
}

fun checkNotNullArg(value: Int, name: String)
{
    // A zero value stands for null.
    if(value == 0)
    {
        // For example, checkNotNullArg(0, "id") throws "id must not be null"; any nonzero value
        // passes.
        val exception = NullPointerException(name + " must not be null")
        throw exception
    }
}

suspend fun fetchMissingProfiles(dao: ConsentDao, entries: Array<ReadingProgressEntity>)
{
    val count = entries.size
    for(index in 0 until count)
    {
        val entry = entries[index]
        val comicId = entry.comicId
        val profileId = entry.profileId
        val query = DaoLambdas(2, profileId, comicId)

        // Runs the query as a blocking read-only call outside a transaction.
        val result = androidx.room.util.performBlocking(dao.database, true, false, query)
        val existing = result as ReadingProgressEntity?
        if(existing == null)
        {
            // Only entries without an existing row are saved. The query and the save are separate
            // steps for each entry.
            dao.save(entry)
            continue
        }
    }
}

fun postRequest(scope: i0.i_2, content: r1.c_2)
{
    val intervals = scope.e
    val target = intervals
    val contentType = f20.f_2(17)
    val wrapper = i0.h_2(content, 0)
    val composable = r1.c_2(wrapper, true, -857469575)
    val interval = i0.f_2(null, contentType, composable)
    target.a(1, interval)
}

fun setFieldIfNull(updater: AtomicReferenceFieldUpdater<Any, kotlin.coroutines.Continuation?>, owner: Any, update: kotlin.coroutines.Continuation): Boolean
{
    do
    {
        if(updater.compareAndSet(owner, null, update)) return true
    }
    while(updater.get(owner) == null)
    return false
}

/**
 * Codes 1 to 10 map to names, so 6 gives STRING; any other code yields the text "null", not a null
 * reference.
 */
fun tokenTypeName(token: Int): String
{
    val name: String
    when(token)
    {
        1 -> name = "BEGIN_ARRAY"
        2 -> name = "END_ARRAY"
        3 -> name = "BEGIN_OBJECT"
        4 -> name = "END_OBJECT"
        5 -> name = "NAME"
        6 -> name = "STRING"
        7 -> name = "NUMBER"
        8 -> name = "BOOLEAN"
        9 -> name = "NULL"
        10 -> name = "END_DOCUMENT"
        else -> name = "null"
    }
    return name
}

/**
 * Rejects null elements through requireNonNull and repeated ones through the add result, so [a, b,
 * a] throws on the third element; the set is returned behind a read-only view.
 */
fun toUnmodifiableSet(elements: Array<Any>): Set<Any>
{
    val set = HashSet<Any>(elements.size)
    val count = elements.size
    var added: Boolean
    for(index in 0 until count)
    {
        val element = elements[index]
        Objects.requireNonNull(element)

        added = set.add(element)

        if(!added)
        {
            throw IllegalArgumentException("duplicate element: $element")
        }
    }
    return Collections.unmodifiableSet(set)
}
