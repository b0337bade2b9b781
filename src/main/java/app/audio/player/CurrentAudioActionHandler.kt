/*
 * Turns a callback value from the current audio page into an Android action. The view-model
 * constructor makes an instance that shares the current item, and the controller constructor makes
 * one that opens a url. invoke casts its argument to the type its branch needs: a nullable
 * ShareInfo for sharing, a String for urls. Sharing first records a tracking event when the
 * current item has a tracking id, then starts a system chooser. Opening a url first collapses the
 * page.
 */
package app.audio.player

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import common.createTrackingEvent
import common.deviceInfoProvider
import logging.Logger as AmaliaLog
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import tracking.TrackingType

/**
 * Shares the current item (kind 0) or opens a url (kind 1) from the current audio page.
 */
internal class CurrentAudioActionHandler private constructor(
    private val kind: Int,
    private val target: Any,
    private val launchingContext: Context
) : (Any?) -> Unit {

    /**
     * Pairs kind 0 with the view model as target, so share can cast target back to
     * CurrentAudioViewModel.
     */
    constructor(viewModel: CurrentAudioViewModel, context: Context) : this(0, viewModel, context)

    /**
     * Pairs kind 1 with the controller as target, which openUrl casts back to
     * CurrentAudioPageController.
     */
    constructor(controller: CurrentAudioPageController, context: Context) : this(1, controller, context)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> share(value as ShareInfo?)
            else -> openUrl(value as String)
        }
    }

    private fun share(shareInfo: ShareInfo?) {
        val viewModel = target as CurrentAudioViewModel
        // A null ShareInfo returns before any tracking or intent, so nothing is recorded and no
        // chooser opens.
        if (shareInfo == null) return
        val contentId = viewModel.currentItem?.trackingId
        // The event is sent only when the current item has a tracking id, but the chooser opens
        // either way.
        if (contentId != null) {
            val tracker = viewModel.tracker
            val parameters = LinkedHashMap<String, String>()
            val deviceInfo = deviceInfoProvider?.invoke()
            // Device defaults go in first, so in the LinkedHashMap they come before the screen
            // keys; without device info the event carries only screen_name, type and content_id.
            if (deviceInfo != null) {
                val defaultParameters = LinkedHashMap<String, String>()
                defaultParameters["scene"] = "default"
                defaultParameters["yaml_version"] = "0.0.5"
                defaultParameters["is_tablet"] = if (deviceInfo.isTablet) "true" else "false"
                parameters.putAll(defaultParameters)
            }
            parameters["screen_name"] = "podcast_player"
            parameters["type"] = "player"
            parameters["content_id"] = contentId
            val event = createTrackingEvent("share", parameters, TrackingType.Ui)
            tracker.client.track(event)
        }

        launchingContext.startActivity(
            Intent.createChooser(
                Intent()
                    .setAction(Intent.ACTION_SEND)
                    .apply {
                        // The calling package and activity are written under both the androidx
                        // keys and the older support keys, so a receiver reading either set finds
                        // them.
                        val callingPackageExtraName = "android.support.v4.app.EXTRA_CALLING_PACKAGE"
                        val callingActivityExtraName = "android.support.v4.app.EXTRA_CALLING_ACTIVITY"
                        putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", launchingContext.packageName)
                        putExtra(callingPackageExtraName, launchingContext.packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        // Walk the wrapper chain to find the launching activity, if any.
                        var unwrapped: Context? = launchingContext
                        var launchingActivity: Activity? = null
                        // Stops at the first Activity in the baseContext chain; if the context is
                        // no wrapper or the chain holds no Activity, the calling-activity extras
                        // stay unset.
                        while (unwrapped is ContextWrapper) {
                            if (unwrapped is Activity) {
                                launchingActivity = unwrapped
                                break
                            }
                            unwrapped = unwrapped.baseContext
                        }
                        if (launchingActivity != null) {
                            val launchingActivityComponent = launchingActivity.componentName
                            putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", launchingActivityComponent)
                            putExtra(callingActivityExtraName, launchingActivityComponent)
                        }
                    }
                    .putExtra(Intent.EXTRA_TEXT, "${shareInfo.title} ${shareInfo.url}" as CharSequence)
                    .apply {
                        // Makes this a text-only share: the stream extra, clip data and read-URI
                        // grant flag are cleared so no URI permission goes with it. The text is
                        // the title and url joined by one space, e.g. title "Intro" and url "u"
                        // give "Intro u".
                        type = "text/plain"
                        action = Intent.ACTION_SEND
                        removeExtra(Intent.EXTRA_STREAM)
                        clipData = null
                        flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                    },
                shareInfo.title
            )
        )
    }

    /**
     * Collapses the page before launching. Only ActivityNotFoundException is caught and logged, so
     * other launch errors propagate, and a missing handler still leaves the page collapsed.
     */
    private fun openUrl(url: String) {
        (target as CurrentAudioPageController).setExpanded(false)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            launchingContext.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            AmaliaLog.log(6, "Cannot open url for: $url")
        }
    }
}
