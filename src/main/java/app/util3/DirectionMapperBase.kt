package app.util3

/**
 * The type of a settings toggle (app.profile3.ToggleItem.type, e.g. PushSetting), which the rows
 * name DirectionMapper. Its file is not DirectionMapper.kt: the file of that path holds another
 * thing, the maze's swipe-to-direction mapping (toDirection).
 */
abstract class DirectionMapper
