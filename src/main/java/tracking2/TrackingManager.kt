/*
 * Builds a Snowplow-based tracker from the first Snowplow entry in a list of tracking configs,
 * then turns app-level TrackingEvent values into tracker payloads and hands them to it.
 * Construction runs createTracker once. It derives the endpoint and protocol, copies tracker flags
 * from the config, and adds session timeouts and an optional focal meter. It then either
 * reconfigures the service provider already registered for the namespace or registers a new one in
 * a shared map. track converts each event into a typed wrapper, builds the matching payload with
 * contexts from the tracker, and passes it on with a TrackingResponse; without a Snowplow config,
 * tracker is null and track does nothing.
 */
package tracking2

import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri

import app.appset.AppSetIdFetcher
import app.device.DeviceContext
import consent.ConsentManager
import device.DeviceTypeProvider
import tracking4.ErrorPayload
import tracking4.SchemaError
import tracking4.SnowplowTracker
import tracking4.TrackerFactory
import tracking.events.DeepLinkEvent
import tracking.events.PageViewEvent
import tracking.events.StructuredEvent
import tracking.events.ConstraintsListener
import tracking.events.UnstructuredEvent

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * All tracker setup runs eagerly in the constructor, so building an instance can reconfigure a
 * service provider that another instance with the same namespace already uses.
 */
internal class TrackingManager(
    val applicationContext: Context,
    configs: List<TrackingConfig>,
    val eventSender: ActionContinuation?,
    val appSetIdProvider: AppSetIdFetcher,
    val abTestsProvider: be.pellatix.tracking.config.AbTestsProvider?,
    val consentReader: ConsentManager,
    initConfigType: be.pellatix.tracking.config.InitConfigType
) {
    /**
     * Must stay above tracker, because property initializers run in declaration order and
     * createTracker reads trackerFactory.deviceTypeProviderHolder, which would not yet be set if
     * this moved below.
     */
    val trackerFactory: TrackerFactory = TrackerFactory()
    /**
     * Null when configs holds no Snowplow entry; track reads it once per call and returns early in
     * that case.
     */
    var tracker: SnowplowTracker? = createTracker(initConfigType, configs)

    fun createTracker(initType: InitConfigType, configs: List<TrackingConfig>): SnowplowTracker? {
        // Only the first Snowplow config counts; later ones are ignored, and if there is none, no
        // tracker is built.
        val config = configs.firstOrNull { it is TrackingConfig.Snowplow }
            ?: return null
        val snowplow = config as TrackingConfig.Snowplow

        // Network configuration: POST requests, protocol taken from the endpoint scheme (HTTPS by default)
        val endpoint = snowplow.endpoint
        val networkConfiguration = el.e_2()
        networkConfiguration.G = il.b_2.POST
        val scheme = Uri.parse(endpoint).getScheme()
        if (scheme == null) {
            networkConfiguration.H = il.g_2.HTTPS
            networkConfiguration.F = "https://" + endpoint
        } else if (scheme == "https") {
            networkConfiguration.H = il.g_2.HTTPS
            networkConfiguration.F = endpoint
        } else if (scheme == "http") {
            // Plain HTTP is chosen only when the endpoint names it explicitly.
            networkConfiguration.H = il.g_2.HTTP
            networkConfiguration.F = endpoint
        } else {
            networkConfiguration.H = il.g_2.HTTPS
            networkConfiguration.F = "https://" + endpoint
        }

        val trackerConfig = snowplow.trackerConfiguration
        val trackerConfiguration = el.i_2()
        trackerConfiguration.E = trackerConfig.appIdAndroid
        trackerConfiguration.G = snowplow.trackerConfiguration.base64Encoding
        trackerConfiguration.H = snowplow.trackerConfiguration.sessionContext
        trackerConfiguration.J = snowplow.trackerConfiguration.platformContext
        trackerConfiguration.K = snowplow.trackerConfiguration.geoLocationContext
        trackerConfiguration.P = snowplow.trackerConfiguration.lifecycleAutotracking
        trackerConfiguration.N = snowplow.trackerConfiguration.screenViewAutotracking
        trackerConfiguration.M = snowplow.trackerConfiguration.screenContext
        trackerConfiguration.I = snowplow.trackerConfiguration.applicationContext
        trackerConfiguration.R = snowplow.trackerConfiguration.exceptionAutotracking
        trackerConfiguration.O = snowplow.trackerConfiguration.screenEngagementAutotracking
        trackerConfiguration.Q = snowplow.trackerConfiguration.installAutotracking
        // S is set to false whatever the config holds; every other field in this block mirrors a
        // value from trackerConfiguration.
        trackerConfiguration.S = false
        trackerConfiguration.L = snowplow.trackerConfiguration.deepLinkContext

        val focalMeterConfiguration = snowplow.focalMeterConfiguration
        val focalMeter: el.c_2?
        if (focalMeterConfiguration != null && focalMeterConfiguration.focalMeterEnabledAndroid) {
            val focalMeterEndpoint = focalMeterConfiguration.focalMeterEndpoint
            // Ignores its argument and reads appSetIdProvider.appSetId on each call, so a later
            // change to that id is picked up.
            val userIdProcessor = { _: String? -> appSetIdProvider.appSetId }
            focalMeter = el.c_2(focalMeterEndpoint, userIdProcessor)
        } else {
            focalMeter = null
        }

        val foregroundTimeoutMinutes = snowplow.sessionConfig.foregroundTimeoutMinutes
        val backgroundTimeoutMinutes = snowplow.sessionConfig.backgroundTimeoutMinutes
        val unit = TimeUnit.MINUTES
        // Both session timeouts are passed together with TimeUnit.MINUTES.
        val foregroundTimeout = ll.c_2(foregroundTimeoutMinutes, unit)
        val backgroundTimeout = ll.c_2(backgroundTimeoutMinutes, unit)
        // Holds two entries, or three when a focal meter was built; networkConfiguration is kept
        // out and added separately in each branch below.
        val configurations = listOfNotNull<el.a_2>(
            trackerConfiguration,
            el.g_2(foregroundTimeout, backgroundTimeout),
            focalMeter
        ).toTypedArray()

        // Reuse the service provider registered for this namespace, or register a new one
        val namespace = snowplow.namespace
        // Shared map keyed by namespace, so a second TrackingManager with the same namespace finds
        // the provider the first one registered.
        val serviceProviders = dl.a_2.b
        val existingProvider = serviceProviders.get(namespace) as bl.k?
        val serviceProvider: bl.k
        if (existingProvider != null) {
            // The reuse path hands over one combined list: these configurations with
            // networkConfiguration appended last.
            val configurationList = ArrayList(listOf(*configurations))
            configurationList.add(networkConfiguration)
            val existingTracker: bl.n_2? = existingProvider.c
            // The steps keep a fixed order: the old tracker's five members and the tracker itself
            // first, then the attached component, then the field resets, then b with the new list,
            // then c, d and e nulled, and a() last.
            if (existingTracker != null) {
                cl.c_2.c(existingTracker.I)
                cl.c_2.c(existingTracker.G)
                cl.c_2.c(existingTracker.F)
                cl.c_2.c(existingTracker.H)
                cl.c_2.c(existingTracker.J)
                existingTracker.d()
                existingTracker.i.e()
            }
            val attachedComponent: uk.a_2? = existingProvider.d
            if (attachedComponent != null) {
                attachedComponent.e()
            }
            existingProvider.g.F = null
            existingProvider.i.E = null
            existingProvider.j.E = null
            existingProvider.k.E = null
            existingProvider.l.E = null
            existingProvider.b(configurationList)
            existingProvider.d = null
            existingProvider.e = null
            existingProvider.c = null
            existingProvider.a()
            // f is not cleared above, so a reused provider keeps its existing tracker controller.
            serviceProvider = existingProvider
        } else {
            // A new provider gets networkConfiguration as its own argument rather than inside the
            // list.
            serviceProvider = bl.k(applicationContext, namespace, networkConfiguration, listOf(*configurations))
            // The put runs under a lock on the dl.a_2 class; a provider also becomes dl.a_2.a only
            // while that field is still null, so later registrations leave it unchanged.
            synchronized(dl.a_2::class.java) {
                serviceProviders.put(namespace, serviceProvider)
                if (dl.a_2.a == null) {
                    dl.a_2.a = serviceProvider
                }
            }
        }

        var trackerController: bl.o_2? = serviceProvider.f
        // Created with 5 and cached in f on first use, so later calls for the same namespace reuse
        // this controller.
        if (trackerController == null) {
            trackerController = bl.o_2(5, serviceProvider)
            serviceProvider.f = trackerController
        }

        val deviceTypeProviderHolder = trackerFactory.deviceTypeProviderHolder
        // Locale.ROOT keeps the lowercased name the same whatever the device locale.
        val initTypeName = initType.name.lowercase(Locale.ROOT)
        val packageInfo: PackageInfo? = applicationContext.getPackageManager()
            .getPackageInfo(applicationContext.getPackageName(), 0)
        val versionName = packageInfo?.versionName
        // A missing versionName becomes an empty string in the device context.
        val appVersion = versionName ?: ""
        val deviceTypeProvider = deviceTypeProviderHolder.value
        val deviceType = deviceTypeProvider.getDeviceType(applicationContext)
        val osInfo = deviceTypeProvider.osInfo.value.version
        val platformName = deviceTypeProvider.platformId
        val deviceContext = DeviceContext(initTypeName, appVersion, deviceType, osInfo, platformName)
        return SnowplowTracker(
            trackerController,
            snowplow,
            consentReader,
            deviceContext,
            abTestsProvider,
            eventSender
        )
    }

    /**
     * Works in two steps: first the event becomes a wrapper holding its parameters and
     * snowplowConfig, then that wrapper becomes a payload, which gets the tracker's contexts
     * before it is tracked with the matching TrackingResponse.
     */
    fun track(event: be.pellatix.tracking.base.model.TrackingEvent) {
        // Returns without effect when createTracker found no Snowplow config.
        val currentTracker = tracker ?: return
        val snowplowConfig = currentTracker.snowplowConfig

        val baseEvent: ConstraintsListener = when (event) {
            is be.pellatix.tracking.base.model.TrackingEvent.PageView ->
                PageViewEvent(event.parameters, snowplowConfig)
            is be.pellatix.tracking.base.model.TrackingEvent.Structured ->
                StructuredEvent(event.parameters, snowplowConfig)
            is be.pellatix.tracking.base.model.TrackingEvent.Unstructured ->
                UnstructuredEvent(event.parameters, snowplowConfig)
            is be.pellatix.tracking.base.model.TrackingEvent.DeepLink ->
                DeepLinkEvent(event.parameters, snowplowConfig)
        }

        // baseEvent is typed as ConstraintsListener, so this when needs an else; given the mapping
        // above, only these four branches are reached.
        when (baseEvent) {
            is PageViewEvent -> {
                val payload = hl.g_2(baseEvent.screenName)
                payload.d = baseEvent.urlName
                payload.a(currentTracker.createContexts(baseEvent))
                currentTracker.track(payload, be.pellatix.tracking.base.model.TrackingResponse.Info.PageViewTracked)
            }

            is StructuredEvent -> {
                val payload = hl.i_2(baseEvent.category, baseEvent.action)
                payload.d = baseEvent.label
                payload.e = baseEvent.property
                payload.f = baseEvent.value
                payload.a(currentTracker.createContexts(baseEvent))
                currentTracker.track(payload, be.pellatix.tracking.base.model.TrackingResponse.Info.StructuredEventTracked)
            }

            is UnstructuredEvent -> {
                val payload: hl.a_2 = hl.h_2(
                    baseEvent.schemaError,
                    baseEvent.filteredParameters
                )
                payload.a(currentTracker.createContexts(baseEvent))
                currentTracker.track(payload, be.pellatix.tracking.base.model.TrackingResponse.Info.UnstructuredEventTracked)
            }

            is DeepLinkEvent -> {
                val errorPayload = currentTracker.errorPayload

                // A non-empty deepLinkUrl yields a normal deep link payload with referrerUrl; an
                // empty one is reported as an error event with Failure.EmptyDeepLinkUrl instead.
                if (baseEvent.deepLinkUrl.isNotEmpty()) {
                    val contexts = currentTracker.createContexts(baseEvent)
                    val payload = hl.d_2(baseEvent.deepLinkUrl)
                    payload.c = baseEvent.referrerUrl
                    payload.a(contexts)
                    currentTracker.track(payload, be.pellatix.tracking.base.model.TrackingResponse.Info.DeepLinkEventTracked)
                } else {
                    // parameters must hold a String under "method", or this cast throws; an empty
                    // method is left out of the error map.
                    val method = baseEvent.parameters["method"] as String
                    val originalData = baseEvent.parameters
                    val errorSchema = errorPayload.errorSchema
                    val original = buildMap<String, Any> {
                        put("error", "Deep link error")
                        if (method.isNotEmpty()) {
                            put("original_method", method)
                        }
                        put("original_data", originalData)
                    }
                    // Uses schema.trackingError with the single SchemaError passed through
                    // collectErrors; for example, method "open" gives a map with error,
                    // original_method "open" and original_data.
                    val errorEvent = hl.h_2(
                        snowplowConfig.schema.trackingError,
                        errorPayload.collectErrors(
                            listOf(
                                SchemaError(errorSchema, original)
                            )
                        )
                    )
                    currentTracker.track(
                        errorEvent,
                        be.pellatix.tracking.base.model.TrackingResponse.Failure.EmptyDeepLinkUrl()
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * create only forwards its arguments to the constructor, so all setup happens there.
     */
    companion object : AuthIntentFactory {
        override fun create(
            applicationContext: Context,
            configs: List<TrackingConfig>,
            eventSender: ActionContinuation?,
            appSetIdProvider: AppSetIdFetcher,
            abTestsProvider: AbTestsProvider?,
            consentReader: ConsentManager,
            initConfigType: InitConfigType,
        ) = TrackingManager(applicationContext, configs, eventSender, appSetIdProvider, abTestsProvider, consentReader, initConfigType)
    }
}
