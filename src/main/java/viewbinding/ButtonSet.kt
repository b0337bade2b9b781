package viewbinding

import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture

/**
 * The nine buttons of the maze controller's layout (duck_maze_controller), as DuckMazeController
 * binds them.
 */
class ButtonSet(
    val center: DuckAvatarPicture,
    val east: DuckAvatarPicture,
    val north: DuckAvatarPicture,
    val northEast: DuckAvatarPicture,
    val northWest: DuckAvatarPicture,
    val south: DuckAvatarPicture,
    val southEast: DuckAvatarPicture,
    val southWest: DuckAvatarPicture,
    val west: DuckAvatarPicture,
)
