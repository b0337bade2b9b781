package analytics2

/** Held nowhere in the first commit; written from its one maker, app.profile.ProfileViewModel: the screen a screen view tells. */
data class AnalyticsTrackingData(val screenName: String)
