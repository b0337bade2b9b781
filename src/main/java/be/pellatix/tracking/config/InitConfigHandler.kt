package be.pellatix.tracking.config

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.appset.AppSetIdFetcher
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import consent.ConsentManager
import app.constants.AppConstants
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import be.garnolin.privacy.privacygatesdk.ConsentProvider
import tracking2.ActionContinuation
import tracking2.AdvertisingIdProvider
import tracking2.AuthIntentFactory
import tracking2.TrackingManager

/**
 * Chooses among shipped, cached and remote init configs and creates the tracking SDK from the
 * chosen one. It also sets INSTANCE to itself on construction.
 */
internal class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val responseListener: ActionContinuation? = null,
    private val initialisationOptions: List<InitialisationOption>,
    advertisingIdProvider: AdvertisingIdProvider? = null,
    private val abTestsProvider: AbTestsProvider? = null,

    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json),
    private val initConfigTimeout: Long = 5000,
    private val dispatchers: AppConstants = AppConstants.instance,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: AuthIntentFactory = TrackingManager,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdFetcher = AppSetIdFetcher(context),
    internal val consentManager: ConsentManager = ConsentManager(responseListener)
) {

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        /**
         * INSTANCE keeps a Context reference in a static field; the annotation silences that lint
         * check.
         */
        @SuppressLint("StaticFieldLeak")
        var INSTANCE: InitConfigHandler? = null

        internal val json = Json {
            /** Ignores unknown JSON keys, so new or deprecated keys don't break deserialization. */
            ignoreUnknownKeys = true

            /** Accepts JSON configurations that use single quotes for string values. */
            isLenient = true
        }
    }

    private var advertisingIdProvider: AdvertisingIdProvider? = null

    /**
     * Which config type is currently in use.
     */
    private val _initConfigType = MutableStateFlow(InitConfigType.SHIPPED)
    val initConfigType = _initConfigType.asStateFlow()

    /**
     * Assigning any of the three configs recomputes usedInitConfig, which may rebuild the tracker.
     */
    private var shippedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }

    private var cachedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }
    private var fetchedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }

    /**
     * Config currently in use; changes are passed on to an already created tracking SDK.
     */
    private var usedInitConfig: InitConfig? by Delegates.observable(null) { _, _, newValue ->
        if (trackingSdkDelegate.isInitialized()) {
            // Runs only once the SDK exists; before that, the lazy delegate reads the current
            // config on creation. The type passed here was just set by the usedConfig getter that
            // produced newValue.
            trackingSDK.tracker = trackingSDK.createTracker(initConfigType.value, newValue.createTrackingConfigs())
        }
    }

    /**
     * Tracking SDK, created lazily from the config in use.
     */
    private val trackingSdkDelegate = lazy {
        trackingSDKFactory.create(
            context,
            usedInitConfig.createTrackingConfigs(),
            responseListener,
            appSetIdProvider,
            abTestsProvider,
            consentManager,
            initConfigType.value
        )
    }

    internal val trackingSDK: TrackingManager
        get() = trackingSdkDelegate.value

    /**
     * Picks the config to use and relays its type.
     * The shipped config is used when requested, otherwise the fetched config,
     * then the cached config, and as a last resort the shipped config.
     */
    private val usedConfig: InitConfig?
        get() {
            // Order decides precedence: SHIPPED option, then fetched, then cached, then shipped.
            // Each read also updates _initConfigType, so any access to usedConfig can change
            // initConfigType.
            return when {
                initialisationOptions.contains(InitialisationOption.SHIPPED) -> {
                    _initConfigType.update { InitConfigType.SHIPPED }
                    shippedInitConfig
                }
                fetchedInitConfig != null -> {
                    _initConfigType.update { InitConfigType.REMOTE }
                    fetchedInitConfig
                }
                cachedInitConfig != null -> {
                    _initConfigType.update { InitConfigType.CACHED }
                    cachedInitConfig
                }
                else -> {
                    _initConfigType.update { InitConfigType.SHIPPED }
                    shippedInitConfig
                }
            }
        }

    /**
     * apiKey is accepted but not forwarded; all other arguments pass through unchanged.
     */
    @Deprecated("apiKey is no longer used")
    constructor(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: ActionContinuation? = null,
        initialisationOptions: List<InitialisationOption>,
        advertisingIdProvider: AdvertisingIdProvider? = null,
        abTestsProvider: AbTestsProvider? = null,
        initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json),
        initConfigTimeout: Long = 5000,
        dispatchers: AppConstants = AppConstants.instance,
        scope: CoroutineScope = MainScope(),
        initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
        featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
        trackingSDKFactory: AuthIntentFactory = TrackingManager,
        processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
        appSetIdProvider: AppSetIdFetcher = AppSetIdFetcher(context),
        consentManager: ConsentManager = ConsentManager(responseListener),
    ) : this(
        context,
        platform,
        environment,
        responseListener,
        initialisationOptions,
        advertisingIdProvider,
        abTestsProvider,
        initConfigConnectionManager,
        initConfigTimeout,
        dispatchers,
        scope,
        initConfigCache,
        featureFlagFactory,
        trackingSDKFactory,
        processLifecycle,
        appSetIdProvider,
        consentManager,
    )

    init {
        /**
         * Reads the shipped config, then the cached config (unless the cache is cleared),
         * and fetches the remote config once the app starts, unless only the shipped config is used.
         */
        scope.launch(dispatchers.defaultOptions) {
            // Shipped config is read first so a fallback exists before the cache or fetch results
            // arrive.
            shippedInitConfig = initConfigCache.readShippedConfig()

            // With CLEAR_CACHE, cachedInitConfig stays null, so only fetched or shipped configs
            // can be used.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            } else {
                cachedInitConfig = initConfigCache.readFromCache()
            }

            val callback: () -> Unit = {
                // Accessing the SDK creates it from the config in use
                trackingSDK
                scope.launch(dispatchers.defaultSettings) {
                    responseListener?.let {
                        usedInitConfig.toString()
                        it.onResponse(TrackingResponse.Info.SdkIsInitialised(""))
                    }
                }
            }
            // With SHIPPED, the SDK is created at once and no remote fetch is registered.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }

        // Set synchronously, before the launched reads finish; a later instance replaces this one.
        INSTANCE = this
    }

    private fun InitConfig?.createTrackingConfigs(): List<TrackingConfig> {
        val trackingConfigList = mutableListOf<TrackingConfig>()

        // Check GTM container file exists in assets/containers - log warning if not found
        this?.gtm?.containerFile?.let { containerFile ->
            validateGtmContainerFile(containerFile)
        }

        // Snowplow is added only when the feature flag allows it and the config has a snowplow
        // section. A null config gives an empty list.
        if (featureFlagFactory.create(this).snowplowEnabled) {
            this?.snowplow?.let { config -> trackingConfigList.add(TrackingConfig.Snowplow(config)) }
        }

        return trackingConfigList
    }

    /**
     * Attempts to fetch an InitConfig object from a remote location.
     */
    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // Timeout is in milliseconds. With the default of 5000, a fetch taking longer than 5 s is
        // abandoned and yields null: the blocking request runs in the handler's scope, so the
        // timeout stops only the wait for it.
        val fetchedValue = withTimeoutOrNull(initConfigTimeout) {
            scope.async(dispatchers.defaultOptions) { initConfigConnectionManager.fetchConfig(context, platform, environment) }.await()
        }
        // Assigned before onConfigFetched so the SDK is created from the remote config. On timeout
        // or a null result this becomes null and the cached or shipped config is used instead.
        fetchedInitConfig = fetchedValue?.initConfig
        // Only a successful fetch is written to the cache, so a failed fetch keeps the previous
        // cache contents.
        fetchedValue?.let {
            initConfigCache.putInCache(context, it)
        }

        onConfigFetched()
    }

    private fun registerOnStartApp(callback: () -> Unit) {
        scope.launch(dispatchers.defaultSettings) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removed on the first start, so the remote config is fetched at most once per
                    // handler. If the process is already started, the lifecycle library delivers
                    // onStart right after addObserver.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.defaultOptions) { fetchConfig(callback) }
                }
            })
        }
    }

    /**
     * Validates that the GTM container file specified in the config exists in assets/containers.
     * Logs a warning if the file is not found.
     */
    private fun validateGtmContainerFile(containerFile: String) {
        val assetManager = context.assets
        // A null listing counts as empty, so the warning is logged.
        val availableFiles = assetManager.list("containers") ?: emptyArray()

        if (containerFile !in availableFiles) {
            val warningMessage = "GTM container file $containerFile (defined in config) does not exist in assets/containers"
            // The warning is emitted only when WARN logging is enabled for this tag.
            if (Log.isLoggable("DPGTrackingSDK", Log.WARN)) {
                Log.w("DPGTrackingSDK", warningMessage, null)
            }
        }
    }

    /**
     * Set the consent state for the SDK.
     */
    fun setConsent(trackingConsent: TrackingConsent) {
        // Consent is stored before notifying, so the listener sees the new value.
        consentManager.trackingConsent = trackingConsent
        consentManager.responseListener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.consentProvider = consentProvider
        consentManager.responseListener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }
}
