package nl.garnolin.donaldduck.presentation.puzzle.memory

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.args.ActivityInjector
import app.args.ExtrasProvider
import app.memory.MemoryActivityArgs
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.navigation.NavArgsLazy
import nl.garnolin.donaldduck.presentation.R
import puzzle.placeholder.PuzzlePlaceholderActivity

/**
 * Hosts the memory puzzle's navigation graph, with arguments read lazily from the intent extras.
 *
 * Shaped as its sibling puzzle activities (EvbevanActivity, DifferencesActivity and its base); its
 * callers are app.args.ActivityInjector (kind 15: sets injected once and casts component() to
 * app.memory.MemoryBinder), app.args.ExtrasProvider (kind 28: the intent's extras, parsed into
 * MemoryActivityArgs) and app.lifecycle2.ThemeLifecycleCallbacks (one of the puzzle activities).
 */
class MemoryActivity : PuzzlePlaceholderActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    @Suppress("UNCHECKED_CAST")
    val viewModel: NavArgsLazy<MemoryActivityArgs> = NavArgsLazy(MemoryActivityArgs::class, ExtrasProvider(28, this) as () -> Bundle)

    init {
        // Registered in the constructor so injection runs as soon as a context is available.
        addOnContextAvailableListener(ActivityInjector(this, 15))
    }

    fun component(): Any = componentManager.generatedComponent()

    override fun generatedComponent(): Any = component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getNavGraphId(): Int = R.xml.navigation_memory_puzzle

    // The first access parses the arguments. Each call builds a new Bundle.
    override fun getExtras(): Bundle = viewModel.value.toBundle()
}
