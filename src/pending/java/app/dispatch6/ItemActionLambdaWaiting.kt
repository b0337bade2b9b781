/*
 * ItemActionLambdaWaiting bundles many unrelated behaviours behind the kind set by its
 * constructors, storing state in the primary and secondary slots the same way ItemActionLambda
 * does. Suspending helpers run datasource tasks on the datasource's dispatcher, fall back to or
 * clear cached values, and persist or clear an access token. Other methods forward OkHttp results
 * to a retrofit callback, write Crashlytics settings to a cache file and preferences, and fail
 * pending Google API results in bulk. The remaining methods cache per-string integers, trim long
 * stack traces, cap the number of slots kept per content type, and rebuild type bounds with their
 * arguments substituted. Each method assumes the slots were filled by the constructor of its
 * matching kind.
 */
package app.dispatch6

// ItemActionLambda's pieces that wait (the class is in with the SDK's persistent cookie jar, the
// transport backend lookup (kind 28), Ktor's OkHttp callback (kind 17), a to-string helper (kind 15) and
// the map kinds 10 and 18): library code of other makers under names held nowhere (kotlin-reflect's
// type erasure `lr.*`, `rp.*`, `jq.*`; Compose's lazy-layout slot reuse `s2.*`, `k0.t_2`; Google
// measurement `ke.*`, `p0_2`; Crashlytics' settings `al.h_2`, `gh.e_2`; retrofit's call adapter
// `mj0.*`; stack-trace trimming `oh.a_2`) and the SDK's local-datasource
// and token-refresh steps, whose tasks (`tasks.FetchTask` kind 24, `tasks.SyncTask` kind 1,
// `tasks.RefreshTokenTask` kind 6, `calls.ApiCalls`) and storage (`datasource.LocalDatasourceImpl`,
// `storage.AuthenticationStorageImpl`, `cache.MemoryCache`) are held nowhere and no line tells what they do.
import android.os.RemoteException
import android.util.SparseIntArray
import ui.common.UiUtils
import app.util3.NetErrors
import storage.AuthenticationStorage
import cache.MemoryCache
import calls.ApiCalls
import datasource.LocalDatasourceImpl
import local.LocalDatasource
import net.jalvovia.HttpRequestData
import network.NetworkService
import remote.RemoteService
import result.ApiResult
import result.ApiSuccess
import storage.AuthenticationStorageImpl
import tasks.FetchTask
import tasks.RefreshTokenTask
import tasks.SyncTask
import util.files.FileKeys
import java.io.File
import java.io.FileWriter
import java.lang.reflect.Type
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ItemActionLambdaWaiting(val kind: Int, var secondary: Any?, var primary: Any?, unused: Boolean) : s2.u1_2, ke.w1_2, mj0.g_2, pe.f_2, hr.e_2, oh.a_2, s1.l_2 {
    constructor(q3: ke.q3_2) : this(11, q3, null, false)
    /**
     * Kind 27: primary is the strategy array that e applies first, and secondary is the fallback
     * that trims any trace still longer than 1024 elements.
     */
    constructor(strategies: Array<oh.a_2>) : this(27, ih0.a_2(8), strategies, false)
    constructor(service: RemoteService, dispatcher: CoroutineDispatcher) : this(22, dispatcher, service, false)
    constructor(service: ItemService, dispatcher: CoroutineDispatcher) : this(0, dispatcher, service, false)
    /**
     * Kind 13: refreshAccessToken uses api's own secondary as the dispatcher for the refresh call.
     */
    constructor(authenticationStorage: AuthenticationStorage, api: ItemActionLambda) : this(13, api, authenticationStorage, false)
    constructor(service: NetworkService, dispatcher: CoroutineDispatcher) : this(9, dispatcher, service, false)
    /**
     * Kind 19: primary is a lazy value read by getFallbackType. secondary is whatever
     * storageManager.b returns, and getTypeParameterType queries it with a key built from the
     * parameter and its attributes.
     */
    constructor(source: kb0.h_2) : this(19, null, null, false) {
        val storageManager = kr.k("Type parameter upper bound erasure results")
        primary = lazy(eq.w_2(17, this))
        secondary = storageManager.b(eq.u_2(8, this))
    }
    /**
     * Kind 8: primary is the factory whose b gives each key's content type in f and h. secondary
     * holds the per-type counts that h clears at the start of every call.
     */
    constructor(factory: k0.t_2) : this(8, v.e0_2(), factory, false)
    constructor(s: String, a: UiUtils, a1: FileKeys) : this(7, s, a, false)
    constructor(localDatasource: LocalDatasource) : this(5, null, localDatasource, false)
    /**
     * Kind 1: syncProfiles clears the MemoryCache in secondary, then syncs through the datasource
     * in primary.
     */
    constructor(localDatasource: LocalDatasource, memoryCache: MemoryCache) : this(1, memoryCache, localDatasource, false)
    /**
     * Kinds 6, 16 and 23 get dedicated pairs. Unlike ItemActionLambda, any other kind does not
     * throw here; it gets two fresh v.l0_2 instances.
     */
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            6 -> {
                primary = ga.e_2(8)
                secondary = v.u_2(16)
            }
            16 -> {
                val availability = id.f_2.d
                primary = SparseIntArray()
                secondary = availability
            }
            23 -> {
                val first = bo.g_2(2)
                val second = ls.t_2(1)
                primary = first
                secondary = second
            }
            else -> {
                val hm = v.l0_2()
                val sm = v.l0_2()
                primary = hm
                secondary = sm
            }
        }
    }

    companion object {
        @JvmStatic
        fun ofList(list: List<*>): lr.h0_2 {
            if (list.isEmpty()) {
                return lr.h0_2.G
            }
            return lr.h0_2(list)
        }
    }

/**
 * Two keys match when primary's b maps them to equal values. The comparison uses ==, so two null
 * results also match.
 */
override fun f(o1: Any?, o2: Any?): Boolean {
    val contentTypes = primary as k0.t_2
    return contentTypes.b(o1) == contentTypes.b(o2)
}

override fun g(c: s1.c_2, o1: Any?): Any? = (primary as (s1.c_2, Any?) -> Any?).invoke(c, o1)

override fun b(p1: Any?): Any? {
    val restore = secondary as (Any?) -> Any?
    return restore(p1)
}

/**
 * The kind is not checked. Anything the retrofit callback throws is passed to mj0.z0_2.q and
 * printed, never rethrown to OkHttp.
 */
fun onFailure(call: Call, e: IOException) {
    when (kind) {
        else -> {
            try {
                val callback = primary as retrofit2.Callback
                callback.onFailure(secondary as mj0.z_2, e)
            } catch (exc: Throwable) {
                mj0.z0_2.q(exc)
                exc.printStackTrace()
            }
        }
    }
}

override fun c(): Type = primary as Type

/**
 * A RemoteException from the stub is logged through the service's logger when component g is set;
 * otherwise it is swallowed.
 */
override fun d(l: Long, bundle: Bundle?, first: String?, second: String?) {
    val remoteStub = primary as p0_2
    try {
        remoteStub.a(l, bundle, first, second)
    } catch (e: RemoteException) {
        val appMeasurementDynamiteService = secondary as AppMeasurementDynamiteService
        val component = appMeasurementDynamiteService.g
        if (component != null) {
            val logger = component.J
            ke.h1_2.h(logger)
            logger.N.b("Event interceptor threw exception", e)
        }
    }
}

/**
 * A trace of 1024 elements or fewer comes back unchanged. Otherwise at most the first strategy
 * runs, and the fallback in secondary handles whatever is still over 1024.
 */
override fun e(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
    if (stackTrace.size <= 1024) {
        return stackTrace
    }
    val strategies = primary as Array<oh.a_2>
    var currentTrace: Array<StackTraceElement> = stackTrace
    var i = 0
    while (i < 1) {
        val strategy = strategies[i]
        if (currentTrace.size <= 1024) {
            break
        }
        currentTrace = strategy.e(stackTrace)
        i = i + 1
    }
    if (currentTrace.size > 1024) {
        return (secondary as ih0.a_2).e(currentTrace)
    }
    return currentTrace
}

override fun j(classId: uq.b_2): hr.d_2? {
    val finder = primary as p9.a_2
    val resolver = secondary as nq.f_2
    // A class id that the finder cannot match gives null without calling the resolver.
    val match = ee.oc_2.a(finder, classId, rq.e_2.g) ?: return null
    xp.d_2.a(match.a).equals(classId)
    return resolver.g(match)
}

/**
 * Counts are rebuilt from zero on each call, so keys are kept in set order: with nine keys of one
 * type, the first seven stay and the eighth and ninth are removed.
 */
override fun h(slotIds: s2.t1_2) {
    val counts = secondary as v.e0_2
    counts.a()
    val orderedSet = slotIds.F as v.h0_2
    val elements = orderedSet.b
    val nodes = orderedSet.c
    var index = orderedSet.e
    var next: Int
    // Walks the set's linked nodes and keeps at most 7 slots per content type.
    while (index != Int.MAX_VALUE) {
        // The next index, bits 31 to 61 of the node, is read before the key can be removed, so
        // removal does not break the walk. Int.MAX_VALUE marks the end of the chain.
        next = (nodes[index] shr 31 and 0x7fffffffL).toInt()
        val key = elements[index]
        val type = (primary as k0.t_2).b(key)
        val typeIndex = counts.d(type)
        // A type not yet in counts starts at 0.
        var alreadyFlaggedLoop = if (typeIndex >= 0) counts.c[typeIndex] else 0
        if (alreadyFlaggedLoop == 7) {
            slotIds.remove(key)
        } else {
            alreadyFlaggedLoop += 1
            counts.h(alreadyFlaggedLoop, type)
        }
        index = next
    }
}


/**
 * The attribute's default type wins if ee.le_2.m turns it into a non-null value. Otherwise the
 * lazy value in primary is computed on first use and reused after that.
 */
fun getFallbackType(typeAttr: jq.a_2): lr.z0_2 {
    val defaultType = typeAttr.b()
    if (defaultType != null) {
        val replaced = ee.le_2.m(defaultType)
        if (replaced != null) return replaced
    }
    return (primary as Lazy<nr.i_2>).value
}

fun getTypeParameterType(typeParameter: rp.u0_2, typeAttr: jq.a_2): lr.w_2 {
    val key = lr.n0_2(typeParameter, typeAttr)
    val objeto = (secondary as kr.e_2).c(key)
    return objeto as lr.w_2
}

/**
 * A class descriptor yields one erased type, added with OUT_VARIANCE. A type-parameter descriptor
 * recurses into its own upper bounds, unless the attribute's visited set already contains it, in
 * which case the fallback type is used.
 */
fun substituteBounds(substitutor: lr.u0_2, list: List<lr.w_2>, typeAttr: jq.a_2): Set<lr.w_2> {
    return buildSet {
        val iterator = list.iterator()
        // Only the first upper bound is erased.
        if (iterator.hasNext()) {
            val op = iterator.next()
            val descriptor = op.n().g()
            if (descriptor is rp.e_2) {
                val visited = typeAttr.e()
                val unwrapped = op.t()
                val erased: lr.z0_2
                // A type with two bounds, F and G, has each bound rebuilt the same way, and the
                // two are recombined by lr.s_2.a.
                if (unwrapped is lr.p_2) {
                    var lowerBound = unwrapped.F
                    if (lowerBound.n().parameters.isEmpty().not() && (lowerBound.n().g() != null)) {
                        val parameters = lowerBound.n().parameters
                        // Each parameter keeps the argument at its index only if that argument
                        // exists, its parameter is not visited, and substitutor.f().d finds it.
                        // For two parameters where only the first qualifies, the second becomes
                        // lr.f0_2 of its parameter.
                        val copyOf = parameters.map { parameter ->
                            val argument = op.l().getOrNull(parameter.index) as lr.o0_2?
                            val isVisited = (visited != null) && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                argument
                            } else {
                                lr.f0_2(parameter)
                            }
                        }
                        lowerBound = ee.g2_2.e(lowerBound, copyOf, null, 2)
                    }
                    var upperBound = unwrapped.G
                    if (upperBound.n().parameters.isEmpty().not() && (upperBound.n().g() != null)) {
                        val parameters = upperBound.n().parameters
                        val copyOf = parameters.map { parameter ->
                            val argument = op.l().getOrNull(parameter.index) as lr.o0_2?
                            val isVisited = (visited != null) && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                argument
                            } else {
                                lr.f0_2(parameter)
                            }
                        }
                        upperBound = ee.g2_2.e(upperBound, copyOf, null, 2)
                    }
                    erased = lr.s_2.a(lowerBound, upperBound)
                } else {
                    // Any shape other than lr.p_2 or lr.a0_2 throws NoWhenBranchMatchedException.
                    if (unwrapped !is lr.a0_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A type with no parameters, or whose g() is null, is used unchanged as the
                    // erased type.
                    if (unwrapped.n().parameters.isEmpty().not() && (unwrapped.n().g() != null)) {
                        val parameters = unwrapped.n().parameters
                        val copyOf = parameters.map { parameter ->
                            val argument = op.l().getOrNull(parameter.index) as lr.o0_2?
                            val isVisited = (visited != null) && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.f().d(argument.b()) != null) {
                                argument
                            } else {
                                lr.f0_2(parameter)
                            }
                        }
                        erased = ee.g2_2.e(unwrapped, copyOf, null, 2)
                    } else {
                        erased = unwrapped
                    }
                }
                add(substitutor.g(ee.h2_2.b(erased, unwrapped), lr.a1_2.OUT_VARIANCE))
            } else if (descriptor is rp.u0_2) {
                val visited = typeAttr.e()
                if (visited != null && visited.contains(descriptor)) {
                    add(getFallbackType(typeAttr))
                } else {
                    val upperBounds = descriptor.upperBounds
                    addAll(substituteBounds(substitutor, upperBounds, typeAttr))
                }
            }
        }
    }
}

override fun l(o1: Any?): Task<Void?> {
    val controller = secondary as al.h_2
    // get() blocks the calling thread until the submitted task finishes. A null result skips every
    // write below and still returns a completed task.
    val appSettingsData = (primary as gh.e_2).c.E.submit(fh.p_2(1, this)).get() as JSONObject?

    if (appSettingsData != null) {
        val parsedSettings = (controller.c as ke.g4_2).n(appSettingsData)
        val cacheIo = controller.e as ke.g4_2
        val expiresAt = parsedSettings.c

        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
        }
        var writer: FileWriter? = null
        try {
            // expires_at is added to the same JSONObject before it is written, so both the cache
            // file and the "Loaded settings" log include it.
            appSettingsData.put("expires_at", expiresAt)
            writer = FileWriter(cacheIo.F as File)
            writer.write(appSettingsData.toString())
            writer.flush()
        } catch (ex: Exception) {
            // A failed write is only logged. The finally block closes the writer, which may still
            // be null, and the identifier and settings updates still run.
            Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
        } finally {
            fh.h_2.b(writer, "Failed to close settings writer.")
        }
        al.h_2.i(appSettingsData, "Loaded settings: ")
        val installIdentifier = (controller.b as kl.d_2).e
        val prefs = (controller.a as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
        val editor = prefs.edit()
        editor.putString("existing_instance_identifier", installIdentifier)
        editor.apply()
        (controller.h as AtomicReference<Any?>).set(parsedSettings)
        ((controller.i as AtomicReference<*>).get() as pe.h_2).d(parsedSettings)
    }
    return Tasks.forResult(null)
}

/**
 * With no executor the call is returned as is; otherwise it is wrapped to deliver on that
 * executor.
 */
override fun n(call: mj0.z_2): Any {
    val executor = secondary as Executor?
    return if (executor == null) call else mj0.n_2(executor, call)
}

/**
 * If serviceCall.c fails, the callback gets onFailure and onResponse is skipped. Throwables from
 * either callback method are reported and printed, not rethrown.
 */
fun onResponse(call: Call, response: Response) {
    when (kind) {
        else -> {
            val callback = primary as retrofit2.Callback
            val serviceCall = secondary as mj0.z_2
            val result0: retrofit2.Response
            try {
                result0 = serviceCall.c(response)
            } catch (t: Throwable) {
                mj0.z0_2.q(t)
                try {
                    callback.onFailure(serviceCall, t)
                } catch (t2: Throwable) {
                    mj0.z0_2.q(t2)
                    t2.printStackTrace()
                }
                return
            }
            try {
                callback.onResponse(serviceCall, result0)
            } catch (t: Throwable) {
                mj0.z0_2.q(t)
                t.printStackTrace()
            }
        }
    }
}

/**
 * If the first call yields "A" and a later FetchTask yields null, "A" is returned again, because
 * secondary keeps the last non-null name.
 */
suspend fun fetchName(): String? {
    val localDatasource = primary as LocalDatasourceImpl
    var name = withContext(localDatasource.dispatcher, FetchTask(localDatasource, null, 24)) as String?
    if (name == null) {
        name = secondary as String?
    }
    secondary = name
    return name
}

suspend fun syncProfiles(flag: Boolean) {
    val memoryCache = secondary as MemoryCache
    // The cache entry is removed before the sync starts, so it is gone even if the sync throws.
    memoryCache.remove("PROFILES_CACHE_KEY")
    val localDatasource = primary as LocalDatasourceImpl
    withContext(localDatasource.dispatcher, SyncTask(localDatasource, flag, null, 1))
}

suspend fun refreshAccessToken() {
    val authenticationStorage = primary as AuthenticationStorage
    val api = secondary as ItemActionLambda

    // Any result that is not ApiSuccess, including failures, clears the token in memory and in
    // storage and is logged under "DD-Media".
    val result = ApiCalls.execute(api.secondary as CoroutineDispatcher, RefreshTokenTask(api, null, 6)) as ApiResult
    if (result is ApiSuccess) {
        val accessToken = result.value as String
        val storageImpl = authenticationStorage as AuthenticationStorageImpl
        storageImpl.accessToken = accessToken
        storageImpl.putString(AuthenticationStorageImpl.ACCESS_TOKEN, accessToken)
        return
    }
    val storageImpl = authenticationStorage as AuthenticationStorageImpl
    storageImpl.accessToken = null
    storageImpl.putString(AuthenticationStorageImpl.ACCESS_TOKEN, null)
    val logger = qj0.d_2.a
    logger.n("DD-Media")
    logger.l("Failed to refresh access token: $result")
}


/**
 * A lock-free read serves cached keys. On a miss, the map is locked and checked again, so callers
 * using this method compute each key at most once. A computed Long 5 is stored and returned as the
 * Int 5.
 */
fun computeIfAbsentInt(s: String): Int {
    val concurrentMap = primary as ConcurrentHashMap<String, Int>
    val compute = eq.c_2(13, this)

    val existing = concurrentMap.get(s)
    if (existing != null) return existing

    return synchronized(concurrentMap) {
        val existingSync = concurrentMap.get(s)
        if (existingSync != null) {
            existingSync
        } else {
            val computed = compute.c(s) as Number
            concurrentMap.putIfAbsent(s, computed.toInt())
            computed.toInt()
        }
    }
}

/**
 * Both maps are copied under their own locks, so the callbacks run without holding either lock.
 * all=true fails every entry; all=false fails only entries whose value is true.
 */
fun notifyFailure(all: Boolean, status: Status) {
    val pendingResults = synchronized(primary as Map<*, *>) {
        HashMap(primary as Map<Any?, Boolean>)
    }
    val taskSources = synchronized(secondary as Map<*, *>) {
        HashMap(secondary as Map<Any?, Boolean>)
    }
    for ((key, value) in pendingResults) {
        if (all || value) {
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
    }
    for ((key, value) in taskSources) {
        if (!all && !value) {
            continue
        }
        (key as pe.h_2).c(ApiException(status))
    }
}
}
