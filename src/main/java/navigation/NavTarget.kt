package navigation

import android.os.Bundle

/** Where a deep link leads: the navigation action to take and the arguments it carries. */
data class NavTarget(val destinationId: Int, val arguments: Bundle?) {
    /** Its arguments with the destination's defaults: a target holds none, so its own. */
    fun allArguments(): Bundle? = arguments
}
