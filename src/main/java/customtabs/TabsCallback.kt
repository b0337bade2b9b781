package customtabs

import androidx.browser.customtabs.CustomTabsCallback
import kotlinx.coroutines.channels.ProducerScope

/**
 * Held nowhere in the first commit; written from its callers: the callback of the login's Custom
 * Tabs session (kind 9: the custom-tab producer, BranchingSuspendLambda kind 14, makes it over the
 * producer's [scope]; the connection registers it with the browser's session). Neither caller
 * calls a member of it, and the first commit names no action of the login that a tab's event would
 * post, so it answers the browser's events as androidx.browser's callback does.
 */
class TabsCallback(
    val kind: Int,
    val scope: ProducerScope<Any?>,
) : CustomTabsCallback()
