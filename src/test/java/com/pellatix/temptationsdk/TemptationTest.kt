/*
 * Runs the Temptation SDK against a stub server inside a started app. Each test calls
 * Temptation.init with the stub's URL before resolve, which requests a zone and builds a pay wall
 * view from the returned template. The HTML test checks the request, the WebView content, the pay
 * wall's placement in the welcome screen, and the delegate hand-offs through the JavaScript
 * bridge. The native test checks the views and events built from a JSON template. The last two
 * tests check Version equality and the error for an unknown zone.
 */
package com.pellatix.temptationsdk

import android.app.Application
import app.auth.flow.AuthIntentFactory
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.viewEngine.html.HtmlViewBuilder
import delegates.ActionDelegate
import delegates.AnalyticsDelegate
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.push.TemptationServer

/** The SDK in the started app; no file of the app initialises it or names its zones, so the test does. */
@RunWith(RobolectricTestRunner::class)
class TemptationTest {
    /**
     * A fresh app process for each test, dropped again in stop.
     */
    @Before fun start() { startAppProcess() }
    @After fun stop() = forgetAppProcess()

    @Test
    fun resolvesAnHtmlTemptationAndShowsItInItsView() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TemptationServer().use { server ->
            server.addHtmlTemplate("welcome", "offer-1", "POPUP", "<html><body>Subscribe now</body></html>")
            // Points the SDK at the stub; this must come before any resolve.
            Temptation.init(app, server.baseUrl, "1.2.3")

            val response = Temptation.resolve(app, ResolveRequest(zoneId = "welcome", apiKey = "key", contentId = "c1"))

            // single() also proves that exactly one request was made for the resolve.
            assertEquals("welcome", server.requests.single()["zoneId"])
            // ResolveRequest names no template type, yet the request sent carries html.
            assertEquals("html", server.requests.single()["preferredTemplateType"])
            val payWall = response.payWalls.single() as HtmlPayWall
            // The POPUP position given to the stub becomes Position.Popup.
            assertTrue(payWall.position is Position.Popup)
            val webView = payWall.view.getChildAt(0) as WebView
            assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Subscribe now"))
            // The welcome screen (as the app opens it) shows the pay wall below its own views.
            val welcome = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthIntentFactory.create(app, "welcome")).setup()
            // Polled until the fragment tagged welcome exists and has its view, since it may be
            // added after setup returns.
            val screen = waitFor { (welcome.get().supportFragmentManager.findFragmentByTag("welcome") as? BaseFragment)?.takeIf { it.view != null } }
            screen.showTemptationPayWall(payWall)
            // The pay wall's view is added directly to the fragment's root view.
            assertSame(screen.view, payWall.view.parent)

            // The tracking event raised while no delegate was set reaches the delegate set later.
            val events = mutableListOf<Map<String, Any>>()
            payWall.view.analyticsDelegate = object : AnalyticsDelegate {
                override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) { events += analyticsEvent }
            }
            // Delivered as soon as the delegate is assigned, with no further call needed.
            assertEquals("tracking-1", events.single()["tm_tracking_id"])

            // A purchase tapped in the page is handed to the app, which does the buying.
            val actions = mutableListOf<Action>()
            payWall.view.actionDelegate = object : ActionDelegate {
                override fun onActionEvent(action: Action) { actions += action }
            }
            val bridge = shadowOf(webView).getJavascriptInterface(HtmlViewBuilder.BRIDGE_NAME) as HtmlViewBuilder.Bridge
            // The action comes in as a JSON string, the way the page's JavaScript would send it.
            bridge.onAction("""{"type":"inAppPurchase","url":null,"event":{"offer":"monthly"},"info":null}""")
            // The action reaches the delegate through the main looper, so the looper is drained
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ActionType.inAppPurchase, actions.single().type)
            // Drives the activity through its remaining lifecycle so it does not outlive the test.
            welcome.pause().stop().destroy()
        }
    }

    @Test
    fun buildsTheViewsOfANativeTemptation() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The title class gives red text and the cta class gives the button a green background;
        // the root container carries a login action, and the button carries a subscription action.
        val json = """
            {"styleClasses": {"title": {"textColor": "#FF0000", "textSize": 18}, "cta": {"backgroundColor": "#00FF00", "cornerRadius": 8}},
             "rootView": {"kind": "verticalContainer", "action": {"type": "login", "event": {"click": "banner"}}, "views": [
                {"kind": "text", "class": "title", "text": "Read every comic"},
                {"kind": "button", "class": "cta", "content": {"text": "Subscribe"},
                 "action": {"type": "startSubscription", "event": {"click": "subscribe"}}}]},
             "events": [{"impression": "offer-2"}],
             "metaData": {"version": "2.0", "appearance": "light"}}
        """.trimIndent()
        TemptationServer().use { server ->
            server.addNativeTemplate("article", "offer-2", "ARTICLE_BOTTOM", json)
            Temptation.init(app, server.baseUrl, "1.2.3")

            val payWall = Temptation.resolve(app, ResolveRequest(zoneId = "article", apiKey = "key", contentId = "c2"))
                .payWalls.single() as NativePayWall

            assertEquals("2.0", payWall.metaData?.version)
            // The root container is the pay wall view's first child; its text children, the Button
            // among them, are read in order.
            val container = payWall.view.getChildAt(0) as ViewGroup
            val texts = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<TextView>()
            assertEquals(listOf("Read every comic", "Subscribe"), texts.map { it.text.toString() })
            // The title class's #FF0000 equals Color.RED.
            assertEquals(Color.RED, texts[0].currentTextColor)

            val events = mutableListOf<Map<String, Any>>()
            val actions = mutableListOf<Action>()
            payWall.view.analyticsDelegate = object : AnalyticsDelegate {
                override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) { events += analyticsEvent }
            }
            payWall.view.actionDelegate = object : ActionDelegate {
                override fun onActionEvent(action: Action) { actions += action }
            }
            (texts[1] as Button).performClick()
            assertEquals(ActionType.startSubscription, actions.single().type)
            // In order: the stub's tracking event, the template's impression, then the button's
            // click. Each map is reduced to whichever of the three keys it holds.
            assertEquals(listOf("tracking-1", "offer-2", "subscribe"), events.map { it["tm_tracking_id"] ?: it["impression"] ?: it["click"] })

            // A tap on the container with an action hands its event and action on the same way.
            container.performClick()
            // The root's login action and its banner click both land last in their lists.
            assertEquals(ActionType.login, actions.last().type)
            assertEquals("banner", events.last()["click"])
        }
    }

    @Test
    fun equalVersionsAreOneKeyOfAHashSet() {
        // fromString("1.2.3") and the constructor give equal versions with equal hashes, so the
        // set keeps only one.
        assertEquals(setOf(Version(1, 2, 3)), hashSetOf(Version.fromString("1.2.3"), Version(1, 2, 3)))
    }

    @Test
    fun anUnknownZoneIsAServiceError() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TemptationServer().use { server ->
            Temptation.init(app, server.baseUrl)
            val error = runCatching { Temptation.resolve(app, ResolveRequest(zoneId = "none", apiKey = "key", contentId = null)) }
                .exceptionOrNull() as HttpException
            assertEquals(SdkErrorType.SERVICE_ERROR, error.sdkErrorType)
            assertEquals("Unknown zone none", error.message)
        }
    }
}
