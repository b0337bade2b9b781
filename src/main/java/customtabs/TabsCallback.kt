package customtabs

import androidx.browser.customtabs.CustomTabsCallback
import kotlinx.coroutines.channels.ProducerScope

/**
 * The callback of the login's Custom Tabs session (kind 9: the custom-tab producer,
 * BranchingSuspendLambda kind 14, makes it over the producer's [scope]; the connection registers it
 * with the browser's session). Neither caller calls a member of it, and no action of the login is
 * known that a tab's event would post, so it answers the browser's events as androidx.browser's
 * callback does.
 */
class TabsCallback(
    val kind: Int,
    val scope: ProducerScope<Any?>,
) : CustomTabsCallback()
