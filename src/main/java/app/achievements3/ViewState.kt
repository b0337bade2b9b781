/*
 * The whole screen state; AchievementsViewModel replaces it with copies through its channel.
 */
package app.achievements3

import ui.text.DebugValue

data class ViewState(
    val toolbar: DebugValue,
    val hasNavigationUpIcon: Boolean,
    val message: DebugValue?,
    val mainView: MainView,
    val detailsView: DetailsView?
)
