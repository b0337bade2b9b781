package app.dispatch6

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import ui.common.UiUtils
import app.util3.NetErrors
import storage.AuthenticationStorage
import cache.MemoryCache
import calls.ApiCalls
import cookies.StoredCookie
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
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The kind, set by each constructor, decides what primary and secondary hold, so each method casts
 * them only for the kinds that use it.
 */
class ItemActionLambda(
    val kind: Int,
    var secondary: Any?,
    var primary: Any?,
    unused: Boolean
) : CookieJar, s2.u1_2, ke.w1_2, Callback, mj0.g_2, pe.f_2, hr.e_2, oh.a_2, s1.l_2 {

    constructor(q3: ke.q3_2) : this(11, q3, null, false)
    constructor(strategies: Array<oh.a_2>) : this(27, ih0.a_2(8), strategies, false)
    constructor(service: RemoteService, dispatcher: CoroutineDispatcher) : this(22, dispatcher, service, false)
    constructor(service: ItemService, dispatcher: CoroutineDispatcher) : this(0, dispatcher, service, false)
    constructor(authenticationStorage: AuthenticationStorage, api: ItemActionLambda) : this(13, api, authenticationStorage, false)
    constructor(o1: Any?) : this(15, o1, ArrayList<String>(), false)
    constructor(context: Context, kind: Int) : this(kind, null, null, false) {
        when (kind) {
            28 -> {
                secondary = null
                primary = context
            }
            else -> {
                val set = Collections.newSetFromMap(ConcurrentHashMap<StoredCookie, Boolean>())
                primary = set
                // The file name is the persistence key for all stored cookies. Changing it starts
                // from an empty jar. Mode 0 is private.
                val sharedPreferences = context.getSharedPreferences("cookie_persistance", 0)
                secondary = sharedPreferences
                val invalidKeys = ArrayList<String>()
                for ((key, value) in sharedPreferences.all) {
                    // Values that are not strings are skipped and left in place. Only string
                    // entries that fail to parse are deleted below.
                    val json = (if (value is String) value else null) ?: continue
                    try {
                        val storedCookie = StoredCookie(json)
                        (primary as MutableSet<StoredCookie>).add(storedCookie)
                    } catch (e: JSONException) {
                        invalidKeys.add(key)
                    }
                }
                // Invalid keys are removed after the loop, in one apply, which writes
                // asynchronously.
                if (invalidKeys.isNotEmpty()) {
                    val editor = sharedPreferences.edit()
                    for (key in invalidKeys) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
            }
        }
    }
    constructor(o1: Any?, o2: Any?, kind: Int) : this(kind, o2, o1, false)
    constructor(service: NetworkService, dispatcher: CoroutineDispatcher) : this(9, dispatcher, service, false)
    constructor(source: kb0.h_2) : this(19, null, null, false) {
        val storageManager = kr.k("Type parameter upper bound erasure results")
        primary = lazy(eq.w_2(17, this))
        secondary = storageManager.b(eq.u_2(8, this))
    }
    constructor(requestData: HttpRequestData, continuation: CancellableContinuation<Response>) : this(17, continuation, requestData, false)
    constructor(factory: k0.t_2) : this(8, v.e0_2(), factory, false)
    constructor(s: String, a: UiUtils, a1: FileKeys) : this(7, s, a, false)
    constructor(localDatasource: LocalDatasource) : this(5, null, localDatasource, false)
    constructor(localDatasource: LocalDatasource, memoryCache: MemoryCache) : this(1, memoryCache, localDatasource, false)
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            6 -> {
                primary = ga.e_2(8)
                secondary = v.u_2(16)
            }
            10 -> {
                // Weak keys let entries disappear once their keys are no longer referenced. The
                // synchronized wrappers supply the locks used in notifyFailure.
                val map = Collections.synchronizedMap(WeakHashMap<Any?, Boolean>())
                val map2 = Collections.synchronizedMap(WeakHashMap<Any?, Boolean>())
                primary = map
                secondary = map2
            }
            16 -> {
                val availability = id.f_2.d
                primary = SparseIntArray()
                secondary = availability
            }
            18 -> {
                val concurrentMap2 = ConcurrentHashMap<String, Int>()
                primary = concurrentMap2
                val atomicInt2 = AtomicInteger(0)
                secondary = atomicInt2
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
            // Every empty list returns the shared lr.h0_2.G instance.
            if (list.isEmpty()) {
                return lr.h0_2.G
            }
            return lr.h0_2(list)
        }
    }

override fun f(o1: Any?, o2: Any?): Boolean {
    val contentTypes = primary as k0.t_2
    // Two items are treated as the same when k0.t_2.b gives equal values for both.
    return contentTypes.b(o1) == contentTypes.b(o2)
}

override fun g(c: s1.c_2, o1: Any?): Any? = (primary as (s1.c_2, Any?) -> Any?).invoke(c, o1)

override fun b(p1: Any?): Any? {
    val restore = secondary as (Any?) -> Any?
    return restore(p1)
}

override fun onFailure(call: Call, e: IOException) {
    var cause: Throwable = e
    when (kind) {
        17 -> {
            val continuation = secondary as CancellableContinuation<Response>
            // A cancelled continuation is never resumed, so a failure that arrives after
            // cancellation is dropped.
            if (continuation.isCancelled) {
                return
            }

            val requestData = primary as HttpRequestData
            val list = e.suppressed
            // The first suppressed exception is preferred over e itself, so the timeout check
            // below looks at that one when it exists.
            if (list.isNotEmpty()) {
                cause = e.suppressed[0]
            }
            if (cause is SocketTimeoutException) {
                val msg = cause.message
                // A timeout whose message mentions "connect" in any case, such as "connect timed
                // out", becomes a connect timeout. Every other SocketTimeoutException becomes a
                // socket timeout.
                if (msg != null && msg.contains("connect", ignoreCase = true)) {
                    cause = NetErrors.connectTimeout(requestData, cause)
                } else {
                    cause = NetErrors.socketTimeout(requestData, cause)
                }
            }
            continuation.resumeWith(Result.failure(cause))
        }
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

override fun e(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
    // Traces of 1024 frames or fewer are returned unchanged. Longer ones go through the first
    // strategy, then through secondary if they are still over the limit.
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
    val match = ee.oc_2.a(finder, classId, rq.e_2.g) ?: return null
    xp.d_2.a(match.a).equals(classId)
    return resolver.g(match)
}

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
        // Each node word packs the next index in bits 31 to 61. It is read before the key can be
        // removed, so removing the current slot never breaks the walk, and Int.MAX_VALUE ends the
        // chain.
        next = (nodes[index] shr 31 and 0x7fffffffL).toInt()
        val key = elements[index]
        val type = (primary as k0.t_2).b(key)
        val typeIndex = counts.d(type)
        var alreadyFlaggedLoop = if (typeIndex >= 0) counts.c[typeIndex] else 0
        // A type that already has 7 slots loses this one. With 9 slots of one type, the first 7 in
        // set order stay and the last 2 are removed.
        if (alreadyFlaggedLoop == 7) {
            slotIds.remove(key)
        } else {
            alreadyFlaggedLoop += 1
            counts.h(alreadyFlaggedLoop, type)
        }
        index = next
    }
}

fun isEnabled(name: String): CctBackendFactory? {
    // A null map means discovery has not run yet. The result is cached in secondary after the
    // first call, so an empty map is not retried.
    if ((secondary as Map<String, String>?) == null) {
        val context = primary as Context
        var bundle: Bundle?
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("BackendRegistry", "Context has no PackageManager.")
                bundle = null
            } else {
                // 128 is PackageManager.GET_META_DATA. Without it, metaData is null.
                val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128)
                if (serviceInfo != null) {
                    bundle = serviceInfo.metaData
                } else {
                    Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                    bundle = null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("BackendRegistry", "Application info not found.")
            bundle = null
        }
        val backends: Map<String, String>
        if (bundle == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
            backends = Collections.emptyMap()
        } else {
            val found = HashMap<String, String>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                // Only string values under keys starting with "backend:" count. Key "backend:a.B"
                // with value "x, ,y" maps both "x" and "y" to "a.B" (substring(8) drops the
                // prefix), and the empty part is skipped. A later key can overwrite a name.
                if (value is String && key.startsWith("backend:")) {
                    for (part in value.split(",")) {
                        val backendName = part.trim { it <= ' ' }
                        if (backendName.isNotEmpty()) {
                            found[backendName] = key.substring(8)
                        }
                    }
                }
            }
            backends = found
        }
        secondary = backends
    }
    // An unknown name gives null. Every reflection failure below is logged and also gives null.
    val className = (secondary as Map<String, String>)[name] ?: return null
    try {
        return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
    } catch (e1: ClassNotFoundException) {
        Log.w("BackendRegistry", "Class " + className + " is not found.", e1)
    } catch (e2: IllegalAccessException) {
        Log.w("BackendRegistry", "Could not instantiate " + className + ".", e2)
    } catch (e3: InstantiationException) {
        Log.w("BackendRegistry", "Could not instantiate " + className + ".", e3)
    } catch (e0: NoSuchMethodException) {
        Log.w("BackendRegistry", "Could not instantiate " + className, e0)
    } catch (e: InvocationTargetException) {
        Log.w("BackendRegistry", "Could not instantiate " + className, e)
    }
    return null
}

override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val expiredCookies = ArrayList<StoredCookie>()
    val validCookies = ArrayList<Cookie>()
    val storedCookies = primary as MutableSet<StoredCookie>

    for (storedCookie in storedCookies) {
        val cookie = storedCookie.cookie
        // Expired cookies are collected here and removed only after the loop, so the set is not
        // changed while it is being iterated.
        if (cookie.expiresAt < System.currentTimeMillis()) {
            expiredCookies.add(storedCookie)
        } else {
            val isDomainMatch = if (cookie.hostOnly) {
                url.host == cookie.domain
            } else {
                v2.o0_2.r(url.host, cookie.domain)
            }

            if (isDomainMatch) {
                val cookiePath = cookie.path
                val urlPath = url.encodedPath
                // The cookie path must equal the URL path, or be a prefix of it that ends in "/"
                // or is followed by '/'. A cookie path of "/a" matches "/a" and "/a/b" but not
                // "/ab". The index is safe because the startsWith check guarantees urlPath is at
                // least as long.
                val isPathMatch = (urlPath == cookiePath) || (urlPath.startsWith(cookiePath) && (cookiePath.endsWith("/") || urlPath[cookiePath.length] == '/'))
                if (isPathMatch) {
                    // Secure cookies are sent only over https.
                    if (!cookie.secure || url.isHttps) {
                        validCookies.add(cookie)
                    }
                }
            }
        }
    }

    if (expiredCookies.isNotEmpty()) {
        val editor = (secondary as SharedPreferences).edit()
        for (expiredCookie in expiredCookies) {
            storedCookies.remove(expiredCookie)
            editor.remove(expiredCookie.key())
        }
        editor.apply()
    }
    return validCookies
}

override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    val set = primary as MutableSet<StoredCookie>
    val editor = (secondary as SharedPreferences).edit()
    for (application in cookies.map { cookie -> StoredCookie(cookie) }) {
        // Set.add does not replace an equal element, so the old entry is removed first to keep the
        // newer cookie.
        set.remove(application)
        set.add(application)
        val key = application.key()
        // Only these five fields are written to the preference entry under the cookie's key.
        val map = HashMap<String, Any>()
        val cookie = application.cookie
        map["name"] = cookie.name
        map["value"] = cookie.value
        map["expiresAt"] = cookie.expiresAt
        map["domain"] = cookie.domain
        map["path"] = cookie.path
        val json = JSONObject(map).toString()
        editor.putString(key, json)
    }
    editor.apply()
}

/**
 * The default type from the attributes wins when it maps through ee.le_2.m. Otherwise the lazy
 * value in primary is used.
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
    // Results are cached per pair of type parameter and attributes.
    val objeto = (secondary as kr.e_2).c(key)
    return objeto as lr.w_2
}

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
                if (unwrapped is lr.p_2) {
                    var lowerBound = unwrapped.F
                    if (lowerBound.n().parameters.isEmpty().not() && (lowerBound.n().g() != null)) {
                        val parameters = lowerBound.n().parameters
                        val copyOf = parameters.map { parameter ->
                            val argument = op.l().getOrNull(parameter.index) as lr.o0_2?
                            val isVisited = (visited != null) && visited.contains(parameter)
                            // An argument is kept only when it is present, its parameter is not
                            // visited, and the substitutor returns a non-null result for it.
                            // Otherwise lr.f0_2(parameter) is used.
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
                    if (unwrapped !is lr.a0_2) {
                        // Any unwrapped type that is neither lr.p_2 nor lr.a0_2 throws.
                        throw NoWhenBranchMatchedException()
                    }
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
                // A type parameter already in the visited set is not expanded again. The fallback
                // type is used in its place.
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
    // This blocks the calling thread until the settings fetch submitted to E finishes. A null
    // result leaves the cache, preferences and current settings untouched.
    val appSettingsData = (primary as gh.e_2).c.E.submit(fh.p_2(1, this)).get() as JSONObject?

    if (appSettingsData != null) {
        val parsedSettings = (controller.c as ke.g4_2).n(appSettingsData)
        val cacheIo = controller.e as ke.g4_2
        val expiresAt = parsedSettings.c

        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
        }
        var writer: FileWriter? = null
        try {
            // expires_at is added to the JSON before it is written, so the cache file carries the
            // expiry from the parsed settings.
            appSettingsData.put("expires_at", expiresAt)
            writer = FileWriter(cacheIo.F as File)
            writer.write(appSettingsData.toString())
            writer.flush()
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
        } finally {
            // This runs even when opening or writing fails, so writer may still be null here.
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
    // The returned task always succeeds with null, even when nothing was loaded.
    return Tasks.forResult(null)
}

override fun n(call: mj0.z_2): Any {
    // Without an executor, the call is returned as is.
    val executor = secondary as Executor?
    return if (executor == null) call else mj0.n_2(executor, call)
}

override fun onResponse(call: Call, response: Response) {
    when (kind) {
        17 -> {
            // A cancelled call never resumes the continuation.
            if (!call.isCanceled()) {
                (secondary as CancellableContinuation<Response>).resume(response)
            }
        }
        else -> {
            val callback = primary as retrofit2.Callback
            val serviceCall = secondary as mj0.z_2
            val result0: retrofit2.Response
            // When converting the response throws, only the failure callback runs and the success
            // callback is skipped. Exceptions thrown by either callback are logged and never reach
            // the caller.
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

suspend fun fetchName(): String? {
    val localDatasource = primary as LocalDatasourceImpl
    // A null fetch result falls back to the last cached name. The name returned is also kept in
    // secondary for the next call.
    var name = withContext(localDatasource.dispatcher, FetchTask(localDatasource, null, 24)) as String?
    if (name == null) {
        name = secondary as String?
    }
    secondary = name
    return name
}

suspend fun syncProfiles(flag: Boolean) {
    val memoryCache = secondary as MemoryCache
    // The cached profile list is dropped before the sync runs.
    memoryCache.remove("PROFILES_CACHE_KEY")
    val localDatasource = primary as LocalDatasourceImpl
    withContext(localDatasource.dispatcher, SyncTask(localDatasource, flag, null, 1))
}

suspend fun refreshAccessToken() {
    val authenticationStorage = primary as AuthenticationStorage
    val api = secondary as ItemActionLambda

    // The dispatcher comes from api.secondary, so api must have been built with a constructor that
    // stores the dispatcher there.
    val result = ApiCalls.execute(api.secondary as CoroutineDispatcher, RefreshTokenTask(api, null, 6)) as ApiResult
    if (result is ApiSuccess) {
        val accessToken = result.value as String
        val storageImpl = authenticationStorage as AuthenticationStorageImpl
        storageImpl.accessToken = accessToken
        storageImpl.putString(AuthenticationStorageImpl.ACCESS_TOKEN, accessToken)
        return
    }
    // On any non-success result, the token is cleared both in memory and in storage, so the old
    // token is not reused.
    val storageImpl = authenticationStorage as AuthenticationStorageImpl
    storageImpl.accessToken = null
    storageImpl.putString(AuthenticationStorageImpl.ACCESS_TOKEN, null)
    val logger = qj0.d_2.a
    logger.n("DD-Media")
    logger.l("Failed to refresh access token: $result")
}

fun addParam(name: String, param: Any?) {
    (primary as ArrayList<String>).add(name + "=" + param.toString())
}

/**
 * Reads without the lock first. On a miss, it checks again under the map's lock, so through this
 * method the value for a key is computed at most once.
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

fun notifyFailure(all: Boolean, status: Status) {
    // Both maps are copied under their own locks, and callbacks then run on the copies without
    // holding any lock.
    val pendingResults = synchronized(primary as Map<*, *>) {
        HashMap(primary as Map<Any?, Boolean>)
    }
    val taskSources = synchronized(secondary as Map<*, *>) {
        HashMap(secondary as Map<Any?, Boolean>)
    }
    for ((key, value) in pendingResults) {
        if (all || value) {
            du.g_2.D(key)
            throw NullPointerException()
        }
    }
    // When all is false, only entries flagged true receive the failure. When all is true, every
    // entry does.
    for ((key, value) in taskSources) {
        if (!all && !value) {
            continue
        }
        (key as pe.h_2).c(ApiException(status))
    }
}

override fun toString(): String {
    return when (kind) {
        15 -> {
            val sb = StringBuilder(100)
            // addParam("a", 1) then addParam("b", null) gives "Name{a=1, b=null}", where Name is
            // the simple class name of secondary.
            sb.append(secondary!!.javaClass.simpleName)
            sb.append('{')
            val list = primary as ArrayList<String>
            var i = 0
            val size = list.size
            while (i < size) {
                sb.append(list[i])
                if (i < size - 1) {
                    sb.append(", ")
                }
                i++
            }
            sb.append('}')
            sb.toString()
        }
        else -> super.toString()
    }
}
}
