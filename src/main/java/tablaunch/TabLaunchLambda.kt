package tablaunch

import android.content.Context
import java.net.URL

/**
 * What the custom-tab login opens (kind 9: the login screen's launch): the application [context]
 * that binds the browser's Custom Tabs service, the login [url] and the toolbar colour resource
 * [colorRes]. The custom-tab producer (BranchingSuspendLambda kind 14) reads it.
 */
class TabLaunchLambda(
    val context: Context,
    val url: URL,
    val colorRes: Int,
    val kind: Int,
)
