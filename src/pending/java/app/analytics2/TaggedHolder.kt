/*
 * Holds an integer kind and one target object, and implements many callback interfaces by casting
 * that target to whatever the called method expects. Each constructor fixes the kind and builds or
 * stores the target, so a method works only on an instance made for it; with any other target the
 * cast throws. Only a() and toString() branch on kind. For example, the retrofit callbacks resume
 * a coroutine continuation, the profile-install results set a receiver's result code, and the
 * Crashlytics settings are read from a cached JSON file.
 */
package app.analytics2

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.splashscreen.R
import androidx.profileinstaller.ProfileInstallReceiver
import app.dispatch6.MultiTypeHandler
import com.google.android.gms.appset.AppSet
import app.ui.a6_2
import app.ui.s7_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.KotlinNullPointerException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

public class TaggedHolder : ke.p0_2, okhttp3.Authenticator, ld.c_2, m6.c_2, retrofit2.Callback, nq.n_2, pe.e_2, pe.j_2, q8.d_2, a30.b_2, un.y_2 {
    // Selects the behaviour of a() and toString().
    @JvmField
    public val kind: Int

    /**
     * Assigned once by a constructor. Its runtime type depends on which constructor ran, for
     * example a CountDownLatch for kind 12 or a File for kind 6.
     */
    @JvmField
    public val target: Any?

    public constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    public constructor(owner: androidx.fragment.app.v0_2, value: yd.e_2) {
        kind = 25
        target = value
        // kind and target are assigned before this instance is handed out inside a listener, so
        // whatever receives the listener sees both fields set.
        val listener = oe.d_2(1, this)
        (owner.E as com.google.android.gms.internal.measurement.l1_2).f(listener)
    }

    public constructor(context: Context) {
        kind = 27
        // Kind 27 keeps the App Set id request as target and attaches a listener, built from this
        // instance, to it through pe.i_2.a.
        val appSetIdInfo: pe.g_2 = AppSet.getClient(context).getAppSetIdInfo()
        target = appSetIdInfo
        val callback = c2.t0_2(21, this)
        val listener = bh.c_2(14, callback)
        (target as pe.p_2).e(pe.i_2.a, listener)
    }

    public constructor(cache: bi0.g_2) {
        kind = 20
        target = cache
    }

    public constructor(encodedParametersBuilder: un.o_2) {
        kind = 23
        target = encodedParametersBuilder
    }

    public constructor(source: s6.k, json: kotlinx.serialization.json.Json) {
        kind = 26
        target = json
    }

    public constructor(fileStore: lh.d_2) {
        kind = 6
        // Kind 6 points at the settings file inside the store's directory; readCachedSettings
        // reads this file.
        target = File(fileStore.c as File, "com.crashlytics.settings.json")
    }

    public constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 29
        // One entry per interval between consecutive times. Three times give 2 intervals, and each
        // interval runs from points[index] to points[index + 1].
        val count = times.size - 1
        val quads = arrayOfNulls<Array<y.q_2?>>(count)
        var lastMode = 1
        var mode = 1
        for (index in 0 until count) {
            // Mode codes map as 0 to 3, 1 to 1, 2 to 2, 4 to 4 and 5 to 5. Code 3 alternates
            // between 2 and 1 starting from the last explicit 1 or 2, so modes 3, 3, 3 give 2, 1,
            // 2. Any other code keeps the previous interval's mode.
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val end = points[index + 1]
            val startTime = times[index]
            val endTime = times[index + 1]
            // One segment per coordinate pair. A 4-float point gives 2 segments, and each segment
            // takes the same pair from the start and end points.
            val segments = arrayOfNulls<y.q_2>(start.size / 2 + start.size % 2)
            for (segment in segments.indices) {
                val offset = segment * 2
                segments[segment] = y.q_2(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1])
            }
            quads[index] = segments
        }
        target = quads
    }

    public constructor(view: View) {
        kind = 22
        // From API 30 up, the helper is u4.a0_2, whose G field is also set to the view; on older
        // versions it is oe.c_2.
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = u4.a0_2(10, view)
            helper.G = view
            target = helper
        } else {
            target = oe.c_2(10, view)
        }
    }

    public constructor(kind: Int) {
        this.kind = kind
        // Kinds that are not listed, including 11 and 17, get a zb0.e_2(8) target.
        when (kind) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            12 -> target = CountDownLatch(1)
            18 -> target = HashSet<Any?>()
            19 -> target = zn.a_2()
            21 -> target = u2.c2_2(u2.g_2.b)
            28 -> target = ConcurrentHashMap<Any, Any>(16)
            else -> target = zb0.e_2(8)
        }
    }

    public constructor(values: LongArray?) {
        kind = 17
        val list: v.a0_2
        if (values != null) {
            // The input is copied first, so later changes to the caller's array do not reach the
            // list.
            val copy = Arrays.copyOf(values, values.size)
            list = v.a0_2(copy.size)
            val start = list.b
            if (start < 0) {
                s7_2.d("")
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val current = list.a
                // Storage grows to the larger of the needed size and 3/2 of the current length.
                // For example, a length of 4 with 10 needed grows to 10.
                if (current.size < required) {
                    list.a = Arrays.copyOf(current, Math.max(required, current.size * 3 / 2))
                }
                val storage = list.a
                val size = list.b
                if (start != size) {
                    mo.q_2.P(storage, storage, copy.size + start, start, size)
                }
                mo.q_2.P(copy, storage, start, 0, copy.size)
                list.b += copy.size
            }
        } else {
            // A null array gives an empty list built with 16.
            list = v.a0_2(16)
        }
        target = list
    }

    override fun A(name: uq.e_2, value: zq.f_2) {
    }

    override fun B(name: uq.e_2): nq.o_2? {
        // Only "d1" and "d2" get a nested visitor, with indexes 0 and 1; every other name gets
        // null.
        val key = name.b()
        if ("d1" == key) {
            return oq.b_2(this, 0)
        }
        return if ("d2" == key) {
            oq.b_2(this, 1)
        } else null
    }

    override fun C(classId: uq.b_2, name: uq.e_2): nq.n_2? {
        return null
    }

    override fun D(name: uq.e_2, value: Any?) {
        // Fills the visitor from header entries. "k" is looked up in oq.a_2.G and falls back to
        // UNKNOWN, "mv" must be an IntArray, "xs" must be a non-empty String, and "xi" must be an
        // Int. "pn", unknown keys and values of the wrong type leave the visitor unchanged.
        val visitor = target as oq.e_2
        val key = name.b()
        if ("k" == key) {
            if (value is Int) {
                val headerKind = oq.a_2.G[value] as oq.a_2?
                visitor.K = headerKind ?: oq.a_2.UNKNOWN
                return
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                visitor.E = value
                return
            }
        } else if ("xs" == key) {
            if (value is String) {
                if (!value.isEmpty()) {
                    visitor.F = value
                    return
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                visitor.G = value
            }
        } else if ("pn" == key) {
            return
        }
    }

    override fun E(name: uq.e_2, enumClassId: uq.b_2, entryName: uq.e_2) {
    }

    override fun F(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun J0(name: String): List<String>? {
        // The name is converted with un.b_2.f before the lookup, and each returned value is
        // converted with un.b_2.e. A missing name gives null, not an empty list.
        val values = (target as un.y_2).J0(un.b_2.f(name, false))
        if (values != null) {
            val list = ArrayList<String>(mo.s_2.p0(values, 10))
            for (value in values) {
                list.add(un.b_2.e(value, 0, 0, 11))
            }
            return list
        }
        return null
    }

    override fun a(result: Any?) {
        when (kind) {
            // Kind 11 expects target to be another TaggedHolder whose own target is pe.h_2. Every
            // other kind releases a CountDownLatch, as F and r do, so success, failure or r can
            // each end a wait.
            11 -> {
                ((target as TaggedHolder).target as pe.h_2).a.o()
                return
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    override fun b(appId: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<String, Any>?) {
        (target as ke.h4_2).v(appId, status, error, body, headers)
    }

    override fun onResponse(call: retrofit2.Call, response: retrofit2.Response) {
        val continuation = target as kotlinx.coroutines.CancellableContinuation
        // When response.a.U is false, the continuation resumes with an HttpException. When it is
        // true but the body is null, it resumes with a KotlinNullPointerException that names the
        // service and method taken from the request's Invocation tag.
        if (response.a.U) {
            val body = response.b
            if (body == null) {
                val request = call.o()
                val invocationClass = dp.a_2.A(retrofit2.Invocation::class.java)
                val tag = dp.a_2.x(invocationClass).cast(request.e[invocationClass])!!
                val invocation = tag as retrofit2.Invocation
                val service = invocation.a
                val method = invocation.c
                continuation.resumeWith(v2.o0_2.m(KotlinNullPointerException("Response from " + service.name + "."
                        + method.name + " was null but response body type was declared as non-null")))
                return
            }
            continuation.resumeWith(body)
            return
        }
        continuation.resumeWith(v2.o0_2.m(HttpException(response)))
    }

    override fun clear() {
        (target as un.y_2).clear()
    }

    override fun d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun e(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable; all others are logged
        // at debug level, with an empty message for unlisted codes. The raw code is always set as
        // the receiver's result code.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    // Refreshes the media token when the rejected request carried the stored one or none is stored.
    override fun authenticate(route: okhttp3.Route?, response: okhttp3.Response): okhttp3.Request? {
        val sentToken = response.E.c.d("X-Media-Token")
        val context: qo.i_2
        // The check and the refresh run under the handler's lock. A caller whose sent token was
        // already replaced finds a different stored token and skips the refresh.
        synchronized(target as MultiTypeHandler) {
            val read = ky.b_2(this, null, 1)
            context = kotlin.coroutines.EmptyCoroutineContext
            val storedToken = fs.e0_2.E(context, read) as String?
            if (sentToken == storedToken || storedToken == null || xr.m_2.k0(storedToken)) {
                fs.e0_2.F(ky.b_2(this, null, 0))
            }
        }
        // The token is read again outside the lock. A null token, or one for which xr.m_2.k0 is
        // true, returns null, and OkHttp then stops retrying.
        val token = fs.e0_2.E(context, ky.b_2(this, null, 2)) as String?
        if (token != null && !xr.m_2.k0(token)) {
            val builder = response.E.a()
            builder.b("X-Media-Token", token)
            return okhttp3.Request(builder)
        }
        return null
    }

    override fun g(result: id.b_2) {
        (target as jd.g_2).g(result)
    }

    public fun addNode(node: u2.i0_2) {
        // An unattached node is reported through r2.a_2.b before the add is still attempted;
        // removeNode does the same.
        if (!node.I()) {
            r2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as u2.c2_2).add(node)
    }

    public fun getCachedValue(descriptor: SerialDescriptor, key: lh0.a_2): Any? {
        // Two-level lookup: a missing descriptor or a missing key both give null.
        val map = (target as ConcurrentHashMap<SerialDescriptor, Map<lh0.a_2, Any>>)[descriptor]
        val t = map?.get(key)
        return if (t === null) null else t
    }

    override fun onFailure(call: retrofit2.Call, t: Throwable) {
        (target as kotlinx.coroutines.CancellableContinuation).resumeWith(v2.o0_2.m(t))
    }

    public fun resolveSplashScreenTheme() {
        val typedValue = TypedValue()
        val theme: Resources.Theme = (target as StartupActivity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        // The theme is switched only when postSplashScreenTheme resolves to a non-zero resource
        // id.
        applyPostSplashTheme(theme, typedValue)
    }

    public fun clearCache() {
        try {
            (target as bi0.g_2).b()
        } catch (e: IOException) {
            // An IOException is logged and not rethrown, so callers cannot tell whether the clear
            // succeeded.
            qj0.d_2.a.b("Failed to clear retrofit cache")
        }
    }

    @Throws(JSONException::class)
    public fun parseSettings(obj: JSONObject): nh.c_2 {
        val version = obj.getInt("settings_version")
        val transform: nh.d_2
        // Only settings_version 3 uses ge0.d_2; any other version is logged and falls back to
        // ga0.c_2. A missing version key throws JSONException from getInt.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version ${version}. Using default settings values.", null)
            transform = ga0.c_2(8)
        } else {
            transform = ge0.d_2(8)
        }
        return transform.c(target as ge0.d_2, obj)
    }

    override fun names(): Set<String> {
        val names = (target as un.y_2).names()
        val list = ArrayList<String>(mo.s_2.p0(names, 10))
        for (name in names) {
            list.add(un.b_2.e(name, 0, 0, 15))
        }
        return mo.r_2.t1(list)
    }

    // Walks the node chain until it reaches the entry returned for the definition.
    public fun traverseDefinition(definition: lh0.b_2) {
        // A null entry means the definition has no entry, and nothing is walked.
        val entry = (target as zn.a_2).a(definition) as fs.p1_2?
        if (entry != null) {
            var node = ls.i_2.E.get(entry) as ls.i_2
            while (node != entry) {
                node = node.h()
            }
        }
    }

    public fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val file = target as File
            // A missing file, or any failure while reading or parsing, gives null. The finally
            // block runs in every case, including when the stream was never opened.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            return JSONObject(fh.h_2.i(fileInputStream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            fh.h_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    public fun removeNode(node: u2.i0_2): Boolean {
        if (!node.I()) {
            r2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as u2.c2_2).remove(node)
    }

    override fun r() {
        (target as CountDownLatch).countDown()
    }

    public suspend fun serialize(content: wn.c_2): Any? {
        val encoded: Any? = try {
            // The first attempt sets a serializer built from content.h(). If it throws
            // SerializationException, a second attempt uses one built from content.i(), and a
            // failure there propagates.
            content.t(r3.o_2.r0(content.h(), (target as kotlinx.serialization.json.Json).b))
            encodeContent(content)
        } catch (e: SerializationException) {
            null
        }
        if (encoded != null) {
            return encoded
        }
        content.t(r3.o_2.X(content.i(), (target as kotlinx.serialization.json.Json).b))
        return encodeContent(content)
    }

    public fun encodeContent(content: wn.c_2): vn.d_2 {
        // Throws IllegalStateException naming both types when ls.j_2.L rejects the content.
        check(ls.j_2.L(content)) {
            val contentClass = content.javaClass
            val factory = kotlin.jvm.internal.a0_2.a
            "parameters type is " + factory.b(contentClass).w() + ", but expected " + factory.b(wn.c_2::class.java).w()
        }
        val serializer = content.g()
        val format = content.f()
        val value = content.i()
        val contentType = content.e()
        val charset = content.d()
        val text = (format as kotlinx.serialization.json.Json).c(serializer as KSerializer<Any?>, value)
        return vn.d_2(text, a6_2.d(contentType, charset))
    }

    public override fun toString(): String {
        return when (kind) {
            21 -> (target as u2.c2_2).toString()
            else -> super.toString()
        }
    }

    public fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                (target as StartupActivity).setTheme(resourceId)
            }
        }
    }

    public fun saveUri(path: String, bundle: Bundle) {
        val runtime = target as ke.h1_2
        val worker = runtime.K
        val storage = runtime.I
        ke.h1_2.h(worker)
        worker.N1()
        // Nothing is written when runtime.a() is true or the bundle is empty. An empty path
        // becomes "auto", and each key becomes a query parameter, so path "" with a = "1" stores
        // "auto?a=1" together with the current time.
        if (!runtime.a()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                val uriPath = if (path.isEmpty()) "auto" else path
                val builder = Uri.Builder()
                builder.path(uriPath)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                ke.h1_2.f(storage)
                storage.b0.j(uri)
                val timestampHolder = storage.c0
                timestampHolder.h(System.currentTimeMillis())
            }
        }
    }

    public fun isSavedUriExpired(): Boolean {
        if (hasSavedUri()) {
            val runtime = target as ke.h1_2
            val currentTimeMillis = System.currentTimeMillis()
            val storage = runtime.I
            ke.h1_2.f(storage)
            // Expired only when a time is saved and its age exceeds the configured limit. A time
            // saved at 1000, checked at 5000 against a limit of 3000, gives 4000 > 3000, which is
            // true.
            if (currentTimeMillis - storage.c0.g() > runtime.H.U1(null, ke.y_2.k0)) {
                return true
            }
        }
        return false
    }

    public fun hasSavedUri(): Boolean {
        val storage = (target as ke.h1_2).I
        ke.h1_2.f(storage)
        // saveUri is what writes this time, so 0 means no URI was ever saved.
        return storage.c0.g() > 0L
    }

    override fun z() {
    }

    public companion object {
        @JvmStatic
        public fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedHolder {
            // Kind 24 wraps a non-hierarchical collection description.
            return TaggedHolder(24, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }
    }
}
