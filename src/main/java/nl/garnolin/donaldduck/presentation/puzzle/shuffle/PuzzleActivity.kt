/*
 * Hosts the shuffle puzzle navigation graph and passes the activity's navigation arguments to it
 * as extras, turned back into a Bundle.
 */
package nl.garnolin.donaldduck.presentation.puzzle.shuffle

import android.os.Bundle
import androidx.navigation.navArgs
import nl.garnolin.donaldduck.presentation.R
import app.puzzle4.InjectableActivity
import app.puzzle4.PuzzleActivityArgs

/** Activity hosting the shuffle puzzle navigation graph */
class PuzzleActivity : InjectableActivity() {

    private val viewModel: PuzzleActivityArgs by navArgs()

    override fun getNavGraphId() = R.xml.navigation_shuffle_puzzle

    override fun getExtras(): Bundle = viewModel.toBundle()
}
