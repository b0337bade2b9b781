/*
 * Lazily reads the screen's navigation arguments from the launching intent's extras, or from an
 * empty Bundle when there are none, and supplies them re-bundled with the zoekplaat navigation
 * graph.
 */
package nl.garnolin.donaldduck.presentation.puzzle.zoekplaat

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import app.di.zoekplaat.ZoekplaatActivityBase
import app.di.zoekplaat.ZoekplaatArgs
import nl.garnolin.donaldduck.presentation.R

class ZoekplaatActivity : ZoekplaatActivityBase() {

    private val viewModel = NavArgsLazy(ZoekplaatArgs::class) { intent.extras ?: Bundle() }
    override fun getNavGraphId() = R.xml.navigation_zoekplaat_puzzle
    override fun getExtras() = viewModel.value.toBundle()
}
