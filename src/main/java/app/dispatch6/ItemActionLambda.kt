/*
 * ItemActionLambda is one class whose behaviour is picked by the integer kind given at
 * construction. It can act as an OkHttp cookie jar that mirrors cookies into SharedPreferences, as
 * an OkHttp callback that resumes a suspended Ktor request, as a reflective lookup of
 * CctBackendFactory classes named in service metadata, or as a "Name{a=1, b=2}" string builder.
 * All state sits in the untyped primary and secondary slots, which constructors fill and methods
 * cast. Calling a method on an instance of a kind it does not handle fails with ClassCastException
 * or AssertionError.
 */
package app.dispatch6

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import io.ktor.client.plugins.ConnectTimeoutException
import io.ktor.client.plugins.SocketTimeoutException as KtorSocketTimeoutException
import cookies.StoredCookie
import io.ktor.client.request.HttpRequestData
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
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

/**
 * The kind, set by each constructor, decides what primary and secondary hold, so each method casts
 * them only for the kinds that use it.
 * Kinds of other libraries' and the SDK's local and network code wait in ItemActionLambdaWaiting.kt;
 * until they come back those kinds throw AssertionError.
 */
class ItemActionLambda(
    val kind: Int,
    var secondary: Any?,
    var primary: Any?,
    unused: Boolean
) : CookieJar, Callback {

    /**
     * Kind 15 is used by addParam and toString: primary is the list that addParam appends
     * "name=value" entries to, and secondary is the object whose simple class name opens toString.
     */
    constructor(o1: Any?) : this(15, o1, ArrayList<String>(), false)
    /**
     * Kind 28 only keeps the context, because isEnabled reads backend metadata lazily. Every other
     * kind builds the cookie jar at once from the "cookie_persistance" preferences.
     */
    constructor(context: Context, kind: Int) : this(kind, null, null, false) {
        when (kind) {
            28 -> {
                secondary = null
                primary = context
            }
            else -> {
                // The set is backed by ConcurrentHashMap, so loadForRequest and saveFromResponse
                // can add and remove cookies from different OkHttp threads without an outer lock.
                val set = Collections.newSetFromMap(ConcurrentHashMap<StoredCookie, Boolean>())
                primary = set
                val sharedPreferences = context.getSharedPreferences("cookie_persistance", Context.MODE_PRIVATE)
                secondary = sharedPreferences
                val invalidKeys = ArrayList<String>()
                for ((key, value) in sharedPreferences.all) {
                    // Values that are not strings are skipped and left in the preferences
                    // untouched.
                    val json = (if (value is String) value else null) ?: continue
                    try {
                        val storedCookie = StoredCookie(json)
                        (primary as MutableSet<StoredCookie>).add(storedCookie)
                    } catch (e: JSONException) {
                        // Entries that fail to parse are gathered here and deleted in one edit
                        // after the loop, so the same bad JSON is not read again by the next
                        // instance.
                        invalidKeys.add(key)
                    }
                }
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
    /**
     * Note the order: o1 goes to primary and o2 goes to secondary, the reverse of the primary
     * constructor's order.
     */
    constructor(o1: Any?, o2: Any?, kind: Int) : this(kind, o2, o1, false)
    /**
     * Kind 17 ties one OkHttp call to one suspended Ktor request: primary holds the request data
     * used to build timeout exceptions, and secondary holds the continuation that gets resumed.
     */
    constructor(requestData: HttpRequestData, continuation: CancellableContinuation<Response>) : this(17, continuation, requestData, false)
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            10 -> {
                // Keys in a WeakHashMap can be dropped once nothing else refers to them.
                // synchronizedMap makes callers lock on each map while iterating it.
                val map = Collections.synchronizedMap(WeakHashMap<Any?, Boolean>())
                val map2 = Collections.synchronizedMap(WeakHashMap<Any?, Boolean>())
                primary = map
                secondary = map2
            }
            18 -> {
                // Kind 18 pairs a concurrent String-to-Int map with a counter that starts at 0.
                // Any kind other than 10 and 18 throws from this constructor.
                val concurrentMap2 = ConcurrentHashMap<String, Int>()
                primary = concurrentMap2
                val atomicInt2 = AtomicInteger(0)
                secondary = atomicInt2
            }
            else -> throw AssertionError(kind)
        }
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
            // When OkHttp attached suppressed exceptions, the first of them is reported instead of
            // the IOException itself.
            val list = e.suppressed
            if (list.isNotEmpty()) {
                cause = e.suppressed[0]
            }
            // Message "Connect timed out" contains "connect" in any case and becomes a
            // ConnectTimeoutException; "Read timed out" becomes Ktor's SocketTimeoutException. Any
            // other cause passes through unchanged.
            if (cause is SocketTimeoutException) {
                val msg = cause.message
                if (msg != null && msg.contains("connect", ignoreCase = true)) {
                    cause = ConnectTimeoutException(requestData, cause)
                } else {
                    cause = KtorSocketTimeoutException(requestData, cause)
                }
            }
            continuation.resumeWith(Result.failure(cause))
        }
        else -> throw AssertionError(kind)
    }
}

/**
 * Kind 28 only. The first call builds a backend-name-to-class-name map and caches it in secondary.
 * Each call after that creates a new factory instance, or returns null.
 */
fun isEnabled(name: String): CctBackendFactory? {
    if ((secondary as Map<String, String>?) == null) {
        val context = primary as Context
        var bundle: Bundle?
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("BackendRegistry", "Context has no PackageManager.")
                bundle = null
            } else {
                // The flag 128 is PackageManager.GET_META_DATA; without it serviceInfo.metaData is
                // not filled in.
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
            // A key "backend:com.x.Factory" with value "a, b" maps both a and b to
            // "com.x.Factory"; substring(8) strips the 8-character prefix. If a name appears under
            // two keys, the key visited last wins.
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String && key.startsWith("backend:")) {
                    for (part in value.split(",")) {
                        // This trims spaces and control characters, and skips empty parts, so
                        // "a,,b" yields only a and b.
                        val backendName = part.trim { it <= ' ' }
                        if (backendName.isNotEmpty()) {
                            found[backendName] = key.substring(8)
                        }
                    }
                }
            }
            backends = found
        }
        // The map is cached even when it is empty, so the metadata is read at most once per
        // instance.
        secondary = backends
    }
    // An unknown name returns null before any reflection is tried.
    val className = (secondary as Map<String, String>)[name] ?: return null
    // The named class needs a no-argument constructor. Each of the five reflection failures caught
    // below is logged and leads to null.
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

/**
 * Returns the stored cookies that match the URL's host, path and scheme, and prunes expired ones
 * from both memory and preferences on the same pass.
 */
override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val expiredCookies = ArrayList<StoredCookie>()
    val validCookies = ArrayList<Cookie>()
    val storedCookies = primary as MutableSet<StoredCookie>

    for (storedCookie in storedCookies) {
        val cookie = storedCookie.cookie
        // The comparison is strict, so a cookie whose expiresAt equals the current millisecond is
        // still sent.
        if (cookie.expiresAt < System.currentTimeMillis()) {
            expiredCookies.add(storedCookie)
        } else {
            // A host-only cookie needs the exact host. Otherwise domain "example.com" matches
            // "api.example.com", but not "badexample.com", because of the leading dot.
            val isDomainMatch = if (cookie.hostOnly) {
                url.host == cookie.domain
            } else {
                url.host == cookie.domain || url.host.endsWith("." + cookie.domain)
            }

            if (isDomainMatch) {
                val cookiePath = cookie.path
                val urlPath = url.encodedPath
                // Cookie path "/api" matches "/api" and "/api/v1" but not "/apis". Indexing at
                // cookiePath.length is in range because startsWith plus inequality means urlPath
                // is longer.
                val isPathMatch = (urlPath == cookiePath) || (urlPath.startsWith(cookiePath) && (cookiePath.endsWith("/") || urlPath[cookiePath.length] == '/'))
                if (isPathMatch) {
                    // Secure cookies are returned only for https URLs.
                    if (!cookie.secure || url.isHttps) {
                        validCookies.add(cookie)
                    }
                }
            }
        }
    }

    // Expired cookies are removed after the loop, and every removal is written with one apply.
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
        // Set.add does nothing when an equal element is already present. Removing first ensures
        // the fresh cookie replaces the stored one.
        set.remove(application)
        set.add(application)
        val key = application.key()
        // Only these seven fields are written to the preference entry under the cookie's key.
        val map = HashMap<String, Any>()
        val cookie = application.cookie
        map["name"] = cookie.name
        map["value"] = cookie.value
        map["expiresAt"] = cookie.expiresAt
        map["domain"] = cookie.domain
        map["path"] = cookie.path
        map["secure"] = cookie.secure
        map["hostOnly"] = cookie.hostOnly
        val json = JSONObject(map).toString()
        // putString overwrites any earlier entry under the same key; the cookie-jar constructor
        // later reads this JSON back through StoredCookie(json).
        editor.putString(key, json)
    }
    editor.apply()
}

/**
 * The response is not closed here; the resumed coroutine receives it. A response for a call that
 * was already cancelled is ignored.
 */
override fun onResponse(call: Call, response: Response) {
    when (kind) {
        17 -> {
            if (!call.isCanceled()) {
                (secondary as CancellableContinuation<Response>).resume(response)
            }
        }
        else -> throw AssertionError(kind)
    }
}

/**
 * Kotlin's toString on a null param gives "null", so addParam("a", null) stores "a=null".
 */
fun addParam(name: String, param: Any?) {
    (primary as ArrayList<String>).add(name + "=" + param.toString())
}

/**
 * For kind 15, a secondary of class Foo with params "a=1" and "b=2" gives "Foo{a=1, b=2}". Every
 * other kind uses the default Object form.
 */
override fun toString(): String {
    return when (kind) {
        15 -> {
            val sb = StringBuilder(100)
            // This throws NullPointerException if secondary was never set.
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
