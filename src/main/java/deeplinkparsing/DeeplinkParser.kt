package deeplinkparsing

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel: a click area's
 * deep link url matched against the app's navigation [graph], null without a graph or a match. No
 * file sets the graph.
 */
object DeeplinkParser {
    var graph: NavGraph? = null

    fun parse(url: String): Deeplink? = graph?.matchDeepLink(NavDeepLinkRequest(Uri.parse(url), null, null))
        ?.let { Deeplink(it.destination.id, it.matchingArgs, it.destination) }

    /** The link's [key] argument, empty when there is none. */
    fun argument(deeplink: Deeplink?, key: String): String = deeplink?.arguments?.getString(key).orEmpty()
}

/** A matched deep link: its destination and the link's [arguments]; [allArguments] adds the destination's defaults. */
class Deeplink(val destinationId: Int, val arguments: Bundle?, private val destination: NavDestination) {
    fun allArguments(): Bundle? = destination.addInDefaultArgs(arguments)
}
