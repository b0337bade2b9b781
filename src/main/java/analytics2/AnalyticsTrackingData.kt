package analytics2

/** The screen a screen view tells; app.profile.ProfileViewModel makes it. */
data class AnalyticsTrackingData(val screenName: String)
