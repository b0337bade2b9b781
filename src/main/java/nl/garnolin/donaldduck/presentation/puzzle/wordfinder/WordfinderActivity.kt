/*
 * Lazily reads the screen's navigation arguments from the launching intent's extras, or from an
 * empty Bundle when there are none, and supplies them re-bundled with the word finder navigation
 * graph.
 */
package nl.garnolin.donaldduck.presentation.puzzle.wordfinder

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import app.wordfinder2.WordfinderArgs
import app.wordfinder2.WordfinderBaseActivity
import nl.garnolin.donaldduck.presentation.R

class WordfinderActivity : WordfinderBaseActivity() {

    private val viewModel = NavArgsLazy(WordfinderArgs::class) { intent.extras ?: Bundle() }
    override fun getNavGraphId() = R.xml.navigation_wordfinder_puzzle
    override fun getExtras() = viewModel.value.toBundle()
}
