/*
 * Base activity that shows a layout with a navigation host and loads into it the graph and start
 * arguments that each subclass supplies.
 */
package puzzle.placeholder

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityPuzzlePlaceholderBinding

abstract class PuzzlePlaceholderActivity : AppCompatActivity() {

    private val binding: ActivityPuzzlePlaceholderBinding? by viewBinding(ActivityPuzzlePlaceholderBinding::inflate)

    abstract fun getNavGraphId(): Int

    abstract fun getExtras(): Bundle?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)

        // Runs after setContentView, as the host is looked up in the inflated layout.
        findNavController(R.id.nav_host_fragment).apply {
            setGraph(getNavGraphId(), getExtras())
        }
    }
}
