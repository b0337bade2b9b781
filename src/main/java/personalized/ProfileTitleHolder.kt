/*
 * Works out which title to show for the given activity and keeps it. It also gives a lowercase
 * copy when the title is literal text. Both title and lowercaseTitle stay null until updateTitle
 * runs.
 */
package personalized

import android.app.Activity
import navigation.ActivityWithNav
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.MainTabs
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import ui.text.DebugValue
import ui.text.LiteralText
import ui.text.StringResource

class ProfileTitleHolder {
    var title: DebugValue? = null

    val lowercaseTitle: String?
        get() {
            // Null for a string resource title or for no title, since only literal text has a
            // value to lowercase.
            val value = (title as? LiteralText)?.value
            return value?.lowercase()
        }

    fun updateTitle(activity: Activity) {
        title = when (activity) {
            is ActivityWithNav -> {
                val mainActivity = activity as MainActivity
                val currentMenu = mainActivity.binding?.bottomNavigation?.selectedItemId
                // The last tab id counts as the profile tab; a missing binding or navigation view
                // leaves currentMenu null, which falls through to the toolbar title.
                val profileMenu: Int = MainTabs.tabIds.last()
                if (currentMenu == profileMenu) {
                    LiteralText(activity.getString(R.string.title_profile))
                } else {
                    LiteralText(mainActivity.getToolbarTitle())
                }
            }

            is ProfileOverviewActivity -> {
                StringResource(R.string.top_title_profile_overview)
            }

            else -> {
                StringResource(R.string.title_profile)
            }
        }
    }
}
