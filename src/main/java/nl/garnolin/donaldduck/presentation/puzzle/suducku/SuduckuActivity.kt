/*
 * Lazily reads the screen's navigation arguments from the launching intent's extras, or from an
 * empty Bundle when there are none, and supplies them re-bundled with the puzzle's navigation
 * graph.
 */
package nl.garnolin.donaldduck.presentation.puzzle.suducku

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import presentation.suducku.SuduckuActivityArgs
import presentation.suducku.SuduckuBaseActivity
import nl.garnolin.donaldduck.presentation.R

class SuduckuActivity : SuduckuBaseActivity() {

    private val viewModel = NavArgsLazy(SuduckuActivityArgs::class) { intent.extras ?: Bundle() }

    override fun getNavGraphId() = R.xml.navigation_suducku_puzzle

    override fun getExtras() = viewModel.value.toBundle()
}
