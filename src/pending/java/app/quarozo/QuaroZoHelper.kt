package app.quarozo

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.os.BaseBundle
import android.util.Log
import app.api.ContentService
import app.auth6.PipSession
import app.auth6.RegistrationNotAllowedException
import app.auth6.SessionInfo
import app.client.OidcClient
import app.compose.content.OidcCodeLambda
import app.download2.DownloadPriority
import app.download2.GameRequest
import app.download2.Request
import app.edition3.EditionRelationLoader
import app.edition3.EditionWithComics
import app.holders.EditionRepository
import app.network.PendingQueueHolder
import app.oidc.PipLoginCallback
import app.post2.PostMetadata
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.achievements2.PreferenceStore
import config.remote.RemoteConfigAccessor
import app.repository.RelationRepository
import com.google.android.gms.internal.measurement.j5_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.Throws
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import nl.garnolin.donaldduck.data.download.DownloadWorker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.quarozo.n_2
import shared.BlockerOwner
import shared.RelationQueryLambda
import y.c2_2

/**
 * Holds two values whose roles depend on [kind], which is set by the constructor used.
 */
class QuaroZoHelper {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    companion object {
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        fun handleOidcCallback(
            helper: QuaroZoHelper,
            intercepted: Uri,
            accountId: String,
            sessionId: String,
            continuation: PipLoginCallback,
        ): Boolean {
            // The query is left out because it carries the authorization code
            android.util.Log.d("PIPOIDC_MODULE", "Intercepted url: ${intercepted.buildUpon().clearQuery().build()}")

            // Handle auth errors
            if (intercepted.host == "callback" && intercepted.scheme == "pipoidc" && intercepted.path == "/${accountId}" && intercepted.getQueryParameter("error") != null) {
                var error = intercepted.getQueryParameter("error")
                android.util.Log.d("PIPOIDC_MODULE", "Identified error: ${error}")
                // Only account_selection_required reaches continuation. Any other error value is
                // logged and dropped.
                if (error == "account_selection_required") {
                    android.util.Log.d("PIPOIDC_MODULE", "Raising account_selection_required error")
                    continuation.onError(
                        RegistrationNotAllowedException()
                    )
                }
            }

            // Handle auth callback
            if (intercepted.host == "callback" && intercepted.scheme == "pipoidc" && intercepted.path == "/${accountId}" && intercepted.getQueryParameter("code") != null) {
                val code = intercepted.getQueryParameter("code")
                GlobalScope.launch(Dispatchers.IO, block = OidcCodeLambda(code, helper, sessionId, accountId, continuation))
                return true
            }
            return false
        }

        @JvmStatic
        fun getPostMetadataWithInteractions(helper: QuaroZoHelper, item: PostMetadata): PostMetadata {
            // distinctBy keeps the first occurrence of each id. Click areas compare id.value
            // rather than id.
            return item.copyWith(
                item.images.distinctBy { it.id }, item.clickAreas.distinctBy { it.id.value }, item.answers.distinctBy { it.id }
            )
        }

        @JvmStatic
        fun updateSelfAndDescendants(i0: u2.i0_2) {
            if (i0.s0 > 0) {
                if (i0.j0.d === u2.e0_2.Idle && !i0.p() && !i0.q() && !i0.t0 && i0.J()) {
                    var g1: v1.o_2? = i0.i0.g as v1.o_2
                    // 0x100 is the same bit as the 256 passed to u2.g_2.s below. The walk stops at
                    // the first node whose H lacks it.
                    if ((g1!!.H and 0x0000000000000100) != 0) {
                        while (g1 != null) {
                            if ((g1.G and 0x0000000000000100) != 0) {
                                var o: v1.o_2? = g1
                                var e: l1.e_2? = null
                                while (o != null) {
                                    if (o is u2.r_2) {
                                        o.Z(u2.g_2.s(o, 256))
                                    } else if ((o.G and 0x0000000000000100) != 0 && o is u2.o_2) {
                                        var o1: v1.o_2? = o.T
                                        var i2 = 0
                                        while (o1 != null) {
                                            if ((o1.G and 0x0000000000000100) != 0) {
                                                // A single matching child replaces o without
                                                // allocating. From the second match on, o and each
                                                // later match go into e, a 16-slot buffer that is
                                                // drained below.
                                                if (++i2 == 1) {
                                                    o = o1
                                                } else {
                                                    if (e == null) e =
                                                        l1.e_2(arrayOfNulls<v1.o_2>(16))
                                                    if (o != null) {
                                                        e.b(o)
                                                        o = null
                                                    }
                                                    e.b(o1)
                                                }
                                            }
                                            o1 = o1.J
                                        }
                                        // Exactly one match means o already holds the next node,
                                        // so the buffer pop is skipped.
                                        if (i2 == 1) continue
                                    }
                                    o = u2.g_2.e(e)
                                }
                            }
                            if ((g1.H and 0x0000000000000100) == 0) break
                            g1 = g1.J
                        }
                    }
                }
                i0.r0 = false
                val e = i0.z()
                val os = app.lifecycle.E
                var i2 = 0
                val i1 = app.lifecycle.G
                while (i2 < i1) {
                    updateSelfAndDescendants(os[i2] as u2.i0_2)
                    i2++
                }
            }
        }

        /**
         * priority is always HIGH, so requests are pushed onto the front in reverse and keep their
         * order. For example, downloads [a, b, c] and queue [x] give [a, b, c, x].
         */
        @JvmStatic
        fun enqueueDownloadWork(
            helper: QuaroZoHelper, itemId: String, isEdition: Boolean, downloads: List<Request>
        ) {
            val priority = DownloadPriority.HIGH
            val pendingQueueHolder = helper.second as PendingQueueHolder
            // An empty list returns before any queue change or work enqueue.
            if (downloads.isEmpty()) return

            // One work request per download, each with the same itemId and isEdition input. Three
            // downloads give three identical workers.
            val downloadWipRequests = downloads.map {
                val builder = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                val inputValues = LinkedHashMap<String, Any?>()
                inputValues["itemId"] = itemId
                inputValues["isEdition"] = isEdition
                builder.setInputData(Data.Builder().putAll(inputValues).build())
                // The tag depends on the whole list, so every request in this batch gets the
                // interactions tag if any item is a GameRequest.
                val downloadWorkerTag =
                    if (downloads.any { it is GameRequest }) "INTERACTIONS_DOWNLOAD_WORK_TAG" else "DOWNLOAD_WORK_TAG"
                builder.addTag(downloadWorkerTag)
                builder.build()
            }

            when (priority) {
                DownloadPriority.HIGH -> for (request in downloads.reversed()) {
                    pendingQueueHolder.pendingQueue.addFirst(request)
                }
                else -> for (request in downloads) {
                    pendingQueueHolder.pendingQueue.addLast(request)
                }
            }

            (helper.first as WorkManager).enqueue(downloadWipRequests)
        }
    }

    /**
     * second is the plain lock object from the kind 20 constructor. All three token-map accesses
     * hold it, and second!! throws for any other kind.
     */
    fun getWorkSpec(id: ga.i_2): z9.i_2 {
        return synchronized(second!!) { (first as t5.e_2).d(id) }
    }

    fun removeWorkSpec(id: ga.i_2): z9.i_2 {
        return synchronized(second!!) { (first as t5.e_2).e(id) }
    }

    fun contains(id: ga.i_2): Boolean {
        return synchronized(second!!) { (first as t5.e_2).a.containsKey(id) }
    }

    /**
     * An account missing either token throws NullPointerException at !!, is logged, and is
     * skipped. appNames is split on "|", matching the join in saveSession. Returns the first match
     * or null.
     */
    fun findSessionById(sessionId: String): PipSession? {
        val sessions = mutableSetOf<PipSession>()
        val accountManager = first as AccountManager
        val accounts = accountManager.getAccountsByType(second as String)
        for (account in accounts) {
            try {
                val composite_session = accountManager.peekAuthToken(account, "sessionId")
                val active_apps = accountManager.peekAuthToken(account, "appNames")!!.split("|")
                val pip_session =
                    PipSession(SessionInfo(composite_session!!, account.name), active_apps)
                sessions.add(pip_session)
            } catch (e: NullPointerException) {
                android.util.Log.w(
                    "PIPOIDC_MODULE",
                    "Unable to use the PIP session from Northwind Account %s because some tokens are missing".format(
                        account.name
                    )
                )
            }
        }
        return sessions.filter { it.sessionInfo.sessionId == sessionId }.firstOrNull()
    }

    /**
     * Only primitive boolean, String and primitive long are supported. Any other type throws here,
     * before a flow exists.
     */
    fun createSettingFlow(key: String, type: Class<*>, default: Any?): Flow<Any?> {
        val preferences = (first as PreferenceStore).preferences
        val flow: Flow<Any?> = when (type) {
            java.lang.Boolean.TYPE -> preferences.observe(booleanPreferencesKey(key))
                .map { it }
            String::class.java -> preferences.observe(stringPreferencesKey(key))
                .map { it }
            java.lang.Long.TYPE -> preferences.observe(longPreferencesKey(key))
                .map { it }
            else -> {
                throw UnsupportedOperationException()
            }
        }

        val remoteValues = (second as RemoteConfigAccessor).remoteConfigStorage.configState
        // The local value wins, then the remote flag whose name uppercased in Locale.ROOT equals
        // key, then default. A key that is not upper case never matches a remote flag.
        // distinctUntilChanged drops remote updates that leave the result the same.
        return combine(flow, remoteValues) { local, remote ->
            local ?: remote.firstOrNull { it.key.name.uppercase(Locale.ROOT) == key }?.value ?: default
        }.distinctUntilChanged()
    }

    /**
     * Same precedence as createSettingFlow, read once instead of observed.
     */
    suspend fun getSettingValue(key: String, type: Class<*>, default: Any?): Any? {
        val localValue = (first as PreferenceStore).read(key, type)
        val remoteSetting = (second as RemoteConfigAccessor).remoteConfigStorage.flagEntries.firstOrNull {
            it.key.name.uppercase(Locale.ROOT) == key
        }
        val remoteValue = remoteSetting?.value
        return localValue ?: remoteValue ?: default
    }

    /**
     * Any JSONException outside the value lookups aborts the whole parse, including a missing
     * rolloutId, variantId or affectedParameterKeys. It surfaces as
     * FirebaseRemoteConfigClientException.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun parseRolloutsState(keysFromServer: wi.e_2): zi.d_2 {
        val metadataArray: JSONArray = keysFromServer.g
        val templateVersion = keysFromServer.f
        val rolloutAssignments: MutableSet<zi.e_2> = HashSet()
        for (i in 0 until metadataArray.length()) {
            try {
                val rolloutMetadataObj: JSONObject = metadataArray.getJSONObject(i)
                val rolloutId = rolloutMetadataObj.getString("rolloutId")
                val affectedParameterKeys: JSONArray =
                    rolloutMetadataObj.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                    "Only the first key will be included in RolloutsState. " +
                                    "rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys))
                }

                // Only the first key is kept. An empty affectedParameterKeys gives the key "".
                val parameterKey = affectedParameterKeys.optString( /*index=*/0,  /*fallback=*/"")
                // Look the value up in the first config, then in the second one.
                var parameterValue: String? = null
                val fetchedConfigs = (first as wi.c_2).c()
                if (fetchedConfigs != null) {
                    try {
                        parameterValue = fetchedConfigs.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        parameterValue = null
                    }
                }
                // Missing from both configs yields "", so the !! below cannot throw.
                if (parameterValue == null) {
                    val defaults = (second as wi.c_2).c()
                    if (defaults != null) {
                        try {
                            parameterValue = defaults.b.getString(parameterKey)
                        } catch (e: JSONException) {
                            parameterValue = null
                        }
                    }
                    if (parameterValue == null) {
                        parameterValue = ""
                    }
                }

                val rolloutAssignment: zi.b_2 = zi.e_2.a()
                rolloutAssignment.d(rolloutId)
                rolloutAssignment.f(rolloutMetadataObj.getString("variantId"))
                rolloutAssignment.b(parameterKey)
                rolloutAssignment.c(parameterValue!!)
                rolloutAssignment.e(templateVersion)
                // Equal assignments collapse in the HashSet.
                rolloutAssignments.add(rolloutAssignment.a())
            } catch (ex: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", ex)
            }
        }
        return zi.d_2(rolloutAssignments)
    }

    /**
     * A missing PackageManager, service info or metadata is logged and yields an empty list rather
     * than an exception.
     */
    fun discoverServiceRegistrars(): ArrayList<ai.b_2> {
        val loadedRegistrars = ArrayList<ai.b_2>()
        val discovery = second as c2_2
        val context = first as Context
        val discoveryService = discovery.E as Class<*>
        var metadata: BaseBundle? = null
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, discoveryService), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$discoveryService has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val retrievedRegistrarNames: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars.")
            retrievedRegistrarNames = Collections.emptyList()
        } else {
            val availableRegistrars = ArrayList<String>()
            val metadataKeys: Set<String> = metadata.keySet()
            for (key in metadataKeys) {
                // A key counts only if its value is the registrar marker and it carries the
                // prefix.
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)) {
                    if (key.startsWith("com.google.firebase.components:")) {
                        // 31 is the length of "com.google.firebase.components:", so
                        // "com.google.firebase.components:a.B" yields "a.B".
                        availableRegistrars.add(key.substring(31))
                    }
                }
            }
            retrievedRegistrarNames = availableRegistrars
        }

        for (name in retrievedRegistrarNames) {
            loadedRegistrars.add(ai.b_2(1, name))
        }

        return loadedRegistrars
    }

    /**
     * Returns edition ids, then every page id of every comic, then relation ids, in that order.
     * Duplicates are kept.
     */
    suspend fun collectCategoryIds(): List<Any?> {
        val editionQuery = (first as EditionRepository).query
        val editions = androidx.room.util.performBlocking(
            editionQuery.db, true, false, EditionRelationLoader(editionQuery, 1)
        ) as List<EditionWithComics>
        val editionIds = editions.map { it.edition.info.id }
        val pageIds = editions.flatMap { edition ->
            edition.comics.flatMap { comic -> comic.pages.map { it.page.id } }
        }
        val collection = editionIds + pageIds
        val relationDao = (second as RelationRepository).dao
        val relationIds = androidx.room.util.performBlocking(relationDao.db, true, false, RelationQueryLambda(8)) as List<Any?>
        return collection + relationIds
    }

    suspend fun decodeBody(
        charset: Charset,
        source: co.a_2,
        channel: io.ktor.utils.io.q_2
    ): Any? {
        val serializer: KSerializer<*> = r3.o_2.r0(source, (first as kotlinx.serialization.json.Json).b)
        val packet = y9.d0_2.P(channel) as go.d_2
        return (first as kotlinx.serialization.json.Json).b(j5_2.x(packet, charset), serializer)
    }

    /**
     * After the first ClassNotFoundException the flag stays set, and every later call returns null
     * without looking again. Other lookup failures are rethrown with the flag unchanged, so the
     * next call retries. Only the lookup holds the lock; instantiation runs outside it.
     */
    fun createExtension(vararg os: Any?): n_2? {
        val closed = second as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(closed) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as mh.a_2).b()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*os) as n_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * first is a kind 2 helper and second is the name added to the session's tokens. An existing
     * session keeps its earlier names; a new one starts empty.
     */
    fun saveSession(session: SessionInfo) {
        val accountStore = first as QuaroZoHelper
        val registration =
            accountStore.findSessionById(session.sessionId) ?: PipSession(session, ArrayList<String>())
        registration.addToken(second as String)
        val accountManager = accountStore.first as AccountManager
        val accountAlias = Account(registration.sessionInfo.accountName, accountStore.second as String)
        android.util.Log.d("PIPOIDC_MODULE", "saving ${registration}")
        try {
            accountManager.addAccountExplicitly(accountAlias, null, null)
            // Names are joined with "|", so a name containing "|" would split into two on read.
            accountManager.setAuthToken(
                accountAlias,
                "appNames",
                registration.tokens.joinToString("|")
            )
            accountManager.setAuthToken(accountAlias, "sessionId", registration.sessionInfo.sessionId)
        } catch (ex: SecurityException) {
            android.util.Log.w(
                "PIPOIDC_MODULE",
                "Unable to add the PIP session to the account manager",
                ex
            )
            return
        }
    }

    /**
     * Removes every account of this type whose name matches, not just the first. Failures are only
     * logged.
     */
    fun removeSession(registration: PipSession) {
        val selector: (Account) -> Boolean = { it.name == registration.sessionInfo.accountName }
        val accountManager = first as AccountManager
        val allAccounts = accountManager.getAccountsByType(second as String)
        try {
            val accounts = allAccounts.filter selector@{ selector(it!!) }
            for (account in accounts) {
                accountManager.removeAccountExplicitly(account)
            }
        } catch (ex: Exception) {
            android.util.Log.w(
                "PIPOIDC_MODULE", "Unable to delete PIP account from account manager", ex
            )
        }
    }

    fun clearSession(pipSession: SessionInfo) {
        val accountStore = first as QuaroZoHelper
        val registration = accountStore.findSessionById(pipSession.sessionId)
        // Does nothing when no account holds this session id.
        if (registration != null) {
            accountStore.removeSession(registration)
        }
    }

    @Synchronized
    fun scheduleFlush() {
        // With no listeners registered, nothing is scheduled.
        if (!(first as LinkedHashSet<*>).isEmpty()) {
            (second as wi.l_2).e(0L)
        }
    }

    /**
     * Returns false once the AtomicBoolean is set, and the count is then left unchanged.
     */
    fun acquireIfOpen(): Boolean {
        synchronized(this) {
            if (!(second as AtomicBoolean).get()) {
                (first as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    @Synchronized
    fun release() {
        (first as AtomicInteger).decrementAndGet()
        // The decrement happens before the check, so an unbalanced call leaves the count at -1
        // when it throws.
        if ((first as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Removes at most one request per key. A key listed twice removes up to two matching requests.
     */
    fun removeMatchingTasks(the_taskKeys: List<String>) {
        val taskMutable = mutableListOf<Request>()
        for (s in the_taskKeys) {
            val pendingQueueHolder = second as PendingQueueHolder
            val matches: (Request) -> Boolean = { it.id == s }
            val pendingQueue = pendingQueueHolder.pendingQueue
            val task = pendingQueue.firstOrNull { matches(it) }
            if (task != null) {
                pendingQueue.remove(task)
            }
            if (task != null) taskMutable.add(task)
        }
    }

    fun stopWork(workSpecId: z9.i_2, reason: Int) {
        val workTaskExecutor = second as fi.u_2
        // The stop runs on the executor held in workTaskExecutor.F, not on the calling thread.
        val stopRunnable = ha.l_2(first as z9.d_2, workSpecId, false, reason)
        (workTaskExecutor.F as ha.k).execute(stopRunnable)
    }

    override fun toString(): String {
        when (kind) {
            // Prints the nine entries of L, then the variable. A null first prints "[ ] null".
            17 -> {
                // Lists the strength vector of the variable before the variable itself
                val variable = first as x3.f_2?
                var s = "[ "
                if (variable != null) {
                    for (i1 in 0 until 9) {
                        s = s + (first as x3.f_2).L[i1] + " "
                    }
                }
                return s + "] " + (first as x3.f_2?)
            }
            else -> return super.toString()
        }
    }

    fun insertUnique(entity: Any?) {
        try {
            val insertAdapter = first as s8.g_2
            val stmt = insertAdapter.a()
            try {
                insertAdapter.f(stmt, entity)
                stmt.F.executeInsert()
            } finally {
                insertAdapter.e(stmt)
            }
        } catch (error: SQLiteConstraintException) {
            // A constraint error with no message is rethrown as is.
            val errorMsg = error.message ?: throw error
            // Only a message mentioning unique, in any case, or containing one of the two codes
            // falls back to the update. Other constraint errors propagate.
            val isUniqueViolation =
                errorMsg.contains("unique", ignoreCase = true) || errorMsg.contains("2067") || errorMsg.contains(
                    "1555"
                )
            if (!isUniqueViolation) {
                throw error
            }
            val updateAdapter = second as s8.g_2
            val stmt = updateAdapter.a()
            try {
                updateAdapter.f(stmt, entity)
                // The update uses the same entity. Its failure propagates, and its statement is
                // still released.
                stmt.b()
            } finally {
                updateAdapter.e(stmt)
            }
        }
    }

    // Writes the pending entries whose field number is below end
    fun writeUntil(end: Int, output: a6.e0_2) {
        val iterator = first as Iterator<*>
        while (true) {
            val next = second as Map.Entry<*, *>?
            if (next == null || (next.key as vq.m_2).E >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as vq.m_2
            val value = (second as Map.Entry<*, *>).value
            val fieldType = descriptor.F
            val number = descriptor.E
            if (descriptor.G) {
                // Repeated values are written one tag per element, never packed.
                for (element in value as List<*>) {
                    // A group body sits between a tag with 3 before and a tag with 4 after, both
                    // using the field number.
                    if (fieldType == vq.k0_2.GROUP) {
                        val message = element as vq.b_2
                        output.E(number, 3)
                        message.f(output)
                        output.E(number, 4)
                        continue
                    }
                    output.E(number, fieldType.F)
                    vq.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == vq.k0_2.GROUP) {
                val message = value as vq.b_2
                output.E(number, 3)
                message.f(output)
                output.E(number, 4)
            } else {
                output.E(number, fieldType.F)
                vq.i_2.k(output, fieldType, value)
            }
            // second becomes null once the iterator is exhausted, so later calls return at once.
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

    constructor(service: ContentService, scope: kotlinx.coroutines.CoroutineDispatcher) {
        kind = 19
        first = service
        second = scope
    }

    constructor(localStorage: PreferenceStore, remoteStorage: RemoteConfigAccessor) {
        kind = 23
        first = localStorage
        second = remoteStorage
    }

    constructor(context: Context, appCountryCode: String) {
        kind = 2
        val manager = AccountManager.get(context)
        first = manager
        // Locale.ROOT keeps the lowercasing independent of the device locale. The result is the
        // account type used by every AccountManager lookup here.
        second = "${appCountryCode.lowercase(Locale.ROOT)}.northwind"
    }

    constructor(workManager: WorkManager, workQueue: PendingQueueHolder) {
        kind = 6
        first = workManager
        second = workQueue
    }

    constructor(format: kotlinx.serialization.json.Json) {
        kind = 16
        first = format
        // first is assigned before this is passed to ke.g4_2.
        second = ke.g4_2(this, format)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 gets a 16-slot buffer and a ReferenceQueue. Kind 18 leaves both fields null, and
        // any other kind gets only the buffer.
        when (kind) {
            9 -> {
                first = l1.e_2(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any?>()
            }
            18 -> {}
            else -> first = l1.e_2(arrayOfNulls<u2.i0_2>(16))
        }
    }

    constructor(client: OidcClient, clientId: String) {
        kind = 4
        first = client
        second = clientId
    }

    constructor(owner: BlockerOwner) {
        kind = 3
        // The count starts at zero and the flag at false, so acquireIfOpen succeeds until the flag
        // is set.
        first = AtomicInteger(0)
        second = AtomicBoolean(false)
    }

    constructor(solver: x3.d_2) {
        kind = 17
        // first stays null here, and toString handles that case.
        second = solver
    }

    constructor(processor: z9.d_2, workTaskExecutor: fi.u_2) {
        kind = 21
        first = processor
        second = workTaskExecutor
    }

    constructor(source: zh.b_2) {
        kind = 14
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = source
    }

    constructor(
        app: rg.g_2,
        installations: ai.e_2,
        fetchHandler: wi.i_2,
        activatedConfigs: wi.c_2,
        context: Context,
        namespace: String,
        metadataClient: wi.n_2,
        scheduledExecutorService: ScheduledExecutorService,
    ) {
        kind = 13
        // The same set instance is stored in first and passed to wi.l_2, so scheduleFlush sees
        // listeners added through either.
        val listeners = LinkedHashSet<Any?>()
        first = listeners
        second = wi.l_2(
            app, installations, fetchHandler, activatedConfigs, context, namespace, listeners,
            metadataClient, scheduledExecutorService
        )
    }

    constructor(tokens: t5.e_2) {
        kind = 20
        first = tokens
        // A fresh object used only as the lock for the token-map methods.
        second = Any()
    }

    constructor(extensions: vq.l_2) {
        kind = 10
        val iterator = (extensions.E.a.entrySet() as vq.e0_2).iterator()
        first = iterator
        // The first entry is preloaded. With no extensions second stays null, and writeUntil
        // returns immediately.
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    constructor(constructorSupplier: mh.a_2) {
        kind = 0
        first = constructorSupplier
        // The flag starts false, so the first createExtension attempts the lookup.
        second = AtomicBoolean(false)
    }
}
