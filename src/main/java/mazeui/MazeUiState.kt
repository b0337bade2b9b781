/*
 * Models a maze puzzle in two layers: the phases it passes through, as MazePhase subtypes, and the
 * fuller states built for display, as PlaybackState subtypes, for being at a node, moving,
 * returning, completing and loading.
 */
package mazeui

import app.maze2.Maze
import app.playback.model.PlaybackState
import app.maze2.MazeNode
import kotlin.time.Duration
import nl.garnolin.donaldduck.domain.info.Direction
import puzzlephases.MazePhase

/**
 * Phases that carry no data are singletons, so each one compares by identity.
 */
object MazeAtNode : MazePhase()

/** Leaving node nodeId in direction. */
data class MazeMoving(val nodeId: String, val direction: Direction) : MazePhase()

object MazeReturning : MazePhase()

object MazeCompleted : MazePhase()

object MazeLoading : PlaybackState()

data class MazeAtNodeState(
    val currentImage: String,
    val title: String?,
    val node: MazeNode,
    val image: String?,
    val text: Any?,
    val duration: Duration,
    val awayFromStart: Boolean,
    val directions: List<Direction>,
    val maze: Maze,
) : PlaybackState()

data class MazeMovingState(
    val image: String?,
    val title: String?,
    val path: List<MazeNode>,
    val duration: Duration,
    val directions: List<Direction>,
) : PlaybackState()

/**
 * Unlike the moving state, it holds a list of images rather than one optional image.
 */
data class MazeReturningState(
    val images: List<String>,
    val title: String?,
    val path: List<MazeNode>,
    val duration: Duration,
    val directions: List<Direction>,
) : PlaybackState()

data class MazeCompletedState(val duration: Duration, val endText: String?) : PlaybackState()
