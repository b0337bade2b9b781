/*
 * Every field is read according to variant, so the same slots carry route data or header data
 * depending on the constructor. matchRoute treats parseResult as a lazy deep-link value. When the
 * route matches, it returns a DeepLinkMatch with the destination, the matched arguments and a
 * count of shared path segments. toString prints the kind and version only for variant 1.
 */
package app.collections2

import app.metadata.HeaderKind
import app.metadata.jvm.MetadataVersion

import app.navigation.args.DeepLinkMatch
import app.navigation.args.NavDeepLinkValue
import androidx.navigation.NavDestination
import app.navigation.args.RouteUris

import app.util3.UriHelper

import java.io.Serializable

// Holds either a destination with its route data (variant 0) or a metadata header (variant 1).
class NavDeepLink {
    /**
     * Set once by the constructor used, 0 or 1, and it decides how every other field is cast.
     */
    val variant: Int
    val nodeRef: Any?
    val arguments: Any?
    val mimeTypes: Any?
    var version: Any?
    var parseResult: Serializable?
    var uriPattern: String?
    var flags: Int

    /**
     * parseResult stays null here, so matchRoute returns null until a lazy deep-link value is
     * stored in it.
     */
    constructor(nodeRef: NavDestination?) {
        this.variant = 0
        this.nodeRef = nodeRef
        this.arguments = ArrayList<Any?>()
        this.mimeTypes = LinkedHashMap<Any?, Any?>()
        this.version = null
        this.parseResult = null
        this.uriPattern = null
        this.flags = 0
    }

    /**
     * nodeRef takes the kind, arguments and mimeTypes take the two data arrays, parseResult takes
     * the strings array, and uriPattern and flags take the extras.
     */
    constructor(
        kind: HeaderKind,
        version: MetadataVersion?,
        data1: Array<String>?,
        data2: Array<String>?,
        strings: Array<String>?,
        extraString: String?,
        extraInt: Int
    ) {
        this.variant = 1
        this.nodeRef = kind
        this.version = version
        this.arguments = data1
        this.mimeTypes = data2
        this.parseResult = strings
        this.uriPattern = extraString
        this.flags = extraInt
    }

    fun matchRoute(route: String): DeepLinkMatch? {
        @Suppress("UNCHECKED_CAST")
        val lazyValue = parseResult as Lazy<NavDeepLinkValue?>?
        if (lazyValue != null) {
            val deepLinkValue = lazyValue.value
            if (deepLinkValue != null) {
                val baseId = NavDestination.baseId
                // The route is appended to a fixed app URI prefix so that it parses as a URI with
                // path segments.
                val uri = UriHelper.parseUri("android-app://androidx.navigation/".plus(route))
                @Suppress("UNCHECKED_CAST")
                val args = deepLinkValue.getMatchingArguments(uri, mimeTypes as LinkedHashMap<String, Any?>?)
                if (args != null) {
                    val pattern = deepLinkValue.uriPattern
                    val matchingSegmentsCount = if (pattern == null) {
                        0
                    } else {
                        // intersect compares distinct segments regardless of position. Route
                        // segments [home, 5] against pattern segments [home, {id}] give 1, and a
                        // null pattern gives 0.
                        uri.pathSegments.intersect(RouteUris.toUri(pattern).pathSegments).size
                    }
                    return DeepLinkMatch(nodeRef as NavDestination?, args, deepLinkValue.isExactMatch, matchingSegmentsCount, false, -1)
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return when(variant) {
            1 -> (nodeRef as HeaderKind?).toString() + " version=" + (version as MetadataVersion?)
            else -> super.toString()
        }
    }
}
