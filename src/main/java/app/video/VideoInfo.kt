package app.video

/** The mini players' name for app.ui.video.VideoInfo (what video an item shows). */
typealias VideoInfo = app.ui.video.VideoInfo
