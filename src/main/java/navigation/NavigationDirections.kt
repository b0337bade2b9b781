package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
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
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

/**
 * The main graph's global actions that the screens take, with the arguments their destinations
 * read (main_navigation.xml).
 */
object NavigationDirections {

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    private fun NavTarget.toDirections(): NavDirections = Directions(destinationId, arguments ?: Bundle())

    fun toZenmeLin(type: ZenmeLinType): NavDirections = Directions(R.id.to_zenme_lin, bundleOf("zenmeLinType" to type))

    fun toAdventCalendar(postId: String): NavDirections = Directions(R.id.to_advent_calendar, bundleOf("postId" to postId))

    fun toImageCard(imageUrl: String): NavDirections = Directions(R.id.to_image_highlight, bundleOf("imageUrl" to imageUrl))

    fun toReader(mode: ReaderMode): NavDirections = NavTargets.reader(mode).toDirections()

    /** A tag group's page: the sub homepage of that configuration, under its title. */
    fun toTagGroup(configuration: String, title: String?): NavDirections =
        Directions(R.id.to_sub_homepage, bundleOf("configuration" to configuration, "title" to title))

    /**
     * A discover category (PostCategoryFragment): the action to_category, whose generated name this
     * is, with its type, as HomepageFragment opens it. (The compiled homepage
     * event handler, app.homepage.events.ScreenEventHandler kinds 2 and 11, of another version,
     * sends to_all_posts to AllPostsFragment instead.)
     */
    fun toCategory(type: DiscoverCategoryType): NavDirections = Directions(R.id.to_category, bundleOf("type" to type))

    /**
     * The puzzle screen of [game]; a puzzle overview opens with its game tag's id (puzzleId, which the
     * overview reads); a game of a kind the graph has no screen for opens the overview without one.
     */
    fun toGame(game: GameMetadata): NavDirections = when (game) {
        is Sudoku -> NavTargets.sudoku(game.id).toDirections()
        is Maze -> NavTargets.maze(game.id).toDirections()
        is Memory -> NavTargets.pairs(game.id, game.isFindPairs).toDirections()
        is Shuffle -> NavTargets.shuffleGrid(game.id).toDirections()
        is Strips -> NavTargets.shuffleRows(game.id).toDirections()
        is Wordfinder -> NavTargets.wordPuzzle(game.id).toDirections()
        is Evbevan -> NavTargets.evbevan(game.id).toDirections()
        is Differences -> NavTargets.findDifferences(game.id).toDirections()
        is PictureSearch -> NavTargets.zoekplaat(game.id).toDirections()
        is PuzzleOverview -> Directions(R.id.to_puzzle_overview, bundleOf("puzzleId" to game.gameId))
        else -> Directions(R.id.to_puzzle_overview, Bundle())
    }
}
