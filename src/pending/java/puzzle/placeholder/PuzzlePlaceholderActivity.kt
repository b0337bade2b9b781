package puzzle.placeholder

import android.os.Bundle
import app.binding.newCallbackHolder
import app.system.BaseActivity
import app.util3.findNavController
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityPuzzlePlaceholderBinding

/**
 * Subclasses supply the navigation graph and the arguments it starts with.
 */
abstract class PuzzlePlaceholderActivity : BaseActivity() {

    private val binding: ActivityPuzzlePlaceholderBinding? by newCallbackHolder(ActivityPuzzlePlaceholderBinding::inflate)

    abstract fun getNavGraphId(): Int

    abstract fun getExtras(): Bundle?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)

        // This has to run after setContentView, because nav_host_fragment only exists once the
        // layout is attached.
        findNavController(R.id.nav_host_fragment).apply {
            setGraph(getNavGraphId(), getExtras())
        }
    }
}
