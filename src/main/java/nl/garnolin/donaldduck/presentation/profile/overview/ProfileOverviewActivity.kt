package nl.garnolin.donaldduck.presentation.profile.overview

import app.activity.base.InjectedActivityBase
import android.content.Context
import android.content.Intent

/**
 * The profile picker. Its screen (binding, navigation host, back handling, view model) waits in
 * ProfileOverviewActivityWaiting.kt until its view-binding delegate, navigation host helper,
 * binding class and view model come in; until then it shows the base activity's empty window.
 */
class ProfileOverviewActivity : InjectedActivityBase(2) {
    companion object {
        fun getIntent(context: Context): Intent = Intent(context, ProfileOverviewActivity::class.java)
    }
}
