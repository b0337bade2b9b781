/*
 * Routes single-argument UI callbacks to screen and view-model handlers. Each ScreenEventHandler
 * is built with a numeric kind and a receiver. invoke switches on that kind, casts the receiver
 * and the argument to the types that kind expects, and performs the matching action. Homepage
 * kinds navigate through the fragment's NavController or navigateFragment, and the feature-dialog
 * kinds launch a coroutine on the view model. Kind 23 renders the advent calendar state into the
 * fragment's views, and every unlisted kind is treated as a recommendation click on a
 * ReaderViewModel. The creator must pair each kind with a receiver of the right type, because a
 * mismatched receiver or argument throws ClassCastException at the cast.
 */
package app.homepage.events

import android.view.View
import advent.calendar.state.CalendarState
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.homepage.HomepageViewModel
import app.navigation.AppDirections
import app.puzzle3.Differences
import app.puzzle3.Evbevan
import app.puzzle3.GameMetadata
import app.puzzle3.Maze
import app.puzzle3.Memory
import app.puzzle3.PictureSearch
import app.puzzle3.PuzzleOverview
import app.puzzle3.Shuffle
import app.puzzle3.Strips
import app.puzzle3.Sudoku
import app.puzzle3.Wordfinder
import app.navigation.args.Directions
import app.navigation.args.NavArgs
import app.reader3.ReaderViewModel
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.homepage.HomepageFragment
import nl.garnolin.donaldduck.presentation.homepage.SubHomepageFragment
import app.coroutines4.RecommendationViewItem
import callbacks.ClickAction
import callbacks.ComposableFunction1
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment
import reader.ReaderType
import personalized.defaultOptions
import personalized.navigateFragment
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent

/**
 * Single-argument callback that forwards its argument to the matching handler
 * of [receiver], selected by [dispatchId].
 */
@Suppress("UNCHECKED_CAST")
class ScreenEventHandler(
  private val dispatchId: Int,
  private val receiver: Any
) : (Any?) -> Any? {
  /**
   * The bound function-reference form (arity, receiver, owner, name, signature, flags, kind), as
   * AdventCalendarFragment makes its render observer; only the receiver and kind are used.
   */
  constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, dispatchId: Int) :
    this(dispatchId, receiver)

  /**
   * Each branch first casts receiver in a bare `as` statement; because receiver is a private val,
   * that statement smart-casts it for the rest of the branch, so later calls resolve on the
   * concrete type. The argument casts are non-null, so a null argument fails them as well. Every
   * handled kind returns Unit.
   */
  override fun invoke(p1: Any?): Any? {
    when (dispatchId) {
      1 -> {
        this.receiver as HomepageViewModel
        val content = p1 as FeatureDialogContent
        // The dialog is requested inside viewModelScope on the view model's ioContext, so invoke
        // returns before it is shown, and the work is cancelled if the view model is cleared
        // first.
        this.receiver.viewModelScope.launch(this.receiver.ioContext) {
          receiver.showFeatureDialog(content)
        }
        return Unit
      }
      2 -> {
        this.receiver as HomepageFragment
        val type = p1 as DiscoverCategoryType
        val destinationId = R.id.to_all_posts
        val bundle = bundleOf("type" to type)
        val navOptions = defaultOptions
        val navController = this.receiver.findNavController()
        val destination = navController.currentDestination
        // NavController throws IllegalArgumentException when asked to navigate with an action the
        // current destination does not define. This check turns such a call into a no-op, so
        // nothing happens when the current screen has no to_all_posts action.
        if (destination != null && destination.getAction(destinationId) != null) {
          navController.navigate(destinationId, bundle, navOptions, null)
        }
        return Unit
      }
      4 -> {
        this.receiver as HomepageFragment
        val type1 = p1 as ErrorType
        // Kind 4 passes the error to HomepageFragment.onShowError; its sub-homepage counterpart,
        // kind 13, calls showError instead.
        this.receiver.onShowError(type1)
        return Unit
      }
      5 -> {
        this.receiver as HomepageFragment
        val postId = p1 as String
        // The advent calendar destination receives the post id under the bundle key "postId".
        this.receiver.navigateFragment(NavArgs(R.id.to_advent_calendar, bundleOf("postId" to postId)), null)
        return Unit
      }
      6 -> {
        this.receiver as HomepageFragment
        val navigation = p1 as GameMetadata
        // Each listed puzzle subtype maps to its own AppDirections action built from its id.
        // PuzzleOverview instead takes the guarded NavController path, with gameId sent as
        // "puzzleId". Only Memory passes defaultOptions and its isFindPairs flag. Any subtype not
        // listed falls to the else branch and is cast to Maze, so a further GameMetadata subtype
        // throws ClassCastException there until it gets its own case.
        when (navigation) {
          is PuzzleOverview -> {
            val destinationId = R.id.to_puzzle_overview
            val bundle = bundleOf("puzzleId" to navigation.gameId)
            val navOptions = defaultOptions
            val navController = this.receiver.findNavController()
            val destination = navController.currentDestination
            if (destination != null && destination.getAction(destinationId) != null) {
              navController.navigate(destinationId, bundle, navOptions, null)
            }
          }
          is PictureSearch -> this.receiver.navigateFragment(AppDirections.actionToSearch(navigation.id), null)
          is Memory -> this.receiver.navigateFragment(AppDirections.actionToMemory(navigation.id, navigation.isFindPairs), defaultOptions)
          is Wordfinder -> this.receiver.navigateFragment(AppDirections.actionToWordFinder(navigation.id), null)
          is Sudoku -> this.receiver.navigateFragment(AppDirections.actionToSudoku(navigation.id), null)
          is Strips -> this.receiver.navigateFragment(AppDirections.actionToStrips(navigation.id), null)
          is Evbevan -> this.receiver.navigateFragment(AppDirections.actionToSayings(navigation.id), null)
          is Shuffle -> this.receiver.navigateFragment(AppDirections.actionToShuffle(navigation.id), null)
          is Differences -> this.receiver.navigateFragment(AppDirections.actionToDifferences(navigation.id), null)
          else -> this.receiver.navigateFragment(AppDirections.actionToMaze((navigation as Maze).id), null)
        }
        return Unit
      }
      7 -> {
        this.receiver as HomepageFragment
        val imageUrl = p1 as String
        this.receiver.navigateFragment(NavArgs(R.id.to_image_highlight, bundleOf("imageUrl" to imageUrl)), null)
        return Unit
      }
      8 -> {
        this.receiver as HomepageFragment
        val mode = p1 as ReaderMode
        this.receiver.navigateFragment(Directions.toReader(mode), null)
        return Unit
      }
      9 -> {
        this.receiver as HomepageFragment
        val filter = p1 as Pair<*, *>
        // Only the first element of the pair is read, and it must be a ZenmeLinItem; the second
        // element is ignored, and the bundle's "title" entry is always null.
        val item = filter.first as ZenmeLinItem
        val destinationId = R.id.to_comic_overview
        val bundle = bundleOf("zenmeLinItem" to item, "title" to null)
        val navOptions = defaultOptions
        val navController = this.receiver.findNavController()
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(destinationId) != null) {
          navController.navigate(destinationId, bundle, navOptions, null)
        }
        return Unit
      }
      10 -> {
        // Kind 10 repeats kind 1 exactly; both kinds reach the same showFeatureDialog call on the
        // view model's ioContext.
        this.receiver as HomepageViewModel
        val content = p1 as FeatureDialogContent
        this.receiver.viewModelScope.launch(this.receiver.ioContext) {
          receiver.showFeatureDialog(content)
        }
        return Unit
      }
      11 -> {
        // Kinds 11 to 18 mirror kinds 2 to 9 for SubHomepageFragment, with the same destinations,
        // bundle keys and action guards; 11 pairs with 2, 13 with 4, and so on up to 18 with 9.
        this.receiver as SubHomepageFragment
        val type1 = p1 as DiscoverCategoryType
        val destinationId = R.id.to_all_posts
        val bundle = bundleOf("type" to type1)
        val navOptions = defaultOptions
        val navController = this.receiver.findNavController()
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(destinationId) != null) {
          navController.navigate(destinationId, bundle, navOptions, null)
        }
        return Unit
      }
      13 -> {
        this.receiver as SubHomepageFragment
        val type2 = p1 as ErrorType
        this.receiver.showError(type2)
        return Unit
      }
      14 -> {
        this.receiver as SubHomepageFragment
        val postId1 = p1 as String
        this.receiver.navigateFragment(NavArgs(R.id.to_advent_calendar, bundleOf("postId" to postId1)), null)
        return Unit
      }
      15 -> {
        this.receiver as SubHomepageFragment
        val navigation = p1 as GameMetadata
        when (navigation) {
          is PuzzleOverview -> {
            val destinationId = R.id.to_puzzle_overview
            val bundle = bundleOf("puzzleId" to navigation.gameId)
            val navOptions = defaultOptions
            val navController = this.receiver.findNavController()
            val destination = navController.currentDestination
            // Same guard as kind 6: the puzzle overview opens only when the current destination
            // defines to_puzzle_overview.
            if (destination != null && destination.getAction(destinationId) != null) {
              navController.navigate(destinationId, bundle, navOptions, null)
            }
          }
          is PictureSearch -> this.receiver.navigateFragment(AppDirections.actionToSearch(navigation.id), null)
          is Memory -> this.receiver.navigateFragment(AppDirections.actionToMemory(navigation.id, navigation.isFindPairs), defaultOptions)
          is Wordfinder -> this.receiver.navigateFragment(AppDirections.actionToWordFinder(navigation.id), null)
          is Sudoku -> this.receiver.navigateFragment(AppDirections.actionToSudoku(navigation.id), null)
          is Strips -> this.receiver.navigateFragment(AppDirections.actionToStrips(navigation.id), null)
          is Evbevan -> this.receiver.navigateFragment(AppDirections.actionToSayings(navigation.id), null)
          is Shuffle -> this.receiver.navigateFragment(AppDirections.actionToShuffle(navigation.id), null)
          is Differences -> this.receiver.navigateFragment(AppDirections.actionToDifferences(navigation.id), null)
          else -> this.receiver.navigateFragment(AppDirections.actionToMaze((navigation as Maze).id), null)
        }
        return Unit
      }
      16 -> {
        this.receiver as SubHomepageFragment
        val imageUrl1 = p1 as String
        this.receiver.navigateFragment(NavArgs(R.id.to_image_highlight, bundleOf("imageUrl" to imageUrl1)), null)
        return Unit
      }
      17 -> {
        this.receiver as SubHomepageFragment
        val mode1 = p1 as ReaderMode
        this.receiver.navigateFragment(Directions.toReader(mode1), null)
        return Unit
      }
      18 -> {
        this.receiver as SubHomepageFragment
        val filter = p1 as Pair<*, *>
        val item = filter.first as ZenmeLinItem
        val destinationId = R.id.to_comic_overview
        val bundle = bundleOf("zenmeLinItem" to item, "title" to null)
        val navOptions = defaultOptions
        val navController = this.receiver.findNavController()
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(destinationId) != null) {
          navController.navigate(destinationId, bundle, navOptions, null)
        }
        return Unit
      }
      23 -> {
        this.receiver as AdventCalendarFragment
        val state = p1 as CalendarState
        val binding = this.receiver.binding
        // A null binding means the fragment has no views at the moment, so the state is dropped
        // without touching anything.
        if (binding != null) {
          val progress = binding.progress
          val errorView = binding.errorView
          val readerView = binding.readerView
          // Loaded shows the reader and hides the error view and progress. Error hides the reader
          // and progress and hands the error view to ErrorView.updateView. Every other
          // CalendarState shows only the progress indicator.
          if (state is CalendarState.Loaded) {
            errorView.visibility = View.GONE
            progress.visibility = View.GONE
            readerView.visibility = View.VISIBLE
            // reset runs on every Loaded state before the click handler, the content view id and
            // the new image are applied.
            readerView.reset()
            readerView.onViewClickEvent = ComposableFunction1 { receiver.onReaderViewClicked(it) }
            val calendar = state.item
            readerView.contentView.id = nl.garnolin.donaldduck.style.R.id.reader_advent_calendar_view
            // The calendar's image is loaded with its clickAreas as the interactive areas, under
            // the ADVENT_CALENDAR reader type; the highlights-loaded callback does nothing.
            readerView.load(
              true,
              true,
              calendar.image,
              interactiveAreas = calendar.clickAreas,
              type = ReaderType.ADVENT_CALENDAR,
              canvasHighlightsLoaded = {},
            )
          } else if (state is CalendarState.Error) {
            // The reader view is hidden, and the error view displays the error with
            // viewModel::reloadPost as its retry action.
            readerView.visibility = View.GONE
            progress.visibility = View.GONE
            val viewModel = this.receiver.viewModel
            // viewModel is read once here, and the retry ClickAction calls reloadPost on that same
            // instance each time it is pressed.
            ErrorView.updateView(errorView, state.errorType.createErrorView(this.receiver.requireContext()), ClickAction { viewModel.reloadPost() })
          } else {
            // Reached for any state that is neither Loaded nor Error, for example 1 → matched
            // nothing, so only progress is shown.
            readerView.visibility = View.GONE
            errorView.visibility = View.GONE
            progress.visibility = View.VISIBLE
          }
        }
        return Unit
      }
      else -> {
        // Every kind not matched above lands here, including numbers such as 0, 3, 12 or 19. So
        // the receiver must be a ReaderViewModel and the argument a RecommendationViewItem, or the
        // casts throw.
        this.receiver as ReaderViewModel
        val model = p1 as RecommendationViewItem
        this.receiver.onRecommendationClicked(model)
        return Unit
      }
    }
  }
}
