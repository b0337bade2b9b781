package app.video

/**
 * Used by app.util3's PlayerContent and MiniPlayerContent: an item with a video, shown in a box of
 * the video's width-to-height [aspectRatio].
 */
data class VideoInfoWithRatio(val aspectRatio: Float) : VideoInfo
