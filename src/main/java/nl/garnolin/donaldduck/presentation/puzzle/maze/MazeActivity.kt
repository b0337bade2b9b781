package nl.garnolin.donaldduck.presentation.puzzle.maze

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.args.ActivityInjector
import app.args.ExtrasProvider
import app.maze3.MazeActivityArgs
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.navigation.NavArgsLazy
import nl.garnolin.donaldduck.presentation.R
import puzzle.placeholder.PuzzlePlaceholderActivity

/**
 * Hosts the maze puzzle's navigation graph, with arguments read lazily from the intent extras.
 *
 * Shaped as its sibling puzzle activities (EvbevanActivity, DifferencesActivity and its base); its
 * callers are app.args.ActivityInjector (kind 14: sets injected once and casts component() to
 * app.maze3.MazeBinder), app.args.ExtrasProvider (kind 24: the intent's extras, parsed into
 * MazeActivityArgs) and app.lifecycle2.ThemeLifecycleCallbacks (one of the puzzle activities).
 */
class MazeActivity : PuzzlePlaceholderActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    @Suppress("UNCHECKED_CAST")
    val viewModel: NavArgsLazy<MazeActivityArgs> = NavArgsLazy(MazeActivityArgs::class, ExtrasProvider(24, this) as () -> Bundle)

    init {
        // Registered in the constructor so injection runs as soon as a context is available.
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    fun component(): Any = componentManager.generatedComponent()

    override fun generatedComponent(): Any = component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getNavGraphId(): Int = R.xml.navigation_maze_puzzle

    // The first access parses the arguments. Each call builds a new Bundle.
    override fun getExtras(): Bundle = viewModel.value.toBundle()
}
