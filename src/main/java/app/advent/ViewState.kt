/*
 * Holds the screen state: an optional toolbar value, the header and card results, and an optional
 * loading-more label.
 */
package app.advent

import ui.text.DebugValue
import ui.text.StringResource
import app.privovan.result.Result
import kotlinx.collections.immutable.ImmutableList
import app.homepage.HomeCard

public data class ViewState(
    val toolbar: DebugValue?,
    val header: Result<*>,
    val items: Result<ImmutableList<HomeCard>>,
    val isLoadingMoreResource: StringResource?,
)
