package app.util3

/**
 * The type of a settings toggle (app.profile3.ToggleItem.type, e.g. PushSetting), which the first
 * commit's rows name DirectionMapper. Held nowhere in the first commit; written from those
 * callers. Its file is not DirectionMapper.kt: the first commit's file of that path holds another
 * thing, the maze's swipe-to-direction mapping (toDirection).
 */
abstract class DirectionMapper
