/*
 * Builds the analytics events sent when an audio series is added to or removed from the
 * "favorieten" list. Both functions fill one property map in two passes: optional device
 * properties first, then the content properties. Only the add event carries a via_follow flag.
 */
package app.util3

import app.analytics.PlaybackEvent
import app.analytics.PodcastType

fun addToListEvent(
    screenName: PodcastType,
    seriesId: String,
    viaFollow: Boolean
): PlaybackEvent {
    val props = mutableMapOf<String, Any>()
    // These three keys are added only when a provider is set and returns non-null info; otherwise
    // the event has no scene, yaml_version or is_tablet keys at all.
    AnalyticsConfig.tabletInfoProvider?.invoke()?.let { info ->
        props.putAll(
            mapOf(
                "scene" to "default",
                "yaml_version" to "0.0.5",
                "is_tablet" to info.isTablet.toString()
            )
        )
    }
    // Added after the device block, so on a key clash these values overwrite the earlier ones.
    // Booleans are stored as strings.
    props.putAll(
        mapOf(
            "content_type" to "audio-series",
            "list_name" to "favorieten",
            "content_id" to seriesId,
            "screen_name" to screenName.mode,
            "via_follow" to viaFollow.toString()
        )
    )
    return PlaybackEvent("add_to_list", props)
}

fun removeFromListEvent(
    screenName: PodcastType,
    seriesId: String
): PlaybackEvent {
    val props = mutableMapOf<String, Any>()
    AnalyticsConfig.tabletInfoProvider?.invoke()?.let { info ->
        props.putAll(
            mapOf(
                "scene" to "default",
                "yaml_version" to "0.0.5",
                "is_tablet" to info.isTablet.toString()
            )
        )
    }
    // Same keys as the add event but without via_follow.
    props.putAll(
        mapOf(
            "content_type" to "audio-series",
            "list_name" to "favorieten",
            "content_id" to seriesId,
            "screen_name" to screenName.mode
        )
    )
    return PlaybackEvent("remove_from_list", props)
}
