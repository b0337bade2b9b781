package player

import app.ui.video.VideoInfo

/** No video: the item played is audio only. */
object VideoInfoEmpty : VideoInfo
