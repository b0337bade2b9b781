package nl.garnolin.donaldduck.presentation.puzzle.maze

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.MazeBinding
import app.canvas.Coordinate
import app.canvas.DuckRect
import app.maze2.MazeNode
import app.maze3.MazeBindingFunction
import app.maze3.MazeFragmentHandler
import app.maze3.MazeViewModel
import app.norsalor.CallbackObserver
import app.norsalor.HiltFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import geometry.Segment
import kotlinx.coroutines.launch
import mazeui.MazeAtNodeState
import mazeui.MazeCompletedState
import mazeui.MazeLoading
import mazeui.MazeMovingState
import mazeui.MazeReturning
import mazeui.MazeReturningState
import app.playback.model.PlaybackState
import nl.garnolin.donaldduck.presentation.R

/**
 * The maze puzzle's screen, the start destination of MazeActivity's graph
 * (res/xml/navigation_maze_puzzle). Its callers are the graph, the Hilt base's kind 8
 * (MazeComponent), app.maze3.MazeFragmentHandler (the instructions popup, the node's message toast
 * and the swipes) and the binding MazeBindingFunction. It shows the states its view model gives:
 * the maze with the avatar at its
 * node and the ways out; a move (or the way back to the start), walked by the board, which tells
 * the game where it ended; the time; once solved, the victory; its error view when the maze can't
 * be had.
 */
class MazeFragment : HiltFragment(R.layout.fragment_maze, 8) {

    @Suppress("UNCHECKED_CAST")
    private val binding by viewBinding(MazeBindingFunction.BINDER as (View) -> MazeBinding)

    val viewModel: MazeViewModel by viewModels()

    /** The node's message shown last (MazeFragmentHandler kind 1 cancels it before the next). */
    var toast: Toast? = null

    /** The node the board shows the avatar at, so that the timer's states don't redraw it. */
    private var shownNode: MazeNode? = null

    /**
     * The node the board walks the avatar to, until it arrives (the game's timer posts the node
     * the move started from meanwhile).
     */
    private var walkingTo: MazeNode? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel.connectivity.liveData.observe(viewLifecycleOwner, CallbackObserver(MazeFragmentHandler(this, 0), 15))
        viewModel.directionEvents.observe(viewLifecycleOwner, ::handleState)
        binding.contentView.onNavigationListener = MazeFragmentHandler(this, 3)
        binding.contentView.onDestinationListener = { step -> arrived(step as DuckRect) }
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.restartButton.setOnClickListener { viewModel.session.setMazePhase(MazeReturning) }
    }

    private fun handleState(state: PlaybackState) {
        binding.loadingBar.isVisible = state == MazeLoading
        when (state) {
            is MazeAtNodeState -> {
                if (walkingTo == null && shownNode != state.node) {
                    shownNode = state.node
                    binding.contentView.showMaze(state.maze.maze, state.currentImage, state.node.rect(), state.directions)
                    if (state.text != null) MazeFragmentHandler(this, 1)(state.currentImage to state.text)
                }
                binding.restartButton.isVisible = state.awayFromStart
                showTime(state.duration)
            }
            is MazeMovingState -> {
                val image = state.image ?: return
                shownNode = null
                walkingTo = state.path.last()
                binding.contentView.moveAvatar(image, ArrayList(state.path.map { it.rect() }), state.directions)
            }
            is MazeReturningState -> {
                shownNode = null
                walkingTo = state.path.last()
                binding.contentView.jumpAvatar(state.images.first(), state.images.last(), ArrayList(state.path.map { it.rect() }), state.directions)
            }
            is MazeCompletedState -> {
                showTime(state.duration)
                binding.victoryView.isVisible = true
                binding.victoryView.showVictory(null, null, state.endText)
            }
        }
    }

    /** The board's avatar stands in [step]: the game is told the node it arrived at. */
    private fun arrived(step: DuckRect) {
        // Only the end of the walk shown counts (an earlier walk's end may come late).
        if (walkingTo?.rect() != step) return
        walkingTo = null
        val segment = Segment(
            app.comic.model.Coordinate(step.topLeft.x, step.topLeft.y),
            app.comic.model.Coordinate(step.bottomRight.x, step.bottomRight.y),
        )
        // On the view model's dispatcher, in its scope (as MazeFragmentHandler runs the game's work).
        viewModel.viewModelScope.launch(viewModel.coroutineScope) { viewModel.session.arriveAt(segment) }
    }

    private fun showTime(duration: kotlin.time.Duration) {
        binding.timer.isVisible = viewModel.hasTimer
        binding.timerLabel.isVisible = viewModel.hasTimer
        binding.timer.duration = duration
    }

    private fun MazeNode.rect() = DuckRect(Coordinate(topLeft.x, topLeft.y), Coordinate(bottomRight.x, bottomRight.y))
}
