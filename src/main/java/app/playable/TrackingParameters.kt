package app.playable

import android.os.Parcelable

/**
 * What kind of item an [AmaliaAudioPlayable] is, for tracking: an article's audio
 * ([ArticleTypeData]), a podcast episode ([Podcast]) or anything else ([DefaultTrackingParameters]).
 */
sealed interface TrackingParameters : Parcelable
