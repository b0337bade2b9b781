package deeplinkparsing

import navigation.NavTarget
import personalized.getStringArgument
import personalized.parseDeepLink

/**
 * The deep-link parser of app.coroutines4's ReaderViewModel: the app's own, personalized's
 * parseDeepLink and getStringArgument. A matched link is a [NavTarget] (its destination and
 * arguments).
 */
object DeeplinkParser {
    fun parse(url: String): NavTarget? = parseDeepLink(url)

    fun argument(deeplink: NavTarget?, key: String): String = getStringArgument(deeplink, key)
}
