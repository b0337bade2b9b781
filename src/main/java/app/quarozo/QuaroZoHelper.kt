/*
 * A single class keeps two untyped slots, first and second, whose roles depend on kind, and kind
 * is fixed by whichever constructor built the instance. Each method casts the slots to the types
 * its kind needs, so it only works on an instance of that kind and fails at the cast on any other.
 * The kinds cover sign-in sessions kept in the device account store and a login callback, download
 * work queued with WorkManager, settings merged from local preferences and remote config, and
 * component registrar discovery from service metadata. Others cover id collection from Room, JSON
 * body decoding, lazy extractor construction, a realtime config connection, a counter gated by a
 * closed flag, Room insert-or-update, and WorkManager stop-token bookkeeping. The session methods
 * chain: saveSession and clearSession run on a helper whose first slot is a kind 2 helper, and
 * that helper's findSessionById and removeSession read and write the accounts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.quarozo

import android.accounts.Account
import app.reflection.keyOf
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.os.BaseBundle
import android.util.Log
import app.collection3.CollectionApi
import app.auth6.PipSession
import app.auth6.RegistrationNotAllowedException
import app.auth6.SessionInfo
import app.auth6.ClientAuthException
import app.config3.PipOidcClient
import auth3.LoginResult
import java.security.MessageDigest
import java.security.SecureRandom
import app.download2.DownloadPriority
import app.download2.GameRequest
import app.download2.Request
import app.edition3.EditionListQuery
import app.edition3.EditionWithComics
import app.http.OkHttpClientProvider
import app.network.PendingQueueHolder
import app.post2.PostMetadata
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import app.repository.RelationRepository
import app.coroutines.DispatchFunction
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.StopWorkRunnable
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.achievements2.PreferenceStore
import config.remote.RemoteConfigAccessor
import com.google.firebase.FirebaseApp
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.FieldSet
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.MessageLite
import com.google.protobuf.WireFormat
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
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
import oidc.OidcService
import app.compose.content.OidcCodeLambda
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
import androidx.room.RoomDatabase
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.InvalidRegistrarException
import com.google.firebase.inject.Provider

/**
 * Holds two values whose roles depend on [kind], which is set by the constructor used.
 */
class QuaroZoHelper {
    /**
     * Set once by a constructor and never changed; toString does not use it.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind. It stays null for kinds 17 and 18, whose constructors never assign
     * it.
     */
    @JvmField
    var first: Any? = null

    /**
     * Its type depends on kind. For kinds 20, 0 and 3 it is an object created by the constructor
     * and used as a lock or flag, not a passed-in service.
     */
    @JvmField
    var second: Any? = null

    /**
     * Used for kinds without a dedicated constructor, such as the session store that saveSession
     * and clearSession expect, whose first slot is a kind 2 helper and whose second slot is this
     * app's name.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 4 keeps the OIDC service and client id that handleOidcCallback passes on through
     * helper.
     */
    constructor(client: OidcService, clientId: String) {
        kind = 4
        first = client
        second = clientId
    }

    companion object {
        /**
         * Only URIs with host callback, the expected scheme and path "/accountId" are handled. An
         * error parameter is reported through continuation, but the method does not return there
         * and goes on to check for a code. It returns true only when a code is present and its
         * exchange has been launched. For accountId abc, a URI with path /abc and ?code=x returns
         * true, and one with ?error=y calls continuation and returns false.
         */
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        fun handleOidcCallback(
            helper: QuaroZoHelper,
            intercepted: Uri,
            accountId: String,
            sessionId: String,
            continuation: (Throwable) -> Unit,
        ): Boolean {
            // The query is left out because it carries the authorization code
            android.util.Log.d("PIPOIDC_MODULE", "Intercepted url: ${intercepted.buildUpon().clearQuery().build()}")

            // Handle auth errors
            if (intercepted.host == "callback" && intercepted.scheme == "pipoidc" && intercepted.path == "/${accountId}" && intercepted.getQueryParameter("error") != null) {
                var error = intercepted.getQueryParameter("error")
                android.util.Log.d("PIPOIDC_MODULE", "Identified error: ${error}")
                // account_selection_required reaches continuation as RegistrationNotAllowedException.
                // Any other error value reaches it as an IllegalStateException.
                if (error == "account_selection_required") {
                    android.util.Log.d("PIPOIDC_MODULE", "Raising account_selection_required error")
                    continuation(
                        RegistrationNotAllowedException()
                    )
                } else {
                    continuation(IllegalStateException("Sign-in failed: ${error}"))
                }
            }

            // Handle auth callback
            if (intercepted.host == "callback" && intercepted.scheme == "pipoidc" && intercepted.path == "/${accountId}" && intercepted.getQueryParameter("code") != null) {
                // The exchange runs on GlobalScope with the IO dispatcher. This method returns
                // true before it finishes, and the outcome reaches the caller only through
                // continuation, which OidcCodeLambda receives.
                val code = intercepted.getQueryParameter("code")
                GlobalScope.launch(Dispatchers.IO, block = OidcCodeLambda(code, helper, sessionId, accountId, continuation))
                return true
            }
            return false
        }

        /**
         * Returns a copy in which images, click areas and answers each drop later entries that
         * repeat an id, keeping the original order; all other fields are copied unchanged. For
         * example, image ids [a, b, a] become [a, b]. The helper argument is not read.
         */
        @JvmStatic
        fun getPostMetadataWithInteractions(helper: QuaroZoHelper, item: PostMetadata): PostMetadata {
            // distinctBy keeps the first occurrence of each id. Click areas compare the id of
            // their metadata.
            return item.copy(
                images = item.images.distinctBy { it.id }, clickAreas = item.clickAreas.distinctBy { it.metadata.id }, answers = item.answers.distinctBy { it.id }
            )
        }

    }

    /**
     * Kind 6. An empty list returns before anything is built or queued. Otherwise the method
     * queues one work request per download, each carrying only itemId and isEdition, so all
     * requests from one call have the same input data. The requests themselves go into the shared
     * pending queue.
     */
    fun enqueueDownloadWork(
        itemId: String, isEdition: Boolean, downloads: List<Request>
    ) {
        val priority = DownloadPriority.HIGH
        val pendingQueueHolder = second as PendingQueueHolder
        if (downloads.isEmpty()) return

        val downloadWipRequests = downloads.map {
            val builder = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            // The work asks to run expedited and falls back to ordinary work when the expedited
            // quota is used up.
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            val inputValues = LinkedHashMap<String, Any?>()
            inputValues["itemId"] = itemId
            inputValues["isEdition"] = isEdition
            builder.setInputData(Data.Builder().putAll(inputValues).build())
            // The tag is chosen from the whole list, not from the current request, so one
            // GameRequest anywhere in the call gives every request the interactions tag.
            val downloadWorkerTag =
                if (downloads.any { it is GameRequest }) "INTERACTIONS_DOWNLOAD_WORK_TAG" else "DOWNLOAD_WORK_TAG"
            builder.addTag(downloadWorkerTag)
            builder.build()
        }

        when (priority) {
            // priority is fixed to HIGH, so requests go to the front. Walking the list backwards
            // keeps their order: for [r1, r2], r2 is added first, then r1, and the queue begins
            // r1, r2.
            DownloadPriority.HIGH -> for (request in downloads.reversed()) {
                pendingQueueHolder.pendingQueue.addFirst(request)
            }
            else -> for (request in downloads) {
                pendingQueueHolder.pendingQueue.addLast(request)
            }
        }

        (first as WorkManager).enqueue(downloadWipRequests)
    }

    /**
     * Kind 20. second is a lock object private to this instance, and this method, removeWorkSpec
     * and contains all synchronize on it, so token lookups, removals and checks do not interleave.
     */
    fun getWorkSpec(id: WorkGenerationalId): StartStopToken {
        return synchronized(second!!) { (first as StartStopTokens).tokenFor(id) }
    }

    fun removeWorkSpec(id: WorkGenerationalId): StartStopToken? {
        return synchronized(second!!) { (first as StartStopTokens).remove(id) }
    }

    fun contains(id: WorkGenerationalId): Boolean {
        return synchronized(second!!) { (first as StartStopTokens).contains(id) }
    }

    /**
     * Kind 2: first is the AccountManager and second the account type. Each account needs both the
     * sessionId and appNames tokens. If either is missing, the !! throws, and that account is
     * skipped with a warning. appNames is split on "|", the separator saveSession writes. The
     * method returns the first session whose id matches, or null if none does.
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
     * Kind 23. Only primitive boolean, String and primitive long are supported; a boxed Boolean
     * class or any other type throws UnsupportedOperationException before a flow is built.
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
        // A local value wins, then a remote entry whose key name upper-cased with Locale.ROOT
        // equals key, then default. key must therefore already be upper case to match: a remote
        // name use_cache matches USE_CACHE. distinctUntilChanged drops repeats when either source
        // re-emits the same result.
        return combine(flow, remoteValues) { local, remote ->
            local ?: remote.firstOrNull { it.key.name.uppercase(Locale.ROOT) == key }?.value ?: default
        }.distinctUntilChanged()
    }

    /**
     * A one-shot read with the same precedence as createSettingFlow. It takes remote values from
     * flagEntries instead of the observed config state, and a null local value falls through to
     * the remote entry and then to default.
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
     * Used by DeveloperLambda cases 8 and 84, on the app settings of kind 23: the
     * UseCacheControlHeader setting, read once with getSettingValue's precedence (the local value,
     * the remote flag, then the default).
     */
    suspend fun isCacheEnabled(): Boolean = getSettingValue(
        UseCacheControlHeader::class.keyOf(), java.lang.Boolean.TYPE,
        UseCacheControlHeader.DEFAULT_USE_CACHE_CONTROL_HEADER_VALUE
    ) as Boolean


    /**
     * first is a Context and second supplies the discovery service class. A missing
     * PackageManager, missing service info or unknown component each log a warning and lead to an
     * empty list. No registrar class is loaded here; the method only returns lazy providers, in
     * the order the metadata bundle yields its keys.
     */
    fun discoverServiceRegistrars(): ArrayList<Provider<ComponentRegistrar>> {
        val loadedRegistrars = ArrayList<Provider<ComponentRegistrar>>()
        val discovery = second as RegistrarNameRetriever
        val context = first as Context
        val discoveryService = discovery.discoveryService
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
                // A metadata entry counts only when its value is exactly the registrar interface
                // name and its key carries the prefix.
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)) {
                    if (key.startsWith("com.google.firebase.components:")) {
                        // 31 is the length of "com.google.firebase.components:", so the rest of
                        // the key is the class name:
                        // "com.google.firebase.components:com.example.FooRegistrar" gives
                        // "com.example.FooRegistrar".
                        availableRegistrars.add(key.substring(31))
                    }
                }
            }
            retrievedRegistrarNames = availableRegistrars
        }

        for (name in retrievedRegistrarNames) {
            // Each registrar is created only when its provider is first asked for it.
            loadedRegistrars.add(Provider {
                // Errors surface when a provider is first called, not during discovery. An unknown
                // class name throws from Class.forName, a class that does not implement
                // ComponentRegistrar throws InvalidRegistrarException, and a class without a
                // usable no-argument constructor fails in newInstance.
                val registrarClass = Class.forName(name)
                if (!ComponentRegistrar::class.java.isAssignableFrom(registrarClass)) {
                    throw InvalidRegistrarException("Class $name is not an instance of com.google.firebase.components.ComponentRegistrar")
                }
                registrarClass.getDeclaredConstructor().newInstance() as ComponentRegistrar
            })
        }

        return loadedRegistrars
    }


    /**
     * first supplies the edition query's loader and second the relation DAO. The result is the
     * edition ids, then the page ids of every comic of each edition, then the ids returned by the
     * relation query, in that order. Duplicates are not removed.
     */
    suspend fun collectCategoryIds(): List<Any?> {
        val editionQuery = (first as OkHttpClientProvider).relationLoader
        val editions = androidx.room.util.performBlocking(
            editionQuery.database, true, false, EditionListQuery(editionQuery, 1)
        ) as List<EditionWithComics>
        val editionIds = editions.map { it.edition.id }
        val pageIds = editions.flatMap { edition ->
            edition.comics.flatMap { comic -> comic.pages.map { it.page.id } }
        }
        val collection = editionIds + pageIds
        val relationDao = (second as RelationRepository).dao
        val relationIds = androidx.room.util.performBlocking(relationDao.database, true, false, DispatchFunction(8)) as List<Any?>
        return collection + relationIds
    }

    /**
     * first is the Json instance. The serializer is looked up from its module for the requested
     * TypeInfo. The whole remaining channel is read into memory, decoded as text with charset, and
     * deserialized; decoding errors propagate.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    suspend fun decodeBody(
        charset: Charset,
        source: TypeInfo,
        channel: ByteReadChannel
    ): Any? {
        val serializer: KSerializer<*> = (first as kotlinx.serialization.json.Json).serializersModule.serializerForTypeInfo(source)
        val packet = channel.readRemaining()
        return (first as kotlinx.serialization.json.Json).decodeFromString(serializer, packet.readText(charset))
    }

    /**
     * Kind 0. second is a flag that, once set, means the extension class could not be found; after
     * that every call returns null without trying again. Only ClassNotFoundException sets the
     * flag. Any other lookup failure is rethrown wrapped in a RuntimeException and the lookup is
     * retried on the next call.
     */
    fun createExtension(vararg os: Any?): Extractor? {
        val closed = second as AtomicBoolean
        // The lookup and the flag update happen under the flag object's lock, so concurrent
        // callers see one consistent result. Construction happens outside the lock.
        val constructor: Constructor<*>? = synchronized(closed) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier).constructor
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
            // The arguments are passed to the extension's constructor as given, and any failure
            // there is wrapped in IllegalStateException.
            return constructor.newInstance(*os) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Used by SsoBackoffSuspend, the sign-in SDK's step that logs in with a session of its single
     * sign-on session service, this kind 5: logs in with [session], a single sign-on session of
     * another of the maker's apps on this device: the login host's authorize page is asked, without
     * being shown (prompt none), for a code for that session (app-to-app-sessionid); the code is
     * exchanged, the tokens stored, and this app added to the session's apps in the device's
     * account store ([saveSession]). Returns the new session; a refusal of the host gives a
     * [ClientAuthException], a failure to reach it throws.
     */
    fun loginWithSession(session: SessionInfo): LoginResult {
        PipOidcClient.checkInitialized()
        val oidcService = PipOidcClient.oidcService
        // A verifier of 48 random bytes, base64url-encoded; its SHA-256 digest, base64url-encoded,
        // is the challenge sent with method S256.
        val verifier = ByteArray(48).also { SecureRandom().nextBytes(it) }.let(PipOidcClient::base64Url)
        val challenge = PipOidcClient.base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // The authorize request runs synchronously on the calling thread, and only the Location
        // header of the raw response is read for the redirect.
        val redirect = oidcService.api.authorize(
            PipOidcClient.clientId, challenge, oidcService.redirectUri, "S256", "openid", "code", "none",
            "APP", session.sessionId, emptyMap(), emptyMap()
        ).execute().raw().header("Location")?.let(Uri::parse)
        // A missing Location header or a redirect without a code is returned as the exception. Its
        // message contains the error parameter, which reads null when absent.
        val code = redirect?.getQueryParameter("code")
            ?: return ClientAuthException("The session of ${session.accountName} was refused: ${redirect?.getQueryParameter("error")}", null)
        // The code is exchanged before the session is saved, so a failed exchange throws before
        // the account store is touched.
        oidcService.exchangeCode(code, verifier)
        saveSession(session)
        return PipOidcClient.getCurrentSession()
    }

    /**
     * first is a kind 2 helper used as the account store, and second is this app's name. An
     * unknown session starts with an empty app list, and this app's name is then added to it. The
     * names are written joined with "|", matching the split in findSessionById. A
     * SecurityException is logged and swallowed, so the caller is not told the save failed; when
     * it comes from adding the account, the tokens are not written.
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
            // For an account that already exists, AccountManager returns false here instead of
            // throwing, so the two tokens below are still overwritten.
            accountManager.addAccountExplicitly(accountAlias, null, null)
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
     * Kind 2. Every account of this type whose name equals the session's account name is removed.
     * Any failure is logged and ends the loop, so accounts after the failing one stay.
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

    /**
     * Looks the session up through the kind 2 account store and does nothing when no account
     * carries that session id.
     */
    fun clearSession(pipSession: SessionInfo) {
        val accountStore = first as QuaroZoHelper
        val registration = accountStore.findSessionById(pipSession.sessionId)
        if (registration != null) {
            accountStore.removeSession(registration)
        }
    }

    /**
     * Kind 13. The realtime connection starts only while at least one update listener is
     * registered. The method is synchronized on this helper.
     */
    @Synchronized
    fun scheduleFlush() {
        if (!(first as LinkedHashSet<*>).isEmpty()) {
            (second as ConfigRealtimeHttpClient).startHttpConnection()
        }
    }

    /**
     * Kind 3. The counter is raised only while the closed flag is false, and the return value says
     * whether it was. Checking and incrementing under this helper's monitor, the same one release
     * uses, keeps the two steps from interleaving with a release.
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

    /**
     * Each release undoes one successful acquireIfOpen. A release with no matching acquire takes
     * the counter from 0 to -1 and throws, leaving the counter at -1.
     */
    @Synchronized
    fun release() {
        (first as AtomicInteger).decrementAndGet()
        if ((first as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Kind 6. For each key, only the first pending request with that id is removed. A key listed
     * twice removes up to two matches, and a key with no match is ignored.
     */
    fun removeMatchingTasks(the_taskKeys: List<String>) {
        val taskMutable = mutableListOf<Request>()
        for (s in the_taskKeys) {
            val pendingQueueHolder = second as PendingQueueHolder
            val matches: (Request) -> Boolean = { it.id == s }
            val pendingQueue = pendingQueueHolder.pendingQueue
            val task = pendingQueue.firstOrNull { matches(it as Request) } as Request?
            if (task != null) {
                pendingQueue.remove(task)
            }
            if (task != null) taskMutable.add(task)
        }
    }

    /**
     * The stop runs on the serial task executor, so this method returns before the work has
     * stopped.
     */
    fun stopWork(workSpecId: StartStopToken, reason: Int) {
        val workTaskExecutor = second as TaskExecutor
        // The stop runs on the executor's serial task executor, not on the calling thread.
        val stopRunnable = StopWorkRunnable(first as Processor, workSpecId, false, reason)
        workTaskExecutor.serialTaskExecutor.execute(stopRunnable)
    }

    /**
     * No kind has its own text, so every instance prints Object's default form.
     */
    override fun toString(): String {
        when (kind) {
            else -> return super.toString()
        }
    }

    /**
     * first inserts and second updates. A constraint failure whose message mentions "unique" in
     * any case, or contains one of the two listed codes, is handled by passing the entity to the
     * update adapter. Other constraint failures, and ones with no message, are rethrown.
     */
    fun insertUnique(entity: Any?) {
        try {
            (first as EntityInsertionAdapter<Any?>).insert(entity)
        } catch (error: SQLiteConstraintException) {
            val errorMsg = error.message ?: throw error
            val isUniqueViolation =
                errorMsg.contains("unique", ignoreCase = true) || errorMsg.contains("2067") || errorMsg.contains(
                    "1555"
                )
            if (!isUniqueViolation) {
                throw error
            }
            (second as EntityDeletionOrUpdateAdapter<Any?>).handle(entity)
        }
    }


    /**
     * Kind 19 keeps the collection service and its dispatcher.
     */
    constructor(service: CollectionApi, scope: kotlinx.coroutines.CoroutineDispatcher) {
        kind = 19
        first = service
        second = scope
    }

    /**
     * Kind 23 keeps the local store that the setting methods read first and the remote config
     * accessor they fall back to.
     */
    constructor(localStorage: PreferenceStore, remoteStorage: RemoteConfigAccessor) {
        kind = 23
        first = localStorage
        second = remoteStorage
    }

    /**
     * Kind 2. The account type is the lower-cased country code followed by a fixed suffix, so NL
     * and nl give the same type and see the same accounts.
     */
    constructor(context: Context, appCountryCode: String) {
        kind = 2
        val manager = AccountManager.get(context)
        first = manager
        second = "${appCountryCode.lowercase(Locale.ROOT)}.northwind"
    }

    /**
     * Kind 6 keeps the WorkManager and the shared pending queue that enqueueDownloadWork and
     * removeMatchingTasks use.
     */
    constructor(workManager: WorkManager, workQueue: PendingQueueHolder) {
        kind = 6
        first = workManager
        second = workQueue
    }


    /**
     * Kind 9 gets a reference vector and a reference queue. Kind 18 leaves both slots null. Any
     * other number gets an empty LayoutNode vector in first and leaves second null. Both vectors
     * start with room for 16 entries and size 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = MutableVector(arrayOfNulls<Reference<*>>(16), 0)
                second = ReferenceQueue<Any?>()
            }
            18 -> {}
            else -> first = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
        }
    }


    /**
     * Kind 3 starts with the counter at 0 and the closed flag false, so acquireIfOpen succeeds.
     * The owner argument is not kept.
     */
    constructor(owner: RoomDatabase) {
        kind = 3
        first = AtomicInteger(0)
        second = AtomicBoolean(false)
    }

    /**
     * Kind 17 stores only the solver, in second.
     */
    constructor(solver: PriorityGoalRow) {
        kind = 17
        second = solver
    }

    /**
     * Kind 21 keeps the processor and task executor that stopWork uses.
     */
    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        kind = 21
        first = processor
        second = workTaskExecutor
    }

    /**
     * The map is wrapped with Collections.synchronizedMap, so single calls on it are synchronized.
     */
    constructor(source: Provider<AnalyticsConnector>) {
        kind = 14
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = source
    }

    constructor(
        app: FirebaseApp,
        installations: FirebaseInstallationsApi,
        fetchHandler: ConfigFetchHandler,
        activatedConfigs: ConfigCacheClient,
        context: Context,
        namespace: String,
        metadataClient: ConfigMetadataClient,
        scheduledExecutorService: ScheduledExecutorService,
    ) {
        kind = 13
        // The same set instance is stored in first and passed to the realtime client, so
        // scheduleFlush sees listeners added through either.
        val listeners = LinkedHashSet<ConfigUpdateListener>()
        first = listeners
        second = ConfigRealtimeHttpClient(
            app, installations, fetchHandler, activatedConfigs, context, namespace, listeners,
            metadataClient, scheduledExecutorService
        )
    }

    /**
     * A fresh Any gives each kind 20 helper its own lock for the token methods.
     */
    constructor(tokens: StartStopTokens) {
        kind = 20
        first = tokens
        second = Any()
    }


    /**
     * Kind 0 starts with the not-found flag false, so the first createExtension call attempts the
     * lookup.
     */
    constructor(constructorSupplier: DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier) {
        kind = 0
        first = constructorSupplier
        second = AtomicBoolean(false)
    }
}
