package nl.garnolin.donaldduck.presentation.profile.overview
class ProfileOverviewActivity : androidx.activity.ComponentActivity() {
    companion object { fun getIntent(context: android.content.Context) = android.content.Intent(context, ProfileOverviewActivity::class.java) }
}
