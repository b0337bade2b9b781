package com.pellatix.temptationsdk

import android.app.Application
import android.content.Context
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.data.api.TemptationApi
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.pellatix.temptationsdk.data.repository.TemptationRepository
import com.pellatix.temptationsdk.viewEngine.base.PositionJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TemplateJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TViewJsonAdapterFactory
import com.pellatix.temptationsdk.viewEngine.base.TrackingJsonAdapter
import com.pellatix.temptationsdk.viewEngine.NativeViewBuilder
import com.pellatix.temptationsdk.viewEngine.html.HtmlViewBuilder
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The temptation SDK: [init] once with the API base URL, then [resolve] the pay walls of a zone,
 * each one a view that raises its actions (purchase, login, dismiss...) to the app's delegates.
 */
object Temptation {

    internal val moshi: Moshi = Moshi.Builder()
        .add(PositionJsonAdapter())
        .add(TemplateJsonAdapter())
        .add(TViewJsonAdapterFactory())
        .build()

    private var repository: TemptationRepository? = null
    private var appVersion = TemptationInitBundle.UNINITIALISED_VALUE

    fun init(context: Application, apiBaseUrl: String, appVersion: String? = null) =
        init(TemptationInitBundle(context, apiBaseUrl, appVersion))

    internal fun init(bundle: TemptationInitBundle) {
        if (!bundle.validateAllEssentialParams()) {
            throw ConfigException("An Application and a valid API base URL are required.")
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(bundle.apiBaseUrl.toString().let { if (it.endsWith("/")) it else "$it/" })
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        repository = TemptationRepository(retrofit.create(TemptationApi::class.java), moshi, bundle.appVersion)
        appVersion = bundle.appVersion
    }

    /**
     * Resolves the templates of [request] and builds their views. The tracking of the response is
     * raised as the first analytics event of each view, kept until the app sets its delegate. An
 * HTML template is shown in a web view, a native one is built into Android views.
     */
    suspend fun resolve(context: Context, request: ResolveRequest): ResolveResponse {
        val repository = repository ?: throw ConfigException("Temptation.init was not called.")
        val raw = repository.resolve(request)
        val htmlViewBuilder = HtmlViewBuilder(moshi)
        val nativeViewBuilder = NativeViewBuilder(moshi, appVersion)
        val trackingEvent = moshi.adapter(TrackingAnalyticsEvent::class.java)
            .toJsonValue(TrackingJsonAdapter().fromJson(raw.tracking)) as Map<String, Any>
        val payWalls: List<PayWall> = raw.templates.map { template ->
            when (template) {
                is HtmlTemplate -> HtmlPayWall(template.position, htmlViewBuilder.build(context, template), template.scrollable)
                is NativeTemplate -> nativeViewBuilder.build(context, template)
            }
        }
        payWalls.forEach {
            it.view.internalAnalyticsDelegate.onAnalyticsEvent(arrayOf(trackingEvent))
            // A native template's own events follow the tracking.
            (it as? NativePayWall)?.events?.takeIf { events -> events.isNotEmpty() }
                ?.let { events -> it.view.internalAnalyticsDelegate.onAnalyticsEvent(events) }
        }
        return ResolveResponse(raw.reduced, raw.tracking, payWalls, raw, raw.auth)
    }
}
